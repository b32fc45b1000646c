/*
 * Gives activities a blocking progress dialog and soft-keyboard helpers. onCreate builds the
 * dialog, so progressbarDialog stays null and showProgressbar does nothing until super.onCreate
 * has run. showProgressbar shows the dialog and makes the activity window ignore touches, and
 * hideProgressbar dismisses it and restores touch. The two calls should therefore be paired.
 */
package com.drateto.mobilesecurity.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.databinding.DialogProgressBarBinding

open class BaseActivity:AppCompatActivity() {
    var progressbarDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initProgressDialog();
    }



     private fun initProgressDialog() {
        // Builds the dialog with the custom style and the inflated layout. Disabling cancel and
        // outside-touch cancel below means back presses and outside taps cannot close it, so it
        // closes only when it is dismissed.
        val dialogBuilder = AlertDialog.Builder(this, R.style.StyleDialogProgresBar)
         val binding: DialogProgressBarBinding =
        DialogProgressBarBinding.inflate(layoutInflater)
        dialogBuilder.setView(binding.root)
        progressbarDialog = dialogBuilder.create()
        if (progressbarDialog != null) {
            progressbarDialog!!.setCancelable(false)
        }
        if (progressbarDialog != null)
            progressbarDialog!!.setCanceledOnTouchOutside(false)
    }




    //----------------------------Dialog Utils-----------------------------------

    fun showProgressbar() {
        Log.i("progress", "show")
        // Skips when the dialog is already showing, so repeated calls neither show it twice nor
        // set the flag twice.
        if (progressbarDialog != null && !progressbarDialog!!.isShowing) {

            progressbarDialog!!.show()


            // A transparent window background leaves only the inflated layout visible, without the
            // dialog's default frame.
            if (progressbarDialog!!.window != null) {
                progressbarDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }

            // Blocks touches on the activity behind the dialog until hideProgressbar clears this
            // flag.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    fun hideProgressbar() {
        Log.i("progress", "hide")
        if (progressbarDialog != null && progressbarDialog!!.isShowing) {
            progressbarDialog!!.dismiss()
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

        // Clears the flag even when the dialog was not showing, so a hide call always restores
        // touch input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }


    //---------------------------- KeyBoard -----------------------------------

    fun showKeyboard() {

        val inputMethodManager: InputMethodManager = getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY)
    }


    fun dismissKeyboard(mInputField: View) {

        val inputMethodManager: InputMethodManager = (getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE)) as InputMethodManager;
        inputMethodManager.hideSoftInputFromWindow(mInputField.windowToken, 0);
    }


    open  fun hideKeyboard(activity: Activity) {
    val inputMethodManager = activity.getSystemService(
        Activity.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    inputMethodManager.hideSoftInputFromWindow(
        (activity.currentFocus ?: View(activity)).windowToken, 0
    )
}

}
