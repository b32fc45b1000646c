/*
 * Rotates one image without end about its centre while the fragment is on screen. The layout is
 * inflated and the spin begun in onCreateView. Then onResume begins a fresh spin, which takes the
 * place of any animation already on that view.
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
import com.drateto.mobilesecurity.databinding.FragmentIntro3Binding

class Intro3Fragment : BaseFragment() {

    lateinit var binding: FragmentIntro3Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the inflater and
        // container passed in go unused.
        binding = FragmentIntro3Binding.inflate(layoutInflater)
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
        // RELATIVE_TO_SELF with 0.5f on both axes puts the pivot at the image's centre.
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
        // Repeats without end, so the rotation runs until the view's animation is replaced or
        // cleared.
        rotate.repeatCount = Animation.INFINITE

        binding.imageViewIntro3Animate.startAnimation(rotate)

    }
    }
