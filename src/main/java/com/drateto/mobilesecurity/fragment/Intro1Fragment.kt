/*
 * Shows one intro page whose image spins without end. animate runs once from onCreateView and
 * again on every onResume. Each call starts a fresh animation on the view, which replaces the one
 * already running instead of stacking, so returning to the page restarts the spin.
 */
package com.drateto.mobilesecurity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.drateto.mobilesecurity.base.BaseFragment
import com.drateto.mobilesecurity.databinding.FragmentIntro1Binding

class Intro1Fragment : BaseFragment() {

    lateinit var binding: FragmentIntro1Binding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIntro1Binding.inflate(layoutInflater)
        initData()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        animate()
    }

    private fun initData() {
        animate()
    }

    private fun animate() {
        // Rotates from 1 to 360 degrees about the image centre (0.5 of its width and height). Each
        // turn takes 3000 ms at constant speed and repeats indefinitely.
        val rotate = RotateAnimation(1f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotate.interpolator = LinearInterpolator()
        rotate.duration = 3000
        rotate.repeatCount = Animation.INFINITE
        binding.imageViewIntro1Animate.startAnimation(rotate)
    }
}
