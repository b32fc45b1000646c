/*
 * Screens incoming calls against two stored lists: exact blocked numbers and six-digit number
 * prefixes. For each incoming call it reads both lists from the app database in a coroutine. Every
 * match sets reject flags on one shared response builder, and the system gets a single answer
 * after both lists are checked.
 */
package com.drateto.mobilesecurity.service

import android.telecom.Call
import android.telecom.CallScreeningService
import android.util.Log
import com.drateto.mobilesecurity.database.AppDatabase
import com.drateto.mobilesecurity.database.UserDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CallScreenService : CallScreeningService() {
    val dao: UserDao by lazy { AppDatabase.getDatabase(this).getUserDao() }

    override fun onScreenCall(callDetails: Call.Details) {
        if (callDetails.callDirection == Call.Details.DIRECTION_INCOMING) {
            // A withheld number comes with no handle; it matches no stored number.
            val phoneNumber = callDetails.handle?.schemeSpecificPart.orEmpty()
            var response = CallResponse.Builder()
            // The lookups run in a coroutine, and the answer is sent from inside it only after
            // both loops finish.
            GlobalScope.launch {
                dao.getBlockedContact().forEach { it ->
                    Log.i("call Screen", "dao " + it.blockContactNumber)
                    // A match means the stored number appears anywhere in the caller's number,
                    // e.g. 5551234 inside +15551234567.
                    if (phoneNumber.contains(it.blockContactNumber.toString())) {
                        response = handlePhoneCall(response, phoneNumber, phoneNumber)
                    }
                }
                // Example: +15551234567 keeps 5551234567, whose first six digits 555123 must equal
                // the stored pattern; a number of six to nine digits is kept whole.
                dao.getPatternedContacts().forEach {
                    Log.i("call Screen", "dao " + it.patternContactNumber)
                    // Match the first six digits of the last ten against the stored pattern
                    if (phoneNumber.length >= 6 &&
                        phoneNumber.takeLast(10).substring(0, 6) == it.patternContactNumber.toString()
                    ) {
                        response = handlePhoneCall(response, phoneNumber, phoneNumber)
                    }
                }
                // One answer per call: a rejection if a list matched, else the call rings.
                respondToCall(callDetails, response.build())
            }
        }
    }

    /**
     * Both callers pass the caller's number twice, so the first branch runs: the call is rejected
     * and disallowed but still written to the call log.
     */
    private fun handlePhoneCall(
        response: CallResponse.Builder,
        phoneNumber: String,
        rejectNumber: String
    ): CallResponse.Builder {
        if (phoneNumber == rejectNumber) {
            response.setRejectCall(true)
            response.setDisallowCall(true)
            response.setSkipCallLog(false)
            Log.i("call Screen", "reject call $phoneNumber")
        } else {
            Log.i("call Screen", "call from $phoneNumber")
        }
        return response
    }
}
