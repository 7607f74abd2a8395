package com.taltator.android.library.ui.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** A button that shows it is busy: while progressing it is disabled and its text reads "…". */
class ProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {
    enum class ProgressState { SUCCESS, ERROR }

    private var label: CharSequence? = null

    var isProgressing = false
        private set

    fun setProgressing(progressing: Boolean) {
        if (progressing == isProgressing) return
        isProgressing = progressing
        if (progressing) {
            label = text
            text = "…"
        } else {
            text = label
        }
        isEnabled = !progressing
    }
}
