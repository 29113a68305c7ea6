/*
 * Hands each service broadcast to a coroutine so it can be handled after onReceive returns.
 * onReceive calls goAsync, posts a timeout task on the shared main-looper handler, and starts a
 * handling body with a completion that only logs failures. The timeout task and the body share the
 * same pending pair: the goAsync result and an AtomicBoolean that starts false. handleAction runs
 * handle on a continuation supplied by the caller. handle accepts ACTION_STOP only.
 */
package com.follow.clash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import unnamed.BackgroundTask
import unnamed.BroadcastHandlerCoroutine
import unnamed.ObjectPair
import unnamed.PendingBroadcast
import unnamed.Resumable
import unnamed.VpnServiceManager

/**
 * Receives the service broadcasts: keeps each open while its action is handled, and finishes it
 * after handling or after TIMEOUT_MS, whichever comes first.
 */
class ServiceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action returns before goAsync, so no pending result is created
        // for it.
        val action = intent.action ?: return
        // goAsync can only be called inside onReceive, so the pending result must be taken here
        // and then passed to both the timeout task and the handling body.
        val pending = ObjectPair(PendingBroadcast(goAsync()), AtomicBoolean(false))
        val timeout = BackgroundTask(pending, action, 6)
        // The timeout is posted before handling starts, so it fires TIMEOUT_MS (10,000 ms) after
        // receipt even if handling finishes at once.
        handler.postDelayed(timeout, TIMEOUT_MS)
        BroadcastHandlerCoroutine(this, action, timeout, pending, null).invoke(this, LoggingCompletion(action))
    }

    /**
     * A success result is ignored, and a failure is only logged at debug level with its action;
     * the failure is not rethrown.
     */
    private class LoggingCompletion(val action: String) : Resumable {
        override val context: CoroutineContext
            get() = EmptyCoroutineContext

        override fun resumeWith(result: Result<Any?>) {
            result.exceptionOrNull()?.let { Log.d(ServiceBroadcastReceiver::class.java.simpleName, "Service broadcast $action failed: $it") }
        }
    }

    companion object {
        const val ACTION_STOP = "com.follow.clash.action.STOP"
        const val TIMEOUT_MS = 10_000L

        @JvmField
        val handler = Handler(Looper.getMainLooper())

        /** Handles one action, with the continuation to resume if handling suspends. */
        fun handleAction(action: String, continuation: Resumable): Any? =
            suspend { handle(action) }.startCoroutineUninterceptedOrReturn(continuation)

        private suspend fun handle(action: String) {
            when (action) {
                // The broadcast's handling lasts as long as stopAndReset suspends.
                ACTION_STOP -> VpnServiceManager.stopAndReset()
                else -> throw IllegalArgumentException("Unknown service broadcast: $action")
            }
        }
    }
}
