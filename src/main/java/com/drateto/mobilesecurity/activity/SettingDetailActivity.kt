/*
 * Hosts one of three settings screens in a single container. onCreate inflates the binding and
 * calls initData, which sets up the toolbar first and then reads a string extra from the launching
 * intent. That extra picks the toolbar title and the fragment placed in
 * frameLayoutContainerSettingDetail. The public setFrameLayoutBehaviour switches the container
 * between two layouts: below the app bar with the title shown, or with no layout behavior and the
 * title hidden. The toolbar's up arrow runs the back action.
 */
package com.drateto.mobilesecurity.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.databinding.ActivitySettingDetailBinding
import com.drateto.mobilesecurity.fragment.ChangePasswordFragment
import com.drateto.mobilesecurity.fragment.EditProfileFragment
import com.drateto.mobilesecurity.fragment.LoginFragment
import com.drateto.mobilesecurity.util.Constants
import com.google.android.material.appbar.AppBarLayout

class SettingDetailActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initData runs, so any code reaching it earlier fails because it
     * is lateinit.
     */
    lateinit var binding: ActivitySettingDetailBinding

    private lateinit var mSupportActionBar: ActionBar
    var titleIntent: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
    }

    /*
     Function Init Data
   */
    private fun initData() {
        // set ToolBar
        setToolBar()
        // get Data From the intent
        val bundle = intent.extras
        // With no extras, bundle is null and the call yields the text "null", which matches none
        // of the constants, so no fragment is added and the title is not set here.
        titleIntent = bundle?.get(Constants.INTENT_SETTING_TO_DETAIL).toString()
        if (titleIntent == Constants.INTENT_SETTING_EDIT_PROFILE){
            binding.toolbarTitle.text = getString(R.string.label_edit_profile)
            replaceFragment(EditProfileFragment())
        } else if (titleIntent == Constants.INTENT_SETTING_CHANGE_PASSWORD){
            binding.toolbarTitle.text = getString(R.string.label_change_password)
            replaceFragment(ChangePasswordFragment())
        } else if (titleIntent == Constants.INTENT_SETTING_LOGIN) {
            binding.toolbarTitle.text = getString(R.string.label_login)
            replaceFragment(LoginFragment())
        }

    }

    /**
     * replace removes whatever fragment is already in the container, and commit only schedules the
     * transaction, so the fragment is attached on a later pass of the main thread.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frameLayoutContainerSettingDetail, fragment).commit()
    }

    /*
     Set FrameLayoutALignParentTop if ActionBar == GONE
     and Vice Versa.
   */
    fun setFrameLayoutBehaviour(actionBar: Boolean) {
        // ScrollingViewBehavior makes the CoordinatorLayout place the container below the
        // AppBarLayout; requestLayout is needed for the changed behavior to take effect on the
        // next layout pass.
        if (actionBar) {
            val params =
                binding.frameLayoutContainerSettingDetail.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = AppBarLayout.ScrollingViewBehavior()
            binding.frameLayoutContainerSettingDetail.requestLayout()
            binding.toolbarTitle.visibility = View.VISIBLE
        } else {
            val params =
                binding.frameLayoutContainerSettingDetail.layoutParams as CoordinatorLayout.LayoutParams
            // With no behavior, the CoordinatorLayout lays the container out from its own top
            // instead of below the app bar.
            params.behavior = null
            binding.frameLayoutContainerSettingDetail.requestLayout()
            binding.toolbarTitle.visibility = View.GONE
        }
    }

    // Function Set ToolBar
    private fun setToolBar() {
        setSupportActionBar(binding.toolbar)
        // Reading supportActionBar right after setSupportActionBar(binding.toolbar) gives that
        // toolbar's bar, so the !! holds; this is the only place mSupportActionBar is assigned.
        mSupportActionBar = supportActionBar!!
        mSupportActionBar.setDisplayShowTitleEnabled(false)
        mSupportActionBar.setDisplayHomeAsUpEnabled(true)
        mSupportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // android.R.id.home is the up arrow enabled in setToolBar; the method still returns
            // the super result after going back.
            android.R.id.home -> onBackPressed()
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

}
