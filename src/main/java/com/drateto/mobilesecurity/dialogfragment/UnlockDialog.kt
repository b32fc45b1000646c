/*
 * Shows a bottom-anchored four-digit PIN pad over HomeActivity and compares the typed digits with
 * the PIN stored in AppPreference. Each digit button appends its label to pin and lights the next
 * of four indicator views through viewSelect, while delete removes the last digit and unlights the
 * last indicator through viewUnSelect. As soon as pin reaches four characters, checkPin runs. On a
 * match, the mode from the arguments picks which alarm to stop or which screen follows; on a
 * mismatch, the input resets and the indicators shake. onViewCreated must run before any click,
 * since it sets appPreferences, homeActivity and every listener.
 */
package com.drateto.mobilesecurity.dialogfragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.activity.PhotoVaultActivity
import com.drateto.mobilesecurity.databinding.DialogLockBinding
import com.drateto.mobilesecurity.extension.readText
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants

class UnlockDialog : DialogFragment(), View.OnClickListener {
    lateinit var binding: DialogLockBinding

    lateinit var appPreferences: AppPreference
    /**
     * Number of lit indicators, from 0 to 4; it moves in step with pin.length, so delete can
     * unlight the right view.
     */
    var count = 0
    /**
     * Set by casting the host in onViewCreated, so this dialog can only be shown from a
     * HomeActivity.
     */
    lateinit var homeActivity: HomeActivity
    companion object {
        const val TAG = "UnlockDialog"

        //mode = 1: stop alarm 1 after unlocking
        //mode = 2: stop alarm 2 and open the photo vault after unlocking
        //mode = 3: open CreatePinDialog after unlocking
        fun newInstance(modeDialog : Int): UnlockDialog {
            // mode travels in the arguments, so each dialog keeps its own, also when recreated.
            return UnlockDialog().apply { arguments = Bundle().apply { putInt("mode", modeDialog) } }
        }
    }

    /**
     * Read from the arguments on each access; requireArguments throws if the dialog was built
     * without newInstance.
     */
    private val mode get() = requireArguments().getInt("mode")

    /**
     * Digits typed so far, as text; checkPin runs when it holds exactly four.
     */
    var pin = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog and its window are built.
        setStyle(STYLE_NORMAL, R.style.StyleDialogLock)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLockBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        appPreferences = AppPreference.getInstance(requireContext())!!
        // Throws ClassCastException if the hosting activity is not a HomeActivity.
        homeActivity = requireActivity() as HomeActivity

        initData()
        setListener()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Done in onStart, once the dialog window is shown, so full width replaces the size
            // the theme would give.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun initData() {

        // Mode 1 hides the cancel control; INVISIBLE keeps its space, so the keypad layout does
        // not shift.
        if (mode == 1) {
            binding.textViewLockDialogCancel.visibility = View.INVISIBLE
        }

    }

    private fun viewSelect() {
        // Incrementing first maps the first digit to indicator 1; a count above 4 matches no
        // branch and lights nothing.
        count++
        when (count) {
            1 -> {
                binding.viewDialogLock1.isSelected = true
            }
            2 -> {
                binding.viewDialogLock2.isSelected = true
            }
            3 -> {
                binding.viewDialogLock3.isSelected = true
            }
            4 -> {
                binding.viewDialogLock4.isSelected = true
            }
        }
    }

    fun viewUnSelect() {
        // With count at 0 there is nothing to unlight, so count never goes below zero.
        if (count != 0) {
            when (count) {
                1 -> {
                    binding.viewDialogLock1.isSelected = false
                }
                2 -> {
                    binding.viewDialogLock2.isSelected = false
                }
                3 -> {
                    binding.viewDialogLock3.isSelected = false
                }
                4 -> {
                    binding.viewDialogLock4.isSelected = false
                }
            }
            // Decrement after unlighting, because the branch must use the index of the indicator
            // that is currently lit.
            count--
        }

    }

    fun checkPin() {
        // Compares the whole four-character string; readString falls back to its default when no
        // PIN is stored.
        if (appPreferences.readString(Constants.SHAREDPREFERENCE_PIN, "") == pin) {
            when (mode) {
                1 -> {
                    homeActivity.stopAlarm(1)
                    dismiss()
                }
                2 -> {
                    homeActivity.stopAlarm(2)
                    // Mode 2 stops alarm 2, then opens PhotoVaultActivity before closing the
                    // dialog.
                    startActivity(Intent(requireContext(),PhotoVaultActivity::class.java))
                    dismiss()
                }
                3 -> {
                    // Mode 3 replaces this dialog with CreatePinDialog on the activity's fragment
                    // manager.
                    dismiss()
                    CreatePinDialog().show(requireActivity().supportFragmentManager,CreatePinDialog().toString())
                }
            }


        } else {
            // The reset lets the next attempt start again at indicator 1; for example, typing 1235
            // against 1234 clears pin, sets count to 0 and unlights all four views.
            pin = ""
            count = 0
            binding.viewDialogLock1.isSelected = false
            binding.viewDialogLock2.isSelected = false
            binding.viewDialogLock3.isSelected = false
            binding.viewDialogLock4.isSelected = false
            // One loaded shake animation is shared by all four indicators, so they move together.
            val animation: Animation = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.shake
            )
            binding.viewDialogLock1.startAnimation(animation)
            binding.viewDialogLock2.startAnimation(animation)
            binding.viewDialogLock3.startAnimation(animation)
            binding.viewDialogLock4.startAnimation(animation)

        }
    }

    private fun setListener() {
        binding.textViewLockDialogCancel.setOnClickListener(this)
        binding.textViewLockDialogDelete.setOnClickListener(this)
        binding.buttonLockDialog0.setOnClickListener(this)
        binding.buttonLockDialog1.setOnClickListener(this)
        binding.buttonLockDialog2.setOnClickListener(this)
        binding.buttonLockDialog3.setOnClickListener(this)
        binding.buttonLockDialog4.setOnClickListener(this)
        binding.buttonLockDialog5.setOnClickListener(this)
        binding.buttonLockDialog6.setOnClickListener(this)
        binding.buttonLockDialog7.setOnClickListener(this)
        binding.buttonLockDialog8.setOnClickListener(this)
        binding.buttonLockDialog9.setOnClickListener(this)
    }

    /**
     * All ten digit branches follow the same steps: append, light an indicator, then check once
     * four digits are in.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonLockDialog0 -> { //0
                // readText supplies the button's label, so pressing 7 and then 0 makes pin "70"
                // and count 2.
                pin += binding.buttonLockDialog0.readText()
                viewSelect()
                // The check runs at exactly four characters; after a mismatch pin is cleared, so
                // it cannot grow past four on the next press.
                if (pin.length == 4) {
                    checkPin()
                }
            }
            R.id.buttonLockDialog1 -> { //1
                pin += binding.buttonLockDialog1.readText()
                viewSelect()
                if (pin.length == 4) {
                    checkPin()
                }
            }
            R.id.buttonLockDialog2 -> { // 2
                pin += binding.buttonLockDialog2.readText()
                viewSelect()
                if (pin.length == 4) {
                    checkPin()
                }
            }
            R.id.buttonLockDialog3 -> { //3
                pin += binding.buttonLockDialog3.readText()
                viewSelect()
                if (pin.length == 4) {
                    checkPin()
                }
            }
            R.id.buttonLockDialog4 -> { // 4
                pin += binding.buttonLockDialog4.readText()
                viewSelect()
                if (pin.length == 4) {
                    checkPin()
                }
            }
            R.id.buttonLockDialog5 -> { // 5
                pin += binding.buttonLockDialog5.readText()
                viewSelect()
                if (pin.length == 4) {
                    checkPin()
                }
            }

            R.id.buttonLockDialog6 -> { //6
                pin += binding.buttonLockDialog6.readText()
                viewSelect()
                if (pin.length == 4) {
                    checkPin()
                }
            }

            R.id.buttonLockDialog7 -> { // 7
                pin += binding.buttonLockDialog7.readText()
                viewSelect()
                if (pin.length == 4) {
                    checkPin()
                }
            }

            R.id.buttonLockDialog8 -> { //8
                pin += binding.buttonLockDialog8.readText()
                viewSelect()
                if (pin.length == 4) {
                    checkPin()
                }
            }

            R.id.buttonLockDialog9 -> { //9
                pin += binding.buttonLockDialog9.readText()
                viewSelect()
                if (pin.length == 4) {
                    checkPin()
                }
            }
            R.id.textViewLockDialogCancel -> {
                // Closes the dialog without checking the PIN; in mode 1 this control is invisible.
                dismiss()
            }
            R.id.textViewLockDialogDelete -> {
                // The count guard keeps substring from running on an empty pin, since count and
                // pin.length stay equal.
                if (count != 0) {
                    viewUnSelect()
                    pin = pin.substring(0, pin.length - 1)
                }
            }

        }
    }
}
