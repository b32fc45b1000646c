/*
 * Launches the app through the package manager's launch intent, so the activity is whichever one
 * the manifest marks as the launcher. openNext is the shared check that the launcher has started
 * HomeActivity and finished itself. screenshot waits for the laid-out window and writes it as a
 * PNG. The first launch walks the intro pages, while a later launch goes straight on.
 */
package com.drateto.mobilesecurity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.fragment.LockFragment
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app the way Android does: the launcher activity that the manifest names, with the
 * server stand-in running. Writes what it shows to app/target/screenshots/. Also the test of the
 * intro pages.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Before
    fun setUp() {
        TestSupport.resetApp()
        TestSupport.startServer()
    }

    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // The launch intent is passed on, so the activity sees the intent a launcher start would
        // carry.
        return Robolectric.buildActivity(launcher, intent).setup().get()
    }

    private fun openNext(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(from.isFinishing)
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
    }

    private fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        // The decor view has no size until a layout pass has run. waitUntil idles the main looper
        // until it has one, or fails after its timeout.
        TestSupport.waitUntil { root.width > 0 && root.height > 0 }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        val out = File("target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value of 100 is ignored.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun firstLaunchShowsIntroThenHomeLaterLaunchesGoStraightHome() {
        val intro = launch()
        val prefs = AppPreference.getInstance(intro)!!
        // The first launch itself has written 1 to the welcome flag.
        assertEquals(1, prefs.readInt(Constants.SHAREDPREFERENCE_WELCOME_FIRST, 0))
        val pager = intro.findViewById<ViewPager2>(R.id.viewPagerMain)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(3, intro.findViewById<TabLayout>(R.id.tabLayoutMain).tabCount)
        screenshot(intro, "start-intro")

        val next = intro.findViewById<View>(R.id.textViewMainNext)
        // Two Next clicks move from page 0 to page 2, the last of three; the third click then
        // leaves the intro.
        next.performClick()
        next.performClick()
        assertEquals(2, pager.currentItem)
        next.performClick()
        val home = openNext(intro)
        val shown = (home as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.frameLayoutContainerHome)
        assertTrue(shown is LockFragment)
        screenshot(home, "start-home")

        // Preferences are not cleared between launches within one test, so this launch sees the
        // welcome flag and goes straight to HomeActivity.
        val later = launch()
        openNext(later)
    }

    @Test
    fun skipLeavesTheIntroForHome() {
        val intro = launch()
        intro.findViewById<View>(R.id.textViewMainSkip).performClick()
        openNext(intro)
    }
}
