/*
 * Runs a login and sign-up screen that only calls the account API once location permission is
 * granted, a location provider is on and coordinates are known. A submit goes from onClick through
 * a validate method and doLogin or doSignUp, which check permission, providers and internet. If no
 * coordinates are cached they record the pending action in afterLocation and wait for the
 * OnLocationFind callback before calling the API. A successful response stores the session in
 * AppPreference, then updateLocation sends a geocoded address and finishes the host activity. Two
 * one-shot flags let each refused permission or location prompt explain itself once before giving
 * up.
 */
package com.drateto.mobilesecurity.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.activity.SettingDetailActivity
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.base.BaseFragment
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.FragmentLoginBinding
import com.drateto.mobilesecurity.interface_.OnLocationFind
import com.drateto.mobilesecurity.model.SimpleResponse
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.LocationService
import com.drateto.mobilesecurity.util.Utils
import com.example.photoscanner.model.UserResponse
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.Locale

/**
 * Handles its own three clicks through onClick; the buttons are wired in setListener once the view
 * exists.
 */
class LoginFragment : BaseFragment(),View.OnClickListener{


    /**
     * Set in onCreateView, so no view field may be touched before that.
     */
    lateinit var binding : FragmentLoginBinding
    lateinit var userViewModels : UserViewModels
    lateinit var appPreferences : AppPreference
    private val locationPermission = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Built in initData, which must run before any LocationService instance is created with it.
     */
    lateinit var mLocationFindListener : OnLocationFind
    /**
     * Only assigned once both location permissions are held, either in initData or in the
     * permission callback; every read below is guarded by a permission check first.
     */
    lateinit var locationService: LocationService
    /**
     * isGpsEnabled and isNetworkEnabled hold the provider state seen by the last getLocation call,
     * and doLogin/doSignUp read these cached values rather than asking again.
     */
    var isGpsEnabled = false
    var isNetworkEnabled = false
    /**
     * Pending action waiting for a location fix: "Login", "SignUp" or null when nothing waits.
     */
    var afterLocation:String?=null
    /**
     * One-shot flag: true lets a refused turn-on prompt be followed by one explanatory dialog;
     * getLocation, doLogin and doSignUp reset it before each new prompt.
     */
    var requireLocation = true
    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * requires.
     */
    private val resultLocationTurnOn = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            result ->
        if (result.resultCode == RESULT_OK){
            getLocation()
        }
        else {
            // Example: the user refuses the system prompt, the flag goes false and
            // dialogRequireLocation appears; its OK button calls dialogTurnOnLocation without
            // resetting the flag, so a second refusal ends with no further dialog.
            if (requireLocation){
                requireLocation = false
                dialogRequireLocation()
            }
        }
    }

    /**
     * Same one-shot rule as requireLocation, for the permission request: first denial explains,
     * second denial only shows a toast.
     */
    var requireLocationPermission = true
    private val resultLocationPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){
            map ->
        // One answer for the whole request: the first denied permission, else the first granted one
        (map.entries.firstOrNull { !it.value } ?: map.entries.firstOrNull())?.let { entry ->
            if (!entry.value){
                Log.i("loc","denied")
                // The OK button of the explanatory dialog relaunches the request without resetting
                // this flag, which is why a second denial falls through to the toast.
                if (requireLocationPermission){
                    requireLocationPermission = false
                    dialogRequireLocationPermission()
                }
                else{
                    Toast.makeText(requireContext(), getString(R.string.label_location_permission_denied), Toast.LENGTH_SHORT).show()
                }
            }
            else{
                // Permission was just granted, so the service can now be created and pointed at
                // this fragment's listener before getLocation reads it.
                locationService = LocationService.getInstance(requireContext(), mLocationFindListener)
                locationService.updateListener(mLocationFindListener)
                Log.i("loc","access")
                getLocation()
            }
        }


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated from the fragment's own inflater without attaching to the container; the
        // fragment manager attaches the returned root.
        binding = FragmentLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a null AppPreference instance fail here rather than at the first preference
        // write.
        appPreferences = AppPreference.getInstance(requireContext())!!
        // Created straight from the factory, so each view creation gets a fresh UserViewModels
        // instance rather than one kept by a ViewModelProvider store.
        userViewModels = ViewModelProvider.AndroidViewModelFactory(requireActivity().application).create(
            UserViewModels::class.java)
        // Order matters: initData builds the location listener and starts the location flow before
        // the click listeners are attached.
        initData()
        setListener()
    }

    private fun initData() {
        // Called when LocationService reports a fix; it resumes whichever request doLogin or
        // doSignUp left waiting.
        mLocationFindListener = object :OnLocationFind{
            override fun setLocation(latitude: String, longitude: String) {
                Log.i("location","After "+latitude)
                if (afterLocation!=null){
                    Log.i("location","After")
                    if (afterLocation=="Login"){
                        Log.i("location","Login")
                        // Cleared before the API call so a later fix does not send the same
                        // request a second time.
                        afterLocation = null
                        callLoginApi()
                    }
                    else if (afterLocation=="SignUp"){
                        Log.i("location","SignUp")
                        afterLocation = null
                        callSignUpApi()
                    }
                }
            }
        }

        // Without both permissions the service is not created here; getLocation then launches the
        // permission request and the callback creates it.
        if (hasPermissions(requireContext(),*locationPermission)){
            locationService = LocationService.getInstance(requireContext(), mLocationFindListener)
            locationService.updateListener(mLocationFindListener)
        }

        // Starts fetching a fix as soon as the screen opens, so coordinates are usually ready when
        // the user submits.
        getLocation()



        // The screen always opens in sign-up mode.
        showSignUp()
    }

    /**
     * Returns true only when every listed permission is granted; an empty list returns true.
     */
    private fun hasPermissions(context: Context, vararg permissions: String):Boolean{

        for (permission in permissions){
            if (ActivityCompat.checkSelfPermission(context, permission)!=PackageManager.PERMISSION_GRANTED){
                return false
            }
        }
        return true
    }

    private fun getLocation(){
        // The permission callback calls getLocation again on grant, so this method is re-entered
        // once locationService exists.
        if (!hasPermissions(requireContext(), *locationPermission)){
            requireLocationPermission = true
            resultLocationPermission.launch(locationPermission)
        }
        else{
            val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            isGpsEnabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            isNetworkEnabled=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            Log.i("loc gps n/w","${isGpsEnabled} ${isNetworkEnabled}")
            // Network is checked before GPS, but both branches do the same thing: request a fix
            // only if no coordinates are cached yet.
            if (isNetworkEnabled){
                if (locationService.latitude==null||locationService.longitude==null)
                    locationService.getLocation()
            }
            else if (isGpsEnabled){
                if (locationService.latitude==null||locationService.longitude==null)
                    locationService.getLocation()
            }
            else{
                // Neither provider is on, so the system settings prompt is shown; its result
                // returns through resultLocationTurnOn.
                requireLocation = true
                dialogTurnOnLocation()
            }
        }
    }

    private fun dialogTurnOnLocation() {
        val task: Task<LocationSettingsResponse>
        val builder: LocationSettingsRequest.Builder
        // High-accuracy request with a 30000 ms interval and a 5000 ms fastest interval; it is
        // only used to describe the needed settings to the settings client.
        val request: LocationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 30000
            fastestInterval = 5000
        }
        builder = LocationSettingsRequest.Builder().addLocationRequest(request)
        // Asks the settings client to always show its resolution dialog.
        builder.setAlwaysShow(true)

        // On success getResult returns normally and nothing further happens here; only a failure
        // with RESOLUTION_REQUIRED leads to a prompt.
        task = LocationServices.getSettingsClient(requireContext()).checkLocationSettings(builder.build())
        task.addOnCompleteListener{
                task: Task<LocationSettingsResponse>? ->
            try {
                task?.getResult(ApiException::class.java)
            }catch (e: ApiException){
                // Other status codes are ignored, so the user sees no prompt for them.
                when (e.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        // Ask the user to turn on location through the system dialog
                        try {
                            // The resolution intent is launched through the registered launcher so
                            // the answer reaches resultLocationTurnOn; cast or send failures are
                            // dropped.
                            val resolveApiException = e as ResolvableApiException
                            val request = IntentSenderRequest.Builder(resolveApiException.resolution).build()
                            resultLocationTurnOn.launch(request)
                        }catch (ex: IntentSender.SendIntentException){
                        }catch (ex: ClassCastException){

                        }
                    }
                }
            }
        }
    }

    private fun dialogRequireLocation(){
        // Shown after the user refuses the turn-on prompt; OK retries the system prompt and Cancel
        // just closes.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.label_turn_on_location))
            .setMessage(getString(R.string.label_location_required))
            .setPositiveButton(getString(R.string.label_ok)){_,_ ->
                dialogTurnOnLocation()
            }.setNegativeButton(getString(R.string.label_cancel),null).create()
        alertDialog.show()
        // Buttons are only available after show(), so the all-caps styling is applied after it.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps=false
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps=false
    }

    /**
     * Explains why location is needed after a first permission denial; OK relaunches the same
     * permission request.
     */
    private fun dialogRequireLocationPermission(){
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.label_allow_location_permission))
            .setMessage(getString(R.string.label_location_required))
            .setPositiveButton(getString(R.string.label_ok)){_,_ ->
                resultLocationPermission.launch(locationPermission)
            }.setNegativeButton(getString(R.string.label_cancel),null).create()
        alertDialog.show()
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps=false
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps=false
    }

    /**
     * Selected state of the two buttons is what onClick reads to decide between switching mode and
     * submitting.
     */
    private fun showSignUp() {
        binding.buttonSignUp.isSelected = true
        binding.buttonLogin.isSelected = false
        binding.editTextLoginName.visibility = View.VISIBLE
        binding.textViewLoginForgotPassword.visibility = View.GONE
        // All three fields are cleared so data typed in login mode does not carry into sign-up.
        binding.editTextLoginName.text?.clear()
        binding.editTextLoginEmail.text?.clear()
        binding.editTextLoginPassword.text?.clear()
        binding.editTextLoginName.requestFocus()
    }

    /**
     * The name field is hidden but not cleared; showSignUp clears it when switching back.
     */
    private fun showLogin() {
        binding.buttonSignUp.isSelected = false
        binding.buttonLogin.isSelected = true
        binding.editTextLoginName.visibility = View.GONE
        binding.textViewLoginForgotPassword.visibility = View.VISIBLE
        binding.editTextLoginEmail.text?.clear()
        binding.editTextLoginPassword.text?.clear()
    }

    private fun validateSignUpData(): Boolean {
        // Checks run in order and stop at the first failure, which is reported on the field or by
        // a toast and returns false.
        if (binding.editTextLoginName.text.toString().trim().isEmpty()){
            binding.editTextLoginName.text?.clear()
            binding.editTextLoginName.setError(getString(R.string.label_name_empty_warning))
            return false
        }
        else if (binding.editTextLoginName.text.toString().trim().length<2){
            binding.editTextLoginName.setError(getString(R.string.label_mimimun_2_character_warning))
            return false
        }
        else if (binding.editTextLoginEmail.text.toString().trim().isEmpty()){
            binding.editTextLoginEmail.text?.clear()
            binding.editTextLoginEmail.setError(getString(R.string.label_email_empty_warning))
            return false
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(binding.editTextLoginEmail.text.toString()).matches()){
            Toast.makeText(requireContext(), getString(R.string.label_valid_email_warning), Toast.LENGTH_SHORT).show()
            return false
        }
        else if (binding.editTextLoginPassword.text.toString().trim().isEmpty()){
            binding.editTextLoginPassword.text?.clear()
            binding.editTextLoginPassword.setError(getString(R.string.label_password_empty_warning))
            return false
        }
        else{
            // Once all fields pass, sign-up starts here; its own Boolean result is ignored.
            doSignUp()
        }

        // Returns true whenever the fields pass, even if doSignUp then stops for permission,
        // location or network.
        return true
    }

    /**
     * Same field checks as sign-up minus the name field, ending in doLogin.
     */
    private fun validateLoginData(): Boolean {
        if (binding.editTextLoginEmail.text.toString().trim().isEmpty()){
            binding.editTextLoginEmail.text?.clear()
            binding.editTextLoginEmail.setError(getString(R.string.label_email_empty_warning))
            return false
        }
        else if (!Patterns.EMAIL_ADDRESS.matcher(binding.editTextLoginEmail.text.toString()).matches()){
            Toast.makeText(requireContext(), getString(R.string.label_valid_email_warning), Toast.LENGTH_SHORT).show()
            return false
        }
        else if (binding.editTextLoginPassword.text.toString().trim().isEmpty()){
            binding.editTextLoginPassword.text?.clear()
            binding.editTextLoginPassword.setError(getString(R.string.label_password_empty_warning))
            return false
        }
        else{
            doLogin()
        }
        return true
    }

    /**
     * Gatekeeper before the login request: permission, then cached provider state, then internet;
     * each failure starts the matching prompt or toast and returns false.
     */
    private fun doLogin(): Boolean {
        if (!hasPermissions(requireContext(), *locationPermission)){
            requireLocationPermission = true
            resultLocationPermission.launch(locationPermission)
            return false
        }
        else if (!isGpsEnabled && !isNetworkEnabled ) {
            requireLocation = true
            dialogTurnOnLocation()
            return false
        }

        // Checked after the location gates, so the progress bar is shown only when every
        // precondition holds.
        if (!Utils(requireContext()).isInternetAvailable()){
            Toast.makeText(requireContext(), getString(R.string.label_no_internet), Toast.LENGTH_LONG).show()
            return false
        }

        (requireActivity() as BaseActivity).showProgressbar()

        // Calls the API at once when coordinates are cached; otherwise the listener in initData
        // calls callLoginApi when a fix arrives.
        if (locationService.latitude!=null&&locationService.longitude!=null){
            callLoginApi()
        }
        else{
            afterLocation = "Login"
            locationService.getLocation()
        }
        return true
    }

    /**
     * Sends password, email, a "MANUFACTURER MODEL" device label and the ANDROID_ID in two
     * argument positions; no request is sent when userApi is null.
     */
    private fun callLoginApi() {
        // API
        val call = userViewModels.userApi?.doLogin(
            binding.editTextLoginPassword.text.toString(),
            binding.editTextLoginEmail.text.toString(),
            Build.MANUFACTURER+" "+Build.MODEL,
            Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID),
            Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
        )
        // Both callbacks return early when the fragment is no longer added, because
        // requireActivity and requireContext would throw after detach.
        call?.enqueue(object : Callback<UserResponse>{
            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                if (!isAdded) return
                (requireActivity() as BaseActivity).hideProgressbar()
                Log.i("response","login Failure "+t.localizedMessage)
                Toast.makeText(requireContext(), getString(R.string.label_please_try_again), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<UserResponse>,
                response: Response<UserResponse>
            ) {
                if (!isAdded) return
                (requireActivity() as BaseActivity).hideProgressbar()
                // 200 stores the session and moves on to updateLocation; 400 means bad
                // credentials; any other code is a generic failure.
                if (response.code()==200){
                    val gson = GsonBuilder().create()
                    // Gson serializes each field as JSON text; userId and deviceId are stored in
                    // that form as-is.
                    val userId = gson.toJson(response.body()!!.responseData!!.userId)
                    var emailId = gson.toJson(response.body()!!.responseData!!.emailId)
                    // Strips the surrounding quotes of the JSON string: toJson of abc gives a
                    // 5-character quoted text, and substring(1, 4) returns abc.
                    emailId = emailId.substring(1,emailId.lastIndex)
                    var authKey = gson.toJson(response.body()!!.responseData!!.authKey)
                    authKey = authKey.substring(1,authKey.lastIndex)
                    var userName = gson.toJson(response.body()!!.responseData!!.fullName)
                    userName = userName.substring(1,userName.lastIndex)
                    val deviceId = gson.toJson(response.body()!!.responseData!!.deviceId)
                    // The login flag set to 1 is what updateLocation checks before sending
                    // coordinates.
                    appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN,1)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY,authKey)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL,emailId)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME,userName)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID,deviceId)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_USERID,userId)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD,binding.editTextLoginPassword.text.toString())
                    // Relies on the cached coordinates, which doLogin or the location callback
                    // ensured before this request was sent.
                    updateLocation()
                }
                else if (response.code()==400){
                    Toast.makeText(requireContext(), getString(R.string.label_invalid_id_password), Toast.LENGTH_SHORT)
                        .show()
                }
                else{
                    Toast.makeText(requireContext(), getString(R.string.label_login_failed), Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    /**
     * Mirrors doLogin for sign-up, leaving "SignUp" in afterLocation when it must wait for a fix.
     */
    private fun doSignUp(): Boolean {
        if (!hasPermissions(requireContext(), *locationPermission)){
            requireLocationPermission = true
            resultLocationPermission.launch(locationPermission)
            return false
        }
        else if (!isGpsEnabled && !isNetworkEnabled ) {
            requireLocation = true
            dialogTurnOnLocation()
            return false
        }

        if (!Utils(requireContext()).isInternetAvailable()){
            Toast.makeText(requireContext(), getString(R.string.label_no_internet), Toast.LENGTH_LONG).show()
            return false
        }

        (requireActivity() as BaseActivity).showProgressbar()


        if (locationService.latitude!=null&&locationService.longitude!=null){
            callSignUpApi()
        }
        else{
            afterLocation = "SignUp"
            locationService.getLocation()
        }
        return true
    }

    /**
     * Same device fields as login, plus the name typed in sign-up mode.
     */
    private fun callSignUpApi() {
        //API
        val call = userViewModels.userApi?.doSignUp(
            binding.editTextLoginPassword.text.toString(),
            binding.editTextLoginEmail.text.toString(),
            binding.editTextLoginName.text.toString(),
            Build.MANUFACTURER+" "+Build.MODEL,
            Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID),
            Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
        )
        // Same isAdded guard and session storage as the login callback; only the 400 and failure
        // messages differ.
        call?.enqueue(object : Callback<UserResponse>{
            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                if (!isAdded) return
                (requireActivity() as BaseActivity).hideProgressbar()
                Log.i("response","signup Failure "+t.localizedMessage)
                Toast.makeText(requireContext(), getString(R.string.label_please_try_again), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<UserResponse>,
                response: Response<UserResponse>
            ) {
                if (!isAdded) return
                (requireActivity() as BaseActivity).hideProgressbar()
                // On 200 the session is stored exactly as after login, so the rest of the app sees
                // no difference between a new and a returning user.
                if (response.code()==200){
                    val gson = GsonBuilder().create()
                    val userId = gson.toJson(response.body()!!.responseData!!.userId)
                    var emailId = gson.toJson(response.body()!!.responseData!!.emailId)
                    emailId = emailId.substring(1,emailId.lastIndex)
                    var authKey = gson.toJson(response.body()!!.responseData!!.authKey)
                    authKey = authKey.substring(1,authKey.lastIndex)
                    var userName = gson.toJson(response.body()!!.responseData!!.fullName)
                    userName = userName.substring(1,userName.lastIndex)
                    val deviceId = gson.toJson(response.body()!!.responseData!!.deviceId)
                    appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN,1)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY,authKey)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL,emailId)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME,userName)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID,deviceId)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_USERID,userId)
                    appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD,binding.editTextLoginPassword.text.toString())

                    updateLocation()

                }
                else if (response.code()==400){
                    Toast.makeText(requireContext(), getString(R.string.label_email_id_already_taken), Toast.LENGTH_SHORT).show()
                }
                else{
                    Toast.makeText(requireContext(), getString(R.string.label_signup_failed), Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    /**
     * Reports the current position to the server; it runs only after a login or sign-up has set
     * the login flag to 1 and needs non-null cached coordinates.
     */
    private fun updateLocation(){
        if (appPreferences.readInt(Constants.SHAREDPREFERENCE_LOGIN,0)==1){
            (requireActivity() as BaseActivity).showProgressbar()
            val geocoder = Geocoder(requireContext(), Locale.getDefault())
            // A geocoder IOException is turned into null, so the request is still sent without an
            // address.
            val addresses = try {
                geocoder.getFromLocation(locationService.latitude!!.toDouble(), locationService.longitude!!.toDouble(),
                    1)
            } catch (e: IOException) {
                null
            }
            val address = addresses?.firstOrNull()
            // With no address each part reads as the text null, giving "null,null,null,null";
            // otherwise the order is sub-locality, locality, postal code, country.
            val loc = address?.subLocality + "," + address?.locality + "," + address?.postalCode + "," + address?.countryName
            Log.i("loc",loc)
            // Uses the auth key and device id written just before by the login or sign-up
            // callback; an empty default is sent if either is missing.
            val call = userViewModels.userApi?.updateLocations(
                appPreferences.readString(Constants.SHAREDPREFERENCE_AUTHKEY,""),
                appPreferences.readString(Constants.SHAREDPREFERENCE_DEVICEID,""),
                locationService.latitude!!,locationService.longitude!!,loc)
            call?.enqueue(object : Callback<SimpleResponse>{
                override fun onResponse(
                    call: Call<SimpleResponse>,
                    response: Response<SimpleResponse>
                ) {
                    if (!isAdded) return
                    Log.i("response","location update "+response.code()+" "+response.body()?.responseMessage)
                    // 200 ends the flow by finishing the host activity; 401 clears the stored
                    // session; other codes just hide the progress bar.
                    if (response.code()==200){
                        (requireActivity() as BaseActivity).hideProgressbar()
                        requireActivity().finish()
                    }else if (response.code()==401){
                        // Resets login flag, auth key, email, name, device id and password; the
                        // stored user id is left as it is.
                        appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN,0)
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY,"")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL,"")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME,"")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID,"")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD,"")

                        // Opens HomeActivity with CLEAR_TOP and NEW_TASK so the home screen is
                        // brought up after the session is cleared.
                        val intent = Intent(requireContext(), HomeActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    else{
                        (requireActivity() as BaseActivity).hideProgressbar()
                    }
                }

                // A failed location update keeps the user on this screen with the session already
                // stored.
                override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                    if (!isAdded) return
                    Log.i("response","location failure "+t.localizedMessage)
                    (requireActivity() as BaseActivity).hideProgressbar()
                }

            })
        }
    }

    /**
     * Requires SettingDetailActivity as host, since the cast below would throw otherwise.
     */
    private fun setForgotFragment() {
        // Replaces the container content and adds the change to the back stack so Back returns to
        // this fragment; the second ForgotPasswordFragment instance only supplies the back-stack
        // name.
        requireActivity().supportFragmentManager.beginTransaction().replace(
            R.id.frameLayoutContainerSettingDetail,
            ForgotPasswordFragment()).addToBackStack(
                ForgotPasswordFragment().toString()
        ).commit()
        (requireActivity() as SettingDetailActivity).setFrameLayoutBehaviour(false)
    }

    private fun setListener() {
        binding.buttonLogin.setOnClickListener(this)
        binding.buttonSignUp.setOnClickListener(this)
        binding.textViewLoginForgotPassword.setOnClickListener(this)
    }

    /**
     * A tap on the unselected mode button only switches mode; a tap on the selected one submits
     * that form.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.buttonLogin -> {
                if (binding.buttonLogin.isSelected)
                    validateLoginData()
                else
                    showLogin()
            }
            R.id.buttonSignUp-> {
                if (binding.buttonSignUp.isSelected)
                    validateSignUpData()
                else
                    showSignUp()
            }
            R.id.textViewLoginForgotPassword -> setForgotFragment()
        }
    }
}
