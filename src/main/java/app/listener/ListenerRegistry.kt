/*
 * Defines a contract for subscribing callbacks to window layout info updates, run on the given
 * executor, and for removing them by the same callback instance.
 */
package app.listener

import android.content.Context
import androidx.core.util.Consumer as Callback
import androidx.window.layout.WindowLayoutInfo as ListenerEvent
import java.util.concurrent.Executor

interface ListenerRegistry {
        fun register(context: Context, executor: Executor, callback: Callback<ListenerEvent>)
        fun unregister(callback: Callback<ListenerEvent>)
    }
