/*
 * Runs the main screen: a bottom bar swaps tab fragments into one container, and the device and
 * cloud tabs are gated behind a login bottom sheet, while a banner and an interstitial ad load
 * alongside. Login and sign-up are validated in the sheet, then checked for location permission,
 * enabled providers and internet before the user API is called. When no location fix exists yet,
 * the request is parked in afterLocation and finished by the OnLocationFind listener once
 * LocationService reports coordinates. A successful login stores the session in AppPreference and
 * pushes the reverse-geocoded location to the server, and a 401 on that push wipes the session and
 * restarts the activity. playAlarm and stopAlarm drive a looping alarm sound with an unlock
 * dialog, and the forgot-password sheet reports the server's answer in a fixed alert.
 */
package com.drateto.mobilesecurity.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.ActivityHomeBinding
import com.drateto.mobilesecurity.databinding.BottomSheetForgotPasswordBinding
import com.drateto.mobilesecurity.databinding.BottomSheetLoginBinding
import com.drateto.mobilesecurity.dialogfragment.UnlockDialog
import com.drateto.mobilesecurity.fragment.CloudFragment
import com.drateto.mobilesecurity.fragment.LockFragment
import com.drateto.mobilesecurity.fragment.MyDeviceFragment
import com.drateto.mobilesecurity.fragment.SettingFragment
import com.drateto.mobilesecurity.interface_.OnLocationFind
import com.drateto.mobilesecurity.model.SimpleResponse
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.LocationService
import com.drateto.mobilesecurity.util.Utils
import com.example.photoscanner.model.UserResponse
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder

import java.io.IOException
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity handles clicks on the bottom-bar icons itself, through View.OnClickListener, and
 * routes them in onClick.
 */
class HomeActivity : BaseActivity(),View.OnClickListener {

    lateinit var binding:ActivityHomeBinding
    lateinit var appPreferences:AppPreference
    /**
     * Created in initData and replaced by playAlarm, so it is null only before initData runs.
     */
    var mediaPlayer:MediaPlayer? = null
    /**
     * Holds the last loaded interstitial; it is set to null when a load fails or the ad has shown,
     * so each loaded ad is shown at most once.
     */
    private var mInterstitialAd: InterstitialAd? = null
    lateinit var userViewModels: UserViewModels
    /**
     * Assigned each time the login sheet opens; the login and sign-up callbacks dismiss it, so
     * they rely on showBottomSheetLogin having run first.
     */
    lateinit var bottomSheetDialog:BottomSheetDialog
    /**
     * Obtained only once both location permissions are granted, so every use goes through ?. and
     * does nothing while permission is missing.
     */
    private var locationService: LocationService? = null
    lateinit var mLocationFindListener: OnLocationFind
    /**
     * Names the step to run when the next location fix arrives: "Login", "SignUp" or "Home". The
     * listener runs it and clears it, and null means a fix triggers nothing.
     */
    var afterLocation:String?=null
    /**
     * name, eMail and password are copied from the sheet before any request, so a call deferred to
     * the location listener still sends what was typed.
     */
    var name:String=""
    var eMail:String=""
    var password:String=""
    /**
     * Tab to open after a successful login or sign-up: 1 opens my device and 2 opens cloud; any
     * other value stays on the current tab.
     */
    var mMode:Int=0
    private val locationPermission = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * One-shot flags: the first refusal of the location-settings dialog or of the permission shows
     * an explanatory dialog, and later refusals do not. doLogin and doSignUp set both back to
     * true.
     */
    var requireLocation=true
    var requireLocationPermission=true
    /**
     * Only getLocation writes these, and doLogin and doSignUp read them, so they reflect the
     * providers as of the last getLocation call.
     */
    var isGpsEnabled:Boolean=false
    var isNetworkEnabled:Boolean=false
    /**
     * Set when the permission has just been granted, so the next "Home" fix skips updateLocation
     * once.
     */
    var permissionJustAllow:Boolean=false

    /**
     * Binding and preferences must exist before initData runs, because initData reads the login
     * flag and touches the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The getInstance result is asserted non-null, so a null here throws at start-up.
        appPreferences= AppPreference.getInstance(this)!!
        userViewModels=ViewModelProvider.AndroidViewModelFactory(application).create(
            UserViewModels::class.java)
        initData()
        setListener()
    }

    /**
     * Passes mode 2 so that stopping the alarm on teardown never shows an ad, then releases the
     * player.
     */
    override fun onDestroy() {
        stopAlarm(2)
        super.onDestroy()
        mediaPlayer?.release()
    }

    /**
     * Releases any previous player before making a new one, so only one alarm sound plays. The new
     * one loops until stopAlarm, and the unlock dialog is opened in mode 1.
     */
    fun playAlarm(){
        mediaPlayer?.release()
        mediaPlayer= MediaPlayer.create(this,R.raw.alarm).apply{
            isLooping=true
            start()}
        dialogUnLock(1)
    }

    /**
     * Only mode 1 shows the interstitial after stopping; onDestroy passes 2 to stop without one.
     */
    fun stopAlarm(mode:Int){
        mediaPlayer?.stop()
        if(mode==1) {
            showAd()
        }
    }

    /**
     * Loads one interstitial into mInterstitialAd, and a failed load logs the error and starts
     * another load at once. The content callback is attached to whatever ad is held at that
     * moment, and it clears the field when the ad shows.
     */
    private fun setInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.i("advt",adError.message)
                    mInterstitialAd = null
                    setInterstitialAd()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.i("advt","Ad was loaded.")
                    mInterstitialAd = interstitialAd
                }
            })
        mInterstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.i("advt","Ad was dismissed.")
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.i("advt","Ad failed to show.")
            }
            override fun onAdShowedFullScreenContent() {
                Log.i("advt","Ad showed fullscreen content.")
                mInterstitialAd = null
            }
        }
    }

    /**
     * Shows the held ad if one has loaded, then always starts loading the next, so a later call
     * can find one ready.
     */
    private fun showAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
        } else {
            Log.i("advt","The interstitial ad wasn't ready yet.")
        }
        setInterstitialAd()
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity's state has been
     * saved, where commit would throw.
     */
    private fun dialogUnLock(mode:Int){
        Log.e("res","UnlockDialog")
        UnlockDialog.newInstance(mode).apply {
            supportFragmentManager.beginTransaction()
                .add(this,"UnlockDialog")
                .commitAllowingStateLoss()
        }
    }

    /**
     * Starts the ads, builds the location listener and opens the lock tab. The listener must exist
     * before LocationService is obtained, because it is handed to getInstance.
     */
    private fun initData(){
        setInterstitialAd()
        MobileAds.initialize(this)
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        // Runs the action parked in afterLocation when a fix arrives, clearing it first so the
        // same fix cannot run it twice. Example: doLogin with no fix sets "Login"; when the fix
        // arrives, afterLocation becomes null and callLoginApi sends the saved eMail and password.
        mLocationFindListener= object :OnLocationFind{
            override fun setLocation(latitude: String, longitude: String) {
                Log.i("location","AfterH $latitude")
                if(afterLocation!=null){
                    Log.i("location","AfterH")
                    if(afterLocation=="Login")
                    {
                        Log.i("location","HLogin")
                        afterLocation=null
                        callLoginApi()
                    }
                    else if(afterLocation=="SignUp"){
                        Log.i("location","HSignUp")
                        afterLocation=null
                        callSignUpApi()
                    }
                    else if(afterLocation=="Home"){
                        Log.i("location","Home")
                        afterLocation=null
                        // A fix that follows a fresh permission grant is used up here without an
                        // upload, and clearing the flag lets the next "Home" fix upload.
                        if(permissionJustAllow){
                            permissionJustAllow=false
                        }else {
                            updateLocation()
                        }
                    }
                }
            }
        }
        // Without permission the service stays null; resultLocationPermission obtains it after the
        // user grants access.
        if (hasPermissions(this, *locationPermission)) {
            locationService = LocationService.getInstance(this, mLocationFindListener)
            locationService?.updateListener(mLocationFindListener)
        }
        // Only a logged-in user (flag 1) has a location pushed at start-up.
        if(appPreferences.readInt(Constants.SHAREDPREFERENCE_LOGIN,0)==1){
            getLocation()
        }
        // Prepared without looping, so stopAlarm and onDestroy have a player to act on before any
        // alarm plays.
        mediaPlayer= MediaPlayer.create(this,R.raw.alarm)
        binding.imageViewHomeLock.isSelected=true
        setLockFragment()
    }

    /**
     * True only if every listed permission is granted; an empty list gives true.
     */
    private fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Sets afterLocation to "Home" first, so whichever path ends in a fix uploads it when the user
     * is logged in. A missing permission is requested, and no enabled provider opens the settings
     * dialog. Otherwise it waits for a fix from the service, or uploads at once if coordinates are
     * already known.
     */
    private fun getLocation(){
        afterLocation="Home"
        if (!hasPermissions(this, *locationPermission)) {
            resultLocationPermission.launch(locationPermission)
        } else {
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            Log.i("loc gps n/w","$isGpsEnabled $isNetworkEnabled")
            if (!isGpsEnabled && !isNetworkEnabled) {
                dialogTurnOnLocation()
            } else {
                if (locationService?.latitude == null || locationService?.longitude == null) {
                    locationService?.getLocation()
                } else {
                    updateLocation()
                }
            }
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity is started.
     */
    private val resultLocationPermission: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map: Map<String, Boolean> ->
            map.entries.forEachIndexed { index, mutableEntry ->
                Log.e("res","$index ${mutableEntry.key} ${mutableEntry.value}")
                // Each denied entry is handled on its own. With both denied, the first shows the
                // explanatory dialog and clears the flag, so the second only shows the toast.
                if (!mutableEntry.value) {
                    Log.i("loc","denied")
                    if(requireLocationPermission) {
                        dialogRequireLocationPermission()
                        requireLocationPermission=false
                    }else{
                        Toast.makeText(
                            this, getString(R.string.label_location_permission_denied), Toast.LENGTH_SHORT
                        ).show()
                    }
                }else{
                    // Only the entry at index 1 restarts the flow, so the service is obtained and
                    // getLocation runs once per result rather than once per granted permission.
                    if(index==1){
                        permissionJustAllow=true
                        locationService = LocationService.getInstance(this, mLocationFindListener)
                        locationService?.updateListener(mLocationFindListener)
                        Log.i("loc","access")
                        getLocation()
                    }
                }
            }
        }

    private val resultLocationTurnOn: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            // RESULT_OK means the user turned location on, so getLocation runs again and now finds
            // a provider.
            if (it.resultCode == RESULT_OK)
            {
                getLocation()
            }else{
                // A refusal shows the explanation once, and its OK button reopens the settings
                // dialog; further refusals do nothing.
                if(requireLocation) {
                    dialogRequireLocation()
                    requireLocation=false
                }
            }
        }

    /**
     * Asks Play services whether the device settings meet a high-accuracy request with a 30 s
     * interval and a 5 s fastest interval. When the check fails with RESOLUTION_REQUIRED, the
     * returned resolution is launched through resultLocationTurnOn. A successful check or any
     * other status code ends here without action.
     */
    private fun dialogTurnOnLocation() {
        LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval=30000
            fastestInterval = 5000
        }.let { locationRequest ->
            LocationSettingsRequest.Builder().apply {
                addLocationRequest(locationRequest)
                setAlwaysShow(true)
            }
        }.build().let { locationSettingsRequest ->
            LocationServices.getSettingsClient(this).checkLocationSettings(locationSettingsRequest)
        }.addOnCompleteListener { task ->
            try {
                // Throws ApiException when the settings are not met; a normal return means they
                // already are.
                task.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        // Location settings are not satisfied. But could be fixed by showing the
                        // user a dialog
                        try {
                            // Cast to a resolvable exception
                            (exception as ResolvableApiException).resolution.let {
                                IntentSenderRequest.Builder(it).build().let { intentSenderRequest ->
                                    resultLocationTurnOn.launch(intentSenderRequest)
                                }
                            }
                        } catch (e: IntentSender.SendIntentException) {
                            // Ignore the error
                        } catch (e: ClassCastException) {
                            // Ignore, should be an impossible error
                        }
                }
            }
        }
    }

    /**
     * Shown after the first refusal of the settings dialog: OK starts the settings check again and
     * Cancel just closes.
     */
    private fun dialogRequireLocation(){
        AlertDialog.Builder(this).setTitle(getString(R.string.label_turn_on_location))
            .setMessage(getString(R.string.label_location_required))
            .setPositiveButton(getString(R.string.label_ok)) { dialog, which ->
                dialogTurnOnLocation()
            }.setNegativeButton(getString(R.string.label_cancel), null).create().apply {
                show()
                // The buttons exist only after show, so the all-caps style is turned off
                // afterwards.
                getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
                getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
            }
    }

    /**
     * Shown after the first denial: OK asks for both permissions again.
     */
    private fun dialogRequireLocationPermission(){
        AlertDialog.Builder(this).setTitle(getString(R.string.label_allow_location_permission))
            .setMessage(getString(R.string.label_location_required))
            .setPositiveButton(getString(R.string.label_ok)) { dialog, which ->
                resultLocationPermission.launch(locationPermission)
            }.setNegativeButton(getString(R.string.label_cancel), null).create().apply {
                show()
                getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
                getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
            }
    }

    /**
     * Each tab setter marks exactly one bottom icon as selected and puts a new fragment instance
     * in the container, so a tab's state is not kept between switches.
     */
    private fun setLockFragment(){
        binding.imageViewHomeLock.isSelected=true
        binding.imageViewHomeMyDevice.isSelected=false
        binding.imageViewHomeCloud.isSelected=false
        binding.imageViewHomeBlock.isSelected=false
        binding.imageViewHomeSetting.isSelected=false
        replaceFragment(LockFragment())
    }

    private fun setMyDeviceFragment(){
        binding.imageViewHomeLock.isSelected=false
        binding.imageViewHomeMyDevice.isSelected=true
        binding.imageViewHomeCloud.isSelected=false
        binding.imageViewHomeBlock.isSelected=false
        binding.imageViewHomeSetting.isSelected=false
        replaceFragment(MyDeviceFragment())
    }

    private fun setCloudFragment(){
        binding.imageViewHomeLock.isSelected=false
        binding.imageViewHomeMyDevice.isSelected=false
        binding.imageViewHomeCloud.isSelected=true
        binding.imageViewHomeBlock.isSelected=false
        binding.imageViewHomeSetting.isSelected=false
        replaceFragment(CloudFragment())
    }

    private fun setBlockFragment(){
    }

    private fun setSettingFragment(){
        binding.imageViewHomeLock.isSelected=false
        binding.imageViewHomeMyDevice.isSelected=false
        binding.imageViewHomeCloud.isSelected=false
        binding.imageViewHomeBlock.isSelected=false
        binding.imageViewHomeSetting.isSelected=true
        replaceFragment(SettingFragment())
    }

    /**
     * replace drops whatever fragment the container held.
     */
    private fun replaceFragment(fragment: Fragment){
        supportFragmentManager.beginTransaction().replace(R.id.frameLayoutContainerHome,fragment).commit()
    }

    /**
     * Opens the login sheet in sign-up state and calls getLocation, so permission, providers and a
     * fix are sorted out before the user submits. Before login that fix is not uploaded, because
     * updateLocation checks the login flag. A button's first tap switches the sheet to its state,
     * and a second tap submits.
     */
    private fun showBottomSheetLogin(mode:Int){
        mMode=mode
        bottomSheetDialog= BottomSheetDialog(this,R.style.StyleBottomSheet)
        val binding= BottomSheetLoginBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.bottomSheetLogin)
        showSignUp(binding)
        getLocation()
        binding.buttonBottomSheetSignUp.setOnClickListener {
            // isSelected marks which state the sheet is in; showSignUp and showLogin always set
            // the two buttons opposite to each other.
            if (it.isSelected) {
                validateSignUpData(binding, this)
            } else {
                showSignUp(binding)
            }
        }
        binding.buttonBottomSheetLogin.setOnClickListener {
            if (it.isSelected) {
                validateLoginData(binding, this)
            } else {
                showLogin(binding)
            }
        }
        binding.imageViewBottomSheetLoginBack.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        binding.textViewBottomSheetLoginForgotPassword.setOnClickListener {
            showBottomSheetForgotPassword()
        }
        bottomSheetDialog.show()
    }

    /**
     * The sign-up state shows the name field, hides forgot password and clears all three fields.
     */
    private fun showSignUp(binding:BottomSheetLoginBinding){
        binding.buttonBottomSheetSignUp.isSelected=true
        binding.buttonBottomSheetLogin.isSelected=false
        binding.editTextBottomSheetLoginName.visibility=View.VISIBLE
        binding.textViewBottomSheetLoginForgotPassword.visibility=View.GONE
        binding.editTextBottomSheetLoginName.text?.clear()
        binding.editTextBottomSheetLoginEmail.text?.clear()
        binding.editTextBottomSheetLoginPassword.text?.clear()
        binding.editTextBottomSheetLoginName.requestFocus()
    }

    /**
     * The login state hides the name field and clears only the email and password.
     */
    private fun showLogin(binding:BottomSheetLoginBinding){
        binding.buttonBottomSheetSignUp.isSelected=false
        binding.buttonBottomSheetLogin.isSelected=true
        binding.editTextBottomSheetLoginName.visibility=View.GONE
        binding.textViewBottomSheetLoginForgotPassword.visibility=View.VISIBLE
        binding.editTextBottomSheetLoginEmail.text?.clear()
        binding.editTextBottomSheetLoginPassword.text?.clear()
    }

    /**
     * Runs the checks in order and returns false at the first failure. A missing permission
     * launches the request, no provider reruns getLocation and the settings dialog, and no
     * internet shows a toast. Resetting the two one-shot flags lets the explanatory dialogs show
     * again. Returns true once the request is sent or deferred, leaving the progress bar up until
     * a callback hides it.
     */
    private fun doSignUp(activity: HomeActivity, binding: BottomSheetLoginBinding): Boolean {
        // Reattaches this activity's listener, so a deferred sign-up is delivered here.
        activity.locationService?.updateListener(activity.mLocationFindListener)
        if (!activity.hasPermissions(activity, *activity.locationPermission)) {
            activity.requireLocationPermission = true
            activity.resultLocationPermission.launch(activity.locationPermission)
            return false
        }
        if (!activity.isGpsEnabled && !activity.isNetworkEnabled) {
            activity.requireLocation = true
            activity.getLocation()
            activity.dialogTurnOnLocation()
            return false
        }
        if (!Utils(activity).isInternetAvailable()) {
            Toast.makeText(
                activity, activity.getString(R.string.label_no_internet), Toast.LENGTH_LONG
            ).show()
            return false
        }
        // The fields are captured before any deferral because callSignUpApi reads them, possibly
        // later from the listener.
        activity.showProgressbar()
        activity.eMail = binding.editTextBottomSheetLoginEmail.text.toString()
        activity.password = binding.editTextBottomSheetLoginPassword.text.toString()
        activity.name = binding.editTextBottomSheetLoginName.text.toString()
        if (activity.locationService?.latitude == null || activity.locationService?.longitude == null) {
            // sign up continues from the location listener once a fix arrives
            activity.afterLocation = "SignUp"
            activity.locationService?.getLocation()
            return true
        }
        activity.callSignUpApi()
        return true
    }

    /**
     * Same checks and deferral as doSignUp, but only the email and password are captured and
     * afterLocation is set to "Login".
     */
    private fun doLogin(activity: HomeActivity, binding: BottomSheetLoginBinding): Boolean {
        activity.locationService?.updateListener(activity.mLocationFindListener)
        if (!activity.hasPermissions(activity, *activity.locationPermission)) {
            activity.requireLocationPermission = true
            activity.resultLocationPermission.launch(activity.locationPermission)
            return false
        }
        if (!activity.isGpsEnabled && !activity.isNetworkEnabled) {
            activity.requireLocation = true
            activity.getLocation()
            activity.dialogTurnOnLocation()
            return false
        }
        if (!Utils(activity).isInternetAvailable()) {
            Toast.makeText(activity, activity.getString(R.string.label_no_internet), Toast.LENGTH_LONG).show()
            return false
        }
        activity.showProgressbar()
        activity.eMail = binding.editTextBottomSheetLoginEmail.text.toString()
        activity.password = binding.editTextBottomSheetLoginPassword.text.toString()
        if (activity.locationService?.latitude == null || activity.locationService?.longitude == null) {
            // login continues from the location listener once a fix arrives
            activity.afterLocation = "Login"
            activity.locationService?.getLocation()
            return true
        }
        activity.callLoginApi()
        return true
    }

    /**
     * The checks run in order, and the first failure sets an error or toast and returns before
     * doSignUp. Example: a name of " a " trims to "a", which has length 1 and gets the
     * two-character warning.
     */
    private fun validateSignUpData(binding:BottomSheetLoginBinding,activity: HomeActivity):Boolean{
        if(binding.editTextBottomSheetLoginName.text.toString().trim().isEmpty()) {
            // A field holding only spaces is cleared, so it shows empty beside the error.
            binding.editTextBottomSheetLoginName.text?.clear()
            binding.editTextBottomSheetLoginName.error = activity.getString(R.string.label_name_empty_warning)
            return false
        }
        if(binding.editTextBottomSheetLoginName.text.toString().trim().length<2) {
            binding.editTextBottomSheetLoginName.error = activity.getString(R.string.label_mimimun_2_character_warning)
            return false
        }
        if(binding.editTextBottomSheetLoginEmail.text.toString().trim().isEmpty()) {
            binding.editTextBottomSheetLoginEmail.text?.clear()
            binding.editTextBottomSheetLoginEmail.error = activity.getString(R.string.label_email_empty_warning)
            return false
        }
        // The pattern is matched against the untrimmed text, so an address with surrounding spaces
        // is rejected here with a toast.
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.editTextBottomSheetLoginEmail.text.toString()).matches()) {
            Toast.makeText(
                activity, activity.getString(R.string.label_valid_email_warning), Toast.LENGTH_SHORT
            ).show()
            return false
        }
        if(binding.editTextBottomSheetLoginPassword.text.toString().trim().isEmpty()) {
            binding.editTextBottomSheetLoginPassword.text?.clear()
            binding.editTextBottomSheetLoginPassword.error = activity.getString(R.string.label_password_empty_warning)
            return false
        }
        doSignUp(activity, binding)
        return true
    }

    /**
     * Same checks as sign-up but without the name; passing all of them hands off to doLogin.
     */
    private fun validateLoginData(binding:BottomSheetLoginBinding,activity: HomeActivity):Boolean{
        if(binding.editTextBottomSheetLoginEmail.text.toString().trim().isEmpty()) {
            binding.editTextBottomSheetLoginEmail.text?.clear()
            binding.editTextBottomSheetLoginEmail.error = activity.getString(R.string.label_email_empty_warning)
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.editTextBottomSheetLoginEmail.text.toString()).matches()) {
            Toast.makeText(
                activity, activity.getString(R.string.label_valid_email_warning), Toast.LENGTH_SHORT
            ).show()
            return false
        }
        if(binding.editTextBottomSheetLoginPassword.text.toString().trim().isEmpty()) {
            binding.editTextBottomSheetLoginPassword.text?.clear()
            binding.editTextBottomSheetLoginPassword.error = activity.getString(R.string.label_password_empty_warning)
            return false
        }
        doLogin(activity, binding)
        return true
    }

    /**
     * Sends the captured credentials, the manufacturer and model joined by a space, and the
     * device's ANDROID_ID in two arguments. Only a 200 logs the user in. A 400 means wrong
     * credentials and any other code a generic failure, and both leave the sheet open.
     */
    private fun callLoginApi(){
        userViewModels.userApi
            ?.doLogin(password,eMail, Build.MANUFACTURER+" "+Build.MODEL,
                Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            ),Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            ))?.enqueue(
                object :
                    Callback<UserResponse> {
                    override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                        hideProgressbar()
                        Log.i("response","login Failure " + t.localizedMessage)
                        Toast.makeText(this@HomeActivity,getString(R.string.label_please_try_again), Toast.LENGTH_SHORT).show()
                    }

                    override fun onResponse(call: Call<UserResponse>,
                        response: Response<UserResponse>
                    ) {
                        hideProgressbar()
                        // body and responseData are asserted non-null on a 200, so a missing one
                        // throws.
                        if(response.code()==200){
                            val gson= GsonBuilder().create()
                            val userId=gson.toJson(response.body()!!.responseData!!.userId)
                            // toJson wraps strings in quotes; strip them
                            val email=gson.toJson(response.body()!!.responseData!!.emailId)
                            val email1 = email.substring(1, email.lastIndex)
                            val authKey=gson.toJson(response.body()!!.responseData!!.authKey)
                            val authKey1= authKey.substring(1, authKey.lastIndex)
                            val fullName=gson.toJson(response.body()!!.responseData!!.fullName)
                            val fullName1= fullName.substring(1, fullName.lastIndex)
                            val deviceId=gson.toJson(response.body()!!.responseData!!.deviceId)
                            // userId and deviceId are stored as the raw toJson text, not stripped
                            // like the other values.
                            appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN,1)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY,authKey1)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL,email1)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME,fullName1)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID,deviceId)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_USERID,userId)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD,password)
                            // The login flag was written above, and updateLocation does nothing
                            // unless it reads 1.
                            updateLocation()
                            bottomSheetDialog.dismiss()
                            // mMode picks the tab the user tapped before logging in.
                            if(mMode==1){
                                setMyDeviceFragment()
                            }else if(mMode==2){
                                setCloudFragment()
                            }
                        }else if(response.code()==400) {
                            Toast.makeText(
                                this@HomeActivity,
                                getString(R.string.label_invalid_id_password),
                                Toast.LENGTH_SHORT
                            ).show()
                        }else{
                            Toast.makeText(
                                this@HomeActivity, getString(R.string.label_login_failed), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
    }

    /**
     * Works like callLoginApi with the name added; on a 400 the email is reported as already
     * taken.
     */
    private fun callSignUpApi(){
        userViewModels.userApi
            ?.doSignUp(password,eMail,name, Build.MANUFACTURER+" "+Build.MODEL,
                Settings.Secure.getString(
                this.contentResolver,
                Settings.Secure.ANDROID_ID
            ),Settings.Secure.getString(
                this.contentResolver,
                Settings.Secure.ANDROID_ID
            ))?.enqueue(
                object :
                    Callback<UserResponse> {
                    override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                        hideProgressbar()
                        Log.i("response","signup Failure " + t.localizedMessage)
                        Toast.makeText(this@HomeActivity,getString(R.string.label_please_try_again), Toast.LENGTH_SHORT).show()
                    }

                    override fun onResponse(call: Call<UserResponse>,
                        response: Response<UserResponse>
                    ) {
                        hideProgressbar()
                        // Success is handled exactly as for login: the same values are stored, the
                        // location is uploaded, the sheet closes and the chosen tab opens.
                        if(response.code()==200){
                            val gson= GsonBuilder().create()
                            val userId=gson.toJson(response.body()!!.responseData!!.userId)
                            // toJson wraps strings in quotes; strip them
                            val email=gson.toJson(response.body()!!.responseData!!.emailId)
                            val email1 = email.substring(1, email.lastIndex)
                            val authKey=gson.toJson(response.body()!!.responseData!!.authKey)
                            val authKey1= authKey.substring(1, authKey.lastIndex)
                            val fullName=gson.toJson(response.body()!!.responseData!!.fullName)
                            val fullName1= fullName.substring(1, fullName.lastIndex)
                            val deviceId=gson.toJson(response.body()!!.responseData!!.deviceId)
                            appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN,1)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY,authKey1)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL,email1)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME,fullName1)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID,deviceId)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_USERID,userId)
                            appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD,password)
                            updateLocation()
                            bottomSheetDialog.dismiss()
                            if(mMode==1){
                                setMyDeviceFragment()
                            }else if(mMode==2){
                                setCloudFragment()
                            }
                        }else if(response.code()==400) {
                            Toast.makeText(
                                this@HomeActivity,
                                getString(R.string.label_email_id_already_taken),
                                Toast.LENGTH_SHORT
                            ).show()
                        }else{
                            Toast.makeText(
                                this@HomeActivity, getString(R.string.label_signup_failed), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
    }

    /**
     * Needs the login flag and a known fix: both coordinates are dereferenced with !!, so a call
     * before any fix throws. It reverse-geocodes one address into a comma-joined label and sends
     * it with the stored auth key and device id.
     */
    private fun updateLocation(){
        if(appPreferences.readInt(Constants.SHAREDPREFERENCE_LOGIN,0)==1) {
            showProgressbar()
            val geocoder = Geocoder(this, Locale.getDefault())
            // The lookup fails offline and finds nothing at some places: the parts are then null.
            val addresses = try { geocoder.getFromLocation(
                    locationService?.latitude!!.toDouble(),
                    locationService?.longitude!!.toDouble(),
                    1
                ) } catch (e: IOException) { null }
            // Each part is taken from the first result, or is null. String concatenation turns a
            // null part into the text null, so a failed lookup sends null,null,null,null.
            val knownName = addresses?.firstOrNull()?.subLocality
            val city = addresses?.firstOrNull()?.locality
            val country = addresses?.firstOrNull()?.countryName
            val postalcode = addresses?.firstOrNull()?.postalCode

            val location = knownName + "," + city + "," + postalcode + "," + country
            Log.i("loc",location)
            userViewModels.userApi
                ?.updateLocations(appPreferences.readString(Constants.SHAREDPREFERENCE_AUTHKEY, ""),
                    appPreferences.readString(Constants.SHAREDPREFERENCE_DEVICEID, ""),
                    locationService?.latitude!!,
                    locationService?.longitude!!,
                    location
                )
                ?.enqueue(
                    object : Callback<SimpleResponse> {
                        override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                            Log.i("response","location failure " + t.localizedMessage)
                            hideProgressbar()
                        }

                        override fun onResponse(
                            call: Call<SimpleResponse>,
                            response: Response<SimpleResponse>
                        ) {
                            Log.i("response","location update ${response.code()} ${response.body()?.responseMessage}")
                            // A 200 or any other code just hides the progress bar; 401 is the only
                            // code that changes state.
                            if (response.code() == 200) {
                                hideProgressbar()
                            } else if(response.code()==401){
                                // session rejected: log out and restart the screen
                                appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN,0)
                                appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY,"")
                                appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL,"")
                                appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME,"")
                                appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID,"")
                                appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD,"")
                                // CLEAR_TOP with NEW_TASK starts a fresh HomeActivity, which reads
                                // login flag 0 and so skips the start-up location push.
                                val intent=Intent(this@HomeActivity,HomeActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            } else {
                                hideProgressbar()
                            }
                        }
                    }
                )
        }
    }

    /**
     * Uses its own local sheet, separate from the login sheet field, and passes it down so the
     * result dialog can close it.
     */
    private fun showBottomSheetForgotPassword(){
        val bottomSheetDialog=BottomSheetDialog(this,R.style.StyleBottomSheet)
        val binding=BottomSheetForgotPasswordBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.bottomSheetForgotPassword)

        binding.imageViewBottomSheetForogotBack.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        binding.buttonBottomSheetForgotSubmit.setOnClickListener {
            validateEmail(binding, this, bottomSheetDialog)
        }

        bottomSheetDialog.show()
    }

    /**
     * After show, the builder's message is replaced by the text for the mode: 1 for sent, 2 for
     * not registered and 3 for no response; any other mode keeps the builder's message. The dialog
     * is not cancelable, so only OK closes it, and OK also closes the forgot-password sheet.
     */
    private fun dialogResponse(activity:HomeActivity,dialog:BottomSheetDialog,mode:Int){
        AlertDialog.Builder(activity).setTitle(activity.getString(R.string.label_alert))
            .setMessage(activity.getString(R.string.label_alarm_cannot_activate_earphones))
            .setPositiveButton(activity.getString(R.string.label_ok)) { dialogInterface, which ->
                dialogInterface.dismiss()
                dialog.dismiss()
            }.create().apply {
                setCancelable(false)
                show()
                when(mode){
                    1->setMessage(activity.getString(R.string.label_password_sent_to_registered_email))
                    2->setMessage(activity.getString(R.string.label_email_is_not_registered_with_us))
                    3->setMessage(activity.getString(R.string.label_unable_to_get_response))
                }
            }
    }

    /**
     * Returns false only when there is no internet; otherwise it sends the request and shows the
     * result through dialogResponse. A network failure only shows a toast and keeps the sheet
     * open.
     */
    private fun sendEmail(activity:HomeActivity,binding:BottomSheetForgotPasswordBinding,dialog:BottomSheetDialog):Boolean {
        if (!Utils(activity).isInternetAvailable()) {
            Toast.makeText(
                activity,
                activity.getString(R.string.label_no_internet),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        activity.showProgressbar()
        activity.userViewModels.userApi
            ?.forgotPassword(binding.editTextBottomSheetForogotEmail.text.toString())
            ?.enqueue(
                object :
                    Callback<SimpleResponse> {
                    override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                        activity.hideProgressbar()
                        Log.i("response","forgot Failure " + t.localizedMessage)
                        Toast.makeText(activity,activity.getString(R.string.label_please_try_again),Toast.LENGTH_SHORT).show()
                    }
                    override fun onResponse(
                        call: Call<SimpleResponse>,
                        response: Response<SimpleResponse>
                    ) {
                        activity.hideProgressbar()
                        // The status maps to a dialog mode: 200 to 1, 400 to 2 and anything else
                        // to 3.
                        if(response.code()==200){
                            activity.dialogResponse(activity,dialog,1)
                        }else if(response.code()==400){
                            activity.dialogResponse(activity,dialog,2)
                        }else{
                            activity.dialogResponse(activity,dialog,3)
                        }
                    }
                })
        return true
    }

    /**
     * An empty or malformed email stops with an error or a toast, and a valid one is sent by
     * sendEmail.
     */
    private fun validateEmail(binding:BottomSheetForgotPasswordBinding,activity: HomeActivity,dialog:BottomSheetDialog):Boolean{
        if(binding.editTextBottomSheetForogotEmail.text.toString().trim().isEmpty()) {
            binding.editTextBottomSheetForogotEmail.text?.clear()
            binding.editTextBottomSheetForogotEmail.error = activity.getString(R.string.label_email_empty_warning)
            return false
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(binding.editTextBottomSheetForogotEmail.text.toString()).matches()) {
            Toast.makeText(
                activity, activity.getString(R.string.label_valid_email_warning), Toast.LENGTH_SHORT
            ).show()
            return false
        }
        sendEmail(activity,binding,dialog)
        return true
    }

    /**
     * The activity itself handles the bottom-bar icons through onClick.
     */
    private fun setListener(){
        binding.imageViewHomeLock.setOnClickListener(this)
        binding.imageViewHomeMyDevice.setOnClickListener(this)
        binding.imageViewHomeCloud.setOnClickListener(this)
        binding.imageViewHomeBlock.setOnClickListener(this)
        binding.imageViewHomeSetting.setOnClickListener(this)
    }

    /**
     * Lock and settings open directly. My device and cloud open only when the login flag is 1;
     * otherwise the login sheet opens with the mode that selects that tab after login.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.imageViewHomeLock ->{
                setLockFragment()
            }
            R.id.imageViewHomeMyDevice ->{
                if (appPreferences.readInt(Constants.SHAREDPREFERENCE_LOGIN,0)==1)
                setMyDeviceFragment()
                else showBottomSheetLogin(1)
            }
            R.id.imageViewHomeCloud ->{
                if (appPreferences.readInt(Constants.SHAREDPREFERENCE_LOGIN,0)==1)
                setCloudFragment()
                else showBottomSheetLogin(2)
            }
            R.id.imageViewHomeSetting ->setSettingFragment()
        }
    }

}
