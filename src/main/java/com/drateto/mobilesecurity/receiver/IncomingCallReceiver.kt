/*
 * Ends incoming calls whose number matches a blocked entry or a stored six-digit prefix pattern,
 * on Android versions before P only. On a ringing broadcast it reaches ITelephony by reflection.
 * It then hands the two database lookups to goAsync on the IO dispatcher and calls endCall for
 * each match. Any exception in the pre-P path is caught and printed.
 */
package com.drateto.mobilesecurity.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import com.android.internal.telephony.ITelephony
import com.drateto.mobilesecurity.database.AppDatabase
import com.drateto.mobilesecurity.extension.goAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class IncomingCallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("call", "onReceiver")
        val db = AppDatabase.getDatabase(context!!)
        val userDao = db.getUserDao()
        // Broadcasts on P and later do nothing beyond opening the database.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                val state = intent!!.getStringExtra(TelephonyManager.EXTRA_STATE)
                // The caller number comes from the raw incoming_number extra; if it is null, the
                // later !! throws and the catch below handles it.
                val incomingNumber = intent.extras!!.getString("incoming_number")

                if (state.equals(TelephonyManager.EXTRA_STATE_RINGING, ignoreCase = true)) {
                    // incoming call

                    val tm = context
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // the hidden ITelephony interface is reached through reflection to end calls
                    val m = tm.javaClass.getDeclaredMethod("getITelephony")
                    m.isAccessible = true
                    val telephonyService = m.invoke(tm) as ITelephony

                    Log.i("call", incomingNumber!!)

                    goAsync(GlobalScope, Dispatchers.IO) {
                        val blockedContacts = userDao.getBlockedContact()
                        blockedContacts.forEach {
                            Log.i("call cont1", "$incomingNumber ${it.blockContactNumber}")
                            // This is a substring match, so a stored 9876543210 also matches
                            // +919876543210, and endCall runs once per matching entry.
                            if (incomingNumber.contains(it.blockContactNumber.toString()))
                                telephonyService.endCall()
                        }

                        val patternContacts = userDao.getPatternedContacts()

                        patternContacts.forEach {
                            // For +919876543210, takeLast(10) gives 9876543210 and take(6) gives
                            // 987654, the value that is logged and compared.
                            val input = incomingNumber.takeLast(10).take(6)
                            Log.i("call cont2", input + " " + it.patternContactNumber)
                            // The length check runs first, so substring(0, 6) never gets a string
                            // shorter than six characters.
                            if (incomingNumber.length >= 6 &&
                                incomingNumber.takeLast(10).substring(0, 6) == it.patternContactNumber.toString())
                                telephonyService.endCall()
                        }
                    }


                    if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK, ignoreCase = true)) {
                        Log.i("call", "answered")

                    }
                    if (state.equals(TelephonyManager.EXTRA_STATE_IDLE, ignoreCase = true)) {
                        Log.i("call", "Idle")

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
