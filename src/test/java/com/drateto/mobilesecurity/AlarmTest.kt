/*
 * Tests the Lock tab's three alarms in a real HomeActivity: motion through accelerometer events,
 * charger through power broadcasts, and headphones through headset-plug broadcasts. setUp gives
 * the alarm resource media info so the shadow player can play it, adds an accelerometer, sets the
 * music volume to 1 and stores the PIN 1234. Each test arms an alarm by tapping it and confirming
 * the dialog whose message it checks, then fires the trigger. assertSounding then checks that the
 * volume is at maximum, that the player is looping the alarm, and that an UnlockDialog with a
 * hidden cancel button is showing. The alarm is stopped by tapping PIN digits.
 */
package com.drateto.mobilesecurity

import android.app.AlertDialog
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.activity.PhotoVaultActivity
import com.drateto.mobilesecurity.dialogfragment.UnlockDialog
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource

/** The motion, charger and headphone alarms of the Lock tab, and their arming rules. */
@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private val app = RuntimeEnvironment.getApplication()
    private val audio = app.getSystemService(AudioManager::class.java)
    private val sensors = app.getSystemService(SensorManager::class.java)
    /**
     * The list index equals the digit, so enterPin finds a button with it - '0'.
     */
    private val digits = listOf(
        R.id.buttonLockDialog0, R.id.buttonLockDialog1, R.id.buttonLockDialog2,
        R.id.buttonLockDialog3, R.id.buttonLockDialog4, R.id.buttonLockDialog5,
        R.id.buttonLockDialog6, R.id.buttonLockDialog7, R.id.buttonLockDialog8,
        R.id.buttonLockDialog9
    )

    @Before
    fun setUp() {
        TestSupport.resetApp()
        // Gives the alarm resource URI a 3000 ms duration and no preparation delay in
        // ShadowMediaPlayer, so the player the app builds from R.raw.alarm can be prepared and
        // started at once.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.alarm}"),
            ShadowMediaPlayer.MediaInfo(3000, 0)
        )
        // Without this, getDefaultSensor would find no accelerometer to register on or to send
        // events from.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // The volume starts at 1, so the max-volume check in assertSounding shows that the alarm
        // raised it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
        AppPreference.getInstance(app)!!.writeString(Constants.SHAREDPREFERENCE_PIN, "1234")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun home(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    private fun click(a: HomeActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        idle()
    }

    private fun latestDialog() = shadowOf(ShadowAlertDialog.getLatestAlertDialog())

    private fun activate(expectedMessage: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Asserting the confirmation text also proves which of the three alarms the tap armed.
        assertEquals(app.getString(expectedMessage), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Only z varies. At rest z is GRAVITY_EARTH, about 9.81, which must not fire; 12 and 14 count
     * as a jump.
     */
    private fun accel(z: Float) {
        val sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(0f, 0f, z)).build()
        )
        idle()
    }

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        idle()
    }

    /**
     * "state" is 1 when a headset is plugged in and 0 when it is unplugged.
     */
    private fun headset(state: Int) = broadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))

    private fun unlockDialog(a: HomeActivity) =
        a.supportFragmentManager.findFragmentByTag("UnlockDialog") as UnlockDialog?

    private fun enterPin(d: UnlockDialog, pin: String) {
        // For "1234", '1' - '0' is 1, so buttonLockDialog1 is tapped first, then 2, 3 and 4.
        pin.forEach { d.requireView().findViewById<View>(digits[it - '0']).performClick() }
        idle()
    }

    private fun assertSounding(a: HomeActivity): UnlockDialog {
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        val player = a.mediaPlayer!!
        assertTrue(player.isPlaying && player.isLooping)
        assertEquals(R.raw.alarm, shadowOf(player).sourceResId)
        val dialog = unlockDialog(a)!!
        // The unlock dialog must offer no cancel, so only the PIN can stop the alarm.
        assertEquals(View.INVISIBLE, dialog.requireView().findViewById<View>(R.id.textViewLockDialogCancel).visibility)
        return dialog
    }

    private fun assertSilent(a: HomeActivity) {
        // The player object is expected to remain after the alarm stops; only its playing state is
        // checked.
        assertFalse(a.mediaPlayer!!.isPlaying)
        assertNull(unlockDialog(a))
    }

    @Test
    fun motionAlarmFiresOnAJumpAndOnlyTheRightPinStopsIt() {
        val a = home()
        click(a, R.id.imageViewLockMotion)
        activate(R.string.label_the_alarm_will_start_phone_move)
        accel(12f)
        val dialog = assertSounding(a)

        // A wrong PIN leaves the alarm playing, leaves the fourth dot unselected, and gives that
        // dot an animation.
        enterPin(dialog, "9999")
        assertTrue(a.mediaPlayer!!.isPlaying)
        val dot = dialog.requireView().findViewById<View>(R.id.viewDialogLock4)
        assertFalse(dot.isSelected)
        assertNotNull(dot.animation)

        enterPin(dialog, "1234")
        assertSilent(a)
    }

    @Test
    fun alarmFiredOverThePhotoVaultPinLeavesThatPinOpeningTheVault() {
        val a = home()
        click(a, R.id.imageViewLockMotion)
        activate(R.string.label_the_alarm_will_start_phone_move)
        // The vault's PIN dialog is open when the alarm fires. After the alarm's own dialog takes
        // 1234, the vault dialog must still accept it and start PhotoVaultActivity.
        click(a, R.id.textViewLockPhotoVault)
        val vault = unlockDialog(a)!!
        accel(12f)
        enterPin(assertSounding(a), "1234")
        assertFalse(a.mediaPlayer!!.isPlaying)
        enterPin(vault, "1234")
        assertEquals(PhotoVaultActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun chargerAlarmArmsOnlyWhileConnectedAndFiresOnUnplug() {
        val a = home()
        click(a, R.id.imageViewLockPower)
        // Before any charger broadcast, arming is refused with an explanation instead of a
        // confirmation.
        assertEquals(app.getString(R.string.label_alarm_cannot_activate_charger), latestDialog().message)

        broadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        // Tapping the title arms the alarm too, not only the icon.
        click(a, R.id.textViewLockPowerTitle)
        activate(R.string.label_the_alarm_will_start_charger_unplugged)
        broadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        assertSounding(a)
    }

    @Test
    fun chargerConnectedBeforeTheAppStartsArmsTheAlarm() {
        // A sticky battery broadcast sent before Home exists. Arming works without
        // ACTION_POWER_CONNECTED, so the app must read the plugged state from this sticky intent.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        val a = home()
        click(a, R.id.imageViewLockPower)
        activate(R.string.label_the_alarm_will_start_charger_unplugged)
        broadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        assertSounding(a)
    }

    @Test
    fun headphoneAlarmArmsOnlyWhilePluggedAndFiresOnUnplug() {
        val a = home()
        click(a, R.id.imageViewLockHeadset)
        assertEquals(app.getString(R.string.label_alarm_cannot_activate_earphones), latestDialog().message)

        headset(1)
        click(a, R.id.textViewLockHeadsetTitle)
        activate(R.string.label_the_alarm_will_start_headphone_unpluged)
        headset(0)
        assertSounding(a)
    }

    @Test
    fun motionAlarmIgnoresRestAndFiresOnce() {
        val a = home()
        click(a, R.id.imageViewLockMotion)
        activate(R.string.label_the_alarm_will_start_phone_move)
        accel(SensorManager.GRAVITY_EARTH)
        accel(SensorManager.GRAVITY_EARTH)
        assertSilent(a)

        // After the PIN stops it, a rest reading and a bigger jump (14) must not fire again, so
        // one arming gives one alarm.
        accel(12f)
        enterPin(assertSounding(a), "1234")
        accel(SensorManager.GRAVITY_EARTH)
        accel(14f)
        assertSilent(a)
    }

    @Test
    fun eachAlarmFiresOnlyOnItsOwnTriggerAndUnplugDisallowsArming() {
        val a = home()
        broadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        click(a, R.id.imageViewLockPower)
        activate(R.string.label_the_alarm_will_start_charger_unplugged)

        // A headset plug and unplug, and a jump, must not fire the armed charger alarm. Because
        // the headset is unplugged afterwards, arming the headphone alarm is refused.
        headset(1)
        headset(0)
        accel(12f)
        assertSilent(a)
        click(a, R.id.imageViewLockHeadset)
        assertEquals(app.getString(R.string.label_alarm_cannot_activate_earphones), latestDialog().message)

        broadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        assertSounding(a)
    }

    @Test
    fun motionAlarmSoundsInTheCurrentScreenAfterHomeIsRecreated() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
        controller.recreate()
        idle()
        val a = controller.get()
        // After recreate exactly one sensor listener remains, so the old instance's registration
        // is gone, and the alarm must sound in the new activity.
        assertEquals(1, shadowOf(sensors).listeners.size)

        click(a, R.id.imageViewLockMotion)
        activate(R.string.label_the_alarm_will_start_phone_move)
        accel(12f)
        assertSounding(a)
    }
}
