/*
 * Models a cuboid twisty puzzle for the tnoodle Puzzle framework. Each state is six faces of
 * integer colors: faces 0 and 3 are the top and bottom layers, and faces 1, 2, 4 and 5 are the
 * sides. The inner state class lists its successors by move name; each successor is built by
 * copying the image and running turn, which combines swapPair, cycleFour and whole-face rotations.
 * sizeType is derived from the three dimensions and picks the move set, the sticker positions
 * touched and the search limit set in init. solveIn sets or builds a goal coloring and then hands
 * the search to the base Puzzle.
 */
package puzzle

import org.renvefen.tnoodle.puzzle.countSearchNode
import org.renvefen.tnoodle.puzzle.resetSearchCount
import org.renvefen.tnoodle.puzzle.setSearchLimit
import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle.PuzzleState
import org.worldcubeassociation.tnoodle.svglite.Color
import org.worldcubeassociation.tnoodle.svglite.Dimension
import org.worldcubeassociation.tnoodle.svglite.Svg
import tables.ScrambleTable

/**
 * Only the five dimension triples listed at sizeType are accepted: init reads sizeType, which
 * throws for any other triple, so construction fails. The turn code indexes faces 1 and 4 with
 * width columns, so it relies on width equal to breadth, which holds in every accepted triple.
 */
open class NByNByNPuzzle(val width: Int, val breadth: Int, val height: Int) : Puzzle() {

    override fun getDefaultColorScheme(): HashMap<String, Color> = TODO("Not yet implemented")

    /**
     * For width 2, breadth 2, height 3 this gives "2x2x3"; getLongName returns the same text.
     */
    override fun getShortName(): String = "${width}x${breadth}x${height}"

    override fun getLongName(): String = "${width}x${breadth}x${height}"

    override fun getRandomMoveCount(): Int = TODO("Not yet implemented")

    override fun getPreferredSize(): Dimension = TODO("Not yet implemented")

    /**
     * Inner, so it can read the outer puzzle's dimensions and use buildFaces. The no-argument
     * constructor colors every sticker of face i with i.
     */
    open inner class NByNByNState() : PuzzleState() {
        var image: Array<Array<IntArray>> = buildFaces { it }
            private set
        // Same face shapes as image, but every sticker holds 6.
        private val solvedImage = buildFaces { 6 }
        val solvedColors: Array<Array<IntArray>> get() = solvedImage

        // Stores the given array itself as image; the array built by the primary constructor is
        // replaced.
        constructor(image: Array<Array<IntArray>>) : this() {
            this.image = image
        }

        override fun drawScramble(colorScheme: Map<String, Color>): Svg {
            TODO("Not yet implemented")
        }

        // Compares every sticker deeply, so states from different puzzle instances with equal
        // stickers are equal; other must be an NByNByNState. hashCode uses the same deep contents,
        // so the two stay consistent.
        override fun equals(other: Any?) = image.contentDeepEquals((other as NByNByNState).image)
        override fun hashCode() = image.contentDeepHashCode()

        // Move names are inserted in a fixed order, and the LinkedHashMap keeps that order.
        override fun getSuccessorsByName(): LinkedHashMap<String, out PuzzleState> {
            countSearchNode()
            val map = LinkedHashMap<String, PuzzleState>()
            val type = sizeType
            val names = when {
                type == 0 -> arrayOf("R", "F", "L", "B")
                type == 1 || type == 2 -> arrayOf("R", "F", "L", "B", "U", "D")
                else -> arrayOf("R", "F", "L", "B", "U", "D", "Uw", "Dw")
            }
            for (i in names.indices) {
                val t = names[i]
                // R, F, L and B get one entry each, with no suffix. Any name containing U or D,
                // including Uw and Dw, gets powers 1 to 3, named "", "2" and "'". Type 0 therefore
                // yields 4 successors, types 1 and 2 yield 10, and the others yield 16.
                val power = if (!t.contains("U") && !t.contains("D")) 1..1 else 1..3
                for(j in power) {
                    val move = t + if (j == 2) "2" else if (j == 3) "'" else ""
                    // copy has the same face shapes as image, so it can take the current stickers;
                    // turn then acts on copy and never on this state's image.
                    val copy = buildFaces { it }
                    deepCopy(image, copy)
                    // i indexes names, so the axis numbers in turn are 0 R, 1 F, 2 L, 3 B, 4 U, 5
                    // D, 6 Uw, 7 Dw, and j is how many times the base turn repeats.
                    turn(type, i, j, copy)
                    map[move] = NByNByNState(copy)
                }
            }
            return map
        }

        // Mutates the given image in place; each pass applies the base move of the axis once.
        private fun turn(sizeType: Int, axis: Int, pow: Int, image: Array<Array<IntArray>>) {
            repeat (pow) {
                when (axis) {
                    0 -> {
                        // Swaps column 2 of faces 0 and 3 row by row, then exchanges the matching
                        // stickers of faces 2 and 5.
                        if (sizeType in 0..1) { // 3x3 or 3x3x2
                            this.swapPair(
                                0, 2, 0,
                                3, 2, 0, image
                            )
                            this.swapPair(
                                0, 2, 1,
                                3, 2, 1, image
                            )
                            this.swapPair(
                                0, 2, 2,
                                3, 2, 2, image
                            )
                            // With one level a single sticker pair swaps. With two levels the
                            // levels cross, level 0 with level 1, because the side is turned
                            // upside down.
                            if (sizeType == 0) {
                                swapPair(
                                    2, 2, 0,
                                    5, 0, 0, image
                                )
                            } else {
                                this.swapPair(
                                    2, 2, 0,
                                    5, 0, 1, image
                                )
                                this.swapPair(
                                    2, 2, 1,
                                    5, 0, 0, image
                                )
                            }
                            // Turns face 1 by 180 degrees. Each row is reversed, and in the
                            // two-level case the two rows also trade places through temp.
                            if (sizeType == 0) {
                                image[1][0] = image[1][0].reversedArray()
                            } else {
                                val temp = image[1][0].reversedArray()
                                image[1][0] = image[1][1].reversedArray()
                                image[1][1] = temp
                            }
                        } else { // 2x2x3 and 2x2x4
                            // Every sizeType other than 0 and 1 takes this branch. Column 1 of
                            // faces 0 and 3 swaps row by row.
                            this.swapPair(
                                0, 1, 0,
                                3, 1, 0, image
                            )
                            this.swapPair(
                                0, 1, 1,
                                3, 1, 1, image
                            )
                            (0 until height).forEach {
                                // Levels pair in reverse: for height 3, level 0 of face 2 swaps
                                // with level 2 of face 5, and level 1 swaps with level 1.
                                this.swapPair(
                                    2, 1, it,
                                    5, 0, height - 1 - it, image
                                )
                            }

                            // Snapshots face 1 before rewriting it. Without the copy, writing row
                            // 0 would overwrite the row later read for the last row. Each row it
                            // then receives the reversed old row height-1-it, which is a
                            // 180-degree turn.
                            val faceCopy1 = Array(height) { IntArray(breadth) }
                            (0 until height).forEach { y -> (0 until breadth).forEach { x -> faceCopy1[y][x] = image[1][y][x] } }
                            (0 until height).forEach { image[1][it] = faceCopy1[height - 1 - it].reversedArray() }
                        }
                    }
                    1 -> { // Front Face
                        if (sizeType in 0..1) { // 3x3 or 3x3x2
                            // Row 2 of face 0 swaps with row 0 of face 3 in reversed column order,
                            // e.g. column 0 with column 2.
                            this.swapPair(
                                0, 0, 2,
                                3, 2, 0, image
                            )
                            this.swapPair(
                                0, 1, 2,
                                3, 1, 0, image
                            )
                            this.swapPair(
                                0, 2, 2,
                                3, 0, 0, image
                            )
                            if (sizeType == 0) {
                                this.swapPair(
                                    1, 0, 0,
                                    4, 2, 0, image
                                )
                            } else {
                                this.swapPair(
                                    1, 0, 0,
                                    4, 2, 1, image
                                )
                                this.swapPair(
                                    1, 0, 1,
                                    4, 2, 0, image
                                )
                            }
                            if (sizeType == 0) {
                                image[2][0] = image[2][0].reversedArray()
                            } else {
                                val temp = image[2][0].reversedArray()
                                image[2][0] = image[2][1].reversedArray()
                                image[2][1] = temp
                            }
                        } else { // 2x2x3 and 2x2x4
                            // Row 1 of face 0 swaps with row 0 of face 3 reversed. Face 4 column 1
                            // swaps with face 1 column 0 across reversed levels, then face 2 is
                            // turned 180 degrees.
                            this.swapPair(
                                0, 0, 1,
                                3, 1, 0, image
                            )
                            this.swapPair(
                                0, 1, 1,
                                3, 0, 0, image
                            )
                            (0 until height).forEach {
                                this.swapPair(
                                    4, 1, it,
                                    1, 0, height - 1 - it, image
                                )
                            }

                            val faceCopy1 = Array(height) { IntArray(breadth) }
                            (0 until height).forEach { y -> (0 until breadth).forEach { x -> faceCopy1[y][x] = image[2][y][x] } }
                            (0 until height).forEach { image[2][it] = faceCopy1[height - 1 - it].reversedArray() }
                        }
                    }
                    2 -> { // Left Face
                        if (sizeType in 0..1) { // 3x3 or 3x3x2
                            // Column 0 of faces 0 and 3 swaps row by row, faces 2 and 5 exchange
                            // stickers, then face 4 is turned 180 degrees.
                            this.swapPair(
                                0, 0, 0,
                                3, 0, 0, image
                            )
                            this.swapPair(
                                0, 0, 1,
                                3, 0, 1, image
                            )
                            this.swapPair(
                                0, 0, 2,
                                3, 0, 2, image
                            )
                            if (sizeType == 0) {
                                this.swapPair(
                                    2, 0, 0,
                                    5, 2, 0, image
                                )
                            } else {
                                this.swapPair(
                                    2, 0, 0,
                                    5, 2, 1, image
                                )
                                this.swapPair(
                                    2, 0, 1,
                                    5, 2, 0, image
                                )
                            }
                            if (sizeType == 0) {
                                image[4][0] = image[4][0].reversedArray()
                            } else {
                                val temp = image[4][0].reversedArray()
                                image[4][0] = image[4][1].reversedArray()
                                image[4][1] = temp
                            }
                        } else { // 2x2x3 and 2x2x4
                            this.swapPair(
                                0, 0, 0,
                                3, 0, 0, image
                            )
                            this.swapPair(
                                0, 0, 1,
                                3, 0, 1, image
                            )
                            (0 until height).forEach {
                                this.swapPair(
                                    2, 0, it,
                                    5, 1, height - 1 - it, image
                                )
                            }

                            val faceCopy1 = Array(height) { IntArray(breadth) }
                            (0 until height).forEach { y -> (0 until breadth).forEach { x -> faceCopy1[y][x] = image[4][y][x] } }
                            (0 until height).forEach { image[4][it] = faceCopy1[height - 1 - it].reversedArray() }
                        }
                    }
                    3 -> { // Back Face
                        if (sizeType in 0..1) { // 3x3 or 3x3x2
                            // Row 0 of face 0 swaps with row 2 of face 3 reversed, faces 1 and 4
                            // exchange stickers, then face 5 is turned 180 degrees.
                            this.swapPair(
                                0, 0, 0,
                                3, 2, 2, image
                            )
                            this.swapPair(
                                0, 1, 0,
                                3, 1, 2, image
                            )
                            this.swapPair(
                                0, 2, 0,
                                3, 0, 2, image
                            )
                            if (sizeType == 0) {
                                this.swapPair(
                                    1, 2, 0,
                                    4, 0, 0, image
                                )
                            } else {
                                this.swapPair(
                                    1, 2, 0,
                                    4, 0, 1, image
                                )
                                this.swapPair(
                                    1, 2, 1,
                                    4, 0, 0, image
                                )
                            }
                            if (sizeType == 0) {
                                image[5][0] = image[5][0].reversedArray()
                            } else {
                                val temp = image[5][0].reversedArray()
                                image[5][0] = image[5][1].reversedArray()
                                image[5][1] = temp
                            }
                        } else { // 2x2x3 and 2x2x4
                            this.swapPair(
                                0, 0, 0,
                                3, 1, 1, image
                            )
                            this.swapPair(
                                0, 1, 0,
                                3, 0, 1, image
                            )

                            (0 until height).forEach {
                                this.swapPair(
                                    4, 0, it,
                                    1, 1, height - 1 - it, image
                                )
                            }

                            val faceCopy1 = Array(height) { IntArray(breadth) }
                            (0 until height).forEach { y -> (0 until breadth).forEach { x -> faceCopy1[y][x] = image[5][y][x] } }
                            (0 until height).forEach { image[5][it] = faceCopy1[height - 1 - it].reversedArray() }
                        }
                    }
                    // Cycles level 0 of the side faces column by column: face 2 takes face 1's
                    // stickers, 1 takes 5's, 5 takes 4's, and 4 takes 2's old ones. Face 0 is then
                    // rotated a quarter turn.
                    4 -> {
                        (0 until width).forEach {
                            this.cycleFour(
                                2, it, 0,
                                1, it, 0,
                                5, it, 0,
                                4, it, 0, image
                            )
                        }

                        // new[y][x] = old[width-1-x][y] rotates a square face a quarter turn
                        // clockwise as rows are stored; for width 3, new[0][0] takes old[2][0].
                        // The fresh array avoids reading stickers that were already overwritten.
                        val faceCopy1 = Array(width) { IntArray(width) }
                        (0 until width).forEach { y -> (0 until width).forEach { x -> faceCopy1[y][x] = image[0][width - 1 - x][y] } }
                        image[0] = faceCopy1
                    }
                    // Cycles the bottom level in the opposite order to axis 4 (2 from 4, 4 from 5,
                    // 5 from 1, 1 from 2), then rotates face 3 with the same formula.
                    5 -> {
                        (0 until width).forEach {
                            this.cycleFour(
                                2, it, height - 1,
                                4, it, height - 1,
                                5, it, height - 1,
                                1, it, height - 1, image
                            )
                        }

                        val faceCopy1 = Array(width) { IntArray(width) }
                        (0 until width).forEach { y -> (0 until width).forEach { x -> faceCopy1[y][x] = image[3][width - 1 - x][y] } }
                        image[3] = faceCopy1
                    }
                    // Same as axis 4, but it cycles levels 0 and 1 together, so two layers move.
                    6 -> {
                        (0 until width).forEach {
                            this.cycleFour(
                                2, it, 0,
                                1, it, 0,
                                5, it, 0,
                                4, it, 0, image
                            )
                            this.cycleFour(
                                2, it, 1,
                                1, it, 1,
                                5, it, 1,
                                4, it, 1, image
                            )
                        }

                        val faceCopy1 = Array(width) { IntArray(width) }
                        (0 until width).forEach { y -> (0 until width).forEach { x -> faceCopy1[y][x] = image[0][width - 1 - x][y] } }
                        image[0] = faceCopy1
                    }
                    // Same as axis 5, but it cycles the two lowest levels, height-1 and height-2.
                    7 -> {
                        (0 until width).forEach {
                            this.cycleFour(
                                2, it, height - 1,
                                4, it, height - 1,
                                5, it, height - 1,
                                1, it, height - 1, image
                            )
                            this.cycleFour(
                                2, it, height - 2,
                                4, it, height - 2,
                                5, it, height - 2,
                                1, it, height - 2, image
                            )
                        }

                        val faceCopy1 = Array(width) { IntArray(width) }
                        (0 until width).forEach { y -> (0 until width).forEach { x -> faceCopy1[y][x] = image[3][width - 1 - x][y] } }
                        image[3] = faceCopy1
                    }
                }
            }
        }

        // Indexes image[face][level][pos], with level as the row. Slot 1 takes slot 2's color, 2
        // takes 3's, 3 takes 4's and 4 takes slot 1's old color, so four calls restore the image.
        protected fun cycleFour(
            face1: Int, pos1: Int, posLevel1: Int,
            face2: Int, pos2: Int, posLevel2: Int,
            face3: Int, pos3: Int, posLevel3: Int,
            face4: Int, pos4: Int, posLevel4: Int,
            image: Array<Array<IntArray>>,
        ) {
            val temp = image[face1][posLevel1][pos1]
            image[face1][posLevel1][pos1] = image[face2][posLevel2][pos2]
            image[face2][posLevel2][pos2] = image[face3][posLevel3][pos3]
            image[face3][posLevel3][pos3] = image[face4][posLevel4][pos4]
            image[face4][posLevel4][pos4] = temp
        }

        /**Swap two pieces of color in the given image. helper for its corresponding move.
         */
        protected fun swapPair(
            face1: Int, pos1: Int, posLevel1: Int,
            face2: Int, pos2: Int, posLevel2: Int,
            image: Array<Array<IntArray>>,
        ) {
            // Indexes image[face][level][pos] like cycleFour. The exchange is its own inverse, so
            // the argument order does not matter.
            val temp = image[face2][posLevel2][pos2]
            image[face2][posLevel2][pos2] = image[face1][posLevel1][pos1]
            image[face1][posLevel1][pos1] = temp
        }
    }

    /**0: 3x3x1 ; 1: 3x3x2 ; 2: 2x2x3 ; 3: 2x2x4 ; 4: 5x5x5  */
    val sizeType: Int
        get() {
            // Recomputed on every read. Any triple not listed throws, which also stops
            // construction through init.
            return if (width == 3 && breadth == 3 && height == 1) {
                0
            } else if (width == 3 && breadth == 3 && height == 2) {
                1
            } else if (width == 2 && breadth == 2 && height == 3) {
                2
            } else if (width == 2 && breadth == 2 && height == 4) {
                3
            } else if (width == 5 && breadth == 5 && height == 5) {
                4
            } else {
                throw Exception()
            }
        }

    /**
     * Assigned in init and replaced by setFaceColors. It is shared by every search run through
     * this puzzle instance.
     */
    private var state: PuzzleState

    /**
     * The search goal is whatever coloring setFaceColors last set, or by default each face colored
     * with its own index.
     */
    override fun getSolvedState(): PuzzleState = state

    /**
     * Builds a new state each call; every sticker of the result holds 6, unlike the state that
     * getSolvedState returns.
     */
    fun getSolvedImage(): Array<Array<IntArray>> {
        return (NByNByNState()).solvedColors
    }

    /**returns array of 2 numbers for array initializations.  */
    fun getFaceDimensions(face: Int): Array<Int> {
        // Faces 1 and 4 are height by breadth, faces 2 and 5 are height by width, and faces 0, 3
        // and any other index are breadth by width. For 2x2x3, face 0 is 2×2 and face 1 is 3×2.
        return when (face) {
            1 -> arrayOf(height, breadth)
            2 -> arrayOf(height, width)
            4 -> arrayOf(height, breadth)
            5 -> arrayOf(height, width)
            else -> arrayOf(breadth, width)
        }
    }

    /**construct an image with a single color on each face.  */
    private inline fun buildFaces(f: (Int) -> Int): Array<Array<IntArray>> {
        // f maps a face index to one color that fills every sticker of that face; the face shapes
        // come from getFaceDimensions.
        return Array(6) { face ->
            val dimension = getFaceDimensions(face)
            val color = f(face)
            Array(dimension[0]) { IntArray(dimension[1]) { color } }
        }
    }

    fun setFaceColors(faceImages: IntArray) {
        // faceImages needs at least six entries, since only indexes 0 to 5 are read.
        state = NByNByNState(buildFaces { faceImages[it] })
    }

    /**For 3x3x1 the face colors are taken from the given state; otherwise each color mapping of the
     * scramble table is tried until a non-blank scramble is found.  */
    override fun solveIn(state: PuzzleState, scrambleLength: Int): String? {
        // For type 0, this changes the puzzle's solved state as a side effect before the search.
        val castState = state as NByNByNState
        val type = sizeType
        if (type == 0) {
            // Seven entries, but setFaceColors only reads the first six, so the trailing 6 never
            // reaches a face.
            val colors = intArrayOf(0, 1, 2, 3, 4, 5, 6)
            // On 3x3x1, faces 0 and 3 are 3×3 and the sides are one row of 3, so [1][1] and [0][1]
            // read each face's middle sticker; the goal then matches the given state's colors.
            colors[0] = castState.image[0][1][1]
            colors[1] = castState.image[1][0][1]
            colors[2] = castState.image[2][0][1]
            colors[3] = castState.image[3][1][1]
            colors[4] = castState.image[4][0][1]
            colors[5] = castState.image[5][0][1]
            setFaceColors(colors)
            return super.solveIn(state, scrambleLength)
        } else {
            var temp_scramble: String? = null
            // Each ScrambleTable row is a color mapping tried in order until one search returns a
            // non-blank result.
            for( ba in (0 until ScrambleTable.table.size)) {
                try {
                    val faceColor = ScrambleTable.table[ba]
                    // Type 1 keeps a row only if face 0's center equals faceColor[0]. Types 2 and
                    // 3 also accept remapFace of it; e.g. a corner of 3 passes when faceColor[0]
                    // is 0. Type 4 never skips.
                    if (type == 1 && castState.image[0][1][1] != faceColor[0]
                        || (type == 2 || type == 3) && (castState.image[0][0][0] != faceColor[0] && castState.image[0][0][0] != remapFace(
                            faceColor[0]
                        ))
                    ) continue
                    // Replaces each sticker value v with faceColor[v], so a row needs an entry for
                    // every value present; the recolored image is a new array.
                    val image = castState.image.map { image ->
                        image.map { face -> face.map { pos -> faceColor[pos] }.toIntArray() }
                            .toTypedArray()
                    }
                        .toTypedArray()
                    // A fresh puzzle instance, whose init calls setSearchLimit again with the same
                    // value for the same dimensions.
                    val state1 = NByNByNPuzzle(width, breadth, height).NByNByNState(image)
                    // The cap applies to each search, and the solved side counts on this puzzle.
                    resetSearchCount()
                    temp_scramble = super.solveIn(state1, scrambleLength)
                    // Only a non-blank result ends the loop; a null or blank one moves on to the
                    // next row.
                    if (temp_scramble != null && !temp_scramble.isBlank()) return temp_scramble
                } catch (e: Exception) {
                    // A row whose search throws or runs out of memory is skipped; temp_scramble
                    // keeps the result of the last search that returned.
                    continue
                } catch (e: OutOfMemoryError) {
                    continue
                }
            }
            // Null when the table is empty or every row was skipped or failed; otherwise the last
            // null or blank result.
            return temp_scramble
        }
    }

    /**
     * Pairs 0 with 3, 1 with 4 and 2 with 5, so the mapping is its own inverse on 0 to 5; every
     * other value maps to 2.
     */
    private fun remapFace(i: Int): Int {
        return when (i) {
            0 -> 3
            1 -> 4
            2 -> 5
            3 -> 0
            4 -> 1
            else -> 2
        }
    }

    companion object {
        const val MAX_LAYERS = 8

        /**
         * Holds "NByNByNPuzzle", the class's simple name.
         */
        private val SIMPLE_NAME = NByNByNPuzzle::class.java.simpleName
    }

    /**
     * Runs on every construction, including the temporary puzzles built in solveIn. Type 0 makes
     * no setSearchLimit call.
     */
    init {
        state = NByNByNState()
        when (sizeType) {
            1, 2 -> setSearchLimit(60000)
            3 -> setSearchLimit(75000)
            4 -> setSearchLimit(50000)
        }
    }
}
