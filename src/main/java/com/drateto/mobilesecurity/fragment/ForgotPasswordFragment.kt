/*
 * Asks the server to send a password reset to an entered email address and shows the outcome in a
 * dialog. The submit button runs validateEmail, and only a non-empty, well-formed address reaches
 * sendEmail. sendEmail enqueues forgotPassword and maps the HTTP status to a mode for
 * dialogResponse. Closing that dialog navigates back. When the fragment is destroyed it calls
 * setFrameLayoutBehaviour(true) on the host, so the fragment relies on being hosted by
 * SettingDetailActivity.
 */
package com.drateto.mobilesecurity.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.activity.SettingDetailActivity
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.base.BaseFragment
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.FragmentForgotPasswordBinding
import com.drateto.mobilesecurity.interface_.UserApi
import com.drateto.mobilesecurity.model.SimpleResponse
import com.drateto.mobilesecurity.util.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: FragmentForgotPasswordBinding
    lateinit var userViewModels: UserViewModels

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForgotPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userViewModels = ViewModelProvider.AndroidViewModelFactory(requireActivity().application).create(UserViewModels::class.java)
        setListener()
    }

    /**
     * onDestroy casts the host to SettingDetailActivity, so another host throws ClassCastException
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        (requireActivity() as SettingDetailActivity).setFrameLayoutBehaviour(true)
    }

    private fun validateEmail(): Boolean {
        val email = binding.editTextForogotEmail.text.toString()
        if (email.trim().isEmpty()) {
            binding.editTextForogotEmail.text?.clear()
            binding.editTextForogotEmail.error = getString(R.string.label_email_empty_warning)
            return false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.editTextForogotEmail.text.toString()).matches()) {
            Toast.makeText(requireContext(), getString(R.string.label_valid_email_warning), Toast.LENGTH_SHORT).show()
            return false
        } else {
            // The method returns true once the request has been handed off, whatever the server
            // later answers.
            sendEmail()
        }
        return true
    }

    private fun sendEmail(): Boolean {
        // When offline, a toast is shown and no request or progress bar follows.
        if (!Utils(requireContext()).isInternetAvailable()) {
            Toast.makeText(requireContext(), getString(R.string.label_no_internet), Toast.LENGTH_LONG).show()
            return false
        }
        (requireActivity() as BaseActivity).showProgressbar()
        val userApi: UserApi? = userViewModels.userApi
        userApi?.let {
            // The request also sends the untrimmed field text.
            val call: Call<SimpleResponse>? = userApi.forgotPassword(binding.editTextForogotEmail.text.toString())
            call?.enqueue(object : Callback<SimpleResponse> {
                override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) {
                    // Once the fragment is detached, requireActivity would throw, so the callback
                    // returns early and shows no dialog.
                    if (!isAdded) return
                    (requireActivity() as BaseActivity).hideProgressbar()
                    // Status 200 maps to mode 1, 400 to mode 2, and anything else, such as 500, to
                    // mode 3.
                    if (response.code() == 200) { // valid response
                        dialogResponse(1)
                    } else if (response.code() == 400) { // email is not registered
                        dialogResponse(2)
                    } else { // other failure
                        dialogResponse(3)
                    }
                }

                // A transport failure shows only a toast and no dialog, so the user stays on the
                // form.
                override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                    if (!isAdded) return
                    (requireActivity() as BaseActivity).hideProgressbar()
                    Log.i("response", "forgot Failure " + t.localizedMessage)
                    Toast.makeText(requireContext(), getString(R.string.label_please_try_again), Toast.LENGTH_SHORT).show()
                }
            })
        }
        return true
    }

    /**
     * The dialog is built with a generic message, shown, and then given the text for its mode; a
     * mode outside 1..3 keeps the generic text. Pressing OK or cancelling the dialog both call
     * onBackPressed, which leaves this screen.
     */
    private fun dialogResponse(mode: Int) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(getString(R.string.label_alert))
            .setMessage(getString(R.string.label_alarm_cannot_activate_earphones))
            .setPositiveButton(getString(R.string.label_ok)) { dialog, which ->
                requireActivity().onBackPressed()
            }
            .setOnCancelListener { requireActivity().onBackPressed() }
            .create()
        dialog.show()
        when (mode) {
            1 -> {
                dialog.setMessage(getString(R.string.label_password_sent_to_registered_email))
            }
            2 -> {
                dialog.setMessage(getString(R.string.label_email_is_not_registered_with_us))
            }
            3 -> {
                dialog.setMessage(getString(R.string.label_unable_to_get_response))
            }
        }
    }

    private fun setListener() {
        binding.buttonForgotSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonForgotSubmit -> {
                validateEmail()
            }
        }
    }
}
