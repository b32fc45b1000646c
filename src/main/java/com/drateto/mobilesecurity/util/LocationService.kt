/*
 * Reports one device position as latitude and longitude strings to an OnLocationFind callback.
 * Each request, made from the constructor or from getLocation, prefers the network provider and
 * tries GPS only when network is disabled. A cached last fix is reported at once; otherwise the
 * listener waits for onLocationChanged. Either way it unregisters after one report, so getLocation
 * must be called again for a newer position. A single shared instance comes from getInstance, and
 * updateListener redirects where reports go.
 */
package com.drateto.mobilesecurity.util

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.util.Log

import com.drateto.mobilesecurity.interface_.OnLocationFind

class LocationService(context: Context, onLocationFind: OnLocationFind) : LocationListener {

    val mcontext=context
    var onLocationFind:OnLocationFind=onLocationFind
    var locationManager: LocationManager
    var latitude: String ?=null
    var longitude: String ?=null

    /**
     * Registers for updates with a 100 ms minimum interval and 50 m minimum distance. If neither
     * provider is enabled, nothing is registered and no report is ever made.
     */
    init {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 100, 50f, this
            )
            // A cached fix may be null. In that case the listener stays registered and the report
            // comes later through onLocationChanged.
            val loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc != null) {
                latitude = loc.latitude.toString()
                longitude = loc.longitude.toString()
                Log.i("location", "1")
                // Both fields were assigned just above, so the non-null assertions hold. A
                // latitude of 12.5 is passed as "12.5".
                onLocationFind.setLocation(latitude!!, longitude!!)
                // Unregistering right after the cached report keeps each request to one report.
                locationManager.removeUpdates(this)
            }
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 100, 50f, this
            )
            val loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (loc != null) {
                latitude = loc.latitude.toString()
                longitude = loc.longitude.toString()
                Log.i("location", "2")
                onLocationFind.setLocation(latitude!!, longitude!!)
                locationManager.removeUpdates(this)
            }
        }

    }

    /**
     * getInstance keeps only the first caller's listener, so later users call this to have reports
     * delivered to them instead.
     */
    fun updateListener(listener: OnLocationFind){
        onLocationFind = listener
    }

    /**
     * Repeats the constructor's provider choice. It is needed because every report unregisters the
     * listener, leaving nothing registered until this is called.
     */
    fun getLocation(){
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 100, 50f, this
            )
            val loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc != null) {
                latitude = loc.latitude.toString()
                longitude = loc.longitude.toString()
                Log.i("location", "3")
                onLocationFind.setLocation(latitude!!, longitude!!)
                locationManager.removeUpdates(this)
            }
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 100, 50f, this
            )
            val loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (loc != null) {
                latitude = loc.latitude.toString()
                longitude = loc.longitude.toString()
                Log.i("location", "4")
                onLocationFind.setLocation(latitude!!, longitude!!)
                locationManager.removeUpdates(this)
            }
        }
    }

    /**
     * The first live fix after a request is stored, reported and then the listener is
     * unregistered, so later movement is not reported.
     */
    override fun onLocationChanged(location: Location) {
        Log.i("loca", "changed")

        latitude = location.latitude.toString()
        longitude = location.longitude.toString()
        Log.i("location", "5")
        onLocationFind.setLocation(latitude!!, longitude!!)
        locationManager.removeUpdates(this)


    }

    override fun onProviderDisabled(provider: String) {
        Log.i("loca", "provider disabled")
    }

    override fun onProviderEnabled(provider: String) {
        Log.i("loca", "provider Enabled")
    }

    /**
     * Double-checked singleton. It keeps the application context, not the caller's, and the
     * listener from the first call only; later arguments are ignored.
     */
    companion object {
        @Volatile
        private var INSTANCE: LocationService? = null
        fun getInstance(context: Context, onLocationFind: OnLocationFind): LocationService {
            // The second null check inside the lock stops two racing threads from each building an
            // instance, and @Volatile makes the stored instance visible to other threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    val instance = LocationService(context.applicationContext, onLocationFind)
                    INSTANCE = instance
                    instance
                }
            }
        }
    }

}
