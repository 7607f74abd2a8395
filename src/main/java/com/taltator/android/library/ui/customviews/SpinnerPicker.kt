package com.taltator.android.library.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** The picker of the spinner bottom sheet: shows `items`, `value` is the chosen index. */
class SpinnerPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NumberPicker(context, attrs) {
    var items: Array<String> = emptyArray()
        set(value) {
            field = value
            displayedValues = null
            minValue = 0
            maxValue = (value.size - 1).coerceAtLeast(0)
            displayedValues = value
        }
}
