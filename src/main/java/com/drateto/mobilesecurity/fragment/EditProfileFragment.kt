/*
 * Lets a signed-in user change their display name and sends the change to the server along with
 * stored credentials and device details. Once the view exists, onViewCreated loads the preference
 * store and a UserViewModels, shows the stored name as a hint and wires the save button. Tapping
 * save runs validName, and only a valid name reaches doEditProfile. doEditProfile checks
 * connectivity, shows the host activity's progress bar and enqueues an asynchronous editProfile
 * call. On 200 the returned user fields replace the stored ones and the activity finishes; on 401
 * the stored session is cleared and HomeActivity is started; any other code shows a toast.
 */
package com.drateto.mobilesecurity.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings.Secure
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
import com.drateto.mobilesecurity.databinding.FragmentEditProfileBinding
import com.drateto.mobilesecurity.interface_.UserApi
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.Utils
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.example.photoscanner.model.UserResponse

class EditProfileFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: FragmentEditProfileBinding
    lateinit var userViewModels: UserViewModels
    lateinit var appPreferences: AppPreference

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEditProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInstance returns a nullable value, so the !! throws a NullPointerException here if no
        // instance comes back.
        appPreferences = AppPreference.getInstance(requireContext())!!
        // Calling the factory's create directly builds a new UserViewModels on every view
        // creation, and that instance is not kept in any ViewModelStore.
        userViewModels = ViewModelProvider.AndroidViewModelFactory(requireActivity().application).create(UserViewModels::class.java)
        initData()
        setListener()
    }

    private fun initData() {
        // The stored name is set as the hint, not the text, so the field starts empty and a name
        // must be typed before save can pass validation; with no stored name the hint is empty.
        binding.editTextEditProfileEditName.hint = appPreferences.readString(Constants.SHAREDPREFERENCE_NAME, "")
    }

    /**
     * Checks the trimmed text, so "  a " trims to "a" (length 1) and is rejected, while " Al"
     * passes; the request later sends the untrimmed text.
     */
    private fun validName(): Boolean {
        val name = binding.editTextEditProfileEditName.text.toString()
        if (name.trim().isEmpty()) {
            // Clears whitespace-only input so the field shows as empty next to the error.
            binding.editTextEditProfileEditName.text?.clear()
            binding.editTextEditProfileEditName.error = getString(R.string.label_name_empty_warning)
            return false
        } else if (name.trim().length < 2) {
            binding.editTextEditProfileEditName.error = getString(R.string.label_mimimun_2_character_warning)
            return false
        }
        // Returning true only means a request was attempted; onClick ignores the result.
        doEditProfile()
        return true
    }

    private fun doEditProfile(): Boolean {
        // When offline, only a toast is shown and the progress bar is never raised.
        if (!Utils(requireContext()).isInternetAvailable()) {
            Toast.makeText(requireContext(), getString(R.string.label_no_internet), Toast.LENGTH_LONG).show()
            return false
        }
        (requireActivity() as BaseActivity).showProgressbar()
        val userApi: UserApi? = userViewModels.userApi
        userApi?.let {
            // The auth key and password come from preferences, with an empty string when none is
            // stored.
            val authKey = appPreferences.readString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
            val password = appPreferences.readString(Constants.SHAREDPREFERENCE_PASSWORD, "")
            val name = binding.editTextEditProfileEditName.text.toString()
            // Joins manufacturer and model with a space, for example "Google Pixel 7".
            val deviceType = Build.MANUFACTURER + " " + Build.MODEL
            val deviceId = Secure.getString(requireActivity().contentResolver, Secure.ANDROID_ID)
            val advertiseId = Secure.getString(requireActivity().contentResolver, Secure.ANDROID_ID)
            val call: Call<UserResponse>? = userApi.editProfile(authKey, password, name, deviceType, deviceId, advertiseId)
            call?.enqueue(object : Callback<UserResponse> {
                override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                    // Once the fragment is detached, requireActivity and requireContext would
                    // throw, so the callback returns early and leaves the progress bar as it is.
                    if (!isAdded) return
                    (requireActivity() as BaseActivity).hideProgressbar()
                    if (response.code() == 200) {
                        val gson = GsonBuilder().create()
                        val userId = gson.toJson(response.body()!!.responseData!!.userId)
                        val emailId =
                            gson.toJson(response.body()!!.responseData!!.emailId).substring(1, gson.toJson(response.body()!!.responseData!!.emailId).lastIndex)
                        val authKey =
                            gson.toJson(response.body()!!.responseData!!.authKey).substring(1, gson.toJson(response.body()!!.responseData!!.authKey).lastIndex)
                        val fullName =
                            gson.toJson(response.body()!!.responseData!!.fullName).substring(1, gson.toJson(response.body()!!.responseData!!.fullName).lastIndex)
                        val deviceId =
                            gson.toJson(response.body()!!.responseData!!.deviceId)
                        // These writes replace the session values, and the name written here
                        // becomes the hint the next time the screen opens.
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, authKey)
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL, emailId)
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME, fullName)
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_USERID, userId)
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID, deviceId)
                        requireActivity().finish()
                    } else if (response.code() == 401) {
                        // A 401 resets the login flag to 0 and blanks the stored credentials.
                        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                        // HomeActivity in the task and brings it forward.
                        appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN, 0)
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD, "")
                        val intent = Intent(requireContext(), HomeActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    } else {
                        // The screen stays open on other status codes, so the user can retry.
                        Toast.makeText(requireContext(), getString(R.string.label_failed_to_edit_profile), Toast.LENGTH_SHORT).show()
                    }
                }

                // Called on network or conversion errors. It gets the same detached-fragment guard
                // and only shows a retry toast.
                override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                    if (!isAdded) return
                    (requireActivity() as BaseActivity).hideProgressbar()
                    Log.i("response", "edit Failure " + t.localizedMessage)
                    Toast.makeText(requireContext(), getString(R.string.label_please_try_again), Toast.LENGTH_SHORT).show()
                }
            })
        }
        return true
    }

    private fun setListener() {
        binding.buttonEditProfileSave.setOnClickListener(this)
    }

    /**
     * A null view gives a null id, and ids other than the save button are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonEditProfileSave -> {
                validName()
            }
        }
    }
}
