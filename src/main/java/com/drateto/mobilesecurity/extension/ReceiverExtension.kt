/*
 * Lets a BroadcastReceiver run suspend work after onReceive returns: goAsync keeps the broadcast
 * pending while a coroutine runs block on the given dispatcher.
 */
package com.drateto.mobilesecurity.extension

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun BroadcastReceiver.goAsync(
    coroutineScope: CoroutineScope = GlobalScope,
    dispatcher: CoroutineDispatcher,
    block: suspend () -> Unit
) {
    val pendingResult = goAsync()
    coroutineScope.launch(dispatcher) {
        try {
            block()
        } finally {
            // This sits in finally so the broadcast is released even when block throws or is
            // cancelled.
            pendingResult.finish()
        }
    }
}
