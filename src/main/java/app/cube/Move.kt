/*
 * Every turn the program knows is an enum entry carrying its text notation, a signed turn angle, a
 * unit axis vector and a FaceQuad. The companion finds entries by exact notation, maps a notation
 * to the entry for its inverse, and filters entries by cube size. Face turns, wide turns and
 * numbered wide turns from 3Fw to 6Fw each come as plain, prime and half-turn triples. Lowercase
 * wide turns, slices, rotations and DEFAULT all take patternA, and isValidFor refuses them for
 * every size.
 */
package app.cube

// Turn angles; top-level so the enum entries can read them while the companion is not yet set up.
const val PLUS_90_DEGREE = 90
const val PLUS_180_DEGREE = 180
const val MINUS_90_DEGREE = -90

/**
 * angle is +90 for plain turns, -90 for primes and 180 for half turns. (x, y, z) is a unit vector
 * along the turned face's axis, with opposite faces taking opposite signs: F and Z use -z, B uses
 * +z, R, M and X use -x, L uses +x, U and Y use -y, and D uses +y.
 */
enum class Move(val notation: String, val angle: Int, val x: Int, val y: Int, val z: Int , val shooter: FaceQuad) {

    /**
     * Each face family takes its FaceQuad values from one holder: F from CubePatterns, B from
     * CubeAlgorithms, R from MoveTables2, L from LeftShooters, U from CubeAlgorithms2 getters and
     * D from AlgorithmLibrary. The wide and numbered variants of a family take further members of
     * that same holder.
     */
    F("F", PLUS_90_DEGREE, 0, 0, -1, CubePatterns.patternA),
    F_PRIME("F'", MINUS_90_DEGREE, 0, 0, -1, CubePatterns.patternB),
    F2("F2", PLUS_180_DEGREE, 0, 0, -1, CubePatterns.patternC),
    B("B", PLUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.firstSet),
    B_PRIME("B'", MINUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.secondSet),
    B2("B2", PLUS_180_DEGREE, 0, 0, 1, CubeAlgorithms.thirdSet),
    R("R", PLUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusOneSetFirst),
    R_PRIME("R'", MINUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusOneSetSecond),
    R2("R2", PLUS_180_DEGREE, -1, 0, 0, MoveTables2.sizeMinusOneSetThird),
    L("L", PLUS_90_DEGREE, 1, 0, 0, LeftShooters.zeroSetA),
    L_PRIME("L'", MINUS_90_DEGREE, 1, 0, 0, LeftShooters.zeroSetB),
    L2("L2", PLUS_180_DEGREE, 1, 0, 0, LeftShooters.zeroSetC),
    U("U", PLUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getZeroSetA()),
    U_PRIME("U'", MINUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getZeroSetB()),
    U2("U2", PLUS_180_DEGREE, 0, -1, 0, CubeAlgorithms2.getZeroSetC()),
    D("D", PLUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusOneFirst),
    D_PRIME("D'", MINUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusOneSecond),
    D2("D2", PLUS_180_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusOneThird),
    FW("Fw", PLUS_90_DEGREE, 0, 0, -1, CubePatterns.patternD),
    FW_PRIME("Fw'", MINUS_90_DEGREE, 0, 0, -1, CubePatterns.patternE),
    FW2("Fw2", PLUS_180_DEGREE, 0, 0, -1, CubePatterns.patternF),
    BW("Bw", PLUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.fourthSet),
    BW_PRIME("Bw'", MINUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.fifthSet),
    BW2("Bw2", PLUS_180_DEGREE, 0, 0, 1, CubeAlgorithms.sixthSet),
    RW("Rw", PLUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusTwoSetFirst),
    RW_PRIME("Rw'", MINUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusTwoSetSecond),
    RW2("Rw2", PLUS_180_DEGREE, -1, 0, 0, MoveTables2.sizeMinusTwoSetThird),
    LW("Lw", PLUS_90_DEGREE, 1, 0, 0, LeftShooters.oneSetA),
    LW_PRIME("Lw'", MINUS_90_DEGREE, 1, 0, 0, LeftShooters.oneSetB),
    LW2("Lw2", PLUS_180_DEGREE, 1, 0, 0, LeftShooters.oneSetC),
    UW("Uw", PLUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getOneSetA()),
    UW_PRIME("Uw'", MINUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getOneSetB()),
    UW2("Uw2", PLUS_180_DEGREE, 0, -1, 0, CubeAlgorithms2.getOneSetC()),
    DW("Dw", PLUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusTwoFirst),
    DW_PRIME("Dw'", MINUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusTwoSecond),
    DW2("Dw2", PLUS_180_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusTwoThird),
    /**
     * In the numbered F rows the half turn is declared before the prime, so ordinal and values()
     * order differ from the other families, while lookup by notation is unaffected.
     */
    _3FW("3Fw", PLUS_90_DEGREE, 0, 0, -1, CubePatterns.patternG),
    _3FW2("3Fw2", PLUS_180_DEGREE, 0, 0, -1, CubePatterns.patternI),
    _3FW_PRIME("3Fw'", MINUS_90_DEGREE, 0, 0, -1, CubePatterns.patternH),
    _3BW("3Bw", PLUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.seventhSet),
    _3BW_PRIME("3Bw'", MINUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.eighthSet),
    _3BW2("3Bw2", PLUS_180_DEGREE, 0, 0, 1, CubeAlgorithms.ninthSet),
    _3RW("3Rw", PLUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusThreeSetFirst),
    _3RW_PRIME("3Rw'", MINUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusThreeSetSecond),
    _3RW2("3Rw2", PLUS_180_DEGREE, -1, 0, 0, MoveTables2.sizeMinusThreeSetThird),
    _3LW("3Lw", PLUS_90_DEGREE, 1, 0, 0, LeftShooters.twoSetA),
    _3LW_PRIME("3Lw'", MINUS_90_DEGREE, 1, 0, 0, LeftShooters.twoSetB),
    _3LW2("3Lw2", PLUS_180_DEGREE, 1, 0, 0, LeftShooters.twoSetC),
    _3UW("3Uw", PLUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getTwoSetA()),
    _3UW_PRIME("3Uw'", MINUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getTwoSetB()),
    _3UW2("3Uw2", PLUS_180_DEGREE, 0, -1, 0, CubeAlgorithms2.getTwoSetC()),
    _3DW("3Dw", PLUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusThreeFirst),
    _3DW_PRIME("3Dw'", MINUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusThreeSecond),
    _3DW2("3Dw2", PLUS_180_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusThreeThird),
    _4FW("4Fw", PLUS_90_DEGREE, 0, 0, -1, CubePatterns.patternJ),
    _4FW2("4Fw2", PLUS_180_DEGREE, 0, 0, -1, CubePatterns.patternL),
    _4FW_PRIME("4Fw'", MINUS_90_DEGREE, 0, 0, -1, CubePatterns.patternK),
    _4BW("4Bw", PLUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.tenthSet),
    _4BW_PRIME("4Bw'", MINUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.eleventhSet),
    _4BW2("4Bw2", PLUS_180_DEGREE, 0, 0, 1, CubeAlgorithms.twelfthSet),
    _4RW("4Rw", PLUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusFourSetFirst),
    _4RW_PRIME("4Rw'", MINUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusFourSetSecond),
    _4RW2("4Rw2", PLUS_180_DEGREE, -1, 0, 0, MoveTables2.sizeMinusFourSetThird),
    _4LW("4Lw", PLUS_90_DEGREE, 1, 0, 0, LeftShooters.threeSetA),
    _4LW_PRIME("4Lw'", MINUS_90_DEGREE, 1, 0, 0, LeftShooters.threeSetB),
    _4LW2("4Lw2", PLUS_180_DEGREE, 1, 0, 0, LeftShooters.threeSetC),
    _4UW("4Uw", PLUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getThreeSetA()),
    _4UW_PRIME("4Uw'", MINUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getThreeSetB()),
    _4UW2("4Uw2", PLUS_180_DEGREE, 0, -1, 0, CubeAlgorithms2.getThreeSetC()),
    _4DW("4Dw", PLUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusFourFirst),
    _4DW_PRIME("4Dw'", MINUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusFourSecond),
    _4DW2("4Dw2", PLUS_180_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusFourThird),
    _5FW("5Fw", PLUS_90_DEGREE, 0, 0, -1, CubePatterns.patternM),
    _5FW2("5Fw2", PLUS_180_DEGREE, 0, 0, -1, CubePatterns.patternO),
    _5FW_PRIME("5Fw'", MINUS_90_DEGREE, 0, 0, -1, CubePatterns.patternN),
    _5BW("5Bw", PLUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.thirteenthSet),
    _5BW_PRIME("5Bw'", MINUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.fourteenthSet),
    _5BW2("5Bw2", PLUS_180_DEGREE, 0, 0, 1, CubeAlgorithms.fifteenthSet),
    _5RW("5Rw", PLUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusFiveSetFirst),
    _5RW_PRIME("5Rw'", MINUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusFiveSetSecond),
    _5RW2("5Rw2", PLUS_180_DEGREE, -1, 0, 0, MoveTables2.sizeMinusFiveSetThird),
    _5LW("5Lw", PLUS_90_DEGREE, 1, 0, 0, LeftShooters.fourSetA),
    _5LW_PRIME("5Lw'", MINUS_90_DEGREE, 1, 0, 0, LeftShooters.fourSetB),
    _5LW2("5Lw2", PLUS_180_DEGREE, 1, 0, 0, LeftShooters.fourSetC),
    _5UW("5Uw", PLUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getFourSetA()),
    _5UW_PRIME("5Uw'", MINUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getFourSetB()),
    _5UW2("5Uw2", PLUS_180_DEGREE, 0, -1, 0, CubeAlgorithms2.getFourSetC()),
    _5DW("5Dw", PLUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusFiveFirst),
    _5DW_PRIME("5Dw'", MINUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusFiveSecond),
    _5DW2("5Dw2", PLUS_180_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusFiveThird),
    _6FW("6Fw", PLUS_90_DEGREE, 0, 0, -1, CubePatterns.patternP ),
    _6FW2("6Fw2", PLUS_180_DEGREE, 0, 0, -1, CubePatterns.patternR),
    _6FW_PRIME("6Fw'", MINUS_90_DEGREE, 0, 0, -1, CubePatterns.patternQ),
    _6BW("6Bw", PLUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.sixteenthSet),
    _6BW_PRIME("6Bw'", MINUS_90_DEGREE, 0, 0, 1, CubeAlgorithms.seventeenthSet),
    _6BW2("6Bw2", PLUS_180_DEGREE, 0, 0, 1, CubeAlgorithms.eighteenthSet),
    _6RW("6Rw", PLUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusSixSetFirst),
    _6RW_PRIME("6Rw'", MINUS_90_DEGREE, -1, 0, 0, MoveTables2.sizeMinusSixSetSecond),
    _6RW2("6Rw2", PLUS_180_DEGREE, -1, 0, 0, MoveTables2.sizeMinusSixSetThird),
    _6LW("6Lw", PLUS_90_DEGREE, 1, 0, 0, LeftShooters.fiveSetA),
    _6LW_PRIME("6Lw'", MINUS_90_DEGREE, 1, 0, 0, LeftShooters.fiveSetB),
    _6LW2("6Lw2", PLUS_180_DEGREE, 1, 0, 0, LeftShooters.fiveSetC),
    _6UW("6Uw", PLUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getFiveSetA()),
    _6UW_PRIME("6Uw'", MINUS_90_DEGREE, 0, -1, 0, CubeAlgorithms2.getFiveSetB()),
    _6UW2("6Uw2", PLUS_180_DEGREE, 0, -1, 0, CubeAlgorithms2.getFiveSetC()),
    _6DW("6Dw", PLUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusSixFirst),
    _6DW_PRIME("6Dw'", MINUS_90_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusSixSecond),
    _6DW2("6Dw2", PLUS_180_DEGREE, 0, 1, 0, AlgorithmLibrary.getMinusSixThird),
    /**
     * From here on, every entry shares CubePatterns.patternA, and isSliceOrRotation matches each
     * of their names, so none of them is offered for any size.
     */
    f("f", PLUS_90_DEGREE, 0, 0, -1, CubePatterns.patternA),
    f_PRIME("f'", MINUS_90_DEGREE, 0, 0, -1, CubePatterns.patternA),
    f2("f2", PLUS_180_DEGREE, 0, 0, -1, CubePatterns.patternA),
    b("b", PLUS_90_DEGREE, 0, 0, 1, CubePatterns.patternA),
    b_PRIME("b'", MINUS_90_DEGREE, 0, 0, 1, CubePatterns.patternA),
    b2("b2", PLUS_180_DEGREE, 0, 0, 1, CubePatterns.patternA),
    r("r", PLUS_90_DEGREE, -1, 0, 0, CubePatterns.patternA),
    r_PRIME("r'", MINUS_90_DEGREE, -1, 0, 0, CubePatterns.patternA),
    r2("r2", PLUS_180_DEGREE, -1, 0, 0, CubePatterns.patternA),
    l("l", PLUS_90_DEGREE, 1, 0, 0, CubePatterns.patternA),
    l_PRIME("l'", MINUS_90_DEGREE, 1, 0, 0, CubePatterns.patternA),
    l2("l2", PLUS_180_DEGREE, 1, 0, 0, CubePatterns.patternA),
    u("u", PLUS_90_DEGREE, 0, -1, 0, CubePatterns.patternA),
    u_PRIME("u'", MINUS_90_DEGREE, 0, -1, 0, CubePatterns.patternA),
    u2("u2", PLUS_180_DEGREE, 0, -1, 0, CubePatterns.patternA),
    d("d", PLUS_90_DEGREE, 0, 1, 0, CubePatterns.patternA),
    d_PRIME("d'", MINUS_90_DEGREE, 0, 1, 0, CubePatterns.patternA),
    d2("d2", PLUS_180_DEGREE, 0, 1, 0, CubePatterns.patternA),
    M("M", PLUS_90_DEGREE, -1, 0, 0, CubePatterns.patternA),
    M_PRIME("M'", MINUS_90_DEGREE, -1, 0, 0, CubePatterns.patternA),
    M2("M2", PLUS_180_DEGREE, -1, 0, 0, CubePatterns.patternA),
    /**
     * X, Y and Z have no half-turn entry, so fromNotation("X2") and fromAnyNotation("X2") both
     * give null.
     */
    X("X", PLUS_90_DEGREE, -1, 0, 0, CubePatterns.patternA),
    X_PRIME("X'", MINUS_90_DEGREE, -1, 0, 0, CubePatterns.patternA),
    Y("Y", PLUS_90_DEGREE, 0, -1, 0, CubePatterns.patternA),
    Y_PRIME("Y'", MINUS_90_DEGREE, 0, -1, 0, CubePatterns.patternA),
    Z("Z", PLUS_90_DEGREE, 0, 0, -1, CubePatterns.patternA),
    Z_PRIME("Z'", MINUS_90_DEGREE, 0, 0, -1, CubePatterns.patternA),
    /**
     * DEFAULT has angle 0 and a zero axis; isValidFor rejects it by name for every size.
     */
    DEFAULT("N", 0, 0, 0, 0, CubePatterns.patternA);

    companion object {
        private const val TAG = "Move"

        /**
         * Scans values() in declaration order and returns the first entry whose notation equals
         * the argument exactly and case-sensitively, so "r" gives r and "R" gives R. An unknown or
         * empty string gives null.
         */
        fun fromNotation(notation: String): Move? {
            return Move.values().find { it.notation == notation }
        }

        // Returns the inverse move; half turns are their own inverse.
        fun fromAnyNotation(notation: String): Move? {
            // The prime check runs first, so "R2'" is stripped to "R2" and gives R2. Traced: "R'"
            // gives R, "3Rw2" contains 2 and gives _3RW2 itself, "U" becomes "U'" and gives
            // U_PRIME, and "N" becomes "N'", which matches nothing and gives null.
            return when {
                notation.contains("'") -> fromNotation(notation.removeSuffix("'"))
                notation.contains("2") -> fromNotation(notation)
                else -> fromNotation(notation + "'")
            }
        }

        /**
         * Only the first character of an enum name is tested, and first() throws
         * NoSuchElementException on an empty string. Face and wide turn names start with F, B, R,
         * L, U, D or an underscore, so they all give false here.
         */
        private fun isSliceOrRotation(notationWithoutPrime: String) = when (notationWithoutPrime.first()) {
            'M', 'N', 'X', 'Y', 'Z',
            'b', 'd', 'f', 'l', 'r', 'u' -> true
            else -> false
        }

        fun isValidFor(size: CubeSize, move: Move): Boolean {
            // Dropping "_PRIME" turns "_3RW_PRIME" into "_3RW" and "R_PRIME" into "R", so the
            // half, plain and prime forms of a turn are judged alike. Any underscore still left
            // comes from a numbered prefix.
            val nameWithoutPrime = move.name.replace("_PRIME", "")

            // Slices, lowercase wide turns, rotations and DEFAULT ("N") are never offered for any
            // cube size.
            if (move == DEFAULT || Move.isSliceOrRotation(nameWithoutPrime)) return false

            // A numbered wide turn passes only when its prefix is below the cube size: 4x4 keeps
            // _3RW but drops _4RW, 5x5 keeps prefixes 3 and 4, and 6x6 keeps 3 to 5. For example,
            // _5UW_PRIME fails on 5x5 and passes on 6x6. Half-turn names end in 2, which no branch
            // checks. Any other CubeSize reaches else and accepts every move that got past the
            // first check.
            return when (size) {
                // The two smallest sizes accept only plain face turns: "W" catches names such as
                // RW and "_" the numbered ones, so R2 passes while RW and _3RW fail.
                CubeSize.REGULAR_2X2X2,
                CubeSize.REGULAR_3X3X3 -> !(nameWithoutPrime.contains("W") || nameWithoutPrime.contains("_"))
                CubeSize.REGULAR_4X4X4 -> !nameWithoutPrime.contains("4") && !nameWithoutPrime.contains("5") && !nameWithoutPrime.contains("6")
                CubeSize.REGULAR_5X5X5 -> !nameWithoutPrime.contains("5") && !nameWithoutPrime.contains("6")
                CubeSize.REGULAR_6X6X6 -> !nameWithoutPrime.contains("6")
                else -> true
            }
        }
    }
}
