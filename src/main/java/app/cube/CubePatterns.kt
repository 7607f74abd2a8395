/*
 * Defines eighteen fixed FaceQuad values, patternA to patternR, and a private move string; nothing
 * here computes anything. Each FaceQuad holds four FacePairs. In every pattern the first entries
 * of the four pairs run through faces 4, 2, 5 and 3 in that order, each with a false flag. Faces 4
 * and 5 are always FixedSlice entries and faces 2 and 3 are always FaceMove entries. Faces 4 and 3
 * use SIZE_MINUS_ONE, while faces 2 and 5 use ZERO. The patterns therefore differ only in each
 * pair's second entry and in the optional fourth argument.
 */
@file:Suppress("UNUSED")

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
 * Because CubePatterns is a Kotlin object, every FaceQuad is built once, when the object is first
 * accessed, and all readers then share those same instances.
 */
object CubePatterns {

// Patterns come in groups of three (same layers, different turn directions);
// each group reaches one layer deeper than the previous one.
val patternA = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false), FaceMove(2, ZERO, false)),
        FacePair(FaceMove(2, ZERO, false), FixedSlice(5, ZERO, true)),
        FacePair(FixedSlice(5, ZERO, false), FaceMove(3, SIZE_MINUS_ONE, false)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false), FixedSlice(4, SIZE_MINUS_ONE, true)))

/**
 * Each second entry steps backward along the cycle: 4 with 3, 2 with 4, 5 with 2 and 3 with 5. The
 * flag is true only when the second entry is a FaceMove.
 */
val patternB = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false), FaceMove(3, SIZE_MINUS_ONE, true)),
        FacePair(FaceMove(2, ZERO, false), FixedSlice(4, SIZE_MINUS_ONE, false)),
        FacePair(FixedSlice(5, ZERO, false), FaceMove(2, ZERO, true)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false), FixedSlice(5, ZERO, false)))

/**
 * Each second entry is the face two steps along the cycle (4 with 5, 2 with 3, 5 with 4, 3 with
 * 2), and every second flag is true.
 */
val patternC = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false), FixedSlice(5, ZERO, true)),
        FacePair(FaceMove(2, ZERO, false), FaceMove(3, SIZE_MINUS_ONE, true)),
        FacePair(FixedSlice(5, ZERO, false), FixedSlice(4, SIZE_MINUS_ONE, true)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false), FaceMove(2, ZERO, true)))

/**
 * Faces, indices and flags match patternA exactly, but every entry now takes a fourth argument.
 * Entries whose index is ZERO take ONE, and entries whose index is SIZE_MINUS_ONE take
 * SIZE_MINUS_TWO. Patterns E and F add the same values to B and C.
 */
val patternD = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO), FaceMove(2, ZERO, false, ONE)),
    FacePair(FaceMove(2, ZERO, false, ONE), FixedSlice(5, ZERO, true, ONE)),
    FacePair(FixedSlice(5, ZERO, false, ONE), FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO)),
    FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO), FixedSlice(4, SIZE_MINUS_ONE, true, SIZE_MINUS_TWO)))

val patternE = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO), FaceMove(3, SIZE_MINUS_ONE, true, SIZE_MINUS_TWO)),
        FacePair(FaceMove(2, ZERO, false, ONE), FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO)),
        FacePair(FixedSlice(5, ZERO, false, ONE), FaceMove(2, ZERO, true, ONE)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO), FixedSlice(5, ZERO, false, ONE)))

val patternF = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO), FixedSlice(5, ZERO, true, ONE)),
        FacePair(FaceMove(2, ZERO, false, ONE), FaceMove(3, SIZE_MINUS_ONE, true, SIZE_MINUS_TWO)),
        FacePair(FixedSlice(5, ZERO, false, ONE), FixedSlice(4, SIZE_MINUS_ONE, true, SIZE_MINUS_TWO)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_TWO), FaceMove(2, ZERO, true, ONE)))

/**
 * Each later group repeats the D to F layout with both fourth arguments moved one step inward.
 * This group uses TWO with SIZE_MINUS_THREE, then J to L use THREE with SIZE_MINUS_FOUR, M to O
 * use FOUR with SIZE_MINUS_FIVE, and P to R use FIVE with SIZE_MINUS_SIX.
 */
val patternG = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE), FaceMove(2, ZERO, false, TWO)),
        FacePair(FaceMove(2, ZERO, false, TWO), FixedSlice(5, ZERO, true, TWO)),
        FacePair(FixedSlice(5, ZERO, false, TWO), FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE), FixedSlice(4, SIZE_MINUS_ONE, true, SIZE_MINUS_THREE)))

val patternH = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE), FaceMove(3, SIZE_MINUS_ONE, true, SIZE_MINUS_THREE)),
        FacePair(FaceMove(2, ZERO, false, TWO), FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE)),
        FacePair(FixedSlice(5, ZERO, false, TWO), FaceMove(2, ZERO, true, TWO)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE), FixedSlice(5, ZERO, false, TWO)))

val patternI = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE), FixedSlice(5, ZERO, true, TWO)),
        FacePair(FaceMove(2, ZERO, false, TWO), FaceMove(3, SIZE_MINUS_ONE, true, SIZE_MINUS_THREE)),
        FacePair(FixedSlice(5, ZERO, false, TWO), FixedSlice(4, SIZE_MINUS_ONE, true, SIZE_MINUS_THREE)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_THREE), FaceMove(2, ZERO, true, TWO)))

val patternJ = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR), FaceMove(2, ZERO, false, THREE)),
        FacePair(FaceMove(2, ZERO, false, THREE), FixedSlice(5, ZERO, true, THREE)),
        FacePair(FixedSlice(5, ZERO, false, THREE), FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR), FixedSlice(4, SIZE_MINUS_ONE, true, SIZE_MINUS_FOUR)))

val patternK = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR), FaceMove(3, SIZE_MINUS_ONE, true, SIZE_MINUS_FOUR)),
        FacePair(FaceMove(2, ZERO, false, THREE), FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR)),
        FacePair(FixedSlice(5, ZERO, false, THREE), FaceMove(2, ZERO, true, THREE)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR), FixedSlice(5, ZERO, false, THREE)))

val patternL = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR), FixedSlice(5, ZERO, true, THREE)),
        FacePair(FaceMove(2, ZERO, false, THREE), FaceMove(3, SIZE_MINUS_ONE, true, SIZE_MINUS_FOUR)),
        FacePair(FixedSlice(5, ZERO, false, THREE), FixedSlice(4, SIZE_MINUS_ONE, true, SIZE_MINUS_FOUR)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_FOUR), FaceMove(2, ZERO, true, THREE)))

val patternM = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE), FaceMove(2, ZERO, false, FOUR)),
        FacePair(FaceMove(2, ZERO, false, FOUR), FixedSlice(5, ZERO, true, FOUR)),
        FacePair(FixedSlice(5, ZERO, false, FOUR), FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE), FixedSlice(4, SIZE_MINUS_ONE, true, SIZE_MINUS_FIVE)))

val patternN = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE), FaceMove(3, SIZE_MINUS_ONE, true, SIZE_MINUS_FIVE)),
        FacePair(FaceMove(2, ZERO, false, FOUR), FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE)),
        FacePair(FixedSlice(5, ZERO, false, FOUR), FaceMove(2, ZERO, true, FOUR)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE), FixedSlice(5, ZERO, false, FOUR)))

val patternO = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE), FixedSlice(5, ZERO, true, FOUR)),
        FacePair(FaceMove(2, ZERO, false, FOUR), FaceMove(3, SIZE_MINUS_ONE, true, SIZE_MINUS_FIVE)),
        FacePair(FixedSlice(5, ZERO, false, FOUR), FixedSlice(4, SIZE_MINUS_ONE, true, SIZE_MINUS_FIVE)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_FIVE), FaceMove(2, ZERO, true, FOUR)))

/**
 * This is the deepest group. A deeper one would need a SliceIndex pair beyond FIVE and
 * SIZE_MINUS_SIX, and this file imports none.
 */
val patternP = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX), FaceMove(2, ZERO, false, FIVE)),
        FacePair(FaceMove(2, ZERO, false, FIVE), FixedSlice(5, ZERO, true, FIVE)),
        FacePair(FixedSlice(5, ZERO, false, FIVE), FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX), FixedSlice(4, SIZE_MINUS_ONE, true, SIZE_MINUS_SIX)))

val patternQ = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX), FaceMove(3, SIZE_MINUS_ONE, true, SIZE_MINUS_SIX)),
        FacePair(FaceMove(2, ZERO, false, FIVE), FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX)),
        FacePair(FixedSlice(5, ZERO, false, FIVE), FaceMove(2, ZERO, true, FIVE)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX), FixedSlice(5, ZERO, false, FIVE)))

val patternR = FaceQuad(FacePair(FixedSlice(4, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX), FixedSlice(5, ZERO, true, FIVE)),
        FacePair(FaceMove(2, ZERO, false, FIVE), FaceMove(3, SIZE_MINUS_ONE, true, SIZE_MINUS_SIX)),
        FacePair(FixedSlice(5, ZERO, false, FIVE), FixedSlice(4, SIZE_MINUS_ONE, true, SIZE_MINUS_SIX)),
        FacePair(FaceMove(3, SIZE_MINUS_ONE, false, SIZE_MINUS_SIX), FaceMove(2, ZERO, true, FIVE)))

/**
 * The string holds twelve space-separated front-face turns, each preceded by R: F, Fw, 3Fw and
 * 4Fw, first plain, then primed, then doubled. In standard cube notation, w marks a wide turn, a
 * leading number its layer count, ' a counterclockwise turn and 2 a half turn.
 */
private val moveText = "R F R Fw R 3Fw R 4Fw R F' R Fw' R 3Fw' R 4Fw' R F2 R Fw2 R 3Fw2 R 4Fw2"
}
