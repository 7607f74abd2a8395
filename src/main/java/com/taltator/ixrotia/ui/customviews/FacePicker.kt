/*
 * Draws six rounded swatches, one per entry of mElements, each labelled with a cube face name,
 * then draws the cursor on top. While mAnimatorSet runs, the selected element's rectangle shrinks
 * by halfSize minus that element's radius and its label grows. Each draw also copies the index of
 * selectedElement into selectedFace.
 */
package com.taltator.ixrotia.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

class FacePicker(context: Context, atrrs: AttributeSet) : ColorPicker(context, atrrs) {
    private var halfSize = 0
    private val faceLabels = arrayOf("FRONT", "BACK", "RIGHT", "LEFT", "UP", "DOWN")
    /**
     * Any assignment calls invalidate, so onDraw runs again.
     */
    var selectedFace = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Returns the given inset only for the selected element while animating, otherwise a fixed 4;
     * onDraw subtracts the result from the label size.
     */
    private fun animatedInset(i: Int, inset: Float): Float {
        var inset = inset
        inset = if (mAnimatorSet.isRunning && selectedElement == mElements[i]) {
            inset
        } else {
            4.0f
        }
        return inset
    }

    override fun onDraw(canvas: Canvas) {
        mPaint.style = Paint.Style.FILL
        val cornerRadius: Float = CORNER_RADIUS_DP * mDensity!!
        for (i in 0..5) {
            mPaint.color = mElements[i]!!.color!!

            // calculate the inset
            val rect = RectF()
            // For example, halfSize 40 and radius 30 give an inset of 10 on each side.
            val inset: Float = halfSize - mElements[i]?.radius!!
            rect.right = mElements[i]?.bounds?.right!!
            rect.left = mElements[i]?.bounds?.left!!
            rect.top = mElements[i]?.bounds?.top!!
            rect.bottom = mElements[i]?.bounds?.bottom!!
            mElements[i]!!.bounds.toString()
            if (selectedElement == mElements[i] && mAnimatorSet.isRunning()) {
                rect.inset(inset, inset)
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mPaint)
            mPaint.color = Color.BLACK
            mPaint.textAlign = Paint.Align.CENTER
            // At density 2 an idle label is 24 - 4 = 20 px; an animated one with inset 10 is 14
            // px.
            mPaint.textSize = 12 * mDensity!! - animatedInset(i, inset)
            canvas.drawText(
                faceLabels[i], rect.centerX(), rect.centerY()
                        - (mPaint.ascent() + mPaint.descent()) / 2, mPaint
            )
            // Set only on a change: the setter invalidates, which would redraw without end.
            if (mElements[i]!! == selectedElement && selectedFace != i) {
                selectedFace = i
            }
        }
        mPaint.color = cursor.color!!
        canvas.drawRoundRect(
            cursor.bounds, cursor.cornerRadius!!, cursor.cornerRadius!!, mPaint
        )
        cursor.bounds.toString()
    }

    companion object {
        const val CORNER_RADIUS_DP = 8
    }

    init {
        halfSize = Element.sideLength / 2
    }
}
