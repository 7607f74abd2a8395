package app.ixrotia.ui

import app.cube.CubeSize
import app.cube.RubiksCube
import app.util.TextStyle

object ScrambleGenerator {
    /** The single instance, as the older scramble screen reaches it. */
    val instance: ScrambleGenerator get() = this

    /**
     * @param size Cube size name
     * @param textSize If non-null, overrides the default text size for the cube size
     * @return Scramble of given length for given size
     */
    fun createScramble(
        size: String,
        length: Int,
        textSize: Int? = null,
    ): TextStyle {
        // Matching on the enum lets the size table below omit an else branch.
        val cubeSize = CubeSize.fromDisplayText(size)

        // An explicit text size always wins. Otherwise larger cubes get smaller text because their
        // scrambles are longer: 24 for 2x2x2 and 3x3x3, down to 18 for 6x6x6 and 7x7x7.
        val s =
            textSize ?: when (cubeSize) {
                CubeSize.REGULAR_2X2X2 -> 24
                CubeSize.REGULAR_3X3X3 -> 24
                CubeSize.REGULAR_4X4X4 -> 22
                CubeSize.REGULAR_5X5X5 -> 20
                CubeSize.REGULAR_6X6X6 -> 18
                CubeSize.REGULAR_7X7X7 -> 18
            }

        return TextStyle(RubiksCube.generateScramble(cubeSize, length), s, -1)
    }

    /**
     * @param size Size of individual scramble
     * @param noOfScrambles The number of scrambles required
     * @param length Length of scramble strings
     * @return [List] of scrambles for the given cube size
     */
    fun createScrambles(
        size: String,
        noOfScrambles: Int,
        length: Int,
    ): List<TextStyle> {
        // Zero or a negative count returns an empty list.
        val scrambles = mutableListOf<TextStyle>()
        for (i in 0 until noOfScrambles) {
            // Each scramble's weight is its index, so five scrambles get weights 0 to 4.
            scrambles.add(createScramble(size, length).apply { weight = i })
        }
        return scrambles
    }
}
