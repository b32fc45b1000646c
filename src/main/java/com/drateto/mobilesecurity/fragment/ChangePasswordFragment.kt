/*
 * Lets a signed-in user change their password: the save button runs local checks on three fields,
 * then sends the stored auth key with the old, new and confirm values through
 * userViewModels.userApi. The binding is set in onCreateView, and the preferences and view model
 * in onViewCreated, so a click can only reach the request after both have run. The server's status
 * code decides the outcome: 200 stores the new password and closes the activity, 400 reports a
 * wrong old password, and 401 wipes the saved session data and returns to HomeActivity.
 */
package com.drateto.mobilesecurity.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.base.BaseFragment
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.FragmentChangePasswordBinding
import com.drateto.mobilesecurity.model.SimpleResponse
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordFragment : BaseFragment(), View.OnClickListener {
    lateinit var binding: FragmentChangePasswordBinding
    lateinit var appPreferences: AppPreference
    lateinit var userViewModels: UserViewModels

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = FragmentChangePasswordBinding.inflate(layoutInflater).run {
        // The binding is kept for the checks and callbacks below, and run hands back its root as
        // the fragment's view.
        binding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appPreferences = requireContext().run { AppPreference.getInstance(this)!! }
        // The factory's create builds a new UserViewModels directly instead of fetching one from a
        // ViewModelStore, so each view creation gets its own instance.
        userViewModels = ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
                .create(UserViewModels::class.java)
        setListener()
    }

    /**
     * Checks old, new and confirm in that order and stops at the first problem. A field holding
     * only spaces is cleared and given an error, so old "abc", new "  ", confirm "x" fails at new.
     */
    private fun validatePasswordData(): Boolean {
        if (binding.editTextChangePasswordOldPassword.text.toString().trim().isEmpty()) {
            binding.editTextChangePasswordOldPassword.text?.clear()
            binding.editTextChangePasswordOldPassword.error = getString(R.string.label_old_password_empty_warning)
            return false
        }
        if (binding.editTextChangePasswordNewPassword.text.toString().trim().isEmpty()) {
            binding.editTextChangePasswordNewPassword.text?.clear()
            binding.editTextChangePasswordNewPassword.error = getString(R.string.label_new_password_empty_warning)
            return false
        }
        if (binding.editTextChangePasswordConfirmPassword.text.toString().trim().isEmpty()) {
            binding.editTextChangePasswordConfirmPassword.text?.clear()
            binding.editTextChangePasswordConfirmPassword.error = getString(R.string.label_confirm_password_empty_warning)
            return false
        }
        // This test compares the untrimmed text, so "pass " and "pass" count as different even
        // though both passed the emptiness checks.
        if (binding.editTextChangePasswordNewPassword.text.toString() != binding.editTextChangePasswordConfirmPassword.text.toString()) {
            Toast.makeText(requireContext(), getString(R.string.label_new_and_confirm_password_match_warning),
                    Toast.LENGTH_SHORT).show()
            return false
        }
        // This is reached only when every check passes, and the request's outcome arrives later in
        // the callback.
        doChangePassword()
        return true
    }

    private fun doChangePassword(): Boolean {
        // The method returns here before the progress bar is shown, so this path needs no hide.
        if (!Utils(requireContext()).isInternetAvailable()) {
            Toast.makeText(requireContext(), getString(R.string.label_no_internet), Toast.LENGTH_LONG).show()
            return false
        }
        (requireActivity() as BaseActivity).showProgressbar()
        // Sends the saved auth key, or an empty string if none is stored, together with the raw,
        // untrimmed field values.
        userViewModels.userApi?.changePassword(
                appPreferences.readString(Constants.SHAREDPREFERENCE_AUTHKEY, ""),
                binding.editTextChangePasswordOldPassword.text.toString(),
                binding.editTextChangePasswordNewPassword.text.toString(),
                binding.editTextChangePasswordConfirmPassword.text.toString()
        )?.enqueue(object : Callback<SimpleResponse> {
            override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) {
                // Retrofit calls back after the request ends, and if the fragment has been
                // detached by then, requireActivity and requireContext would throw, so the reply
                // is dropped.
                if (!isAdded) return
                (requireActivity() as BaseActivity).hideProgressbar()
                if (response.code() == 200) {
                    // The stored password is kept in step with the server before the host activity
                    // is finished.
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD, binding.editTextChangePasswordNewPassword.text.toString())
                    requireActivity().finish()
                } else if (response.code() == 400) {
                    Toast.makeText(requireContext(), getString(R.string.label_old_password_incorrect),
                            Toast.LENGTH_SHORT).show()
                } else if (response.code() == 401) {
                    // A 401 means the auth key is no longer accepted, so every stored session
                    // value is reset before returning to HomeActivity.
                    appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN, 0)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL, "")
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME, "")
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID, "")
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD, "")
                    val intent = Intent(requireContext(), HomeActivity::class.java)
                    // If HomeActivity is already in the task, the activities above it are closed
                    // and it is brought to the front.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.label_failed_to_change_password),
                            Toast.LENGTH_SHORT).show()
                }

            }

            // Runs when no HTTP response arrived, such as on a network error. It hides the
            // progress bar and asks the user to retry.
            override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                if (!isAdded) return
                (requireActivity() as BaseActivity).hideProgressbar()
                Log.i("response", "change password Failure " + t.localizedMessage)
                Toast.makeText(requireContext(), getString(R.string.label_please_try_again),
                        Toast.LENGTH_SHORT).show()
            }
        })
        return true
    }

    private fun setListener() {
        binding.buttonChangePasswordSave.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // This is the only view registered with this listener, and the id check keeps any other
        // click from starting validation.
        if (v?.id == R.id.buttonChangePasswordSave) {
            validatePasswordData()
        }
    }


}
