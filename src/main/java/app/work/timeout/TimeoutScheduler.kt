/*
 * Stops a launched work item once a fixed delay passes, unless its timeout is cancelled first.
 * start stores one runnable per token in a lock-guarded map and schedules it after timeoutMs,
 * which defaults to 90 minutes. cancel removes that runnable from the map and cancels it with the
 * scheduler.
 */
package app.work.timeout

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

class TimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
){
    private val lock = Any()
    private val pendingTimeouts = mutableMapOf<StartStopToken, Runnable>()

    private fun createTimeout(token: StartStopToken): Runnable {
        return Runnable { onTimeout(token) }
    }

    private fun onTimeout(token: StartStopToken) {
        // 3 is the timeout stop reason
        launcher.stopWorkWithReason(token, 3)
    }

    fun cancel(token: StartStopToken) {
        val runnable: Runnable? = synchronized(lock) {
            pendingTimeouts.remove(token)
        }
        // A token with no pending timeout gives null here, so the scheduler is not called.
        runnable?.let(runnableScheduler::cancel)
    }

    fun start(token: StartStopToken) {
        val workTimeout = createTimeout(token)
        synchronized(lock) {
            pendingTimeouts[token] = workTimeout
        }
        runnableScheduler.scheduleWithDelay(timeoutMs, workTimeout)
    }
}
