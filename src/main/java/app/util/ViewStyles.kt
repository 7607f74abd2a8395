/*
 * Applies a TextStyle's text, dp size, color and font to a TextView, and sets image backgrounds
 * while discarding any exception.
 */
@file:JvmName("ViewStyles")

package app.util

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat as FontLoader

fun setBackgroundSafely(imageView: ImageView?, resourceId: Int) {
    try {
        imageView?.setBackgroundResource(resourceId)
    } catch (e: Exception) {

    }
}

fun applyTextStyle(textView: TextView?, textStyle: TextStyle?) {
    // A null view or style leaves the view unchanged.
    if (textStyle == null || textView == null) {
       return
    }
    if (textStyle.name == null) {
        textView.setText(textStyle.textResId!!)
    } else {
        textView.setText(textStyle.name)
    }

    if(textStyle.size != null) {
        // Size is in dp, so 16 renders as 16 density-independent pixels regardless of screen
        // density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textStyle.size.toFloat())
    }

    if(textStyle.color != null) {
        textView.setTextColor(textStyle.color)
    }

    if (textStyle.fontResId != null) {
        textView.typeface = FontLoader.getFont(textView.context, textStyle.fontResId!!)
    }
}
