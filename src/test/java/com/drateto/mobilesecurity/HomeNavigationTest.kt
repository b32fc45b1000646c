/*
 * Checks, under Robolectric, that HomeActivity's bottom icons swap the fragment in
 * frameLayoutContainerHome and leave exactly one icon selected, and that the banner view is an
 * AdView that is visible. The test starts logged out. In that state My Device and Cloud each raise
 * a new login bottom sheet and keep the Settings tab on screen. After the login preference is
 * written and the active network is cleared, the same icons open their own fragments. Every tap
 * idles the main looper so that work posted by the click has run before the next assertion.
 */
package com.drateto.mobilesecurity

import android.app.Dialog
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.drateto.mobilesecurity.activity.HomeActivity
import com.drateto.mobilesecurity.fragment.CloudFragment
import com.drateto.mobilesecurity.fragment.LockFragment
import com.drateto.mobilesecurity.fragment.MyDeviceFragment
import com.drateto.mobilesecurity.fragment.SettingFragment
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The bottom icons of HomeActivity and the banner under them. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    @Before
    fun setUp() {
        TestSupport.resetApp()
    }

    @Test
    fun bottomIconsSwapTabsAndAskLoggedOutUsersToSignIn() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Reads whatever fragment sits in the home container at this moment, or null if there is
        // none.
        fun shown(): Fragment? = home.supportFragmentManager.findFragmentById(R.id.frameLayoutContainerHome)
        // Clicks the view and then drains the main looper, so fragment transactions and dialogs
        // posted by the click are in place before anything is checked.
        fun tap(id: Int) {
            home.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Returns the ids of the four bottom icons whose isSelected is true, in this fixed order,
        // so a one-element list proves that only one icon is highlighted.
        fun selected() = listOf(
            R.id.imageViewHomeLock, R.id.imageViewHomeMyDevice,
            R.id.imageViewHomeCloud, R.id.imageViewHomeSetting
        ).filter { home.findViewById<View>(it).isSelected }

        val ad = home.findViewById<View>(R.id.adView)
        assertTrue(ad is AdView && ad.visibility == View.VISIBLE)
        assertTrue(shown() is LockFragment)
        assertEquals(listOf(R.id.imageViewHomeLock), selected())

        tap(R.id.imageViewHomeSetting)
        assertTrue(shown() is SettingFragment)
        assertEquals(listOf(R.id.imageViewHomeSetting), selected())

        // Holds the sheet from the previous pass so that assertNotSame proves the second tap
        // builds a new dialog rather than reshowing the first; on the first pass it is null and
        // the check passes because latest is not null.
        var sheet: Dialog? = null
        for (id in listOf(R.id.imageViewHomeMyDevice, R.id.imageViewHomeCloud)) {
            tap(id)
            val latest = ShadowDialog.getLatestDialog()
            assertTrue(latest is BottomSheetDialog && latest.isShowing)
            assertTrue(latest.findViewById<View>(R.id.bottomSheetLogin) != null)
            assertNotSame(sheet, latest)
            assertTrue(shown() is SettingFragment)
            // Dismissing here makes sure the next getLatestDialog result comes from the next tap.
            latest.dismiss()
            sheet = latest
        }

        // A login value of 1 is what lets the two tabs open; the network is then removed, so these
        // tabs must open even with no active connection.
        AppPreference.getInstance(home)!!.writeInt(Constants.SHAREDPREFERENCE_LOGIN, 1)
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap(R.id.imageViewHomeCloud)
        assertTrue(shown() is CloudFragment)
        assertEquals(listOf(R.id.imageViewHomeCloud), selected())
        tap(R.id.imageViewHomeMyDevice)
        assertTrue(shown() is MyDeviceFragment)
        assertEquals(listOf(R.id.imageViewHomeMyDevice), selected())

        // Returning to Lock last shows the selection moves back and that the first tab can be
        // reopened.
        tap(R.id.imageViewHomeLock)
        assertTrue(shown() is LockFragment)
        assertEquals(listOf(R.id.imageViewHomeLock), selected())
    }
}
