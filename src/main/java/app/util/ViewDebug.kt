/*
 * Reads a view's resource entry name, width and height, discarding them.
 */
package app.util

import android.view.View

fun logViewInfo(view: View) {
    view.resources.getResourceEntryName(view.id)
    view.width
    view.height
}
