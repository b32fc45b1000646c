/*
 * Keeps one image turning at a steady rate about its centre while this fragment is visible.
 * onCreateView inflates the binding and calls initData, which starts the spin. onResume then
 * starts a new spin on the same view, which resets the angle to 1 degree.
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
import com.drateto.mobilesecurity.databinding.FragmentIntro4Binding

class Intro4Fragment : BaseFragment() {
    /**
     * Must be set by onCreateView before animate() runs, because animate() reads the image view
     * from it.
     */
    lateinit var binding: FragmentIntro4Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIntro4Binding.inflate(layoutInflater)
        initData()
        return binding.root
    }

    private fun initData() {
        animate()
    }

    override fun onResume() {
        super.onResume()
        animate()
    }

    private fun animate() {
        // Each call builds a new animation object, so no animation is shared between calls.
        val rotate =
            RotateAnimation(
                1f,
                360f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )

        rotate.interpolator = LinearInterpolator()
        rotate.duration = 3000
        // Infinite repeat; each 3000 ms cycle turns from 1 to 360 degrees.
        rotate.repeatCount = Animation.INFINITE

        binding.imageViewIntro4Animate.startAnimation(rotate)
    }
}
