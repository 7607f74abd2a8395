/*
 * Draws one face of a cube as an n×n grid of rounded coloured cells, with n up to MAX_SIZE, adds
 * coloured edge strips around odd-sized faces, and keeps the colours of all six faces in a
 * per-face character array. In the default mode a tap recolours the touched cell in cubeState and
 * plays a shrink-and-grow highlight. In source mode 1, taps go to faceletClickListener, and
 * setPreviewColorsColors, paintFacelet and setCapturedColors route their writes between
 * previewCubeState and cubeState by the face's done flag. Changing selectedFace or size plays a
 * shrink-and-spin flip; its end callback swaps colours and rebuilds the state for a new size, then
 * plays the reverse flip. onMeasure builds the cell rectangles that onDraw and onTouchEvent read,
 * and getMappedCubeState reorders the stored faces into one string for sizes 2 and 3.
 */
package com.taltator.ixrotia.ui.customviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.taltator.ixrotia.StyleableResIds
import app.util.Coroutines
import kotlin.math.abs
import kotlin.math.min

/**
 * The view is its own Animator.AnimatorListener, so one onAnimationStart/onAnimationEnd pair
 * handles both flip sets and the press and release animators.
 */
@Suppress("LeakingThis")
open class RubiksCubeFace @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : View(context, attrs), Animator.AnimatorListener {

    /**
     * Notified from onAnimationEnd after a forward flip when size differs from actualSize, before
     * the state is rebuilt for the new size.
     */
    interface SizeChangeListener {
        fun onSizeChanged()
    }

    interface OnClickFaceletListener

    companion object {
        const val MAX_SIZE = 8

        /**
         * These colour ints are compared with == throughout. setFaceletColor and
         * updateFaceletColors pair the letters F, B, R, L, U, D with red, orange, green, blue,
         * yellow and white, and selectedFace 0 to 5 picks the colours in that same order.
         */
        private const val RED = -65536
        private const val ORANGE = -23296
        private const val YELLOW = -256
        private const val GREEN = -16711936
        private const val BLUE = -16776961
        private const val WHITE = -1
    }

    /**
     * Holds the colour letters of all six faces, n·n entries per face starting at face·n·n, stored
     * column by column (column·n + row); 'N' marks an unknown cell. The default has 54 entries
     * with each centre lettered, and init replaces it through resetCubeState. Assigning a new
     * array repaints through updateFaceletColors, which skips grid slots not yet laid out.
     */
    var cubeState: CharArray = "NNNNFNNNNNNNNBNNNNNNNNRNNNNNNNNLNNNNNNNNUNNNNNNNNDNNNN".toCharArray()
        set(value) {
            field = value
            updateFaceletColors()
            invalidate()
        }
    /**
     * Receives colours in source mode 1 while the current face's capture is not done;
     * resetCubeState makes it a copy of cubeState.
     */
    var previewCubeState = "NNNNFNNNNNNNNBNNNNNNNNRNNNNNNNNLNNNNNNNNUNNNNNNNNDNNNN".toCharArray()
    var selectedFaceletColor: Int? = Color.RED
    var faceletClickListener: ((Int, Int) -> Unit)? = null
    /**
     * Stays true until the end of init, so while attributes are read the selectedFace setter only
     * invalidates and layoutFacelets does nothing; afterwards a face change plays a flip.
     */
    private var ready = true
    private var forwardAnimatorSet: AnimatorSet = AnimatorSet()
    private var reverseAnimatorSet: AnimatorSet = AnimatorSet()
    private var scaleAnimator: ValueAnimator = ValueAnimator()
    private var rotateAnimator: ValueAnimator = ValueAnimator()
    private var sizeChangeListener: SizeChangeListener? = null
    /**
     * scale and rotation are written by the flip animators and applied around the view centre in
     * onDraw.
     */
    private var scale = 1f
    private var rotation = 0f
    var selectedFace = 0
        set(selectedFace) {
            if (forwardAnimatorSet.isRunning) {
                forwardAnimatorSet.cancel()
            }
            if (reverseAnimatorSet.isRunning) {
                reverseAnimatorSet.cancel()
            }
            field = selectedFace
            // This colour selects the border table in updateBorderColors and seeds the centre cell
            // in layoutFacelets; an index outside 0 to 5 falls back to red.
            selectedColor = when (selectedFace) {
                0 -> RED
                1 -> ORANGE
                2 -> GREEN
                3 -> BLUE
                4 -> YELLOW
                5 -> WHITE
                else -> RED
            }
            // After init this starts the forward flip. The new face's colours and borders are
            // applied only in onAnimationEnd, when the view is shrunk, so the old colours stay
            // visible during the shrink.
            if (!ready) startFlip(false) else invalidate()
        }

    fun setOnFaceletClickListener(lister: (Int, Int) -> Unit) {
        faceletClickListener = lister
    }

    private var faceletCount = 9
    protected var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var highlightRect: RectF? = null
    private var animating = false
    var faceletClickEnabled = true
    private var pressedFacelet: Facelet? = null
    /**
     * 0 is normal editing and 1 routes taps to faceletClickListener and colours through
     * previewCaptureDone; any other value reads and writes cubeState like 0.
     */
    private var sourceMode = 0
    /**
     * Fixed MAX_SIZE x MAX_SIZE grid, so actualSize above MAX_SIZE would index past the array during layout.
     */
    protected var mFaceletArray: Array<Array<Facelet?>> = Array(MAX_SIZE) { arrayOfNulls<Facelet>(MAX_SIZE) }
    /**
     * Colour of the current face, used for the border table and the initial centre cell.
     */
    private var selectedColor = RED
    private var bottomColor = YELLOW
    private var topColor = WHITE
    private var leftColor = BLUE
    private var rightColor = GREEN
    /**
     * Row and column of the middle cell, n/2; touch handling ignores it when n is even.
     */
    private var centerIndex: Int? = null
    /**
     * Size that the grid and state are built for. It lags behind size until a forward flip ends,
     * so drawing and touch use the old grid during the flip.
     */
    protected var actualSize: Int? = null
    var size = 3
        set(size) {
            field = size
            // Setting the size the grid is already built for does nothing; init assigns actualSize
            // just before, so the assignment there starts no flip.
            if (actualSize == null || size != actualSize) {
                startFlip(false)
            }
        }


    private var pressAnimator: ValueAnimator = ValueAnimator()
    private var releaseAnimator: ValueAnimator = ValueAnimator()

    /**
     * Side of one cell in pixels, computed in layoutFacelets and reused by drawBorders as the
     * strip length.
     */
    var oneFaceletSize: Int? = null
    var gap: Int? = null
        set(gap) {
            // A new gap or corner needs a re-measure, because onMeasure adds 2·(corner + gap) for
            // odd sizes and layoutFacelets spaces the cells by them.
            field = gap
            invalidate()
            requestLayout()
        }
    var corner: Int? = null
        set(corner) {
            field = corner
            invalidate()
            requestLayout()
        }
    /**
     * Smaller of the measured width and height, set in onMeasure; the cells and gaps fill exactly
     * this length.
     */
    private var cubeSize: Int? = null
    private var density: Float? = null
    /**
     * One entry per face, indexed by selectedFace. The done flag switches getCubeStateFromSource
     * between previewCubeState and cubeState in source mode 1, and blocks preview updates once a
     * face is captured.
     */
    var previewCaptureDone: List<FaceState> = listOf(
        FaceState(0), FaceState(1), FaceState(2), FaceState(3), FaceState(4), FaceState(5)
    )

    // Facelets painted by hand on the current face; -1 marks an unpainted position
    var rows: Array<Int> = Array(9) { -1 }
    var columns: Array<Int> = Array(9) { -1 }

    /**
     * Order matters here. density is read before the gap and corner defaults. actualSize is set
     * before size, so the size setter starts no flip, and before resetCubeState. ready is cleared
     * last, so the selectedFace set here only invalidates. Source mode 1 turns facelet clicks off
     * whatever the attribute says.
     */
    init {
        context.theme.also { _ ->
            density = context.resources.displayMetrics.density
            context.obtainStyledAttributes(attrs, StyleableResIds.RubiksCubeFace, 0, 0).apply {
                try {
                    actualSize = getInt(StyleableResIds.RubiksCubeFace_size, 3)
                    size = actualSize!!
                    resetCubeState()
                    gap = getDimensionPixelSize(StyleableResIds.RubiksCubeFace_gap, getGapAccordingToSize())
                    corner = getDimensionPixelSize(StyleableResIds.RubiksCubeFace_corner, getCornerAccordingToSize())
                    faceletClickEnabled = getBoolean(StyleableResIds.RubiksCubeFace_faceletClickEnabled, true)
                    faceletCount = actualSize!! * actualSize!!
                    selectedFace = getInteger(StyleableResIds.RubiksCubeFace_selectedFace, 0)
                    sourceMode = getInteger(StyleableResIds.RubiksCubeFace_source, 0)
                    if (sourceMode == 1) {
                        faceletClickEnabled = false
                    }
                    ready = false
                    updateBorderColors()
                } finally {
                    recycle()
                }
            }
        }
    }

    fun setSizeChangeAnimationListener(listener: SizeChangeListener) {
        sizeChangeListener = listener
    }

    /**
     * Picks the array that setFaceletColor writes and updateFaceletColors reads: previewCubeState
     * only in source mode 1 while the current face's capture is not done, and cubeState otherwise.
     */
    private fun getCubeStateFromSource(): CharArray {
        return when (sourceMode) {
            0 -> cubeState
            1 -> if (previewCaptureDone[selectedFace].done) {
                cubeState
            } else {
                previewCubeState
            }

            else -> {
                cubeState
            }
        }
    }

    /**
     * Default corner in pixels is a dp value by actualSize times density; for example, size 3 at
     * density 2 gives 15·2 = 30 px. Sizes other than 3 to 5 use the size-3 value, and a
     * RubiksCubeFaceGrid instance gets 0.
     */
    private fun getCornerAccordingToSize(): Int {
        var val1 = when (actualSize) {
            5 -> 8
            4 -> 10
            3 -> 15
            else -> 15
        }

        if (this is RubiksCubeFaceGrid) {
            val1 = 0
        }

        return (val1 * density!!).toInt()
    }

    /**
     * The gap follows the same scheme: 6, 4 or 3 dp for sizes 3, 4 and 5, so size 3 at density 2
     * gives 12 px.
     */
    private fun getGapAccordingToSize(): Int {
        var val1 = when (actualSize) {
            5 -> 3
            4 -> 4
            3 -> 6
            else -> 6
        }

        if (this is RubiksCubeFaceGrid) {
            val1 = 0
        }

        return (val1 * density!!).toInt()
    }

    /**
     * Draws a strip corner pixels thick and oneFaceletSize long at the middle of each edge, inside
     * the margin onMeasure reserves; width serves both axes because onMeasure makes the view
     * square. The first strip spans y 0 to corner, since a new RectF has top 0, and is painted
     * bottomColor; the strip at y width−corner gets topColor.
     */
    private fun drawBorders(canvas: Canvas?) {
        val f = RectF()
        f.bottom = corner!!.toFloat()
        f.left = (width / 2 - (oneFaceletSize!! / 2)).toFloat()
        f.right = (width / 2 + (oneFaceletSize!! / 2)).toFloat()
        mPaint.color = bottomColor
        canvas?.drawRect(f, mPaint)
        f.top = (width - corner!!).toFloat()
        f.bottom = width.toFloat()
        mPaint.color = topColor
        canvas?.drawRect(f, mPaint)
        f.top = (width / 2 - (oneFaceletSize!! / 2)).toFloat()
        f.bottom = (width / 2 + (oneFaceletSize!! / 2)).toFloat()
        f.left = 0f
        f.right = corner!!.toFloat()
        mPaint.color = leftColor
        canvas?.drawRect(f, mPaint)
        f.left = (width - corner!!).toFloat()
        f.right = width.toFloat()
        mPaint.color = rightColor
        canvas?.drawRect(f, mPaint)
    }

    /**
     * Builds the cell rectangles once init has finished. For example, cubeSize 300, gap 12 and
     * corner 30 at size 3 give oneFaceletSize (300 − 24)/3 = 92 and offset 42. The cells then span
     * 42–134, 146–238 and 250–342, leaving 42 px before the 384 px edge set by onMeasure.
     */
    private fun layoutFacelets() {
        if (!ready) {
            oneFaceletSize = (cubeSize!! - (actualSize!! - 1) * gap!!) / actualSize!!
            val left = Point()
            val right = Point()

            var offset = 0
            // Sizes 3, 5 and 7 get the margin for the border strips; onMeasure checks the same
            // three sizes, so the two checks must change together.
            if (actualSize == 3 || actualSize == 5 || actualSize == 7) {
                offset += corner!! + gap!!
            }

            for (row in 0 until actualSize!!) {
                for (col in 0 until actualSize!!) {
                    left.x = oneFaceletSize!! * col + gap!! * col + offset
                    left.y = oneFaceletSize!! * row + gap!! * row + offset

                    right.x = oneFaceletSize!! * (col + 1) + gap!! * col + offset
                    right.y = oneFaceletSize!! * (row + 1) + gap!! * row + offset

                    // The row-derived values go into left/right and the column-derived ones into
                    // top/bottom, so grid row r is drawn as a vertical column; this matches the
                    // column·n + row indexing of the state arrays.
                    val f = RectF(
                        left.y.toFloat(),
                        left.x.toFloat(),
                        right.y.toFloat(),
                        right.x.toFloat()
                    )

                    // Cells start grey and are recoloured from the state by updateFaceletColors
                    // below. Each layout replaces every Facelet object, which drops any highlight
                    // flag.
                    mFaceletArray[row][col] = Facelet(f, Color.GRAY, corner!!.toFloat())
                }
            }
            // Truncation makes this n/2: for size 3, (3/2) + 0.5 = 1.5 becomes 1, and size 5 gives
            // 2.
            centerIndex = ((actualSize!! / 2) + 0.5).toInt()
            if (actualSize!! % 2 != 0) {
                mFaceletArray[centerIndex!!][centerIndex!!]?.color = selectedColor
            }
            updateFaceletColors()
        }
    }

    /**
     * Rebuilds cubeState for actualSize as 6·n·n entries of 'N'. For sizes 3, 5 and 7, each face's
     * centre is lettered F, B, R, L, U, D; even sizes have no centre, and other odd sizes get 'N'
     * centres. Assigning cubeState runs its setter, so the grid recolours at once.
     */
    private fun resetCubeState() {
        cubeState = CharArray(actualSize!! * actualSize!! * 6)
        if (actualSize!! % 2 == 0)
            cubeState.fill('N', 0, cubeState.size)
        else {
            centerIndex = actualSize!! / 2
            (0 until 6).forEach { face ->
                (0 until actualSize!!).forEach { row ->
                    (0 until actualSize!!).forEach { col ->
                        val index = actualSize!! * actualSize!! * face + actualSize!! * row + col
                        if (centerIndex != null && row == centerIndex && col == centerIndex) {
                            cubeState[index] = when (actualSize) {
                                3 -> when (face) {
                                    0 -> 'F'
                                    1 -> 'B'
                                    2 -> 'R'
                                    3 -> 'L'
                                    4 -> 'U'
                                    5 -> 'D'
                                    else -> 'F'
                                }

                                5 -> when (face) {
                                    0 -> 'F'
                                    1 -> 'B'
                                    2 -> 'R'
                                    3 -> 'L'
                                    4 -> 'U'
                                    5 -> 'D'
                                    else -> 'F'
                                }

                                7 -> when (face) {
                                    0 -> 'F'
                                    1 -> 'B'
                                    2 -> 'R'
                                    3 -> 'L'
                                    4 -> 'U'
                                    5 -> 'D'
                                    else -> 'F'
                                }

                                else -> 'N'
                            }
                        } else {
                            cubeState[index] = 'N'
                        }
                    }
                }
            }
        }
        // copyOf gives the preview its own array, so preview writes leave cubeState untouched
        // until setCapturedColors copies entries across.
        previewCubeState = cubeState.copyOf()
    }

    /**
     * Turns face letters into lowercase colour letters using the same letter-to-colour pairs as
     * updateFaceletColors; anything else becomes 'n'. The output is fixed at 24 chars, matching
     * the array built for size 2, its only caller.
     */
    private fun toFaceletString(facelets: CharArray): String {
        val newFacelets = CharArray(24)
        for (i in facelets.indices) {
            newFacelets[i] = when (facelets[i]) {
                'U' -> 'y'
                'R' -> 'g'
                'F' -> 'r'
                'D' -> 'w'
                'L' -> 'b'
                'B' -> 'o'
                else -> 'n'
            }
        }
        return String(newFacelets)
    }

    /**
     * Sets the four edge-strip colours from the current face's colour; a colour outside the six
     * leaves the previous strips. Runs in init and again when a forward flip ends, after
     * selectedColor has changed.
     */
    private fun updateBorderColors() {
        when (selectedColor) {
            WHITE -> {
                bottomColor = RED
                topColor = ORANGE
                rightColor = GREEN
                leftColor = BLUE
            }

            YELLOW -> {
                bottomColor = ORANGE
                topColor = RED
                rightColor = GREEN
                leftColor = BLUE
            }

            ORANGE -> {
                bottomColor = WHITE
                topColor = YELLOW
                rightColor = GREEN
                leftColor = BLUE
            }

            RED -> {
                bottomColor = YELLOW
                topColor = WHITE
                rightColor = GREEN
                leftColor = BLUE
            }

            GREEN -> {
                bottomColor = YELLOW
                topColor = WHITE
                rightColor = ORANGE
                leftColor = RED
            }

            BLUE -> {
                bottomColor = YELLOW
                topColor = WHITE
                rightColor = RED
                leftColor = ORANGE
            }
        }
    }

    /**
     * Forward (false) shrinks scale from 1 to 0.7, then spins 0 → 360°, 500 ms each; reverse spins
     * 360 → 0°, then grows back to 1. A full turn ends where it began, so at rest only the scale
     * matters. Each call replaces the stored set and animators, and the listener sits on the set
     * rather than the children, so onAnimationEnd sees one end per flip.
     */
    private fun startFlip(isReverse: Boolean) {
        scaleAnimator = ValueAnimator.ofFloat(
            if (isReverse) .7f else 1f, if (isReverse) 1f else .7f
        ).apply {
            duration = 500
            addUpdateListener { animation ->
                scale = animation.animatedValue as Float
                invalidate()
            }
        }
        rotateAnimator = ValueAnimator.ofFloat(
            if (isReverse) 360f else 0f, if (isReverse) 0f else 360f
        ).apply {
            duration = 500
            addUpdateListener { animation ->
                rotation = animation.animatedValue as Float
                invalidate()
            }
        }
        if (isReverse) {
            AnimatorSet().also {
                reverseAnimatorSet = it
                it.playSequentially(rotateAnimator, scaleAnimator)
                // The listener is added before start, so onAnimationStart for the set itself is
                // seen here.
                it.addListener(this)
                it.start()
            }
        } else {
            AnimatorSet().also {
                forwardAnimatorSet = it
                it.playSequentially(scaleAnimator, rotateAnimator)
                it.addListener(this)
                it.start()
            }
        }
    }

    /**
     * Shrinks the shared highlightRect from the cell's bounds to a point at its centre over 250
     * ms. The PropertyValuesHolder names are only keys read back with getAnimatedValue, and no
     * object property is set. Each frame writes through the highlightRect field, so once
     * animateRelease replaces that rect, the frames go to the new one.
     */
    private fun animatePress(rectF: RectF) {
        val top = PropertyValuesHolder.ofFloat("TOP", rectF.top, rectF.centerY())
        val left = PropertyValuesHolder.ofFloat("LEFT", rectF.left, rectF.centerX())
        val bottom = PropertyValuesHolder.ofFloat("BOTTOM", rectF.bottom, rectF.centerY())
        val right = PropertyValuesHolder.ofFloat("RIGHT", rectF.right, rectF.centerX())

        highlightRect = RectF(0F, 0F, 0F, 0F)
        pressAnimator = ValueAnimator()
            .apply {
                setValues(top, left, bottom, right)
                duration = 250
                addUpdateListener { _ ->
                    highlightRect?.top = getAnimatedValue("TOP") as Float
                    highlightRect?.left = getAnimatedValue("LEFT") as Float
                    highlightRect?.bottom = getAnimatedValue("BOTTOM") as Float
                    highlightRect?.right = getAnimatedValue("RIGHT") as Float
                    invalidate()
                }
            }
            .also {
                it.addListener(this)
                it.start()
            }
    }

    /**
     * Prepares the 125 ms grow from the centre back to full bounds without starting it;
     * onAnimationEnd starts it when the press finishes.
     */
    private fun animateRelease(rectF: RectF) {
        val top = PropertyValuesHolder.ofFloat("TOP", rectF.centerY(), rectF.top)
        val left = PropertyValuesHolder.ofFloat("LEFT", rectF.centerX(), rectF.left)
        val bottom = PropertyValuesHolder.ofFloat("BOTTOM", rectF.centerY(), rectF.bottom)
        val right = PropertyValuesHolder.ofFloat("RIGHT", rectF.centerX(), rectF.right)

        highlightRect = RectF(0F, 0F, 0F, 0F)
        releaseAnimator = ValueAnimator().apply {
            setValues(top, left, bottom, right)
            duration = 125
            addUpdateListener { _ ->
                highlightRect?.top = getAnimatedValue("TOP") as Float
                highlightRect?.left = getAnimatedValue("LEFT") as Float
                highlightRect?.bottom = getAnimatedValue("BOTTOM") as Float
                highlightRect?.right = getAnimatedValue("RIGHT") as Float
                invalidate()
            }
        }.also {
            it.addListener(this)
        }
    }

    /**
     * Writes the letter for color into the array getCubeStateFromSource picks, at face·n·n +
     * column·n + row; for example, n = 3, face 2, row 0, column 1 gives 18 + 3 = 21. Colours
     * outside the six, including grey and null, store 'N'.
     */
    private fun setFaceletColor(face: Int, row: Int, column: Int, color: Int?) {
        getCubeStateFromSource()[(face * actualSize!!) * actualSize!! + (column * actualSize!!) + row] =
            when (color) {
                BLUE -> 'L'
                GREEN -> 'R'
                WHITE -> 'D'
                YELLOW -> 'U'
                RED -> 'F'
                ORANGE -> 'B'
                else -> 'N'
            }
    }

    /**
     * Recolours each laid-out cell of the current face from the chosen state array, using the same
     * index formula as setFaceletColor; unknown letters show grey. Slots that are still null
     * before the first layout are skipped.
     */
    private fun updateFaceletColors() {
        (0 until actualSize!!).forEach { row ->
            (0 until actualSize!!).forEach { column ->
                mFaceletArray[row][column]?.also { facelet ->
                    facelet.color = when (getCubeStateFromSource()[(selectedFace * actualSize!! * actualSize!!) + (column * actualSize!!) + row]) {
                        'L' -> BLUE
                        'R' -> GREEN
                        'D' -> WHITE
                        'U' -> YELLOW
                        'F' -> RED
                        'B' -> ORANGE
                        else -> Color.GRAY
                    }
                }
            }
        }
    }

    /**
     * Clears the eight non-centre cells of a 3×3 face to 'N', since grey maps there. The writes go
     * to whichever array is active before done is cleared; clearing it afterwards means later
     * writes in source mode 1 go to previewCubeState.
     */
    fun resetFace() {
        (0..2).forEach { row ->
            (0..2).forEach { column ->
                if (row * 3 + column != 4) {
                    setFaceletColor(selectedFace, row, column, Color.GRAY)
                }
            }
        }
        updateFaceletColors()
        invalidate()
        previewCaptureDone[selectedFace].done = false
    }

    /**
     * Returns the stored state rearranged into one string, reading cubeState directly and never
     * previewCubeState. Size 3 copies faces 4, 2, 0, 5 and 3 in order, then face 1 backwards,
     * keeping the letters. Size 2 gathers faces 4, 3, 0, 2, 1 and 5 with the third and fourth
     * entries of each swapped, then converts them to colour letters. Other sizes give null.
     */
    fun getMappedCubeState(): String? {
        return when (size) {
            2 -> {
                val newCharArray = CharArray(24)
                var index = 0
                var i = 16
                while (i < 20) {
                    newCharArray[index] = when (i) {
                        16, 17 -> cubeState[i]
                        18 -> cubeState[19]
                        else -> cubeState[18]
                    }
                    ++index
                    ++i
                }

                i = 12
                while (i < 16) {
                    newCharArray[index] = when (i) {
                        12, 13 -> cubeState[i]
                        14 -> cubeState[15]
                        else -> cubeState[14]
                    }
                    ++index
                    ++i
                }

                i = 0
                while (i < 4) {
                    newCharArray[index] = when (i) {
                        0, 1 -> cubeState[i]
                        2 -> cubeState[3]
                        else -> cubeState[2]
                    }
                    ++index
                    ++i
                }

                i = 8
                while (i < 12) {
                    newCharArray[index] = when (i) {
                        8, 9 -> cubeState[i]
                        10 -> cubeState[11]
                        else -> cubeState[10]
                    }
                    ++index
                    ++i
                }

                // Face 1 is walked downward: i = 7, 6, 5, 4 reads entries 7, 6, 4, 5.
                i = 7
                while (i >= 4) {
                    newCharArray[index] = when (i) {
                        7, 6 -> cubeState[i]
                        5 -> cubeState[4]
                        else -> cubeState[5]
                    }
                    ++index
                    --i
                }

                i = 20
                while (i < 24) {
                    newCharArray[index] = when (i) {
                        20, 21 -> cubeState[i]
                        22 -> cubeState[23]
                        else -> cubeState[22]
                    }
                    ++index
                    ++i
                }

                toFaceletString(newCharArray)
            }

            3 -> {
                val newCharArray = CharArray(54)
                var index = 0
                for (i in 36..44) {
                    newCharArray[index] = cubeState[i]
                    ++index
                }
                for (i in 18..26) {
                    newCharArray[index] = cubeState[i]
                    ++index
                }
                for (i in 0..8) {
                    newCharArray[index] = cubeState[i]
                    ++index
                }
                for (i in 45..53) {
                    newCharArray[index] = cubeState[i]
                    ++index
                }
                for (i in 27..35) {
                    newCharArray[index] = cubeState[i]
                    ++index
                }
                // Face 1 is copied in reverse, from entry 17 down to 9.
                for (i in 17 downTo 9) {
                    newCharArray[index] = cubeState[i]
                    ++index
                }
                return String(newCharArray)
            }

            else -> {
                return null
            }
        }
    }


    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * Shared end handler. When the press ends, the chosen colour is applied to the pressed cell
     * and the grow-back starts. Any other end, from the release or a flip set, clears animating so
     * touches are accepted again; a reverse flip started just below sets it back to true.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (animation == pressAnimator) {
            pressedFacelet?.color = selectedFaceletColor
            releaseAnimator.start()
        } else {
            animating = false
        }
        // When the shrink-and-spin ends the view is at 0.7 scale. Colours are swapped here, and
        // for a new size also the state, corner, gap and layout, before the reverse flip grows the
        // view back.
        if (forwardAnimatorSet == animation) {
            updateBorderColors()
            updateFaceletColors()
            invalidate()
            // abs means a negative size is built at its magnitude.
            if (actualSize == null || abs(size) != abs(actualSize!!)) {
                sizeChangeListener?.onSizeChanged()
                actualSize = abs(size)
                resetCubeState()
                // corner and gap are recomputed after actualSize changes because their defaults
                // depend on it; their setters also invalidate and request layout.
                corner = getCornerAccordingToSize()
                gap = getGapAccordingToSize()
                requestLayout()
            }
            startFlip(true)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Fires for the flip sets and the press and release animators, and blocks touch handling until
     * their end.
     */
    override fun onAnimationStart(animation: Animator) {
        animating = true
    }

    /**
     * Scales, then rotates about the view centre and draws every cell of the actualSize grid; the
     * strips are drawn only when a centre exists. A highlighted cell is drawn with the animated
     * highlightRect instead of its own rect.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.scale(scale, scale, (width / 2).toFloat(), (height / 2).toFloat())
        canvas.rotate(rotation, (width / 2).toFloat(), (height / 2).toFloat())
        (0 until actualSize!!).forEach { row ->
            (0 until actualSize!!).forEach { col ->
                mPaint.color = mFaceletArray[row][col]!!.color!!
                mPaint.style = Paint.Style.FILL
                val facelet =
                    if (mFaceletArray[row][col]!!.highlighted) highlightRect!!
                    else mFaceletArray[row][col]!!.rect!!
                val corner = mFaceletArray[row][col]!!.cornerSize!!
                canvas.drawRoundRect(facelet, corner, corner, mPaint)
            }
        }
        if (actualSize!! % 2 != 0) drawBorders(canvas)
    }

    /**
     * Forces a square of side min(width, height), plus 2·(corner + gap) for sizes 3, 5 and 7, then
     * lays out the cells inside it; for example, 300 with corner 30 and gap 12 gives 384.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = min(measuredWidth, measuredHeight)
        cubeSize = height

        var offset = 0

        if (actualSize == 3 || actualSize == 5 || actualSize == 7) {
            offset += 2 * (corner!! + gap!!)
        }

        setMeasuredDimension(height + offset, height + offset)
        layoutFacelets()
    }

    /**
     * Input is ignored while any listened animation runs. In source mode 1, only ACTION_UP on a
     * non-centre cell of an uncaptured face is reported to faceletClickListener as (row, column).
     * Otherwise any event on a cell, moves included, recolours it when its colour differs from
     * selectedFaceletColor.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val touch = PointF(e.x, e.y)
        if (!animating) {
            if (sourceMode == 1) {
                // One tap is reported once, when the finger lifts.
                if (!previewCaptureDone[selectedFace].done && e.action == MotionEvent.ACTION_UP) {
                    (0 until actualSize!!).forEach { row ->
                        (0 until actualSize!!).forEach { col ->
                            if (row != centerIndex || col != centerIndex || actualSize!! % 2 == 0)
                                mFaceletArray[row][col]?.also {
                                    if (it.rect?.contains(
                                            touch.x, touch.y
                                        ) == true
                                    ) {
                                        faceletClickListener?.invoke(row, col)
                                    }
                                }
                        }
                    }
                }
            } else {
                (0 until actualSize!!).forEach { row ->
                    (0 until actualSize!!).forEach { col ->
                        if (row != centerIndex || col != centerIndex || actualSize!! % 2 == 0)
                            mFaceletArray[row][col]?.also {
                                when {
                                    it.rect?.contains(touch.x, touch.y) == true -> {
                                        // The new colour is written to the state now but appears
                                        // on the cell only when the press animation ends; a cell
                                        // already in the chosen colour just loses its highlight.
                                        if (selectedFaceletColor != mFaceletArray[row][col]?.color) {
                                            setFaceletColor(
                                                selectedFace, row, col, selectedFaceletColor
                                            )
                                            String(cubeState)
                                            mFaceletArray[row][col]?.highlighted = true
                                            pressedFacelet = mFaceletArray[row][col]
                                            // The press starts before the release is built. Both
                                            // replace highlightRect, so the running press draws
                                            // into the rect that animateRelease creates.
                                            animatePress(pressedFacelet!!.rect!!)
                                            animateRelease(mFaceletArray[row][col]!!.rect!!)
                                        } else {
                                            mFaceletArray[row][col]?.highlighted = false
                                        }
                                    }

                                    else -> {
                                        // Cells outside the touch lose their highlight, so at most
                                        // the touched cell keeps it.
                                        mFaceletArray[row][col]?.apply { highlighted = false }
                                    }
                                }
                            }

                    }
                }
            }
        }
        // Returning true for ACTION_DOWN is what lets the view receive the later ACTION_UP used in
        // source mode 1.
        return true
    }

    /**
     * Applies preview colours, indexed row·3 + column for a 3×3 face, to the current face while
     * its capture is not done. Index 4 (the centre) and cells set by paintFacelet are left as they
     * are. In source mode 1 these writes go to previewCubeState.
     */
    fun setPreviewColorsColors(colors: Array<Int?>) {
        Coroutines.main {
            if (!previewCaptureDone[selectedFace].done) {
                (0..2).forEach { row ->
                    (0..2).forEach { column ->
                        val im = row * 3 + column
                        if (im != 4) {
                            // A cell counts as hand-painted only when both its recorded row and
                            // column match its own, as paintFacelet stores them.
                            if ((rows[im] != row || columns[im] != column)) setFaceletColor(
                                selectedFace,
                                row,
                                column,
                                colors[im]
                            )
                        }
                    }
                }
                updateFaceletColors()
                invalidate()
            }
        }
    }

    /**
     * Marks the face captured first, so getCubeStateFromSource switches to cubeState and the
     * setFaceletColor calls below write there. Hand-painted cells are copied from
     * previewCubeState, and the rest take colors[row·3 + column]; the centre is untouched. The
     * hand-paint records are then cleared for the next face.
     */
    fun setCapturedColors(colors: Array<Int?>) {
        previewCaptureDone[selectedFace].done = true
        (0..2).forEach { row ->
            (0..2).forEach { column ->
                val im = row * 3 + column
                if (im != 4) {
                    if (rows[im] == row && columns[im] == column)
                        cubeState[selectedFace * actualSize!!
                                * actualSize!! + column * actualSize!! + row] =
                            previewCubeState[selectedFace * actualSize!!
                                    * actualSize!! + column * actualSize!! + row]
                    else
                        setFaceletColor(
                            selectedFace,
                            row,
                            column,
                            colors[im]
                        )
                }
            }
        }
        updateFaceletColors()
        invalidate()
        rows = Array(9) { -1 }
        columns = Array(9) { -1 }
    }

    /**
     * A negative row or column is ignored. The cell is recorded at row·3 + column so later preview
     * updates skip it; the arrays have nine slots, so this expects a 3×3 face.
     */
    fun paintFacelet(row: Int, column: Int, colorInt: Int) {
        if (row > -1 && column > -1) {
            setFaceletColor(selectedFace, row, column, colorInt)
            rows[row * 3 + column] = row
            columns[row * 3 + column] = column
            updateFaceletColors()
            invalidate()
        }
    }

    /**
     * One drawn cell: its bounds and corner radius are fixed at layout, while color and
     * highlighted change with touches and state updates.
     */
    class Facelet(rectSize: RectF, color: Int, cornerSize: Float) {
        var color: Int? = color
        val cornerSize: Float? = cornerSize
        var highlighted = false
        val rect: RectF? = rectSize
    }

    fun setOnClickFaceletListener(onClickFaceletListener: OnClickFaceletListener) {}
}
