/*
 * Drives the account flows through the real Home and Setting screens under Robolectric: sign-up,
 * login, forgot password, profile edit, password change, logout, the terms and privacy links, and
 * a rejected session. Each runs against the server that TestSupport starts before every test.
 * AccountSteps holds the shared steps: idling the main looper after every click so posted work
 * runs, granting location with one fixed network fix, building the Setting detail screen from the
 * intent Home starts, and writing the prefs a login leaves. AddressGeocoder stands in for
 * Geocoder. Results are read from prefs, dialog and activity shadows, and the server's own API.
 * Server-side effects are polled with TestSupport.waitUntil, since they arrive asynchronously.
 */
package com.drateto.mobilesecurity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.activity.SettingDetailActivity
import com.drateto.mobilesecurity.interface_.UserApi
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.RetrofitService
import com.example.photoscanner.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The host's geocoder for every Geocoder the app makes (ShadowGeocoder answers per instance); no address at 0,0. */
@Implements(Geocoder::class)
class AddressGeocoder {
    /**
     * Robolectric runs this in place of Geocoder.getFromLocation. The max argument is ignored, so
     * a caller gets at most one address. Exactly 0,0 yields an empty list, so code that handles no
     * address can be reached with a zero location.
     */
    @Implementation
    protected fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> =
        if (lat == 0.0 && lng == 0.0) emptyList()
        else listOf(Address(Locale.US).apply { subLocality = "Marais"; locality = "Paris"; postalCode = "75004"; countryName = "France" })
}

/** Steps shared by AccountTest and AccountRulesTest. */
abstract class AccountSteps {
    /**
     * Every system service, shadow and pref below is taken from this Robolectric application.
     */
    protected val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, not a stored value, so each use calls getInstance again and sees whatever
     * instance exists after TestSupport.resetApp. The !! fails the test at once if no instance is
     * returned.
     */
    protected val prefs get() = AppPreference.getInstance(app)!!
    protected val api get() = RetrofitService.createService(UserApi::class.java)

    @Before
    fun startClean() {
        TestSupport.resetApp()
        TestSupport.startServer()
    }

    /**
     * Runs every task queued on the main looper up to the current time. Clicks and dialogs post
     * work there, so it must run before the next step can see the result.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * This only changes what permission checks report. No system permission dialog is shown or
     * answered.
     */
    protected fun grantLocation() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * A shadow of the LocationManager, used to enable providers, set a last known fix, or push a
     * new fix to listeners.
     */
    protected val locations get() = shadowOf(app.getSystemService(LocationManager::class.java))

    /**
     * The fix 48.85,2.36 is the value assertLoggedInAs expects the server to hold. It is not 0,0,
     * so AddressGeocoder returns an address for it.
     */
    protected fun fix() = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 48.85; longitude = 2.36; time = 1 }

    /** Location allowed and a network fix already known. */
    protected fun locationReady() {
        grantLocation()
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // With a last known fix set, code that reads it gets a location straight away. The sign-up
        // test instead leaves it unset and delivers a fix later with simulateLocation.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix())
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so its views can be
     * clicked at once.
     */
    protected fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Idles after the click, so dialogs and fragments that the click posts are showing before the
     * caller looks for them.
     */
    protected fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * No idle is needed here, because setText and its text watchers run synchronously.
     */
    protected fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    /** Home's Setting tab, then one of its items; the detail screen it starts. */
    protected fun setting(home: HomeActivity, item: Int): SettingDetailActivity {
        click(home.window.decorView, R.id.imageViewHomeSetting)
        click(home.window.decorView, item)
        // Robolectric records the intent Home starts but does not launch it, so the detail
        // activity is built from that intent. nextStartedActivity removes the intent from the
        // queue, so each recorded start can be read only once.
        return Robolectric.buildActivity(SettingDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** The login bottom sheet that a logged-out tap on My Device opens. */
    protected fun loginSheet(home: HomeActivity): View {
        click(home.window.decorView, R.id.imageViewHomeMyDevice)
        // While logged out, tapping My Device is expected to show a dialog; the most recently
        // shown dialog is taken to be that sheet.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** An account made on the server from another device. */
    protected fun account(): User =
        api.doSignUp("secret1", "ann@example.com", "Ann", "Other phone", "other-udid", "other-udid").execute().body()!!.responseData!!

    /** The prefs a login leaves, for this account. */
    protected fun loggedIn(user: User) {
        // Password "secret1" matches the one used in account(), so screens that compare against
        // the stored password accept it.
        prefs.writeInt(Constants.SHAREDPREFERENCE_LOGIN, 1)
        prefs.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, user.authKey!!)
        prefs.writeString(Constants.SHAREDPREFERENCE_EMAIL, user.emailId!!)
        prefs.writeString(Constants.SHAREDPREFERENCE_NAME, user.fullName!!)
        // The device id is stored as text, and the tests compare it as a string, such as "2".
        prefs.writeString(Constants.SHAREDPREFERENCE_DEVICEID, user.deviceId.toString())
        prefs.writeString(Constants.SHAREDPREFERENCE_PASSWORD, "secret1")
    }

    /**
     * Missing keys read as "", so a cleared key and a never-set key look the same to the asserts.
     */
    protected fun pref(key: String) = prefs.readString(key, "")

    /**
     * Defaults to 0, so an unset flag counts as logged out.
     */
    protected fun loginFlag() = prefs.readInt(Constants.SHAREDPREFERENCE_LOGIN, 0)

    /**
     * Returns null when no alert dialog has been shown yet, or when the latest one has no message.
     */
    protected fun alertMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    protected fun text(id: Int) = app.getString(id)
}

/**
 * Every test in this class runs with AddressGeocoder in place of Geocoder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AddressGeocoder::class])
class AccountTest : AccountSteps() {

    /**
     * Asks the server for the user's first stored address, using the saved auth key, and formats
     * it as "lat,lng", such as "48.85,2.36". It returns null when the body is missing or the list
     * is empty.
     */
    private fun locationOnServer(): String? =
        api.userAddress(pref(Constants.SHAREDPREFERENCE_AUTHKEY), "", "").execute().body()
            ?.responseData?.firstOrNull()?.let { "${it.vLatitude},${it.vLongitude}" }

    private fun assertLoggedInAs(email: String, name: String) {
        assertEquals(1, loginFlag())
        assertEquals(email, pref(Constants.SHAREDPREFERENCE_EMAIL))
        assertEquals(name, pref(Constants.SHAREDPREFERENCE_NAME))
        assertTrue(pref(Constants.SHAREDPREFERENCE_AUTHKEY).isNotEmpty())
        // Polled last, because the location upload is expected to follow the login, and the prefs
        // can already be set before it arrives.
        TestSupport.waitUntil { locationOnServer() == "48.85,2.36" }
    }

    @Test
    fun signUpFromHomeSheetAsksLocationThenStoresLoginAndSendsIt() {
        // The provider is on, but there is no permission and no last known fix yet, so the
        // permission request and the later simulateLocation are both needed.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val home = home()
        click(home.window.decorView, R.id.imageViewHomeCloud)
        val sheet = ShadowDialog.getLatestDialog()
        val request = shadowOf(home).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        grantLocation()
        // The test feeds the result back by hand. IntArray(2) is all zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED, so both requested permissions read as granted.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2))
        val root = sheet.window!!.decorView
        type(root, R.id.editTextBottomSheetLoginName, "Ann")
        type(root, R.id.editTextBottomSheetLoginEmail, "ann@example.com")
        type(root, R.id.editTextBottomSheetLoginPassword, "secret1")
        click(root, R.id.buttonBottomSheetSignUp)
        // This fix is delivered to location listeners only after the sign-up tap, since no last
        // known location exists in this test.
        locations.simulateLocation(fix())
        TestSupport.waitUntil { loginFlag() == 1 }
        assertLoggedInAs("ann@example.com", "Ann")
        // This test creates the only account, so both the user id and the device id are expected
        // to be 1.
        assertEquals("1", pref(Constants.SHAREDPREFERENCE_USERID))
        assertEquals("1", pref(Constants.SHAREDPREFERENCE_DEVICEID))
        assertFalse(sheet.isShowing)
        assertTrue(home.findViewById<View>(R.id.imageViewHomeCloud).isSelected)
    }

    @Test
    fun logInFromSettingStoresLoginSendsLocationAndCloses() {
        account()
        locationReady()
        val detail = setting(home(), R.id.textViewSettingLogIn)
        val root = detail.window.decorView
        // The first tap comes with empty fields. Only the second tap, after typing, is expected to
        // finish the screen.
        click(root, R.id.buttonLogin)
        type(root, R.id.editTextLoginEmail, "ann@example.com")
        type(root, R.id.editTextLoginPassword, "secret1")
        click(root, R.id.buttonLogin)
        TestSupport.waitUntil { detail.isFinishing }
        assertLoggedInAs("ann@example.com", "Ann")
        // account() registered its own device first, so this login from the app is expected to get
        // device id 2.
        assertEquals("2", pref(Constants.SHAREDPREFERENCE_DEVICEID))
    }

    @Test
    fun forgotPasswordFromLoginSheetSaysSent() {
        account()
        val sheet = loginSheet(home())
        click(sheet, R.id.buttonBottomSheetLogin)
        click(sheet, R.id.textViewBottomSheetLoginForgotPassword)
        val forgot = ShadowDialog.getLatestDialog()
        type(forgot.window!!.decorView, R.id.editTextBottomSheetForogotEmail, "ann@example.com")
        click(forgot.window!!.decorView, R.id.buttonBottomSheetForgotSubmit)
        TestSupport.waitUntil { alertMessage() == text(R.string.label_password_sent_to_registered_email) }
        // Confirming the "sent" alert is expected to close the forgot-password sheet as well.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(forgot.isShowing)
    }

    @Test
    fun editProfileRenamesOnServerAndCloses() {
        loggedIn(account())
        val detail = setting(home(), R.id.textViewSettingeditProfile)
        type(detail.window.decorView, R.id.editTextEditProfileEditName, "Annie")
        click(detail.window.decorView, R.id.buttonEditProfileSave)
        TestSupport.waitUntil { detail.isFinishing }
        assertEquals("Annie", pref(Constants.SHAREDPREFERENCE_NAME))
        // Logging in again on the server returns the stored user, which proves the new name
        // reached the server and not just the prefs.
        assertEquals("Annie", api.doLogin("secret1", "ann@example.com", "", "x", "x").execute().body()!!.responseData!!.fullName)
    }

    @Test
    fun changePasswordOnServerAndCloses() {
        loggedIn(account())
        val detail = setting(home(), R.id.textViewSettingChangePassword)
        val root = detail.window.decorView
        type(root, R.id.editTextChangePasswordOldPassword, "secret1")
        type(root, R.id.editTextChangePasswordNewPassword, "secret2")
        type(root, R.id.editTextChangePasswordConfirmPassword, "secret2")
        click(root, R.id.buttonChangePasswordSave)
        TestSupport.waitUntil { detail.isFinishing }
        assertEquals("secret2", pref(Constants.SHAREDPREFERENCE_PASSWORD))
        // The server must accept the new password (200) and reject the old one (400).
        assertEquals(200, api.doLogin("secret2", "ann@example.com", "", "x", "x").execute().code())
        assertEquals(400, api.doLogin("secret1", "ann@example.com", "", "x", "x").execute().code())
    }

    @Test
    fun logoutClearsLoginAndSwitchesGroups() {
        loggedIn(account())
        val home = home()
        click(home.window.decorView, R.id.imageViewHomeSetting)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.groupSettingLogOut).visibility)
        click(home.window.decorView, R.id.textViewSettingLogout)
        assertEquals(0, loginFlag())
        for (key in listOf(Constants.SHAREDPREFERENCE_AUTHKEY, Constants.SHAREDPREFERENCE_EMAIL,
                Constants.SHAREDPREFERENCE_NAME, Constants.SHAREDPREFERENCE_DEVICEID, Constants.SHAREDPREFERENCE_PASSWORD))
            // The key is passed as the assert message, so a failure names the key that was not
            // cleared.
            assertEquals(key, "", pref(key))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.groupSettingLogIn).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.groupSettingLogOut).visibility)
    }

    @Test
    fun termsAndPrivacyOpenTheirUrlOrSaySoWithoutAnApp() {
        // One ACTION_VIEW intent per URL. filterEquals later compares action, data, type,
        // component and categories, but not extras.
        val views = listOf(Constants.URL_TERMS, Constants.URL_PRIVACY).map { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        val packages = shadowOf(app.packageManager)
        views.forEach { packages.addResolveInfoForIntent(it, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "Browser" } }) }
        // With checkActivities on, startActivity throws ActivityNotFoundException when no resolve
        // info matches. Removing the browser entry for the terms URL therefore sends that tap down
        // the no-app path, which shows the snackbar checked below.
        shadowOf(app).checkActivities(true)
        val home = home()
        click(home.window.decorView, R.id.imageViewHomeSetting)
        click(home.window.decorView, R.id.textViewSettingTerms)
        assertTrue(views[0].filterEquals(shadowOf(home).nextStartedActivity))
        click(home.window.decorView, R.id.imageViewSettingPrivacy)
        assertTrue(views[1].filterEquals(shadowOf(home).nextStartedActivity))
        packages.removeResolveInfosForIntent(views[0], "org.browser")
        click(home.window.decorView, R.id.textViewSettingTerms)
        assertEquals(text(R.string.no_app_found_to_open_url),
            home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    @Test
    fun rejectedSessionClearsLoginAndBringsHomeBack() {
        loggedIn(account())
        // Replaces the saved key with one the server does not know, while the other login prefs
        // stay set.
        prefs.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, "expired")
        locationReady()
        val home = home()
        // Only opening Home happens here, with a location fix ready. The bad key is expected to be
        // rejected and to log the app out.
        TestSupport.waitUntil { loginFlag() == 0 }
        assertEquals("", pref(Constants.SHAREDPREFERENCE_AUTHKEY))
        val next = shadowOf(home).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // Home is expected to restart itself with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
