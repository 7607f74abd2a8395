/*
 * Draws a row of six colored circles with a rounded bar under the chosen one, and lets a tap pick
 * a circle. Sizes live in companion state that every picker shares: Element.sideLength is the
 * swatch side in pixels and baseUnit is the gap in dp, and the elementSideLength setter writes
 * both. onMeasure must run before selection works, because it clamps the side, computes the view
 * size, rebuilds the six Element objects and places the cursor. A tap inside an element calls
 * selectElement, which notifies the listener and then slides the cursor while the circle shrinks
 * and regrows; taps are ignored until that animation ends.
 */
package com.taltator.ixrotia.ui.customviews

import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.taltator.ixrotia.StyleableResIds

open class ColorPicker(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Has empty bounds until updateCursor runs during onMeasure.
     */
    var cursor = Cursor(
        RectF(0f, 0f, 0f, 0f), Color.RED
    )

    /**
     * Six slots, one per swatch; they stay null until layoutElements fills them, and they are
     * rebuilt on every measure.
     */
    protected var mElements: Array<Element?> = arrayOfNulls(6)
    private var selected: Element? = null
    protected var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This order fixes each swatch's position from left to right and matches the indices in
     * Element.assignColorIndex.
     */
    private var elementColors =
        intArrayOf(Color.RED, Color.parseColor("#FFA500"), Color.GREEN, Color.BLUE, Color.YELLOW, Color.WHITE)

    /**
     * Replaced by each animateCursorTo; onTouchEvent checks it to drop taps while a move is
     * running.
     */
    protected var mAnimatorSet: AnimatorSet = AnimatorSet()

    var selectedColor = Color.RED

    private var sizeAnimator: ValueAnimator? = null
    private var positionAnimator: ValueAnimator? = null

    private var elementClickListener: OnElementClickListener? = null

    /**
     * Pixel sizes from measureDimensions, read by updateCursor to place the bar along the bottom
     * edge.
     */
    private var measuredWidth = 0
    private var measuredHeight = 0

    var selectedElement: Element?
        get() = selected
        set(selectedElement) {
            selected = selectedElement
        }
    /**
     * Gives -1 when selectedColor is not one of the six swatch colors.
     */
    val selectedElementIndex: Int
        get() = elementColors.indexOf(selectedColor)

    interface OnElementClickListener {
        fun onElementClick(picker: ColorPicker, element: Element)
    }

    fun setOnElementClickListener(listener: OnElementClickListener) {
        elementClickListener = listener
    }

    fun setCursorColor(color: Int) {
        cursor.color = color
        invalidate()
    }

    /**
     * Must stay above init, which reads it.
     */
    protected var mDensity: Float? = context.resources.displayMetrics.density
    var elementSideLength = 20
        set(size) {
            field = size
            // the element size is clamped, the spacing follows the requested value
            val clampedSize =
                when {
                    size > 50 -> 50
                    size < 20 -> 20
                    else -> size
                }
            // Example: size 35 at density 2 gives a 70 px side, baseUnit 7 and a 14 px spacing;
            // size 60 is clamped to a 100 px side, but baseUnit becomes 12.
            Element.sideLength = (clampedSize * mDensity!!).toInt()
            // baseUnit is in the companion, so this also changes the gap for every other picker
            // and for computeWideSize and computeNarrowSize.
            baseUnit = field / 5
            spacing = (baseUnit * mDensity!!).toInt()
            invalidate()
            // requestLayout is needed because onMeasure rebuilds the elements from the new sizes.
            requestLayout()
        }
    private var spacing: Int = 0

    init{
        // Uses whatever baseUnit the last elementSideLength assignment on any picker left, or 10
        // if there was none.
        spacing = (baseUnit*mDensity!!).toInt()
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableResIds.colorPicker,
            0, 0
        )
        try {
            // The XML size overrides the shared side for all pickers; onMeasure later clamps it to
            // 20..50 dp.
            Element.sideLength = typedArray.getDimensionPixelSize(
                StyleableResIds.elementSize,
                (20 * mDensity!!).toInt()
            )
            cursor.color = typedArray.getColor(StyleableResIds.cursorColor, Color.RED)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }

    }

    /**
     * Works only after a measure has filled mElements; unlike a tap, it calls no listener and runs
     * no animation, so the cursor jumps straight to the element.
     */
    fun setSelectedElement(elementNumber: Int) {
        selectedElement = mElements[elementNumber]
        selectedColor = selectedElement!!.color!!
        updateCursor()
        invalidate()
    }

    fun fitToScreen() {
        val screenWidth =
            (resources.displayMetrics.widthPixels / mDensity!!).toInt()
        // Integer division runs first, so the result is a multiple of 5: a screen 392 dp wide
        // gives (392 - 20) / 35 = 10, times 5 = 50.
        elementSideLength = (screenWidth - 20) / 35 * 5
    }

    private fun layoutElements() {
        for (i in 0..5) {
            val squareGridXY = RectF(0f, 0f, 0f, 0f)
            squareGridXY.top = 0f
            // Element i spans i*(side+spacing) to that value plus side; with side 55 and spacing
            // 27, element 2 covers 164 to 219.
            squareGridXY.left = (Element.sideLength * i + spacing * i).toFloat()
            squareGridXY.right = (Element.sideLength * (i+1) + spacing * i).toFloat()
            squareGridXY.bottom = Element.sideLength.toFloat()
            // Each pass builds new Element objects, so radius resets to half the current side and
            // selectedElement has to be looked up again.
            mElements[i] = Element(squareGridXY, elementColors[i])
        }
    }

    private fun measureDimensions() {
        // Height adds CURSOR_GAP dp below the swatches for the bar; width is six sides plus five
        // baseUnit gaps, so side 55, baseUnit 10 and density 2.75 give a view 467 px wide and 77
        // px high.
        measuredHeight = (Element.sideLength + CURSOR_GAP*mDensity!!).toInt()
        measuredWidth = (COLOR_FACE_HEIGHT * Element.sideLength + COLOR_FACE_WIDTH * baseUnit*mDensity!!).toInt()
    }

    private fun getElementColor(index: Int): Int? {
        val element = mElements[index] ?: return null
        return element.color
    }

    private fun updateCursor() {
        // The bar is 4 dp tall, sits flush with the bottom of the view and is as wide as the
        // selected element's square; with height 77 px at density 2.75 it spans 66 to 77.
        val bounds =
            RectF(
                selectedElement!!.bounds.left,
                measuredHeight.toFloat()-4*mDensity!!,
                selectedElement!!.bounds.right,
                measuredHeight.toFloat()
            )
        // A new Cursor keeps the previous color instead of moving the old bounds.
        cursor = Cursor(
            bounds,
            cursor.color!!
        )
        cursor.cornerRadius = 2*mDensity!!
    }

    private fun animateCursorTo(element: Element)
    {
        // repeatCount takes ValueAnimator.RESTART, which is 1, so with REVERSE the radius shrinks
        // by DEFAULT_SIZE dp and then returns to its start.
        val sizeAnim = ValueAnimator.ofFloat(element.radius, element.radius-Element.DEFAULT_SIZE*mDensity!!).apply {
            duration = SIZE_ANIM_DURATION
            repeatCount = ValueAnimator.RESTART
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                element.radius = this.animatedValue as Float
                invalidate()
            }
        }
        sizeAnimator = sizeAnim

        // Start values are the cursor's bounds at this moment; on each frame the update listener
        // writes into whatever Cursor the property holds.
        val animLeftRight =
            arrayOf(
                PropertyValuesHolder.ofFloat(
                    "LEFT",
                    cursor.bounds.left,
                    element.bounds.left
                ),
                PropertyValuesHolder.ofFloat(
                    "RIGHT",
                    cursor.bounds.right,
                    element.bounds.right
                )
            )

        val translationAnim =
                ValueAnimator()
                    .apply {
                        duration = POSITION_ANIM_DURATION
                        setValues(*animLeftRight)
                        addUpdateListener { animation ->
                            cursor.bounds.right = animation.getAnimatedValue("RIGHT") as Float
                            cursor.bounds.left = animation.getAnimatedValue("LEFT") as Float
                            invalidate()
                        }
                    }
        positionAnimator = translationAnim
        // Each call builds a fresh set that plays both animators at once; its isRunning is what
        // onTouchEvent tests.
        mAnimatorSet = AnimatorSet().apply {
            playTogether(sizeAnim, translationAnim)
            start()
        }
    }

    private fun selectElement(position: Int) {
        // Tapping the element that is already selected does nothing: no listener call and no
        // animation.
        if (selectedElement != mElements[position]) {
            selectedElement = mElements[position]
            selectedColor = selectedElement?.color!!
            if (this is FacePicker) {
                selectedFace = position
            }
            // The listener runs before the animation starts, with selectedElement and
            // selectedColor already updated.
            if (elementClickListener != null) {
                elementClickListener!!.onElementClick(this, mElements[position]!!)
            }
            animateCursorTo(mElements[position]!!)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circles and the cursor bar share this FILL Paint.
        mPaint.style = Paint.Style.FILL
        for (i in 0..5) {
            // Skips slots that are still null before the first layout.
            if (getElementColor(i) != null) {
                mPaint.color = mElements[i]!!.color!!
                canvas.drawCircle(
                    mElements[i]!!.bounds.centerX(),
                    mElements[i]!!.bounds.centerY(),
                    mElements[i]!!.radius,
                    mPaint
                )
            }
        }

        // If cursor.color is null, the bar keeps the color of the last circle drawn.
        cursor.color?.let { mPaint.color = it }
        canvas.drawRoundRect(cursor.bounds, cursor.cornerRadius!!, cursor.cornerRadius!!, mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Clamps the shared side to MIN_SIZE..MAX_SIZE dp before sizing; the measure specs are not
        // consulted, so the view always asks for its computed size.
        if (Element.sideLength > MAX_SIZE * mDensity!!) {
            Element.sideLength = (MAX_SIZE * mDensity!!).toInt()
            measureDimensions()
        } else if (Element.sideLength < MIN_SIZE * mDensity!!) {
            Element.sideLength = (MIN_SIZE * mDensity!!).toInt()
            measureDimensions()
        } else
            measureDimensions()

        layoutElements()

        // The selection moves to the new element with the old element's color, since the previous
        // object is no longer in mElements.
        if(selectedElement == null)
            selectedElement = mElements[0]!!
        else
            selectedElement = mElements[elementColors.indexOf(selectedElement!!.color!!)]

        // Must follow measureDimensions because the bar's vertical position comes from
        // measuredHeight.
        updateCursor()
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val point = PointF(event!!.x, event.y)
        // Touches are consumed but ignored while the cursor animation runs.
        if (mAnimatorSet.isRunning) {
            return true
        }
        // Hit tests use each element's square bounds, so the corners outside the drawn circle
        // count too; any action, moves included, can select.
        if (mElements[0]!!.bounds.contains(point.x, point.y)) {
            selectElement(0)
        } else if (mElements[1]!!.bounds.contains(point.x, point.y)) {
            selectElement(1)
        } else if (mElements[2]!!.bounds.contains(point.x, point.y)) {
            selectElement(2)
        } else if (mElements[3]!!.bounds.contains(point.x, point.y)) {
            selectElement(3)
        } else if (mElements[4]!!.bounds.contains(point.x, point.y)) {
            selectElement(4)
        } else if (mElements[5]!!.bounds.contains(point.x, point.y)) {
            selectElement(5)
        }
        return true
    }

    /**
     * An inner class, so the color setter can invalidate and re-layout the enclosing view.
     */
    inner class Cursor(rectSize: RectF, color: Int) {
        val bounds: RectF
        var color: Int? = null
            set(value) {
                field = value
                invalidate()
                requestLayout()
            }
        var cornerRadius: Float? = null

        init {
            bounds = rectSize
            this.color = color
        }
    }

    /**
     * One swatch: a square cell with a circle of the given radius drawn at its center.
     */
    class Element
        (squareSize: RectF, color: Int) {
        val color: Int? = color
        var colorIndex: Int? = null
            private set
        var radius: Float
        val bounds: RectF

        companion object{
            const val DEFAULT_SIZE = 8
            /**
             * A pixel side shared by every Element and every picker, read when each Element is
             * built.
             */
            var sideLength = 20
        }


        init {
            bounds = squareSize
            assignColorIndex()
            // Integer division comes first, so a 55 px side gives 27.0.
            radius = (sideLength / 2).toFloat()
            squareSize.toString()
        }

        // Indices follow the elementColors order; a color outside those six leaves colorIndex
        // null.
        private fun assignColorIndex() {
            if (color == Color.RED) {
                colorIndex = 0
            } else if (color == Color.parseColor("#FFA500")) {
                colorIndex = 1
            } else if (color == Color.GREEN) {
                colorIndex = 2
            } else if (color == Color.BLUE) {
                colorIndex = 3
            } else if (color == Color.YELLOW) {
                colorIndex = 4
            } else if (color == Color.WHITE) {
                colorIndex = 5
            }
        }
    }

    companion object {
        /**
         * Shared by all pickers: elementSideLength writes it, and spacing, measureDimensions and
         * the size helpers read it.
         */
        private var baseUnit = 10

        /** The swatch side in px at [density] as a picker starts, MIN_SIZE dp. */
        fun computeSize(density: Float): Int = (MIN_SIZE * density).toInt()

        /** The width in px a picker takes at its largest swatches, summed as measureDimensions does. */
        fun computeWideSize(density: Float): Int =
            ((COLOR_FACE_HEIGHT * MAX_SIZE + COLOR_FACE_WIDTH * (MAX_SIZE / 5)) * density).toInt()
        private const val COLOR_FACE_WIDTH = 5
        private const val COLOR_FACE_HEIGHT = 6
        private const val MAX_SIZE = 50
        private const val MIN_SIZE = 20
        private const val SIZE_ANIM_DURATION = 125L
        private const val POSITION_ANIM_DURATION = 250L
        const val CURSOR_GAP = 8

        fun getBaseUnit(): Int {
            return baseUnit
        }

        fun computeWideSize(density: Float, padding: Int = 20):Int{

            // The padding counts on both sides; at density 2 with baseUnit 10 this gives (300 + 50
            // + 40) * 2 = 780.
            return ((COLOR_FACE_HEIGHT* MAX_SIZE+ COLOR_FACE_WIDTH* baseUnit + padding*2)*density).toInt()
        }

        fun computeNarrowSize(density: Float, padding: Int = 20): Int{
            // The same sum with MIN_SIZE sides: at density 2 with baseUnit 10 it gives (120 + 50 +
            // 40) * 2 = 420.
            return ((COLOR_FACE_HEIGHT* MIN_SIZE+ COLOR_FACE_WIDTH* baseUnit + padding*2)*density).toInt()
        }

    }
}
