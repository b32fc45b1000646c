/*
 * Drives HomeActivity's PIN dialogs by clicking keypad views inside each dialog's own view. It
 * then reads back the dots, the message, the shake animation and the stored PIN. press, dots and
 * shaken go through requireView, so they work only while the dialog is shown. createPin and unlock
 * search the fragment manager and give null once a dialog is gone.
 */
package com.drateto.mobilesecurity

import android.os.Looper
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.activity.PhotoVaultActivity
import com.drateto.mobilesecurity.dialogfragment.CreatePinDialog
import com.drateto.mobilesecurity.dialogfragment.UnlockDialog
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Creating, using and changing the PIN, and the rules of the PIN pad. */
@RunWith(RobolectricTestRunner::class)
class PinTest {
    private lateinit var home: HomeActivity
    /**
     * A getter, so it runs only after setUp has set home; a stored val would read the lateinit
     * home at construction and fail.
     */
    private val prefs get() = AppPreference.getInstance(home)!!

    private val digits = listOf(
        R.id.buttonLockDialog0, R.id.buttonLockDialog1, R.id.buttonLockDialog2,
        R.id.buttonLockDialog3, R.id.buttonLockDialog4, R.id.buttonLockDialog5,
        R.id.buttonLockDialog6, R.id.buttonLockDialog7, R.id.buttonLockDialog8,
        R.id.buttonLockDialog9
    )
    private val dotIds = listOf(
        R.id.viewDialogLock1, R.id.viewDialogLock2, R.id.viewDialogLock3, R.id.viewDialogLock4
    )

    @Before
    fun setUp() {
        TestSupport.resetApp()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling before the click lets pending work, such as a dialog being shown, run first. Idling
     * after it lets the click's posted work finish before the caller checks.
     */
    private fun tap(id: Int) {
        idle()
        home.findViewById<View>(id).performClick()
        idle()
    }

    private fun press(dialog: DialogFragment, keys: String) {
        for (k in keys) {
            // Keys are digits or '<' for delete, and the char difference picks the button: '7' -
            // '0' = 7 gives buttonLockDialog7. Any other char gives an index outside 0..9 and
            // fails.
            val id = if (k == '<') R.id.textViewLockDialogDelete else digits[k - '0']
            idle()
            dialog.requireView().findViewById<View>(id).performClick()
        }
    }

    private fun dots(dialog: DialogFragment) =
        dotIds.count { dialog.requireView().findViewById<View>(it).isSelected }

    /**
     * True only when all four dots carry a TranslateAnimation, which is how a wrong entry shows.
     */
    private fun shaken(dialog: DialogFragment) =
        dotIds.all { dialog.requireView().findViewById<View>(it).animation is TranslateAnimation }

    /**
     * singleOrNull gives null both when no CreatePinDialog is attached and when more than one is,
     * so a doubled dialog makes the tests' !! fail.
     */
    private fun createPin() =
        home.supportFragmentManager.fragments.filterIsInstance<CreatePinDialog>().singleOrNull()

    private fun unlock() =
        home.supportFragmentManager.findFragmentByTag("UnlockDialog") as UnlockDialog?

    private fun message(dialog: DialogFragment) =
        dialog.requireView().findViewById<TextView>(R.id.textViewLockDialogMessage).text.toString()

    @Test
    fun lockItemWithoutPinCreatesOneAfterMatchingConfirmation() {
        tap(R.id.textViewLockMotionTitle)
        press(createPin()!!, "<")
        createPin()!!.requireView().findViewById<View>(R.id.textViewLockDialogCancel).performClick()
        idle()
        assertNull(createPin())

        tap(R.id.textViewLockPhotoVault)
        val dialog = createPin()!!
        assertEquals(home.getString(R.string.label_enter_new_pin_code), message(dialog))
        // 1, 2, 9, delete, 3, 4 leaves 1234. The fourth digit moves the same dialog to the confirm
        // step with its dots cleared and nothing stored yet.
        press(dialog, "129<34")
        assertEquals(home.getString(R.string.label_pincode_confirm_code), message(dialog))
        assertEquals(0, dots(dialog))
        assertEquals("", prefs.readString(Constants.SHAREDPREFERENCE_PIN, ""))

        // A mismatching confirmation shakes and clears the dots but keeps the dialog open, still
        // with no PIN stored.
        press(dialog, "1235")
        assertTrue(shaken(dialog))
        assertEquals(0, dots(dialog))
        assertEquals("", prefs.readString(Constants.SHAREDPREFERENCE_PIN, ""))
        assertTrue(dialog.isAdded)

        press(dialog, "1234")
        idle()
        assertEquals("1234", prefs.readString(Constants.SHAREDPREFERENCE_PIN, ""))
        assertNull(createPin())
        assertNull(unlock())
    }

    @Test
    fun photoVaultOpensAfterTheRightPin() {
        prefs.writeString(Constants.SHAREDPREFERENCE_PIN, "2580")
        tap(R.id.textViewLockPhotoVault)
        assertNull(createPin())
        val dialog = unlock()!!
        assertEquals(View.VISIBLE,
            dialog.requireView().findViewById<View>(R.id.textViewLockDialogCancel).visibility)
        press(dialog, "2580")
        idle()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(PhotoVaultActivity::class.java.name, started.component!!.className)
        assertNull(unlock())
    }

    @Test
    fun changePinAsksForTheOldOneThenCreatesANewOne() {
        prefs.writeString(Constants.SHAREDPREFERENCE_PIN, "1111")
        tap(R.id.imageViewHomeSetting)
        tap(R.id.textViewSettingChangePin)
        press(unlock()!!, "1111")
        idle()
        assertNull(unlock())
        assertNull(shadowOf(home).nextStartedActivity)
        val create = createPin()!!
        // Eight keys cover both steps: 4747 as the new PIN, then 4747 again to confirm. The
        // confirm step needs no extra idle because press idles before every key.
        press(create, "47474747")
        assertEquals("4747", prefs.readString(Constants.SHAREDPREFERENCE_PIN, ""))
    }

    @Test
    fun unlockPadFillsDotsDeletesAndShakesOnWrongPin() {
        prefs.writeString(Constants.SHAREDPREFERENCE_PIN, "1234")
        tap(R.id.textViewLockPhotoVault)
        val dialog = unlock()!!
        // One dot count per key: 1 and 2 fill two dots, three deletes go to 1, then 0, and stay at
        // 0 on the empty entry, then 3 makes 1.
        val filled = "12<<<3".map { press(dialog, it.toString()); dots(dialog) }
        assertEquals(listOf(1, 2, 1, 0, 0, 1), filled)

        // The entry 3 becomes 399 (three dots, no shake yet). The next key makes 3999, which is
        // wrong, so the dots clear and shake and the dialog stays.
        press(dialog, "99")
        assertEquals(3, dots(dialog))
        assertFalse(shaken(dialog))
        press(dialog, "9")
        assertEquals(0, dots(dialog))
        assertTrue(shaken(dialog))
        assertTrue(dialog.isAdded)
        assertNull(shadowOf(home).nextStartedActivity)

        // After a wrong entry the pad starts again from empty, so 1234 then opens the vault; the
        // start is seen here without an idle.
        press(dialog, "1")
        assertEquals(1, dots(dialog))
        press(dialog, "234")
        assertEquals(PhotoVaultActivity::class.java.name,
            shadowOf(home).nextStartedActivity.component!!.className)

        tap(R.id.textViewLockPhotoVault)
        unlock()!!.requireView().findViewById<View>(R.id.textViewLockDialogCancel).performClick()
        idle()
        assertNull(unlock())
    }
}
