package com.drateto.mobilesecurity.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The tab strip of fragment_block.xml. No code reaches its members; it only has to inflate.
 */
class PagerSlidingTabStrip(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs)
