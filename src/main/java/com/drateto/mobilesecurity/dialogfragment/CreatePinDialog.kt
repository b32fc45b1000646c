/*
 * A bottom-anchored dialog collects a four-digit PIN twice on a ten-key pad and saves it to
 * AppPreference under Constants.SHAREDPREFERENCE_PIN only when both entries match. Each digit
 * press adds the button's text to pin and lights the next of four indicator views through
 * viewSelect, with count tracking how many are lit. When pin reaches four characters, onClick
 * sends it to pin1Set in the first stage or to checkPin in the confirm stage. A mismatch clears
 * only the current attempt and shakes the indicators. Delete removes the last character and its
 * indicator, and cancel closes the dialog without saving.
 */
package com.drateto.mobilesecurity.dialogfragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.databinding.DialogLockBinding
import com.drateto.mobilesecurity.extension.readText
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants

/**
 * Listens for clicks on all of its own keypad controls, so all input goes through onClick.
 */
class CreatePinDialog: DialogFragment(),View.OnClickListener {

    /**
     * Number of lit indicators. Each digit press raises it, and delete, pin1Set and a failed
     * checkPin lower it.
     */
    var count = 0
    lateinit var binding:DialogLockBinding
    lateinit var appPreferences :AppPreference
    /**
     * First entry, held until the confirm stage compares the second entry against it.
     */
    var pin1 = ""
    // 0 while the new PIN is entered, 1 while it is being confirmed
    var pinCreate = 0
    /**
     * Characters of the entry being typed now. It is cleared after each stage.
     */
    var pin=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL,R.style.StyleDialogLock)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding=DialogLockBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Anchors the dialog window to the bottom of the screen.
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        appPreferences = AppPreference.getInstance(requireContext())!!
        setListener()
        // Starts in the first stage, so the prompt asks for the new PIN.
        binding.textViewLockDialogMessage.setText(R.string.label_enter_new_pin_code)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the dialog becomes visible, so the width is set again to fill the
        // screen while the height wraps the keypad.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun viewSelect(){
         // count is raised before the branch, so the first press lights view 1 and the fourth
         // lights view 4. Any value above 4 matches no branch.
         count++
        when(count){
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

    fun viewUnSelect(){
        // The guard keeps count from going below zero when nothing is lit.
        if (count!=0){
            when(count){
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
            // count is lowered only after its view is cleared, so the view that was lit last is
            // the one turned off.
            count--
        }
    }

    fun checkPin(){
        // For example, a first entry of 1234 and a second of 1234 is saved and the dialog closes,
        // while a second entry of 1243 falls to the else branch.
        if (pin1==pin){
            appPreferences.writeString(Constants.SHAREDPREFERENCE_PIN,pin)
            dismiss()
        }
        else{
            // Only the current attempt is reset. pin1 and pinCreate stay as they are, so the retry
            // is still checked against the same first entry.
            pin=""
            count=0
            binding.viewDialogLock1.isSelected=false
            binding.viewDialogLock2.isSelected=false
            binding.viewDialogLock3.isSelected=false
            binding.viewDialogLock4.isSelected=false
            // One Animation instance is loaded and started on all four indicators.
            val shakeAnimation: android.view.animation.Animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
            binding.viewDialogLock1.startAnimation(shakeAnimation)
            binding.viewDialogLock2.startAnimation(shakeAnimation)
            binding.viewDialogLock3.startAnimation(shakeAnimation)
            binding.viewDialogLock4.startAnimation(shakeAnimation)
        }
    }

    fun pin1Set(){
        // pin is copied into pin1 before it is cleared. Reversing these steps would store an empty
        // first entry.
        pinCreate=1
        pin1=pin
        pin=""
        count=0
        binding.textViewLockDialogMessage.setText(R.string.label_pincode_confirm_code)
        binding.viewDialogLock1.isSelected=false
        binding.viewDialogLock2.isSelected=false
        binding.viewDialogLock3.isSelected=false
        binding.viewDialogLock4.isSelected=false
    }

    /**
     * All twelve controls share one listener, and onClick tells them apart by view id.
     */
    private fun setListener(){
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

    override fun onClick(v: View?) {
        // Every digit branch does the same thing and differs only in which button's text is
        // appended.
        when(v?.id){
            R.id.buttonLockDialog0 -> {
                pin += binding.buttonLockDialog0.readText()
                viewSelect()
                // Four presses with pinCreate 0 reach pin1Set, and the next four presses, now with
                // pinCreate 1, reach checkPin.
                if (pin.length==4 && pinCreate == 1){
                    checkPin()
                }
                else if(pin.length==4 && pinCreate == 0){
                    pin1Set()
                }
            }
            R.id.buttonLockDialog1 -> {
                pin += binding.buttonLockDialog1.readText()
                viewSelect()
                if (pin.length==4 && pinCreate == 1){
                    checkPin()
                }
                else if(pin.length==4 && pinCreate == 0){
                    pin1Set()
                }
            }
            R.id.buttonLockDialog2 -> {
                pin+=binding.buttonLockDialog2.readText()
                viewSelect()
                if (pin.length==4 && pinCreate == 1){
                    checkPin()
                }
                else if(pin.length==4 && pinCreate == 0){
                    pin1Set()
                }
            }
            R.id.buttonLockDialog3 -> {
                pin+=binding.buttonLockDialog3.readText()
                viewSelect()
                if (pin.length==4 && pinCreate == 1){
                    checkPin()
                }
                else if(pin.length==4 && pinCreate == 0){
                    pin1Set()
                }
            }
            R.id.buttonLockDialog4 -> {
                pin+=binding.buttonLockDialog4.readText()
                viewSelect()
                if (pin.length==4 && pinCreate == 1){
                    checkPin()
                }
                else if(pin.length==4 && pinCreate == 0){
                    pin1Set()
                }
            }
            R.id.buttonLockDialog5 -> {
                pin+=binding.buttonLockDialog5.readText()
                viewSelect()
                if (pin.length==4 && pinCreate == 1){
                    checkPin()
                }
                else if(pin.length==4 && pinCreate == 0){
                    pin1Set()
                }
            }
            R.id.buttonLockDialog6 -> {
                pin+=binding.buttonLockDialog6.readText()
                viewSelect()
                if (pin.length==4 && pinCreate == 1){
                    checkPin()
                }
                else if(pin.length==4 && pinCreate == 0){
                    pin1Set()
                }
            }
            R.id.buttonLockDialog7 -> {
                pin+=binding.buttonLockDialog7.readText()
                viewSelect()
                if (pin.length==4 && pinCreate == 1){
                    checkPin()
                }
                else if(pin.length==4 && pinCreate == 0){
                    pin1Set()
                }
            }
            R.id.buttonLockDialog8 -> {
                pin+=binding.buttonLockDialog8.readText()
                viewSelect()
                if (pin.length==4 && pinCreate == 1){
                    checkPin()
                }
                else if(pin.length==4 && pinCreate == 0){
                    pin1Set()
                }
            }
            R.id.buttonLockDialog9 ->{
                pin+=binding.buttonLockDialog9.readText()
                viewSelect()
                if (pin.length==4 && pinCreate == 1){
                    checkPin()
                }
                else if(pin.length==4 && pinCreate == 0){
                    pin1Set()
                }
            }
            R.id.textViewLockDialogCancel -> {
                // Cancelling writes nothing, and the first entry is lost with the dialog.
                this.dismiss()
            }
            R.id.textViewLockDialogDelete -> {
                // count is zero whenever pin has just been reset, so delete does nothing on a
                // fresh entry, where substring(0, -1) would throw.
                if (count != 0){
                    viewUnSelect()
                    // Drops the last character, keeping pin in step with the indicator that
                    // viewUnSelect just cleared.
                    pin = pin.substring(0,pin.length-1)
                }
            }
        }
    }
}
