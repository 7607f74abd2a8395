/*
 * Holds eighteen fixed FaceQuad tables, three for each of six depths, and exposes each one through
 * a read-only getter. Each table lists four FacePair entries. In every table the first slices run
 * over faces 3, 1, 2, 0 in that order, while the second slices rearrange those same four faces. At
 * any one depth, the First, Second and Third tables differ only in that rearrangement and in which
 * second slices carry a true flag. From one depth to the next, only the trailing SliceIndex
 * argument changes. Nothing in the object changes after the tables are built.
 */
package app.cube

/**
 * As a Kotlin object, it builds all eighteen tables once, on first access, in the order they are
 * declared below. Each getter then returns that same FaceQuad reference on every call, so all
 * callers share one instance per table.
 */
object AlgorithmLibrary {

// Each depth has three slice-cycle variants (first, second, third), read from the outer layer inward.
val getMinusThreeFirst: FaceQuad get() = minusThreeFirst

val getMinusThreeThird: FaceQuad get() = minusThreeThird

val getMinusThreeSecond: FaceQuad get() = minusThreeSecond

val getMinusFourFirst: FaceQuad get() = minusFourFirst

val getMinusFourThird: FaceQuad get() = minusFourThird

val getMinusFourSecond: FaceQuad get() = minusFourSecond

val getMinusFiveFirst: FaceQuad get() = minusFiveFirst

val getMinusFiveThird: FaceQuad get() = minusFiveThird

val getMinusFiveSecond: FaceQuad get() = minusFiveSecond

val getMinusSixFirst: FaceQuad get() = minusSixFirst

val getMinusSixThird: FaceQuad get() = minusSixThird

val getMinusSixSecond: FaceQuad get() = minusSixSecond

/**
 * The depth-one tables are the only ones built with three-argument FixedSlice calls, so their
 * slices rely on that shorter form rather than passing a fourth SliceIndex.
 */
val getMinusOneFirst: FaceQuad get() = minusOneFirst

val getMinusOneThird: FaceQuad get() = minusOneThird

val getMinusOneSecond: FaceQuad get() = minusOneSecond

val getMinusTwoFirst: FaceQuad get() = minusTwoFirst

val getMinusTwoThird: FaceQuad get() = minusTwoThird

val getMinusTwoSecond: FaceQuad get() = minusTwoSecond
/**
 * Reading each FacePair as first slice to second slice, this table sends face 3 to 0, 1 to 3, 2 to
 * 1 and 0 to 2. That forms one four-face cycle: 0 to 2 to 1 to 3 and back to 0. The flag is true
 * only on second slices where the pair crosses face 1, the only face indexed from ZERO rather than
 * SIZE_MINUS_ONE. Here that means the 1-to-3 and 2-to-1 pairs.
 */
private val minusOneFirst: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, true)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false),
        FixedSlice(1, SliceIndex.ZERO, true)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false)
    )
)
/**
 * The first slices match minusOneFirst, but the second faces give 3 to 1, 1 to 2, 2 to 0 and 0 to
 * 3. That is the cycle 0 to 3 to 1 to 2, which is minusOneFirst's cycle run backwards. The true
 * flags again sit on the two pairs that touch face 1, now 3-to-1 and 1-to-2.
 */
private val minusOneSecond: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false),
        FixedSlice(1, SliceIndex.ZERO, true)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, true)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false)
    )
)
/**
 * Here the pairs swap faces 0 and 1 and swap faces 2 and 3. This equals the minusOneFirst cycle
 * applied twice: 0 goes to 2 and then to 1, and 2 goes to 1 and then to 3. Only the 1-to-0 and
 * 0-to-1 pairs cross face 1, so only their second slices are flagged true.
 */
private val minusOneThird: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, true)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false),
        FixedSlice(1, SliceIndex.ZERO, true)
    )
)
/**
 * From depth two on, every FixedSlice gets a fourth SliceIndex, and the face and flag layout
 * repeats the matching depth-one table exactly. Face 1 slices take ONE, while faces 0, 2 and 3
 * take SIZE_MINUS_TWO. So the two kinds of face carry different constants even inside one pair, as
 * in the 1-to-3 pair with ONE and SIZE_MINUS_TWO.
 */
private val minusTwoFirst: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.ONE),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.ONE)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO)
    )
)
/**
 * Depth-two counterpart of minusOneSecond: the reversed cycle with the same flags, with each face
 * 1 slice taking ONE and the rest taking SIZE_MINUS_TWO.
 */
private val minusTwoSecond: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.ONE)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.ONE),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO)
    )
)
/**
 * Depth-two counterpart of minusOneThird: the two swaps, 0 with 1 and 2 with 3, with ONE on face 1
 * and SIZE_MINUS_TWO on the other faces.
 */
private val minusTwoThird: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.ONE),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_TWO),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.ONE)
    )
)
/**
 * Depth three follows the same rule with the constants moved one step: face 1 takes TWO and the
 * other faces take SIZE_MINUS_THREE. In general, the depth-k tables pair the low-side constant
 * named for k minus 1 on face 1 with SIZE_MINUS_k on faces 0, 2 and 3. For example, depth six uses
 * FIVE with SIZE_MINUS_SIX. Adding a depth takes all three variants plus a getter for each.
 */
private val minusThreeFirst: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.TWO),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.TWO)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE)
    )
)
/**
 * Reversed cycle at depth three. When editing one variant, keep the first-slice order 3, 1, 2, 0
 * that it shares with its siblings, since across every table only the second faces and flags
 * differ between variants.
 */
private val minusThreeSecond: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.TWO)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.TWO),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE)
    )
)
/**
 * The two-swap variant at depth three, flagged true only on the 1-to-0 and 0-to-1 pairs, with TWO
 * on face 1 and SIZE_MINUS_THREE elsewhere.
 */
private val minusThreeThird: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.TWO),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_THREE),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.TWO)
    )
)
/**
 * Depth four pairs THREE on face 1 with SIZE_MINUS_FOUR on faces 0, 2 and 3, using the same
 * four-face cycle as minusOneFirst.
 */
private val minusFourFirst: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.THREE),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.THREE)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR)
    )
)
/**
 * Reversed cycle at depth four, using the THREE and SIZE_MINUS_FOUR constants.
 */
private val minusFourSecond: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.THREE)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.THREE),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR)
    )
)
/**
 * Two-swap variant at depth four, using the THREE and SIZE_MINUS_FOUR constants.
 */
private val minusFourThird: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.THREE),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FOUR),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.THREE)
    )
)
/**
 * Depth five pairs FOUR on face 1 with SIZE_MINUS_FIVE on the other faces, again in the forward
 * cycle 0 to 2 to 1 to 3.
 */
private val minusFiveFirst: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.FOUR),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.FOUR)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE)
    )
)
/**
 * Reversed cycle at depth five, with the true flags on the 3-to-1 and 1-to-2 pairs.
 */
private val minusFiveSecond: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.FOUR)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.FOUR),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE)
    )
)
/**
 * Two-swap variant at depth five, with the true flags on the 1-to-0 and 0-to-1 pairs.
 */
private val minusFiveThird: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.FOUR),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_FIVE),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.FOUR)
    )
)
/**
 * Depth six is the deepest table in the object: FIVE on face 1 and SIZE_MINUS_SIX on faces 0, 2
 * and 3, in the forward cycle.
 */
private val minusSixFirst: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.FIVE),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.FIVE)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX)
    )
)
/**
 * Reversed cycle at depth six, using the FIVE and SIZE_MINUS_SIX constants.
 */
private val minusSixSecond: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.FIVE)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.FIVE),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX)
    )
)
/**
 * Two-swap variant at depth six, the last of the eighteen tables, using the FIVE and
 * SIZE_MINUS_SIX constants.
 */
private val minusSixThird: FaceQuad = FaceQuad(
    FacePair(
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FixedSlice(1, SliceIndex.ZERO, false, SliceIndex.FIVE),
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, true, SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FixedSlice(2, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(3, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX)
    ),
    FacePair(
        FixedSlice(0, SliceIndex.SIZE_MINUS_ONE, false, SliceIndex.SIZE_MINUS_SIX),
        FixedSlice(1, SliceIndex.ZERO, true, SliceIndex.FIVE)
    )
)
/**
 * A sequence of 24 moves in standard cube notation: twelve R turns, each followed by one of D, Dw,
 * 3Dw or 4Dw. The sequence runs first as plain turns, then as primed (counterclockwise) turns,
 * then as half turns marked 2. Dw, 3Dw and 4Dw turn the bottom two, three and four layers
 * together, so within each group of four the down-side depth grows from one to four. A quarter
 * turn, its reverse and a double turn relate to each other the same way the First, Second and
 * Third tables do.
 */
private val notation: String = "R D R Dw R 3Dw R 4Dw R D' R Dw' R 3Dw' R 4Dw' R D2 R Dw2 R 3Dw2 R 4Dw2"
}
