@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // Coil 3 keeps these types internal: this is its own view-target code.

package app.viewtarget

import android.view.View
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import coil3.request.ImageResult as i_2
import coil3.request.ViewTargetDisposable as s_2
import coil3.util.isMainThread as i

/**
 * Tracks the request delegate attached to a view.
 */
internal class ViewTargetRequestManager(private val view: View) : View.OnAttachStateChangeListener {

    private var pendingRequest: s_2? = null
    private var disposeJob: Job? = null
    private var currentDelegate: ViewTargetRequestDelegate? = null
    private var restartable = false

    @Synchronized
    fun dispose() {
        disposeJob?.cancel()
        // Clear the current delegate on the main thread.
        disposeJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            setRequest(null)
        }
        // A disposed request is never reused by the next track call.
        pendingRequest = null
    }

    @Synchronized
    fun track(job: Deferred<i_2>): s_2 {
        // Reuse the previous request if possible.
        val previous = pendingRequest
        // Reuse needs restartable, which only a re-attach that restarted a delegate sets; it is
        // consumed here, so one re-attach allows one reuse.
        if (previous != null && i() && restartable) {
            restartable = false
            previous.job = job
            return previous
        }

        // Cancel any pending dispose and track a new request.
        disposeJob?.cancel()
        disposeJob = null
        val new = s_2(view, job)
        pendingRequest = new
        return new
    }

    /**
     * Null only clears; the previous delegate is always disposed first.
     */
    fun setRequest(request: ViewTargetRequestDelegate?) {
        currentDelegate?.dispose()
        currentDelegate = request
    }

    override fun onViewAttachedToWindow(v: View) {
        // With no delegate, restartable stays false.
        val delegate = currentDelegate ?: return
        restartable = true
        delegate.restart()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // The delegate stays in currentDelegate so a later attach can restart it.
        currentDelegate?.dispose()
    }
}
