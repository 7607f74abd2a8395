package app.viewtarget

import android.view.View
import c5.a_2

/**
 * Keeps one manager per view, stored as a tag and registered once as an attach listener.
 */
internal fun View.requestManager(): ViewTargetRequestManager {
    // Fast path: the request manager is already attached.
    (getTag(a_2.a) as? ViewTargetRequestManager)?.let { return it }

    // Slow path: synchronize to prevent duplicate request managers from being attached.
    return synchronized(this) {
        (getTag(a_2.a) as? ViewTargetRequestManager)?.let { return it }

        // Created, registered and tagged under the view's lock, so concurrent callers never attach
        // two.
        val new = ViewTargetRequestManager(this)
        addOnAttachStateChangeListener(new)
        setTag(a_2.a, new)
        return new
    }
}
