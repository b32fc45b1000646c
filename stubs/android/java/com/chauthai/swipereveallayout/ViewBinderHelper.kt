// Stand-in for the swipe-reveal layout library's ViewBinderHelper, which no registry reachable
// here serves. Rows never open, so every saved row state is "closed".
package com.chauthai.swipereveallayout

class ViewBinderHelper {

    /** No row ever opens, so there is never another open row to close. */
    fun setOpenOnlyOne(openOnlyOne: Boolean) {
    }

    /** Restores the row's state for this id, which is always closed. */
    fun bind(swipeLayout: SwipeRevealLayout, id: String) {
        // Nothing is saved per id, unlike the library.
        swipeLayout.close(false)
    }
}
