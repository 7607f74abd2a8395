package app.cube

// tables of face turn pairs, four pairs per table

// endIndex left at its default
val zeroSetA = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false), FaceTurn(0, SliceIndex.ZERO, false)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false), FaceTurn(4, SliceIndex.ZERO, false)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false), FaceTurn(1, SliceIndex.ZERO, false)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false), FaceTurn(5, SliceIndex.ZERO, false)))

/**
 * Same four first faces as zeroSetA in the same order (4, 1, 5, 0), but each pairs with a
 * different second face; only the pairing differs between sets A, B and C.
 */
val zeroSetB = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false), FaceTurn(1, SliceIndex.ZERO, false)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false), FaceTurn(5, SliceIndex.ZERO, false)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false), FaceTurn(0, SliceIndex.ZERO, false)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false), FaceTurn(4, SliceIndex.ZERO, false)))

/**
 * Each first face here pairs with the face it does not meet in sets A or B, so across A, B and C
 * every first face gets each of the other three faces once.
 */
val zeroSetC = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false), FaceTurn(5, SliceIndex.ZERO, false)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false), FaceTurn(0, SliceIndex.ZERO, false)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false), FaceTurn(4, SliceIndex.ZERO, false)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false), FaceTurn(1, SliceIndex.ZERO, false)))

// endIndex ONE
val oneSetA = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.ONE)))

/**
 * Mirrors zeroSetB face for face; the only change is that every turn carries endIndex ONE instead
 * of the default.
 */
val oneSetB = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.ONE)))

/**
 * Mirrors zeroSetC with endIndex ONE; keep the face order matching the zero tables so sets line up
 * by position.
 */
val oneSetC = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.ONE)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.ONE), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.ONE)))

// endIndex TWO
val twoSetA = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.TWO)))

/**
 * Same face pairs as zeroSetB with endIndex TWO on both turns of every pair.
 */
val twoSetB = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.TWO)))

/**
 * Same face pairs as zeroSetC with endIndex TWO; both turns in a pair always share one endIndex.
 */
val twoSetC = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.TWO)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.TWO), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.TWO)))

// endIndex THREE
val threeSetA = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.THREE)))

/**
 * Same face pairs as zeroSetB with endIndex THREE; every turn here starts at SliceIndex.ZERO and
 * is not inverted.
 */
val threeSetB = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.THREE)))

/**
 * Same face pairs as zeroSetC with endIndex THREE.
 */
val threeSetC = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.THREE)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.THREE), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.THREE)))

// endIndex FOUR
val fourSetA = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FOUR)))

/**
 * Same face pairs as zeroSetB with endIndex FOUR; editing a face here without the matching edit in
 * the other B tables breaks the pattern shared by all six.
 */
val fourSetB = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FOUR)))

/**
 * Same face pairs as zeroSetC with endIndex FOUR.
 */
val fourSetC = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FOUR)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FOUR), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FOUR)))

// endIndex FIVE
val fiveSetA = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FIVE)))

/**
 * Same face pairs as zeroSetB with endIndex FIVE, the largest endIndex used in these tables.
 */
val fiveSetB = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FIVE)))

/**
 * Same face pairs as zeroSetC with endIndex FIVE; six endIndex levels times three sets gives
 * eighteen tables of four pairs, 72 pairs in all.
 */
val fiveSetC = FaceQuad(
    FacePair(FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceTurn(5, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(4, SliceIndex.ZERO, false, SliceIndex.FIVE)),
    FacePair(FaceTurn(0, SliceIndex.ZERO, false, SliceIndex.FIVE), FaceTurn(1, SliceIndex.ZERO, false, SliceIndex.FIVE)))

/**
 * Twelve F-prefixed moves on the L face: plain, inverted (') and double (2), each as L, Lw, 3Lw
 * and 4Lw; none of the tables above carry an inverted turn.
 */
private val moveSpec = "F L F Lw F 3Lw F 4Lw F L' F Lw' F 3Lw' F 4Lw' F L2 F Lw2 F 3Lw2 F 4Lw2"
