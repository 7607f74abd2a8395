/*
 * Starts fire-and-forget coroutines on the IO or Main dispatcher, each call building a fresh scope
 * and returning without waiting.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Coroutines {

    fun io(work: suspend (() -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch { work() }
    }

    fun <T : Any> ioThenMain(work: suspend (() -> T?), callback: ((T?) -> Unit)): Job =
        CoroutineScope(Dispatchers.Main).launch {
            val data = CoroutineScope(Dispatchers.IO).async { work() }.await()

            callback(data)
        }

    fun launchIo(work: suspend (() -> Unit)) = io(work)

    fun launchMain(work: suspend (() -> Unit)) = main(work)

    fun main(work: suspend (() -> Unit)) {
        CoroutineScope(Dispatchers.Main).launch { work() }
    }
}
