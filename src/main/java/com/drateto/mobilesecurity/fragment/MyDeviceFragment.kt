package com.drateto.mobilesecurity.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.activity.MyDeviceDetailActivity
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.base.BaseFragment
import com.drateto.mobilesecurity.database.UserViewModels
import com.drateto.mobilesecurity.databinding.FragmentMydeviceBinding
import com.drateto.mobilesecurity.model.LocationResponse
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.Utils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows this handset's maker and model and, when signed in, the first location the server returns
 * on a map. Photo and contact taps open MyDeviceDetailActivity.
 */
class MyDeviceFragment : BaseFragment(), View.OnClickListener, OnMapReadyCallback {

    lateinit var binding: FragmentMydeviceBinding
    lateinit var appPreferences: AppPreference
    private var mMap: GoogleMap? = null
    lateinit var userViewModels: UserViewModels
    lateinit var baseActivity: BaseActivity
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /** Set once a response has given latitude and longitude; until then no marker is placed. */
    var located = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMydeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host activity to extend BaseActivity, because the progress bar
        // calls below go through it.
        baseActivity = requireActivity() as BaseActivity
        appPreferences = AppPreference.getInstance(requireContext())!!
        userViewModels = ViewModelProvider.AndroidViewModelFactory(requireActivity().application).create(UserViewModels::class.java)
        initData()
        setListener()
    }

    private fun initData() {
        binding.textViewMyDevicesName.text = Build.MANUFACTURER + " " + Build.MODEL
        // getMapAsync delivers onMapReady later, so the address response can arrive before or
        // after the map is ready. That is why both place the marker through placeMarker.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapMyDevice) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // A login flag of 1 means signed in. The request needs the stored auth key, so it is
        // skipped otherwise.
        if (appPreferences.readInt(Constants.SHAREDPREFERENCE_LOGIN,0) == 1) {
            getUserAddress()
        }
    }

    /**
     * Returns false without any request when offline, after a toast. Otherwise returns true at
     * once, before any response arrives.
     */
    private fun getUserAddress():Boolean {
        if (!Utils(requireContext()).isInternetAvailable()) {
            Toast.makeText(requireContext(), getString(R.string.label_no_internet),Toast.LENGTH_LONG).show()
            return false
        }
        // Both callbacks hide this again before doing anything else (onResponse once it has
        // checked that the fragment is still attached).
        baseActivity.showProgressbar()
        val userApi = userViewModels.userApi

        val authKey = appPreferences.readString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
        val  deviceId = Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
        // The third field is vAdvertiseId, which every other call (login, sign-up, the detail
        // screen's userAddress) fills with the Android ID as well.
        val  advertiseId = Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)

        // This stays null if userApi is null, and then nothing is enqueued.
        var getUserAddressModelCall: Call<LocationResponse?>? = null
        userApi?.let {
            getUserAddressModelCall = it.userAddress(authKey,deviceId,advertiseId)
        }

        getUserAddressModelCall?.let { call ->
            call.enqueue(object : Callback<LocationResponse?> {
                override fun onResponse(call: Call<LocationResponse?>, response: Response<LocationResponse?>) {
                    if (!isAdded) return
                    baseActivity.hideProgressbar()
                    Log.i("location" , response.code().toString() + " " + response.message() + " " + response.body()?.responseMessage )
                    if(response.code() == 200) {
                        response.body()?.let {
                            // An empty or null list, or a first entry without coordinates (the
                            // server sends nulls while no location has been recorded), leaves
                            // located false and no marker is placed. A non-numeric string throws
                            // NumberFormatException.
                            it.responseData?.forEachIndexed { index, location ->
                                // only the first location is shown on the map
                                if (index == 0 && location.vLatitude != null && location.vLongitude != null) {
                                    latitude = location.vLatitude!!.toDouble()
                                    longitude = location.vLongitude!!.toDouble()
                                    located = true
                                }
                            }
                        }
                        // If the map is not ready yet, onMapReady places the marker.
                        placeMarker()
                    }
                    else if(response.code() == 401) {
                        // A 401 means the stored auth key was rejected. The same keys are cleared
                        // as on logout in SettingFragment, then HomeActivity is brought up.
                        appPreferences.writeInt(Constants.SHAREDPREFERENCE_LOGIN, 0)
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_EMAIL, "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_NAME , "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_DEVICEID , "")
                        appPreferences.writeString(Constants.SHAREDPREFERENCE_PASSWORD , "")
                        val intent = Intent(baseActivity , HomeActivity::class.java)
                        // CLEAR_TOP finishes any activities above an existing HomeActivity in the
                        // task.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                    else {
                        // Any other status, like a failure in onFailure, ends with the progress
                        // bar hidden, the map as it was and a message; nothing is requested again.
                        Toast.makeText(baseActivity, baseActivity.getString(R.string.label_please_try_again), Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<LocationResponse?>, t: Throwable) {
                   baseActivity.hideProgressbar()
                    Log.i("response" , "userAddress Failure " + t.localizedMessage)
                    Toast.makeText(baseActivity, baseActivity.getString(R.string.label_please_try_again), Toast.LENGTH_LONG).show()
                }
            })
        }
        return true
    }

    private fun setListener() {
        binding.apply {
            imageViewDevicePhotos.setOnClickListener(this@MyDeviceFragment)
            imageViewDeviceContacts.setOnClickListener(this@MyDeviceFragment)
        }
    }

    override fun onClick(v: View?) {
       when (v?.id) {
            R.id.imageViewDevicePhotos -> {
                val intent = Intent(requireActivity(),MyDeviceDetailActivity::class.java)
                intent.putExtra(Constants.INTENT_MYDEVICE_TO_DETAIL, Constants.INTENT_MYDEVICE_PHOTO)
                startActivity(intent)
            }
            R.id.imageViewDeviceContacts -> {
                val intent = Intent(requireActivity(),MyDeviceDetailActivity::class.java)
                intent.putExtra(Constants.INTENT_MYDEVICE_TO_DETAIL, Constants.INTENT_MYDEVICE_CONTACT)
                startActivity(intent)
            }
        }
    }


    //****************************************************************************************************************************************************************************
    //OnMap Ready *****************************************************************************************************************************************************************
    //*******************************************************************************************************************************************************************************************

    override fun onMapReady(googleMap: GoogleMap) {
        // Zoom gestures are off, so the zoom level set after a response stays put.
        mMap = googleMap
        mMap?.let {
            mMap?.uiSettings?.isTiltGesturesEnabled = true
            mMap?.uiSettings?.isMapToolbarEnabled = false
            mMap?.uiSettings?.isZoomGesturesEnabled = false
        }
        // A location that arrived before the map was ready is placed now.
        placeMarker()
    }

    /** Marks the received location once both it and the map are there. */
    private fun placeMarker() {
        if (located) {
            mMap?.addMarker(MarkerOptions().position(LatLng(latitude, longitude)))
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 15F))
        }
    }
}
