/*
 * resetApp nulls the app's static singletons by reflection and empties FileProvider's cache before
 * a test builds its activity. startServer keeps one server per port across Robolectric's sandboxes
 * through a JVM-wide system property, and empties its state on every call. signUpAndLogIn makes a
 * user through UserApi and writes the prefs a logged-in app holds. waitUntil turns the main looper
 * by hand while other threads deliver.
 */
package com.drateto.mobilesecurity

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.core.content.FileProvider
import com.drateto.mobilesecurity.interface_.UserApi
import com.drateto.mobilesecurity.util.Constants
import com.drateto.mobilesecurity.util.RetrofitService
import com.example.photoscanner.model.User
import com.drateto.mobilesecurity.database.AppDatabase
import com.drateto.mobilesecurity.server.StubServer
import com.drateto.mobilesecurity.util.AWSUtil
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.LocationService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI

/**
 * Shared by the tests: the app keeps singletons in statics (preferences, database, location,
 * S3 client) that outlive Robolectric's fresh application per test, so each test starts with
 * them cleared; and the server stand-in runs once on the port the app's settings name.
 */
object TestSupport {
    private var server: StubServer? = null

    /** Clears the app's singletons; call first in each test (or @Before). */
    fun resetApp() {
        AppPreference.appPreference = null
        clearStatic(AppDatabase::class.java, "mInstance")
        clearStatic(LocationService::class.java, "INSTANCE")
        clearField(AWSUtil, "sTransferUtility")
        clearField(AWSUtil, "sS3Client")
        // FileProvider keeps each authority's roots, with the previous test's data folder
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Starts the server stand-in on the port of R.string.base_url, with empty state. */
    fun startServer(): StubServer {
        // URI.port is the explicit port in base_url, or -1 when the URL names none.
        val port = URI(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port
        // Each Robolectric sandbox loads its own TestSupport: a JVM-wide slot names the server on
        // the port, so a sandbox stops the one another left there.
        val props = System.getProperties()
        val slot = "stubserver.$port"
        // The server is reused only when the slot holds this sandbox's own instance. A server
        // another sandbox left there has a StubServer class from a different class loader, so it
        // is stopped by reflection rather than cast.
        val s = server?.takeIf { props[slot] === it } ?: run {
            props[slot]?.let { it.javaClass.getMethod("stop").invoke(it) }
            StubServer.start(port).also { server = it; props[slot] = it }
        }
        // reset also runs on reuse, so every caller starts from the server's empty state.
        s.reset()
        return s
    }

    /** Signs up through the app's own UserApi and stores the prefs that the app writes at login. */
    fun signUpAndLogIn(app: Application): User {
        val udid = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        // execute() blocks until the answer arrives. Retrofit's body() is null for an unsuccessful
        // response, so the !! fails the test there.
        val user = RetrofitService.createService(UserApi::class.java)
            .doSignUp("secret", "ann@example.com", "Ann", "Robo", udid, udid)
            .execute().body()!!.responseData!!
        AppPreference.getInstance(app)!!.apply {
            writeInt(Constants.SHAREDPREFERENCE_LOGIN, 1)
            writeString(Constants.SHAREDPREFERENCE_AUTHKEY, user.authKey!!)
            writeString(Constants.SHAREDPREFERENCE_DEVICEID, user.deviceId.toString())
            writeString(Constants.SHAREDPREFERENCE_USERID, user.userId.toString())
            writeString(Constants.SHAREDPREFERENCE_NAME, "Ann")
            writeString(Constants.SHAREDPREFERENCE_EMAIL, "ann@example.com")
        }
        return user
    }

    /** Runs the main looper until cond holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // cond is checked before the timeout, so it gets one chance even with a timeout of 0.
            // The 10 ms sleep lets other threads post their results before the next idle.
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun clearStatic(owner: Class<*>, name: String) {
        val field = owner.getDeclaredField(name)
        field.isAccessible = true
        // Field.set with a null object is valid only for a static field.
        field.set(null, null)
    }

    private fun clearField(owner: Any, name: String) {
        // getDeclaredField looks only in the object's own class, not its superclasses.
        val field = owner.javaClass.getDeclaredField(name)
        field.isAccessible = true
        field.set(owner, null)
    }
}
