/*
 * Small View helpers for setting and testing visibility, showing a full-width long Snackbar, and
 * reading a TextView's text with surrounding whitespace trimmed.
 */
package com.drateto.mobilesecurity.extension

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

fun View.viewGone() {
    this.visibility = View.GONE
}

fun View.viewVisible() {
    this.visibility = View.VISIBLE
}

fun View.viewInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.viewIsVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun View.showSnackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).apply {
        // The Snackbar's own view is widened to MATCH_PARENT before show, so the bar spans its
        // parent's full width.
        val params = getView().layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        getView().layoutParams = params
    }.show()
}

fun TextView.readText() = text.toString().trim()
