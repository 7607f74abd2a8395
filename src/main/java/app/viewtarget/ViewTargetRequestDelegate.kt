/*
 * Ties an image request aimed at a view to the view's attach state and to an optional lifecycle.
 * start registers this delegate as a lifecycle observer. If the target is itself an observer,
 * start passes it to b. It then hands the delegate to the view's request manager. dispose cancels
 * the job and removes both observers, and onDestroy sends disposal through the manager.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // Coil 3 keeps these types internal: this is its own view-target code.

package app.viewtarget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.target.ViewTarget
import kotlinx.coroutines.Job
import coil3.request.RequestDelegate as o_2
import coil3.util.awaitStarted as a
import coil3.util.removeAndAddObserver as b
import java.util.concurrent.CancellationException

internal class ViewTargetRequestDelegate(
    private val imageLoader: ImageLoader,
    private val initialRequest: ImageRequest,
    private val target: ViewTarget<*>,
    private val lifecycle: Lifecycle?,
    private val job: Job
) : o_2, DefaultLifecycleObserver {

    override fun dispose() {
        job.cancel()
        val target = target
        if (target is LifecycleObserver) {
            lifecycle?.removeObserver(target)
        }
        lifecycle?.removeObserver(this)
    }

    fun restart() {
        imageLoader.enqueue(initialRequest)
    }

    /**
     * When the view is detached, this registers the delegate with the manager before throwing, so
     * a later attach can restart the request.
     */
    override fun assertActive() {
        if (!target.view.isAttachedToWindow) {
            target.view.requestManager().setRequest(this)
            throw CancellationException("'ViewTarget.view' must be attached to a window.")
        }
    }

    // Waits on the lifecycle, if there is one.
    override suspend fun awaitStarted() {
        lifecycle?.a()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        target.view.requestManager().dispose()
    }

    override fun start() {
        lifecycle?.addObserver(this)
        val target = target
        if (target is LifecycleObserver) lifecycle?.b(target)

        target.view.requestManager().setRequest(this)
    }
}
