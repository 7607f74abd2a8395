/*
 * Holds eighteen fixed tables of face-move pairs in one singleton, grouped in threes (A, B, C) by
 * the end index that every move in the table carries. In each table the first moves name faces 4,
 * 1, 5, 0 in that order, and every move uses slice index ZERO with inversion off. The three tables
 * of a group differ only in which face each pair's second move names. Kotlin builds the values
 * once, on the object's first access, and they are held in vals, so every caller reads the same
 * instances. A private turn-notation string closes the object.
 */
package app.cube

object LeftShooters {

// tables of face turn pairs, four pairs per table

// endIndex left at its default
val zeroSetA = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false), FaceMove(0, SliceIndex.ZERO, false)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false), FaceMove(4, SliceIndex.ZERO, false)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false), FaceMove(1, SliceIndex.ZERO, false)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false), FaceMove(5, SliceIndex.ZERO, false)))

/**
 * The second move names the first face of the next pair, wrapping round. Pair one is (4,1) because
 * pair two starts on 1, and the last pair (0,4) wraps back to 4. Set A above points the other way,
 * to the previous pair's face, so (1,4) follows (4,0).
 */
val zeroSetB = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false), FaceMove(1, SliceIndex.ZERO, false)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false), FaceMove(5, SliceIndex.ZERO, false)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false), FaceMove(0, SliceIndex.ZERO, false)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false), FaceMove(4, SliceIndex.ZERO, false)))

/**
 * The second face is two steps ahead in the cycle 4, 1, 5, 0, so each pair joins opposite
 * positions. For example, 4 steps to 1, then to 5, giving (4,5). Faces 2 and 3 appear in no table
 * at all.
 */
val zeroSetC = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false), FaceMove(5, SliceIndex.ZERO, false)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false), FaceMove(0, SliceIndex.ZERO, false)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false), FaceMove(4, SliceIndex.ZERO, false)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false), FaceMove(1, SliceIndex.ZERO, false)))

// endIndex ONE
val oneSetA = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.ONE)))

/**
 * This has the same face layout as zeroSetB, but both moves of every pair pass SliceIndex.ONE as
 * the fourth argument. Groups are told apart only by that argument; the slice index stays ZERO
 * everywhere.
 */
val oneSetB = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.ONE)))

/**
 * Each C table holds two pairs plus their reverses, so swapping the moves of any pair gives
 * another entry of the same table. A and B tables lack this. Reversing an A pair gives a B pair
 * instead: (4,0) becomes (0,4), the last pair of set B.
 */
val oneSetC = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.ONE), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.ONE)))

// endIndex TWO
val twoSetA = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.TWO)))

/**
 * All six B tables repeat the same faces and differ only in the end index, here TWO. If the face
 * cycle changes, every group needs the same change to keep the pattern; nothing in the types
 * checks that the groups agree.
 */
val twoSetB = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.TWO)))

/**
 * Both moves in a pair carry the same end index, and no table mixes end indices between its four
 * pairs. Mixing them would break the grouping by end index that the section comments describe.
 */
val twoSetC = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.TWO), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.TWO)))

// endIndex THREE
val threeSetA = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.THREE)))

/**
 * Worked entry: the third pair is (5,0) because 0 follows 5 in the cycle 4, 1, 5, 0.
 */
val threeSetB = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.THREE)))

/**
 * The end index here is THREE for all eight moves, and the face pattern matches every other C
 * table.
 */
val threeSetC = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.THREE), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.THREE)))

// endIndex FOUR
val fourSetA = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FOUR)))

/**
 * Worked entry: the fourth pair is (0,4), where the cycle wraps from its last face 0 back to its
 * first face 4, as in every B table.
 */
val fourSetB = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FOUR)))

/**
 * Worked entry: the second pair is (1,0), since two steps from 1 pass 5 and land on 0.
 */
val fourSetC = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FOUR)))

// endIndex FIVE
val fiveSetA = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FIVE)))

/**
 * This is the last B table. Its end index FIVE is the highest value that any table here uses.
 */
val fiveSetB = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FIVE)))

/**
 * This is the last table. Like the others, it lists its pairs in first-face order 4, 1, 5, 0, so
 * position in the quad lines up across all eighteen tables.
 */
val fiveSetC = FaceQuad(
    FacePair(FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceMove(5, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(4, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceMove(0, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceMove(1, SliceIndex.ZERO, false, SliceIndex.FIVE)))

/**
 * The string holds 24 space-separated tokens in standard cube turn notation. F comes before each
 * of the four L tokens (L, Lw, 3Lw, 4Lw), first plain, then with the ' suffix, then with the 2
 * suffix, giving twelve F-led turn pairs.
 */
private val moveSpec = "F L F Lw F 3Lw F 4Lw F L' F Lw' F 3Lw' F 4Lw' F L2 F Lw2 F 3Lw2 F 4Lw2"
}
