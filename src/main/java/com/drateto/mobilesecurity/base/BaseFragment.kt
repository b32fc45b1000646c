/*
 * A common fragment parent class that adds no behaviour of its own to Fragment.
 */
package com.drateto.mobilesecurity.base

import androidx.fragment.app.Fragment

open class BaseFragment:Fragment() {
}
