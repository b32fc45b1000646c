/*
 * Shows a paged intro with tab indicators on the first launch and otherwise forwards straight to
 * HomeActivity. onCreate inflates the binding, initData picks the path from a stored flag, and
 * setListener routes the Skip and Next texts to onClick, which dispatches by view id.
 */
package com.drateto.mobilesecurity.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.drateto.mobilesecurity.R
import com.drateto.mobilesecurity.adapter.IntroPagerAdapter
import com.drateto.mobilesecurity.base.BaseActivity
import com.drateto.mobilesecurity.databinding.ActivityMainBinding
import com.drateto.mobilesecurity.util.AppPreference
import com.drateto.mobilesecurity.util.Constants
import com.google.android.material.tabs.TabLayoutMediator

class MainActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityMainBinding
    lateinit var introPagerAdapter: IntroPagerAdapter
    lateinit var appPreferences: AppPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        setListener()
    }

    private fun initData() {
        appPreferences = AppPreference.getInstance(this)!!

        // The intro pages are shown only on the first launch
        if (appPreferences.readInt(Constants.SHAREDPREFERENCE_WELCOME_FIRST, 0) == 0) {
            // The flag is set before the pages are shown, so leaving partway through the intro
            // still skips it on the next launch.
            appPreferences.writeInt(Constants.SHAREDPREFERENCE_WELCOME_FIRST, 1)

            introPagerAdapter = IntroPagerAdapter(this)
            binding.viewPagerMain.adapter = introPagerAdapter

            // The empty callback gives the tabs no text or icons; the mediator only keeps the
            // selected tab and the pager's page in step.
            TabLayoutMediator(binding.tabLayoutMain, binding.viewPagerMain) { _, _ ->
            }.attach()
        } else {
            startActivity(Intent(this, HomeActivity::class.java))
            // Finishing here keeps Back on HomeActivity from returning to this screen.
            finish()
        }
    }

    private fun setListener() {
        binding.textViewMainSkip.setOnClickListener(this)
        binding.textViewMainNext.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.textViewMainSkip -> onSkip()
            R.id.textViewMainNext -> onNext()
        }
    }

    fun onSkip() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    fun onNext() {
        // Index 2 counts as the last page. From page 0, Next moves to 1, then to 2, and the third
        // press calls onSkip.
        if (binding.viewPagerMain.currentItem == 2)
            onSkip()
        else
            binding.viewPagerMain.setCurrentItem(binding.viewPagerMain.currentItem + 1, true)
    }
}
