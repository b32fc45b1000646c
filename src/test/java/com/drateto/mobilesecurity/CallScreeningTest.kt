/*
 * Checks CallScreenService against the block list that setUp seeds: the number 5550123 and the
 * pattern 212555. Each screen() call sets up a fresh service and sends it one call, and the shadow
 * records the last respondToCall. Uncaught exceptions from any thread are collected in crashes
 * through the default handler, which is restored after each test. A crash on a background thread
 * therefore fails the checks instead of going unseen. The tests also check that the manifest
 * declares the screening service and the phone-state receiver.
 */
package com.drateto.mobilesecurity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telecom.CallScreeningService
import android.telephony.TelephonyManager
import com.drateto.mobilesecurity.database.AppDatabase
import com.drateto.mobilesecurity.database.BlockContactTable
import com.drateto.mobilesecurity.database.PatternContactTable
import com.drateto.mobilesecurity.receiver.IncomingCallReceiver
import com.drateto.mobilesecurity.service.CallScreenService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CallDetailsBuilder
import org.robolectric.shadows.ShadowCallScreeningService
import java.util.Collections

/** Calls from blocked numbers and blocked prefixes are rejected, others pass. */
@RunWith(RobolectricTestRunner::class)
class CallScreeningTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Synchronized, because the default handler can add to it from any crashing thread while the
     * test thread reads it.
     */
    private val crashes = Collections.synchronizedList(mutableListOf<Throwable>())
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        TestSupport.resetApp()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val dao = AppDatabase.getDatabase(app).getUserDao()
        runBlocking {
            // The blocked entries are stored as numbers, not strings: a full number and a prefix.
            dao.insertBlockContact(BlockContactTable("Spam", 5550123))
            dao.insertPatternContact(PatternContactTable(212555))
        }
    }

    @After
    fun restore() = Thread.setDefaultUncaughtExceptionHandler(previousHandler)

    /** A null number is a withheld one: the call comes with no handle. */
    private fun screen(
        number: String?,
        direction: Int = Call.Details.DIRECTION_INCOMING
    ): ShadowCallScreeningService {
        // setupService creates the service and runs onCreate, so each call gets a fresh instance.
        val service = Robolectric.setupService(CallScreenService::class.java)
        service.onScreenCall(
            CallDetailsBuilder.newBuilder().setCallDirection(direction)
                .setHandle(number?.let { Uri.fromParts("tel", it, null) }).build()
        )
        return shadowOf(service)
    }

    private fun assertRejected(s: ShadowCallScreeningService) {
        // Waited for, because the response may come after a database lookup instead of during
        // onScreenCall.
        TestSupport.waitUntil { s.lastRespondToCallInput.isPresent }
        val response = s.lastRespondToCallInput.get().callResponse
        assertTrue(response.rejectCall && response.disallowCall)
        // skipCallLog is false, so rejected calls still appear in the call log.
        assertFalse(response.skipCallLog)
    }

    /** Passing calls are answered at once with a response that lets them ring. */
    private fun assertPass(vararg passed: ShadowCallScreeningService) {
        passed.forEach { s ->
            TestSupport.waitUntil { s.lastRespondToCallInput.isPresent }
            val response = s.lastRespondToCallInput.get().callResponse
            assertFalse(response.rejectCall || response.disallowCall)
        }
        // Checked after all the responses have arrived, so a crash from any earlier screening
        // shows up here.
        assertEquals(emptyList<Throwable>(), crashes.toList())
    }

    @Test
    fun blockedNumberAndPrefixAreRejectedOthersPass() {
        // The manifest must declare exactly one screening service in this package, guarded by
        // BIND_SCREENING_SERVICE, or single() fails.
        val found = app.packageManager.queryIntentServices(
            Intent(CallScreeningService.SERVICE_INTERFACE).setPackage(app.packageName), 0
        ).single().serviceInfo
        assertEquals(CallScreenService::class.java.name, found.name)
        assertEquals(Manifest.permission.BIND_SCREENING_SERVICE, found.permission)

        // This call is screened before the blocked ones but checked last.
        val other = screen("3105550199")
        assertRejected(screen("5550123"))
        assertRejected(screen("2125559876"))
        assertPass(other)
    }

    @Test
    fun matchRules() {
        val outgoing = screen("+12125550000", Call.Details.DIRECTION_OUTGOING)
        // "55501" is only part of the blocked number. "+442125551234567" has 212555 only after the
        // country code 44. A call with no handle has nothing to match. All three must ring.
        val passed = listOf(screen("55501"), screen("+442125551234567"), screen(null))
        // "+14155550123" ends in the blocked 5550123; "+12125559876" starts with 212555 after +1;
        // "2125559" starts with 212555.
        assertRejected(screen("+14155550123"))
        assertRejected(screen("+12125559876"))
        assertRejected(screen("2125559"))
        assertPass(*passed.toTypedArray())
        // An outgoing call gets no response at all.
        assertFalse(outgoing.lastRespondToCallInput.isPresent)
    }

    @Test
    fun phoneStateReceiverIsDeclaredAndIgnoresCallsOnThisRelease() {
        val intent = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra("incoming_number", "5550123")
        val receivers = app.packageManager.queryBroadcastReceivers(intent, 0)
        assertEquals(IncomingCallReceiver::class.java.name, receivers.single().activityInfo.name)
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        // A ringing broadcast from a blocked number must reach the declared receiver without any
        // thread crashing.
        assertTrue(crashes.isEmpty())
    }
}
