/*
 * Shortcuts for view visibility, snackbars anchored to their own view, and toasts that swallow any
 * failure; the fragment and View overloads forward to the Context toast and the top-level
 * showSnackbar.
 */
package app.util

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * GONE also removes the view from layout, unlike INVISIBLE, which keeps its space.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun showSnackbar(
    view: View,
    text: String,
    duration: Int = Snackbar.LENGTH_LONG,
    actionText: String? = null, onClick: ((View) -> Unit)? = null
) {

    // Without a click handler no action button is set, so actionText is then ignored.
    if(onClick == null) {
        Snackbar.make(view, text, duration)
            .setAnchorView(view)
            .show()
    } else {
        Snackbar.make(view, text, duration)
            .setAnchorView(view)
            .setAction(actionText) { clickedView ->
                onClick(clickedView)
            }
           .show()
    }
}

fun Context.showToast(message: String) {
    try {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    } catch (ex: Exception) {

    }
}

fun Fragment.showToastFromFragment(message: String) {
    try {
        // requireContext throws when the fragment is detached; the catch turns that into no toast.
        requireContext().showToast(message)
    } catch (ex: Exception) {

    }
}

/** The form the scramble screens call, with the fragment passed in. */
@JvmName("showToastFor")
fun showToastFromFragment(fragment: Fragment, message: String) = fragment.showToastFromFragment(message)

/** The snackbar shown on a view, with an action run on its button. */
fun View.showSnackbar(text: String, actionText: String? = null, action: (() -> Unit)? = null) =
    showSnackbar(this, text, actionText = actionText, onClick = action?.let { run -> { _: View -> run() } })
