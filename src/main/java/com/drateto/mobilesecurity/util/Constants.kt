/*
 * Holds the app's shared fixed strings and two tunable sizes in one singleton object, read by name
 * from elsewhere. Most members are val strings whose text is the value itself, so code that writes
 * an entry or extra and code that reads it back must use the same constant. The two swipe button
 * sizes are var, so any code can change them at runtime and every later reader sees the new value.
 * Nothing here is computed or checked; the object only supplies names and numbers.
 */
package com.drateto.mobilesecurity.util

object Constants {
    /*URLs*/
    val URL_TERMS= "https://vendor-site.example/terms"
    val URL_PRIVACY= "https://vendor-site.example/policy"

    /*Swipe Buttons*/
    var Swipe_Button_Width=175
    var Swipe_Button_Text_Size=27

    /*Shared Preferences Constants*/
    val SHAREDPREFERENCE_WELCOME_FIRST="SharedPreference Welcome First"
    val SHAREDPREFERENCE_PIN="SharedPreference Pin"

    val SHAREDPREFERENCE_PLAYMOTIONALARM="SharedPreference PlayMotionAlarm"
    val SHAREDPREFERENCE_PLAYPOWERALARM="SharedPreference PlayPowerAlarm"
    val SHAREDPREFERENCE_PLAYHEADSETALARM="SharedPreference PlayHeadsetAlarm"
    /**
     * Account values are grouped under separate keys, so each is written and read on its own and
     * none is updated together with the others.
     */
    val SHAREDPREFERENCE_LOGIN="SharedPreference Login"
    val SHAREDPREFERENCE_EMAIL="SharedPreference Email"
    val SHAREDPREFERENCE_PASSWORD="SharedPreference Password"
    val SHAREDPREFERENCE_NAME="SharedPreference Name"
    val SHAREDPREFERENCE_AUTHKEY="SharedPreference Authkey"
    val SHAREDPREFERENCE_DEVICEID="SharedPreference DeviceId"
    val SHAREDPREFERENCE_USERID="SharedPreference UserId"

    /*Intent Constants*/

    //My device
    val INTENT_MYDEVICE_TO_DETAIL="Intent MyDevice to Detail"
    val INTENT_MYDEVICE_CONTACT="Intent MyDevice Contact"
    val INTENT_MYDEVICE_PHOTO="Intent MyDevice Photo"
    val INTENT_MYDEVICEDETAIL_TO_PHOTO="Intent MyDevice Detail to Photo"

    //Setting
    val INTENT_SETTING_TO_DETAIL="Intent Setting to Detail"
    val INTENT_SETTING_EDIT_PROFILE="Intent Setting Edit Profile"
    val INTENT_SETTING_CHANGE_PASSWORD="Intent Setting Change Password"
    val INTENT_SETTING_LOGIN="Intent Setting Login"

    //Block Call
    val INTENT_BLOCKCALL_TO_MANAGEBLOCKCONTACT="Intent BlockCall to ManageBlockContact"
    val INTENT_BLOCKCALL_ADD_CONTACT="Intent BlockCall Add Contact"
    val INTENT_BLOCKCALL_MANAGEBLOCKCONTACT="Intent BlockCall ManageBlockContact"

    //Photo Vault
    val INTENT_PHOTOVAULT_TO_PHOTOVAULTSHOWALBUM_ALBUMID="Intent PhotoVault to PhotoVaultShowAlbum AlbumId"
    val INTENT_PHOTOVAULT_TO_PHOTOVAULTSHOWALBUM_ALBUMNAME="Intent PhotoVault to PhotoVaultShowAlbum AlbumName"
    val INTENT_PHOTOVAULTSHOWALBUM_TO_PHOTOVAULTSHOWALBUMPHOTO_POSITION="Intent PhotoVaultShowAlbum to PhotoVaultShowAlbumPhoto Position"
    val INTENT_PHOTOVAULTSHOWALBUM_TO_PHOTOVAULTSHOWALBUMPHOTO_NAME="Intent PhotoVaultShowAlbum to PhotoVaultShowAlbumPhoto Name"
    val INTENT_PHOTOVAULTSHOWALBUM_TO_PHOTOVAULTSHOWALBUMPHOTO_ALBUMID="Intent PhotoVaultShowAlbum to PhotoVaultShowAlbumPhoto AlbumId"
    val INTENT_PHOTOVAULT_TO_PHOTOVAULTSELECTALBUM_IMAGELIST="Intent PhotoVault to PhotoVaultSelectAlbum ImageList"

    //Location service
    val INTENT_LOCATION_SERVICE_TYPE="Intent Location Service Type"
    /**
     * GPS and network are separate strings, so a value under the type key can be compared against
     * either one.
     */
    val INTENT_LOCATION_SERVICE_GPS="Intent Location Service GPS"
    val INTENT_LOCATION_SERVICE_NETWORK="Intent Location Service Network"
    val INTENT_LOCATION_SERVICE_LATITUDE="Intent Location Service Latitude"
    val INTENT_LOCATION_SERVICE_LONGITUDE="Intent Location Service Longitude"

}
