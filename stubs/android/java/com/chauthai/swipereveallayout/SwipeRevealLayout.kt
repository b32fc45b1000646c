// Stand-in for the swipe-reveal layout library (com.chauthai.swipereveallayout), which no registry
// reachable here serves. The app keeps every row closed and locked, so this layout never opens.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The root of item_contact: its last child is the main view, the children before it are the
 * secondary view that a swipe would reveal. Always closed, it shows the main view only.
 */
class SwipeRevealLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        close(false)
    }

    /** Hides the secondary view, leaving the main view. There is no animation. */
    fun close(animate: Boolean) {
        // Hides secondary children with GONE; the library slides the main view over them instead.
        for (i in 0 until childCount - 1) {
            getChildAt(i).visibility = View.GONE
        }
    }

    /** This layout never drags, locked or not. */
    fun setLockDrag(lock: Boolean) {
    }
}
