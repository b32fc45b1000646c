package com.drateto.mobilesecurity

import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.activity.SettingDetailActivity
import com.drateto.mobilesecurity.fragment.LoginFragment
import com.drateto.mobilesecurity.interface_.UserApi
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.RetrofitService
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

/** The field checks, server refusals, offline and session rules of the account screens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AddressGeocoder::class])
class AccountRulesTest : AccountSteps() {
    /** Fills the fields, submits, and gives the first field error, else the latest toast. */
    private fun shown(root: View, fields: Map<Int, String>, submit: Int, wait: Boolean = false): String? {
        ShadowToast.reset()
        fields.forEach { (id, value) -> root.findViewById<EditText>(id).apply { setText(value); error = null } }
        click(root, submit)
        if (wait) TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return fields.keys.firstNotNullOfOrNull { root.findViewById<EditText>(it).error?.toString() }
            ?: ShadowToast.getTextOfLatestToast()
    }

    private fun signUp(root: View, ids: IntArray, name: String, email: String, password: String, wait: Boolean = false) =
        shown(root, mapOf(ids[0] to name, ids[1] to email, ids[2] to password), ids[3], wait)

    private fun logIn(root: View, ids: IntArray, email: String, password: String, wait: Boolean = false) =
        shown(root, mapOf(ids[1] to email, ids[2] to password), ids[4], wait)

    private val sheetIds = intArrayOf(R.id.editTextBottomSheetLoginName, R.id.editTextBottomSheetLoginEmail,
        R.id.editTextBottomSheetLoginPassword, R.id.buttonBottomSheetSignUp, R.id.buttonBottomSheetLogin)
    private val fragmentIds = intArrayOf(R.id.editTextLoginName, R.id.editTextLoginEmail,
        R.id.editTextLoginPassword, R.id.buttonSignUp, R.id.buttonLogin)

    /** The Home login sheet and Setting's LoginFragment, each with its ids. */
    private fun bothForms() = listOf(loginSheet(home()) to sheetIds,
        setting(home(), R.id.textViewSettingLogIn).window.decorView to fragmentIds)

    @Test
    fun signUpAndLoginFieldChecksOnBothForms() {
        for ((root, ids) in bothForms()) {
            assertEquals(text(R.string.label_name_empty_warning), signUp(root, ids, " ", "ann@example.com", "pw"))
            assertEquals(text(R.string.label_mimimun_2_character_warning), signUp(root, ids, "A", "ann@example.com", "pw"))
            assertEquals(text(R.string.label_email_empty_warning), signUp(root, ids, "Ann", " ", "pw"))
            assertEquals(text(R.string.label_valid_email_warning), signUp(root, ids, "Ann", "ann@example", "pw"))
            assertEquals(text(R.string.label_password_empty_warning), signUp(root, ids, "Ann", "ann@example.com", " "))
            click(root, ids[4])
            assertEquals(text(R.string.label_email_empty_warning), logIn(root, ids, "", "pw"))
            assertEquals(text(R.string.label_valid_email_warning), logIn(root, ids, "ann.example.com", "pw"))
            assertEquals(text(R.string.label_password_empty_warning), logIn(root, ids, "ann@example.com", ""))
        }
        assertEquals(0, loginFlag())
    }

    @Test
    fun refusedSignUpLoginAndPasswordChangeGiveTheirToasts() {
        val user = account()
        locationReady()
        for ((root, ids) in bothForms()) {
            assertEquals(text(R.string.label_email_id_already_taken), signUp(root, ids, "Bob", "ann@example.com", "pw", wait = true))
            click(root, ids[4])
            assertEquals(text(R.string.label_invalid_id_password), logIn(root, ids, "ann@example.com", "wrong", wait = true))
        }
        assertEquals(0, loginFlag())
        loggedIn(user)
        val change = setting(home(), R.id.textViewSettingChangePassword)
        assertEquals(text(R.string.label_old_password_incorrect), shown(change.window.decorView,
            mapOf(R.id.editTextChangePasswordOldPassword to "wrong", R.id.editTextChangePasswordNewPassword to "new1",
                R.id.editTextChangePasswordConfirmPassword to "new1"), R.id.buttonChangePasswordSave, wait = true))
        assertFalse(change.isFinishing)
    }

    private fun forgot(root: View, field: Int, submit: Int, answer: Int) {
        assertEquals(text(R.string.label_email_empty_warning), shown(root, mapOf(field to " "), submit))
        assertEquals(text(R.string.label_valid_email_warning), shown(root, mapOf(field to "ann"), submit))
        shown(root, mapOf(field to "nobody@example.com"), submit)
        TestSupport.waitUntil { alertMessage() == text(answer) }
    }

    @Test
    fun forgotPasswordChecksAndAnswersOnBothStarts() {
        val sheet = loginSheet(home())
        click(sheet, R.id.buttonBottomSheetLogin)
        click(sheet, R.id.textViewBottomSheetLoginForgotPassword)
        forgot(ShadowDialog.getLatestDialog().window!!.decorView, R.id.editTextBottomSheetForogotEmail,
            R.id.buttonBottomSheetForgotSubmit, R.string.label_email_is_not_registered_with_us)

        val broken = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        broken.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        broken.start()
        try {
            RetrofitService.baseUrl = "http://127.0.0.1:${broken.address.port}/api/"
            val detail = setting(home(), R.id.textViewSettingLogIn).window.decorView
            click(detail, R.id.buttonLogin)
            click(detail, R.id.textViewLoginForgotPassword)
            forgot(detail, R.id.editTextForogotEmail, R.id.buttonForgotSubmit, R.string.label_unable_to_get_response)
        } finally {
            broken.stop(0)
        }
    }

    @Test
    fun profileAndPasswordFieldChecks() {
        val home = home()
        val edit = setting(home, R.id.textViewSettingeditProfile).window.decorView
        val name = R.id.editTextEditProfileEditName
        assertEquals(text(R.string.label_name_empty_warning), shown(edit, mapOf(name to " "), R.id.buttonEditProfileSave))
        assertEquals(text(R.string.label_mimimun_2_character_warning), shown(edit, mapOf(name to "A"), R.id.buttonEditProfileSave))
        val change = setting(home, R.id.textViewSettingChangePassword).window.decorView
        fun change(old: String, new: String, confirm: String) = shown(change, mapOf(R.id.editTextChangePasswordOldPassword to old,
            R.id.editTextChangePasswordNewPassword to new, R.id.editTextChangePasswordConfirmPassword to confirm), R.id.buttonChangePasswordSave)
        assertEquals(text(R.string.label_old_password_empty_warning), change(" ", "new1", "new1"))
        assertEquals(text(R.string.label_new_password_empty_warning), change("old1", " ", "new1"))
        assertEquals(text(R.string.label_confirm_password_empty_warning), change("old1", "new1", " "))
        assertEquals(text(R.string.label_new_and_confirm_password_match_warning), change("old1", "new1", "new2"))
    }

    @Test
    fun withoutConnectionEachFormSaysNoInternet() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        locationReady()
        val offline = text(R.string.label_no_internet)
        val (sheet, fragment) = bothForms()
        assertEquals(offline, signUp(sheet.first, sheetIds, "Ann", "ann@example.com", "pw"))
        click(fragment.first, R.id.buttonLogin)
        assertEquals(offline, logIn(fragment.first, fragmentIds, "ann@example.com", "pw"))
        click(fragment.first, R.id.textViewLoginForgotPassword)
        assertEquals(offline, shown(fragment.first, mapOf(R.id.editTextForogotEmail to "ann@example.com"), R.id.buttonForgotSubmit))
        loggedIn(account())
        val home = home()
        assertEquals(offline, shown(setting(home, R.id.textViewSettingeditProfile).window.decorView,
            mapOf(R.id.editTextEditProfileEditName to "Annie"), R.id.buttonEditProfileSave))
        assertEquals(offline, shown(setting(home, R.id.textViewSettingChangePassword).window.decorView,
            mapOf(R.id.editTextChangePasswordOldPassword to "secret1", R.id.editTextChangePasswordNewPassword to "new1",
                R.id.editTextChangePasswordConfirmPassword to "new1"), R.id.buttonChangePasswordSave))
        assertEquals("Ann", pref(Constants.SHAREDPREFERENCE_NAME))
    }

    @Test
    fun rejectedSessionOnProfileScreensClearsLoginAndBringsHomeBack() {
        val user = account()
        val screens = listOf(
            Triple(R.id.textViewSettingeditProfile, mapOf(R.id.editTextEditProfileEditName to "Annie"), R.id.buttonEditProfileSave),
            Triple(R.id.textViewSettingChangePassword, mapOf(R.id.editTextChangePasswordOldPassword to "secret1",
                R.id.editTextChangePasswordNewPassword to "new1", R.id.editTextChangePasswordConfirmPassword to "new1"),
                R.id.buttonChangePasswordSave))
        for ((item, fields, submit) in screens) {
            loggedIn(user)
            prefs.writeString(Constants.SHAREDPREFERENCE_AUTHKEY, "expired")
            val detail = setting(home(), item)
            shown(detail.window.decorView, fields, submit)
            TestSupport.waitUntil { loginFlag() == 0 }
            assertEquals("", pref(Constants.SHAREDPREFERENCE_AUTHKEY))
            assertEquals(HomeActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        }
    }

    /** Opens a Setting detail screen, taps to its form, submits, and rotates before the answer arrives. */
    private fun rotateBeforeTheAnswer(item: String, taps: List<Int>, fields: Map<Int, String>, submit: Int) {
        val screen = Robolectric.buildActivity(SettingDetailActivity::class.java,
            Intent(app, SettingDetailActivity::class.java).putExtra(Constants.INTENT_SETTING_TO_DETAIL, item)).setup()
        val root = screen.get().window.decorView
        taps.forEach { click(root, it) }
        fields.forEach { (id, value) -> type(root, id, value) }
        root.findViewById<View>(submit).performClick()
        screen.recreate()
        repeat(100) { idle(); Thread.sleep(10) }
    }

    @Test
    fun screensRotatedBeforeTheirAnswerDoNotCrash() {
        loggedIn(account())
        locationReady()
        rotateBeforeTheAnswer(Constants.INTENT_SETTING_LOGIN, listOf(R.id.buttonLogin),
            mapOf(R.id.editTextLoginEmail to "ann@example.com", R.id.editTextLoginPassword to "secret1"), R.id.buttonLogin)
        rotateBeforeTheAnswer(Constants.INTENT_SETTING_LOGIN, listOf(R.id.buttonLogin, R.id.textViewLoginForgotPassword),
            mapOf(R.id.editTextForogotEmail to "ann@example.com"), R.id.buttonForgotSubmit)
        rotateBeforeTheAnswer(Constants.INTENT_SETTING_EDIT_PROFILE, listOf(),
            mapOf(R.id.editTextEditProfileEditName to "Annie"), R.id.buttonEditProfileSave)
        rotateBeforeTheAnswer(Constants.INTENT_SETTING_CHANGE_PASSWORD, listOf(), mapOf(R.id.editTextChangePasswordOldPassword to "secret1",
            R.id.editTextChangePasswordNewPassword to "new1", R.id.editTextChangePasswordConfirmPassword to "new1"), R.id.buttonChangePasswordSave)
        assertEquals(200, api.doLogin("new1", "ann@example.com", "", "x", "x").execute().code())
    }

    /** The app's UserApi, but the location update answers 404 (no such route) the first time and fails offline after. */
    private fun locationNotTaken(sent: AtomicInteger): UserApi = Retrofit.Builder()
        .baseUrl(RetrofitService.baseUrl).addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            if (!request.url().encodedPath().endsWith("device/location")) chain.proceed(request)
            else if (sent.incrementAndGet() == 1) chain.proceed(request.newBuilder().url("${request.url()}-gone").build())
            else throw IOException("offline")
        }.build()).build().create(UserApi::class.java)

    /** Location allowed, at a fix with no address. */
    private fun fixWithNoAddress() {
        grantLocation()
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix().apply { latitude = 0.0; longitude = 0.0 })
    }

    @Test
    fun homeSheetLoginWithNoAddressForTheFixAndItsLocationNotTakenEndsTheProgress() {
        account()
        fixWithNoAddress()
        val home = home()
        val sent = AtomicInteger()
        home.userViewModels.userApi = locationNotTaken(sent)
        val sheet = loginSheet(home)
        click(sheet, R.id.buttonBottomSheetLogin)
        logIn(sheet, sheetIds, "ann@example.com", "secret1")
        TestSupport.waitUntil { sent.get() == 1 && !home.progressbarDialog!!.isShowing }
        assertEquals(1, loginFlag())
    }

    @Test
    fun loginWithNoAddressForTheFixAndItsLocationNotTakenEndsTheProgress() {
        account()
        fixWithNoAddress()
        val detail = setting(home(), R.id.textViewSettingLogIn)
        val sent = AtomicInteger()
        (detail.supportFragmentManager.fragments[0] as LoginFragment).userViewModels.userApi = locationNotTaken(sent)
        val root = detail.window.decorView
        click(root, R.id.buttonLogin)
        type(root, R.id.editTextLoginEmail, "ann@example.com")
        type(root, R.id.editTextLoginPassword, "secret1")
        for (tries in 1..2) {
            click(root, R.id.buttonLogin)
            TestSupport.waitUntil { sent.get() == tries && !detail.progressbarDialog!!.isShowing }
        }
        assertEquals(1, loginFlag())
        assertEquals(2, sent.get())
    }

    @Test
    fun signUpWaitsForLocationPermissionAndLocation() {
        val home = home()
        val sheet = loginSheet(home)
        val asked = shadowOf(home).lastRequestedPermission
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, -1))
        idle()
        assertEquals(text(R.string.label_allow_location_permission),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        grantLocation()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val again = shadowOf(home).lastRequestedPermission
        home.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(0, 0))
        idle()
        signUp(sheet, sheetIds, "Ann", "ann@example.com", "pw")
        assertFalse(home.progressbarDialog!!.isShowing)
    }
}
