/*
 * Holds eighteen fixed FaceQuad tables and a getter for each one. There are three variants, A, B
 * and C, for each of six depths from ZERO to FIVE. Every table has four FacePairs. The first slice
 * of each pair walks faces 3, 1, 2, 0 in that order, and only the second slice's face changes
 * between variants. So A, B and C are three different pairings of the same four faces. The deeper
 * tables repeat the ZERO tables' faces, indices and flags, and add a fourth SliceIndex argument to
 * every slice.
 */
package app.cube

import app.cube.SliceIndex.FIVE
import app.cube.SliceIndex.FOUR
import app.cube.SliceIndex.ONE
import app.cube.SliceIndex.SIZE_MINUS_FIVE
import app.cube.SliceIndex.SIZE_MINUS_FOUR
import app.cube.SliceIndex.SIZE_MINUS_ONE
import app.cube.SliceIndex.SIZE_MINUS_SIX
import app.cube.SliceIndex.SIZE_MINUS_THREE
import app.cube.SliceIndex.SIZE_MINUS_TWO
import app.cube.SliceIndex.THREE
import app.cube.SliceIndex.TWO
import app.cube.SliceIndex.ZERO

/**
 * Because this is a Kotlin object, there is a single instance, and all its properties are
 * initialized together the first time the object is accessed. Every getter therefore returns the
 * same FaceQuad on each call, with no setup call needed first.
 */
object CubeAlgorithms2 {

    // Outer layer sets (no layer offset)
    private val zeroSetA = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false), FixedSlice(1, SIZE_MINUS_ONE, true)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false), FixedSlice(2, ZERO, true)),
        FacePair(FixedSlice(2, ZERO, false), FixedSlice(0, ZERO, false)),
        FacePair(FixedSlice(0, ZERO, false), FixedSlice(3, ZERO, false))
    )

    /**
     * Variant B's second faces run 0, 3, 1, 2, where variant A's run 1, 2, 0, 3. In every table, a
     * first slice's flag is false. A second slice's flag is true exactly when its pair includes
     * face 1. Face 1 always gets SIZE_MINUS_ONE where faces 0, 2 and 3 get ZERO. Editing one pair
     * means keeping both of these rules.
     */
    private val zeroSetB = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false), FixedSlice(0, ZERO, false)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false), FixedSlice(3, ZERO, true)),
        FacePair(FixedSlice(2, ZERO, false), FixedSlice(1, SIZE_MINUS_ONE, true)),
        FacePair(FixedSlice(0, ZERO, false), FixedSlice(2, ZERO, false))
    )

    /**
     * Variant C pairs the faces as 3-2, 1-0, 2-3 and 0-1. Across A, B and C, each first face meets
     * all three other faces once as its partner and is never paired with itself. For example, face
     * 3 is paired with 1, 0 and 2.
     */
    private val zeroSetC = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false), FixedSlice(2, ZERO, false)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false), FixedSlice(0, ZERO, true)),
        FacePair(FixedSlice(2, ZERO, false), FixedSlice(3, ZERO, false)),
        FacePair(FixedSlice(0, ZERO, false), FixedSlice(1, SIZE_MINUS_ONE, true))
    )

    /**
     * The ONE tables copy the ZERO tables exactly and add a fourth argument to each slice. Faces
     * 0, 2 and 3 get ONE, while face 1 gets SIZE_MINUS_TWO. This matches the way face 1 already
     * takes SIZE_MINUS_ONE where the other faces take ZERO.
     */
    private val oneSetA = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, ONE), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_TWO)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO), FixedSlice(2, ZERO, true, ONE)),
        FacePair(FixedSlice(2, ZERO, false, ONE), FixedSlice(0, ZERO, false, ONE)),
        FacePair(FixedSlice(0, ZERO, false, ONE), FixedSlice(3, ZERO, false, ONE))
    )

    private val oneSetB = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, ONE), FixedSlice(0, ZERO, false, ONE)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO), FixedSlice(3, ZERO, true, ONE)),
        FacePair(FixedSlice(2, ZERO, false, ONE), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_TWO)),
        FacePair(FixedSlice(0, ZERO, false, ONE), FixedSlice(2, ZERO, false, ONE))
    )

    private val oneSetC = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, ONE), FixedSlice(2, ZERO, false, ONE)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO), FixedSlice(0, ZERO, true, ONE)),
        FacePair(FixedSlice(2, ZERO, false, ONE), FixedSlice(3, ZERO, false, ONE)),
        FacePair(FixedSlice(0, ZERO, false, ONE), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_TWO))
    )

    /**
     * At every depth, offset k on faces 0, 2 and 3 goes with SIZE_MINUS_(k+1) on face 1. Here k is
     * TWO, so face 1 gets SIZE_MINUS_THREE. Changing a depth means changing both constants
     * together, in all four pairs of all three variants.
     */
    private val twoSetA = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, TWO), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_THREE)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE), FixedSlice(2, ZERO, true, TWO)),
        FacePair(FixedSlice(2, ZERO, false, TWO), FixedSlice(0, ZERO, false, TWO)),
        FacePair(FixedSlice(0, ZERO, false, TWO), FixedSlice(3, ZERO, false, TWO))
    )

    private val twoSetB = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, TWO), FixedSlice(0, ZERO, false, TWO)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE), FixedSlice(3, ZERO, true, TWO)),
        FacePair(FixedSlice(2, ZERO, false, TWO), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_THREE)),
        FacePair(FixedSlice(0, ZERO, false, TWO), FixedSlice(2, ZERO, false, TWO))
    )

    private val twoSetC = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, TWO), FixedSlice(2, ZERO, false, TWO)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE), FixedSlice(0, ZERO, true, TWO)),
        FacePair(FixedSlice(2, ZERO, false, TWO), FixedSlice(3, ZERO, false, TWO)),
        FacePair(FixedSlice(0, ZERO, false, TWO), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_THREE))
    )

    /**
     * Same rule for depth THREE: faces 0, 2 and 3 get THREE and face 1 gets SIZE_MINUS_FOUR, in
     * each of the four pairs.
     */
    private val threeSetA = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, THREE), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_FOUR)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR), FixedSlice(2, ZERO, true, THREE)),
        FacePair(FixedSlice(2, ZERO, false, THREE), FixedSlice(0, ZERO, false, THREE)),
        FacePair(FixedSlice(0, ZERO, false, THREE), FixedSlice(3, ZERO, false, THREE))
    )

    private val threeSetB = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, THREE), FixedSlice(0, ZERO, false, THREE)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR), FixedSlice(3, ZERO, true, THREE)),
        FacePair(FixedSlice(2, ZERO, false, THREE), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_FOUR)),
        FacePair(FixedSlice(0, ZERO, false, THREE), FixedSlice(2, ZERO, false, THREE))
    )

    private val threeSetC = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, THREE), FixedSlice(2, ZERO, false, THREE)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR), FixedSlice(0, ZERO, true, THREE)),
        FacePair(FixedSlice(2, ZERO, false, THREE), FixedSlice(3, ZERO, false, THREE)),
        FacePair(FixedSlice(0, ZERO, false, THREE), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_FOUR))
    )

    /**
     * Depth FOUR follows the same rule: face 1 gets SIZE_MINUS_FIVE and the other faces get FOUR.
     */
    private val fourSetA = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, FOUR), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_FIVE)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE), FixedSlice(2, ZERO, true, FOUR)),
        FacePair(FixedSlice(2, ZERO, false, FOUR), FixedSlice(0, ZERO, false, FOUR)),
        FacePair(FixedSlice(0, ZERO, false, FOUR), FixedSlice(3, ZERO, false, FOUR))
    )

    private val fourSetB = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, FOUR), FixedSlice(0, ZERO, false, FOUR)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE), FixedSlice(3, ZERO, true, FOUR)),
        FacePair(FixedSlice(2, ZERO, false, FOUR), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_FIVE)),
        FacePair(FixedSlice(0, ZERO, false, FOUR), FixedSlice(2, ZERO, false, FOUR))
    )

    private val fourSetC = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, FOUR), FixedSlice(2, ZERO, false, FOUR)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE), FixedSlice(0, ZERO, true, FOUR)),
        FacePair(FixedSlice(2, ZERO, false, FOUR), FixedSlice(3, ZERO, false, FOUR)),
        FacePair(FixedSlice(0, ZERO, false, FOUR), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_FIVE))
    )

    /**
     * The FIVE tables are the deepest defined here. They use SIZE_MINUS_SIX, the highest
     * SIZE_MINUS constant this file imports.
     */
    private val fiveSetA = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, FIVE), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_SIX)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX), FixedSlice(2, ZERO, true, FIVE)),
        FacePair(FixedSlice(2, ZERO, false, FIVE), FixedSlice(0, ZERO, false, FIVE)),
        FacePair(FixedSlice(0, ZERO, false, FIVE), FixedSlice(3, ZERO, false, FIVE))
    )

    private val fiveSetB = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, FIVE), FixedSlice(0, ZERO, false, FIVE)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX), FixedSlice(3, ZERO, true, FIVE)),
        FacePair(FixedSlice(2, ZERO, false, FIVE), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_SIX)),
        FacePair(FixedSlice(0, ZERO, false, FIVE), FixedSlice(2, ZERO, false, FIVE))
    )

    private val fiveSetC = FaceQuad(
        FacePair(FixedSlice(3, ZERO, false, FIVE), FixedSlice(2, ZERO, false, FIVE)),
        FacePair(FixedSlice(1, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX), FixedSlice(0, ZERO, true, FIVE)),
        FacePair(FixedSlice(2, ZERO, false, FIVE), FixedSlice(3, ZERO, false, FIVE)),
        FacePair(FixedSlice(0, ZERO, false, FIVE), FixedSlice(1, SIZE_MINUS_ONE, true, SIZE_MINUS_SIX))
    )

    // Move sequence in cube notation
    private val moveNotation = "R U R Uw R 3Uw R 4Uw R U' R Uw' R 3Uw' R 4Uw' R U2 R Uw2 R 3Uw2 R 4Uw2"

    /**
     * Each getter returns the stored instance, not a copy, so every caller gets the very same
     * object. The B getters state FaceQuad as the return type, while the A and C getters let
     * Kotlin infer it; all of them return FaceQuad.
     */
    fun getZeroSetA() = zeroSetA
    fun getZeroSetC() = zeroSetC
    fun getZeroSetB(): FaceQuad = zeroSetB

    /**
     * The ONE getters return the depth-ONE tables, whose slices carry the extra ONE or
     * SIZE_MINUS_TWO argument.
     */
    fun getOneSetA() = oneSetA

    fun getOneSetC() = oneSetC

    fun getOneSetB(): FaceQuad = oneSetB

    /**
     * The TWO getters return the tables whose face 1 slices carry SIZE_MINUS_THREE.
     */
    fun getTwoSetA() = twoSetA

    fun getTwoSetC() = twoSetC

    fun getTwoSetB(): FaceQuad = twoSetB

    /**
     * The THREE getters return the tables whose face 1 slices carry SIZE_MINUS_FOUR.
     */
    fun getThreeSetA() = threeSetA

    fun getThreeSetC() = threeSetC

    fun getThreeSetB(): FaceQuad = threeSetB

    /**
     * The FOUR getters return the tables whose face 1 slices carry SIZE_MINUS_FIVE.
     */
    fun getFourSetA() = fourSetA

    fun getFourSetC() = fourSetC

    fun getFourSetB(): FaceQuad = fourSetB


    /**
     * The FIVE getters complete the set, giving one getter for each of the eighteen tables: six
     * depths times three variants.
     */
    fun getFiveSetA() = fiveSetA

    fun getFiveSetC() = fiveSetC

    fun getFiveSetB(): FaceQuad = fiveSetB




}
