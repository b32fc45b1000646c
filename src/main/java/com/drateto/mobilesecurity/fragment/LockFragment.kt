/*
 * Lets the user arm one of three alarms: motion, charger unplug and headphone unplug. Each alarm
 * is stored as a 0/1 flag in AppPreference, and the host activity's alarm is fired when an armed
 * trigger occurs. Clicks go through onClick, which requires a saved PIN and then opens either a
 * confirmation dialog that sets a flag or, while the activity's media player is playing, an
 * UnlockDialog. An accelerometer listener and two broadcast receivers run in the background, keep
 * the plug-state fields current and call playAlarm when their flag is 1. playAlarm clears all
 * three flags before sounding, and onDestroy clears them too and unregisters the listener and
 * receivers.
 */
package com.drateto.mobilesecurity.fragment

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.base.BaseFragment
import com.drateto.mobilesecurity.databinding.FragmentLockBinding
import com.drateto.mobilesecurity.dialogfragment.CreatePinDialog
import com.drateto.mobilesecurity.dialogfragment.UnlockDialog
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants

import kotlin.math.sqrt

class LockFragment : BaseFragment(), View.OnClickListener {
    lateinit var binding: FragmentLockBinding
    lateinit var sensorMgr: SensorManager
    /**
     * Smoothed change of the acceleration magnitude, compared against 0.1 in the sensor listener;
     * mAccelCurrent and mAccelLast hold the latest and previous magnitudes in m/s².
     */
    var mAccel = 0f
    var mAccelCurrent = 0f
    var mAccelLast = 0f
    /**
     * Kept current by the two receivers and read by onClick to decide whether the headphone or
     * charger alarm may be armed.
     */
    var headsetPluggedIn = false
    var powerPluggedIn = false
    lateinit var homeActivity: HomeActivity
    lateinit var appPreferences: AppPreference
    private lateinit var headphoneIntentReceiver: HeadphoneIntentReceiver
    private lateinit var powerConnectIntentReceiver: PowerConnectIntentReceiver
    /**
     * Makes onResume register the receivers only once for the fragment's life.
     */
    private var receiversRegistered = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Set here, before onViewCreated runs initData, so the sensor listener and receivers that
        // use homeActivity and appPreferences find them initialised.
        homeActivity = activity as HomeActivity
        binding = FragmentLockBinding.inflate(layoutInflater)
        appPreferences = AppPreference.getInstance(requireContext())!!
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setListener()
    }

    override fun onResume() {
        // Registered at the first resume only and kept while paused, so an armed alarm still hears
        // an unplug while the screen is away; onDestroy unregisters them.
        if (receiversRegistered) return super.onResume()
        receiversRegistered = true
        val filterHeadset = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        // ACTION_HEADSET_PLUG is a sticky broadcast, so headsetPluggedIn receives the current
        // state as soon as the receiver is registered. Power connect and disconnect are not
        // sticky, so powerPluggedIn starts from the plug state of the sticky battery status.
        requireContext().registerReceiver(headphoneIntentReceiver, filterHeadset)
        val filterPowerConnected = IntentFilter(Intent.ACTION_POWER_CONNECTED)
        requireContext().registerReceiver(powerConnectIntentReceiver, filterPowerConnected)
        val filterPowerDisConnected = IntentFilter(Intent.ACTION_POWER_DISCONNECTED)
        requireContext().registerReceiver(powerConnectIntentReceiver, filterPowerDisConnected)
        // registerReceiver with a null receiver only returns the last sticky battery intent.
        // EXTRA_PLUGGED is 0 on battery and nonzero for any plug source, so USB or wireless
        // charging counts as plugged. A null intent yields false.
        powerPluggedIn = (requireContext().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
        super.onResume()
    }

    override fun onDestroy() {
        // The listener was registered in initData and keeps running through pauses, so it is
        // stopped only here.
        sensorMgr.unregisterListener(mSensorListener)
        // unregisterReceiver throws if a receiver was never registered, for example when the
        // fragment is destroyed before its first resume; catching it lets onDestroy go on to clear
        // the flags below.
        try {
            requireContext().unregisterReceiver(headphoneIntentReceiver)
            requireContext().unregisterReceiver(powerConnectIntentReceiver)
        } catch (e: Exception) {
            Log.e("res", "already unregistered ${e.localizedMessage}")
        }
        // Clearing every flag means no alarm stays armed once this fragment is gone.
        appPreferences.writeInt(Constants.SHAREDPREFERENCE_PLAYMOTIONALARM, 0)
        appPreferences.writeInt(Constants.SHAREDPREFERENCE_PLAYPOWERALARM, 0)
        appPreferences.writeInt(Constants.SHAREDPREFERENCE_PLAYHEADSETALARM, 0)
        super.onDestroy()
    }

    private fun initData() {
        // The receivers must exist before onResume registers them; onViewCreated runs before
        // onResume, so creating them here is enough.
        headphoneIntentReceiver = HeadphoneIntentReceiver()
        powerConnectIntentReceiver = PowerConnectIntentReceiver()
        binding.textViewLockTitle.text = Build.MANUFACTURER + " " + Build.MODEL
        sensorMgr = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorMgr.registerListener(mSensorListener,
            sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL)

        // Starting both magnitudes at standard gravity makes the first reading of a phone at rest
        // give a delta near zero, instead of a jump from 0 to about 9.8 that would look like
        // motion.
        mAccel = 0.00f
        mAccelCurrent = SensorManager.GRAVITY_EARTH
        mAccelLast = SensorManager.GRAVITY_EARTH
    }

    private val mSensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(se: SensorEvent) {
            val x = se.values[0]
            val y = se.values[1]
            val z = se.values[2]
            mAccelLast = mAccelCurrent
            // Magnitude of the acceleration vector including gravity; at rest it is about 9.81 in
            // any orientation.
            mAccelCurrent = sqrt((x * x + y * y + z * z).toDouble()).toFloat()
            val delta = mAccelCurrent - mAccelLast
            // Smoothed change in acceleration magnitude
            mAccel = mAccel * 0.9f + delta

            // Example: at rest mAccel is near 0. A reading that rises from 9.81 to 10.31 gives a
            // delta of 0.5, so mAccel becomes 0.5 and passes 0.1. Each still reading after that
            // multiplies it by 0.9, so it drops below 0.1 after 16 readings (0.5 × 0.9^16 ≈
            // 0.093). A falling magnitude gives a negative delta and cannot trigger on its own.
            if (mAccel > 0.1) {
                // The flag is read on every event above the threshold. Once playAlarm resets it to
                // 0, later events do nothing until the user re-arms.
                if (appPreferences.readInt(Constants.SHAREDPREFERENCE_PLAYMOTIONALARM,
                        0) == 1
                ) {
                    playAlarm()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    private fun playAlarm() {
        // All three flags are cleared first, so the listener and both receivers stop calling back
        // in while the alarm is sounding.
        appPreferences.writeInt(Constants.SHAREDPREFERENCE_PLAYMOTIONALARM, 0)
        appPreferences.writeInt(Constants.SHAREDPREFERENCE_PLAYPOWERALARM, 0)
        appPreferences.writeInt(Constants.SHAREDPREFERENCE_PLAYHEADSETALARM, 0)
        val manager = this.homeActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Forces STREAM_MUSIC to its maximum volume; FLAG_PLAY_SOUND plays the volume-change
        // sound.
        manager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
            AudioManager.FLAG_PLAY_SOUND
        )
        homeActivity.playAlarm()
    }

    private fun dialogActivateAlarm(mode: Int) {
        // mode selects which flag the confirm button sets: 1 for motion, 2 for power, 3 for
        // headset. Any other value sets nothing.
        val dialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.label_activate_alarm))
            .setMessage(getString(R.string.label_the_alarm_will_start_phone_move))
            .setPositiveButton(getString(R.string.label_activate_alarm)) { _, _ ->
                when (mode) {
                    1 -> {
                        appPreferences.writeInt(
                            Constants.SHAREDPREFERENCE_PLAYMOTIONALARM, 1)
                    }
                    2 -> {
                        appPreferences.writeInt(
                            Constants.SHAREDPREFERENCE_PLAYPOWERALARM, 1)
                    }
                    3 -> {
                        appPreferences.writeInt(
                            Constants.SHAREDPREFERENCE_PLAYHEADSETALARM, 1)
                    }
                }
            }
            .setNegativeButton(getString(R.string.label_cancel), null)
            .create()
        dialog.show()
        // The message is replaced after show() for modes 2 and 3; mode 1 keeps the builder's
        // motion text.
        when (mode) {
            1 -> {
                dialog.setMessage(getString(R.string.label_the_alarm_will_start_phone_move))
            }
            2 -> {
                dialog.setMessage(getString(R.string.label_the_alarm_will_start_charger_unplugged))
            }
            3 -> {
                dialog.setMessage(getString(R.string.label_the_alarm_will_start_headphone_unpluged))
            }
        }
        // getButton is called after show(), once the dialog has built its buttons.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    private fun dialogAlarmNotActiveEarphone() {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.label_alarm_not_activated))
            .setMessage(getString(R.string.label_alarm_cannot_activate_earphones))
            .setNegativeButton(getString(R.string.label_ok), null)
            .create()
            .show()
    }

    private fun dialogAlarmNotActiveCharger() {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.label_alarm_not_activated))
            .setMessage(getString(R.string.label_alarm_cannot_activate_charger))
            .setNegativeButton(getString(R.string.label_ok), null)
            .create()
            .show()
    }

    private fun dialogCreatePin() {
        val dialogFragment = CreatePinDialog()
        dialogFragment.show(
            requireActivity().supportFragmentManager,
            CreatePinDialog().toString())
    }

    private fun dialogUnLock(mode: Int) {
        // onClick passes 1 from every alarm branch and 2 from the photo vault.
        val dialogFragment = UnlockDialog.newInstance(mode)
        dialogFragment.show(
            requireActivity().supportFragmentManager,
            "UnlockDialog")
    }

    private fun setListener() {
        // Each image and its title text share one branch in onClick.
        binding.imageViewLockMotion.setOnClickListener(this)
        binding.imageViewLockPower.setOnClickListener(this)
        binding.imageViewLockHeadset.setOnClickListener(this)
        binding.textViewLockMotionTitle.setOnClickListener(this)
        binding.textViewLockPowerTitle.setOnClickListener(this)
        binding.textViewLockHeadsetTitle.setOnClickListener(this)
        binding.textViewLockPhotoVault.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageViewLockMotion,
            R.id.textViewLockMotionTitle,
            -> {
                // An empty saved PIN means none has been created yet, so each branch opens
                // CreatePinDialog instead of acting.
                if (appPreferences.readString(
                        Constants.SHAREDPREFERENCE_PIN,
                        "").isEmpty()
                ) {
                    dialogCreatePin()
                } else {
                    // Arming is offered only when the motion flag is 0 and nothing is playing. If
                    // the alarm is already armed and silent, a click does nothing.
                    if (appPreferences.readInt(
                            Constants.SHAREDPREFERENCE_PLAYMOTIONALARM,
                            0) == 0
                    ) {
                        if (!homeActivity.mediaPlayer!!.isPlaying) {
                            dialogActivateAlarm(1)
                            return
                        }
                    }

                    // While the activity's media player is playing, the click opens the unlock
                    // dialog instead.
                    if (homeActivity.mediaPlayer!!.isPlaying) {
                        dialogUnLock(1)
                    }
                }
            }
            R.id.imageViewLockPower,
            R.id.textViewLockPowerTitle,
            -> {
                if (appPreferences.readString(
                        Constants.SHAREDPREFERENCE_PIN,
                        "").isEmpty()
                ) {
                    dialogCreatePin()
                } else {
                    // Unlike the motion branch, this does not check its flag, so the confirmation
                    // opens again even when already armed. Arming is refused while the charger is
                    // unplugged.
                    if (!homeActivity.mediaPlayer!!.isPlaying) {
                        if (powerPluggedIn) {
                            dialogActivateAlarm(2)
                        } else {
                            dialogAlarmNotActiveCharger()
                        }
                    }

                    if (homeActivity.mediaPlayer!!.isPlaying) {
                        dialogUnLock(1)
                    }
                }
            }
            R.id.imageViewLockHeadset,
            R.id.textViewLockHeadsetTitle,
            -> {
                if (appPreferences.readString(
                        Constants.SHAREDPREFERENCE_PIN,
                        "").isEmpty()
                ) {
                    dialogCreatePin()
                } else {
                    if (!homeActivity.mediaPlayer!!.isPlaying) {
                        // Arming is offered only while headphones are in, as last reported by
                        // HeadphoneIntentReceiver.
                        if (headsetPluggedIn) {
                            dialogActivateAlarm(3)
                        } else {
                            dialogAlarmNotActiveEarphone()
                        }
                    }

                    if (homeActivity.mediaPlayer!!.isPlaying) {
                        dialogUnLock(1)
                    }
                }
            }
            // The photo vault also needs a PIN, and then always opens UnlockDialog with mode 2.
            R.id.textViewLockPhotoVault -> {
                if (appPreferences.readString(
                        Constants.SHAREDPREFERENCE_PIN,
                        "").isEmpty()
                ) {
                    dialogCreatePin()
                } else {
                    dialogUnLock(2)
                }
            }
        }
    }

    private inner class HeadphoneIntentReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_HEADSET_PLUG) {
                // state is 0 for unplugged and 1 for plugged. When the extra is missing the
                // default -1 is used, which is only logged.
                val state = intent.getIntExtra("state", -1)
                when (state) {
                    // Only the unplug edge can fire the alarm. The sticky intent delivered on
                    // registration is handled here exactly like a real event.
                    0 -> {
                        headsetPluggedIn = false
                        if (appPreferences.readInt(
                                Constants.SHAREDPREFERENCE_PLAYHEADSETALARM,
                                0)
                            == 1
                        ) {
                            playAlarm()
                        }
                    }
                    1 -> headsetPluggedIn = true
                    else -> Log.i("headset", "I have no idea what the headset state is")
                }
            }
        }
    }

    private inner class PowerConnectIntentReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // One receiver serves both registered filters and tells them apart by action; a null
            // intent matches neither branch.
            if (intent?.action == Intent.ACTION_POWER_CONNECTED) {
                powerPluggedIn = true
            } else if (intent?.action == Intent.ACTION_POWER_DISCONNECTED) {
                // Only disconnection can fire the alarm; connecting just re-enables arming through
                // powerPluggedIn.
                powerPluggedIn = false
                if (appPreferences.readInt(
                        Constants.SHAREDPREFERENCE_PLAYPOWERALARM,
                        0)
                    == 1
                ) {
                    playAlarm()
                }
            }
        }
    }
}
