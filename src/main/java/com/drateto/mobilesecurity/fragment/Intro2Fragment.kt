/*
 * Spins one image about its own centre, at a steady rate, for as long as the fragment is shown.
 * onCreateView inflates the layout and starts the spin, and onResume starts it again, so the spin
 * restarts each time the fragment resumes.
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
import com.drateto.mobilesecurity.databinding.FragmentIntro2Binding

class Intro2Fragment : BaseFragment() {

    /**
     * Set in onCreateView before animate() first runs, since animate() reads the image view from
     * it.
     */
    lateinit var binding: FragmentIntro2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIntro2Binding.inflate(layoutInflater)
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
        val rotate =
            RotateAnimation(
                1f,
                360f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )

        // Gives a constant rate across each cycle: 359 degrees over 3000 ms is about 120 degrees
        // per second.
        rotate.interpolator = LinearInterpolator()
        rotate.duration = 3000
        // The spin never ends on its own.
        rotate.repeatCount = Animation.INFINITE

        binding.imageViewIntro2Animate.startAnimation(rotate)
    }

}
