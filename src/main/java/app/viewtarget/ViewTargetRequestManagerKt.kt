package app.viewtarget

import android.view.View
import coil3.core.R.id as a_2

/**
 * Keeps one manager per view, stored as a tag and registered once as an attach listener.
 */
internal fun View.requestManager(): ViewTargetRequestManager {
    // Fast path: the request manager is already attached.
    (getTag(a_2.coil3_request_manager) as? ViewTargetRequestManager)?.let { return it }

    // Slow path: synchronize to prevent duplicate request managers from being attached.
    return synchronized(this) {
        (getTag(a_2.coil3_request_manager) as? ViewTargetRequestManager)?.let { return it }

        // Created, registered and tagged under the view's lock, so concurrent callers never attach
        // two.
        val new = ViewTargetRequestManager(this)
        addOnAttachStateChangeListener(new)
        setTag(a_2.coil3_request_manager, new)
        return new
    }
}
