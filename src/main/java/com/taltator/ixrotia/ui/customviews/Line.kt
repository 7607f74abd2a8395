/*
 * A plain View drawn as a solid line; its background is the styled Line color attribute, or black
 * when that attribute is unset.
 */
package com.taltator.ixrotia.ui.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.taltator.ixrotia.StyleableResIds

class Line(context: Context, atrrs: AttributeSet) : View(context, atrrs) {

  init {
    val array = context.obtainStyledAttributes(atrrs, StyleableResIds.Line)
    super.setBackgroundColor(array.getColor(StyleableResIds.Line_color, Color.BLACK))
    array.recycle()

  }
}
