/*
 * Lists the supported cube sizes. Each entry carries its dimensions, a solved facelet string, a Z
 * translation value, a default scramble length and the label shown to users. The companion maps a
 * label back to an entry or to a scramble length. The solvedState strings use the same face order
 * and layout that RubiksCube.loadState reads, so the two must stay in step.
 */
package app.cube

enum class CubeSize(
    val x: Int,
    val y: Int,
    val z: Int,
    val solvedState: String,
    val translateZ: Float,
    val defaultScrambleLength: Int,
    val displayText: String
) {
    /**
     * Each solvedState holds x*x letters per face in the order F, B, R, L, U, D. Here that is
     * 6*2*2 = 24 characters, and for 3x3x3 it is 6*9 = 54.
     */
    REGULAR_2X2X2(
        2, 2, 2,
        "FFFFBBBBRRRRLLLLUUUUDDDD",
        -10f,
        10,
        "2x2x2"
    ),
    REGULAR_3X3X3(
        3, 3, 3,
        "FFFFFFFFFBBBBBBBBBRRRRRRRRRLLLLLLLLLUUUUUUUUUDDDDDDDDD",
        -17f,
        20,
        "3x3x3"
    ),
    REGULAR_4X4X4(
        4, 4, 4,
        "FFFFFFFFFFFFFFFFBBBBBBBBBBBBBBBBRRRRRRRRRRRRRRRRLLLLLLLLLLLLLLLLUUUUUUUUUUUUUUUUDDDDDDDDDDDDDDDD",
        -20f,
        30,
        "4x4x4"
    ),
    REGULAR_5X5X5(
        5, 5, 5,
        "FFFFFFFFFFFFFFFFFFFFFFFFFBBBBBBBBBBBBBBBBBBBBBBBBBRRRRRRRRRRRRRRRRRRRRRRRRRLLLLLLLLLLLLLLLLLLLLLLLLLUUUUUUUUUUUUUUUUUUUUUUUUUDDDDDDDDDDDDDDDDDDDDDDDDD",
        -25f,
        40,
        "5x5x5"
    ),
    REGULAR_6X6X6(
        6, 6, 6,
        "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        -30f,
        50,
        "6x6x6"
    ),
    /**
     * Every entry has x, y and z equal, and RubiksCube.loadState reads only x, so a non-cubic
     * entry would be read wrongly.
     */
    REGULAR_7X7X7(
        7, 7, 7,
        "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBBRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD",
        -40f,
        60, "7x7x7"
    );

    /**
     * Both lookups map any text they don't recognise, including an empty string, to the 7x7x7
     * values. getDefaultScrambleLengthFor repeats each entry's defaultScrambleLength by hand, so a
     * change to one must be copied to the other.
     */
    companion object {
        /** The scramble screens' name for [fromDisplayText]. */
        fun fromString(v: String): CubeSize = fromDisplayText(v)

        // --- CubeSize helper ---
        fun fromDisplayText(v: String): CubeSize =
            when (v) {
                "2x2x2" -> REGULAR_2X2X2
                "3x3x3" -> REGULAR_3X3X3
                "4x4x4" -> REGULAR_4X4X4
                "5x5x5" -> REGULAR_5X5X5
                "6x6x6" -> REGULAR_6X6X6
                else -> REGULAR_7X7X7
            }

        // --- Default scramble length for a display text ---
        fun getDefaultScrambleLengthFor(v: String): Int =
            when (v) {
                "2x2x2" -> 10
                "3x3x3" -> 20
                "4x4x4" -> 30
                "5x5x5" -> 40
                "6x6x6" -> 50
                else -> 60
            }
    }
}
