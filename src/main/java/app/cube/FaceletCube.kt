/*
 * Models one face as a square grid in which every cell is held twice, as a color int and as a face
 * letter. The constructor picks the center color from the face number, allocates both grids at
 * size.x by size.x and then fills them through reset. setColor and setLetter each write one grid
 * and derive the other through colorToLetter or letterToColor, so the two grids change together.
 * getLetter only reads.
 */
package app.cube

/**
 * Represents a cube face: a size-by-size grid of facelet colors and their face letters.
 */
class FaceletCube(faceName: Int, size: CubeSize) {
    /**
     * Takes the value of faceName for 1 to 5 and 0 for any other number, so it always lies in
     * 0..5.
     */
    val faceIndex: Int
    private val centerColor: Int
    @Suppress("MemberVisibilityCanBePrivate")
    private val sideColorA: Int
    @Suppress("MemberVisibilityCanBePrivate")
    private val sideColorB: Int
    @Suppress("MemberVisibilityCanBePrivate")
    private val sideColorC: Int
    @Suppress("MemberVisibilityCanBePrivate")
    private val sideColorD: Int

    private val colorGrid: Array<IntArray>
    private val letterGrid: Array<CharArray>

    init {
        // Center color and the colors of the four neighbouring faces, chosen by face number;
        // any unknown number is treated as the front face (0).
        when (faceName) {
            1 -> {
                faceIndex = 1
                centerColor = backColor
                sideColorA = downColor
                sideColorB = upColor
                sideColorC = rightColor
                sideColorD = leftColor
            }
            2 -> {
                faceIndex = 2
                centerColor = rightColor
                sideColorA = upColor
                sideColorB = downColor
                sideColorC = backColor
                sideColorD = frontColor
            }
            3 -> {
                faceIndex = 3
                centerColor = leftColor
                sideColorA = upColor
                sideColorB = downColor
                sideColorC = frontColor
                sideColorD = rightColor
            }
            4 -> {
                faceIndex = 4
                centerColor = upColor
                sideColorA = backColor
                sideColorB = frontColor
                sideColorC = rightColor
                sideColorD = leftColor
            }
            5 -> {
                faceIndex = 5
                centerColor = downColor
                sideColorA = frontColor
                sideColorB = backColor
                sideColorC = rightColor
                sideColorD = leftColor
            }
            else -> {
                faceIndex = 0
                centerColor = frontColor
                sideColorA = upColor
                sideColorB = downColor
                sideColorC = rightColor
                sideColorD = leftColor
            }
        }

        // Both dimensions come from size.x. reset relies on this square shape when it also loops
        // columns over colorGrid.indices.
        colorGrid = Array(size.x) {
            IntArray(size.x)
        }
        letterGrid = Array(size.x) {
            CharArray(size.x)
        }

        // reset must run after both grids exist. Without it, every color would stay 0 and every
        // letter the zero char.
        reset()
    }

    /**
     * A color matching none of the six face colors, blankColor included, yields 'N'.
     */
    private fun colorToLetter(faceletColor: Int): Char {
        if (faceletColor == upColor) {
            return 'U'
        }
        if (faceletColor == downColor) {
            return 'D'
        }
        if (faceletColor == frontColor) {
            return 'F'
        }
        if (faceletColor == backColor) {
            return 'B'
        }
        if (faceletColor == rightColor) {
            return 'R'
        }
        if (faceletColor == leftColor) {
            return 'L'
        }
        return 'N'
    }

    /**
     * Any char other than the six face letters, 'N' included, gives 0 rather than blankColor.
     */
    private fun letterToColor(faceletStateChara: Char): Int {
        when (faceletStateChara) {
            'U' -> return upColor
            'D' -> return downColor
            'F' -> return frontColor
            'B' -> return backColor
            'R' -> return rightColor
            'L' -> return leftColor
            else -> return 0
        }
    }

    fun getLetter(row: Int, column: Int): Char {
        return letterGrid[row][column]
    }

    fun setColor(faceletColor: Int, row: Int, column: Int) {
        colorGrid[row][column] = faceletColor
        letterGrid[row][column] = colorToLetter(faceletColor)
    }

    // Blanks every facelet; only odd-sized (3x3x3 and 5x5x5) faces keep their center color.
    fun reset() {
        for (r in colorGrid.indices) {
            for (c in colorGrid.indices) {
                // size / 2 picks the middle of an odd grid; for example, size 3 gives cell (1, 1).
                // On an even grid of 4 it gives (2, 2), which is off-center.
                if (r == colorGrid.size / 2 && c == colorGrid.size / 2) {
                    if (colorGrid.size == CubeSize.REGULAR_3X3X3.x || colorGrid.size == CubeSize.REGULAR_5X5X5.x) {
                        setColor(centerColor, r, c)
                    } else {
                        setColor(blankColor, r, c)
                    }
                } else {
                    setColor(blankColor, r, c)
                }
            }
        }
    }

    /**
     * The letter is stored exactly as given, so an unknown letter still reads back through
     * getLetter while its color becomes 0.
     */
    fun setLetter(faceletStateChara: Char, row: Int, column: Int) {
        letterGrid[row][column] = faceletStateChara
        colorGrid[row][column] = letterToColor(faceletStateChara)
    }

    companion object {
        /**
         * colorToLetter tests these constants with ==, so the face colors and blankColor must stay
         * distinct for each color to map to a single letter.
         */
        private const val frontColor = -0x10000
        private const val backColor = -0x5b00
        private const val rightColor = -0xff0100
        private const val leftColor = -0xffff01
        private const val upColor = -0x100
        private const val downColor = -0x1
        private const val blankColor = -0x565657
        const val DEFAULT_SIZE = 8
    }
}
