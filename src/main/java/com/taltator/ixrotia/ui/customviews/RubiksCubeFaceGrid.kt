/*
 * Draws an actualSize by actualSize grid of facelets from mFaceletArray, each as a stroked border
 * followed by a transparent fill inset by the stroke width. Every inset rectangle is added to
 * allRectF. Stroke width and colour come from styled attributes read once in init.
 */
package com.taltator.ixrotia.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent

import com.taltator.ixrotia.R

class RubiksCubeFaceGrid(context: Context, atrrs: AttributeSet) : RubiksCubeFace(
    context, atrrs
) {
    var allRectF = ArrayList<RectF>()
    private var strokeWidth = 0
    private var strokeColor = 0
    override fun onDraw(canvas: Canvas) {
        for (i in 0 until actualSize!!) {
            for (j in 0 until actualSize!!) {
                // First draw the border
                mPaint.style = Paint.Style.STROKE
                mPaint.strokeWidth = strokeWidth.toFloat()
                mPaint.color = strokeColor
                canvas.drawRect(
                    mFaceletArray[i][j]!!.rect!!, mPaint
                )
                //now draw the background
                mPaint.style = Paint.Style.FILL
                mPaint.color = Color.TRANSPARENT
                val rectF = RectF()
                rectF.right = mFaceletArray[i][j]!!.rect!!.right
                rectF.left = mFaceletArray[i][j]!!.rect!!.left
                rectF.top = mFaceletArray[i][j]!!.rect!!.top
                rectF.bottom = mFaceletArray[i][j]!!.rect!!.bottom
                // A 1 px stroke turns a 100 px cell into a 98 px inner rectangle.
                rectF.inset(strokeWidth.toFloat(), strokeWidth.toFloat())
                canvas.drawRect(rectF, mPaint)
                allRectF.add(rectF)
            }
        }
    }

    /**
     * Returns true without calling super, so every touch is consumed here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_SPACING = 8
    }

    init {
        val array = context.theme.obtainStyledAttributes(atrrs, R.styleable.rubiksCubeFaceGrid, 0, 0)
        // DEFAULT_SPACING / 8 is integer division, giving a 1 px default.
        strokeWidth = array.getDimensionPixelSize(
            R.styleable.rubiksCubeFaceGrid_strokeWidth, DEFAULT_SPACING / 8
        )
        strokeColor = array.getColor(R.styleable.rubiksCubeFaceGrid_strokeColor, Color.GREEN)
        // Recycle only after both values are read; the array cannot be used afterwards.
        array.recycle()
    }
}
