/*
 * Holds a cube's six FaceletCube faces, fills them from a facelet string, builds a CubeView over
 * them, and drives a CubeSimulator that applies moves. The main constructor sets up the faces,
 * state, view and controller in that order. The other constructor starts from the solved state and
 * then replays a space-separated move list. As the animation listener, it steps through the moves
 * array one finished animation at a time and calls onComplete after the last. The Scrambler
 * companion builds random scrambles in that same space-separated form.
 */
package app.cube

import android.content.Context
import app.cube.Move.*
import java.util.Random

class RubiksCube: AnimationListener {
    private var frontFace: FaceletCube? = null
    private var backFace: FaceletCube? = null
    private var rightFace: FaceletCube? = null
    private var leftFace: FaceletCube? = null
    private var upFace: FaceletCube? = null
    private var downFace: FaceletCube? = null
    private val size: CubeSize
    /**
     * Holds the same six objects as the named face fields, in index order 0 front, 1 back, 2
     * right, 3 left, 4 up, 5 down. The view receives this array as a list.
     */
    private val faces: Array<FaceletCube?> = arrayOfNulls(6)
    private var cubeState: String? = null
    var view: CubeView? = null
        private set
    val controller: CubeSimulator
    /**
     * The playback queue read by onAnimationFinished; moveIndex points at the move whose animation
     * has just ended. With the default single empty entry, the first callback finds 1 < 1 false,
     * resets the index and invokes onComplete.
     */
    private var moves: Array<String> = arrayOf("")
    private var moveIndex: Int = 0
    private var animationDuration: Int = 0
    private var onComplete: (() -> Unit)? = null

    /**
     * Chains to the main constructor with the solved state, then applies each token of
     * initialState split on single spaces. A token for which Move.fromNotation gives null throws
     * through !!. An empty initialState yields one empty token, which is passed on like any other.
     */
    constructor(context: Context, initialState: String, cubeSize: CubeSize = CubeSize.REGULAR_3X3X3, translateZ: Float? = null, backgroundColor: Int? = null) : this(
        context, cubeSize, cubeSize.solvedState, translateZ, backgroundColor) {

        val scrambleList = initialState.split(" ")
        scrambleList.forEach { scrambleString ->
            applyMove(Move.fromNotation(scrambleString)!!)
        }
        // Called once, after every token has been handed to the controller.
        controller.finishMove()
    }

    /**
     * context must not be null because of the !!. Faces must exist before loadState writes into
     * them, and the view must exist before the controller, which takes the renderer's mesh.
     */
    constructor(context: Context?, cubeSize: CubeSize, cubeState: String, translateZ: Float? = null, backgroundColor: Int? = null) {

        this.size = cubeSize
        initFaces()
        loadState(cubeState)
        view = CubeView(
            context!!,
            cubeSize,
            faces.toList() as List<FaceletCube>,
            translateZ,
            backgroundColor)
        controller = CubeSimulator(this, view!!.renderer.getCubeMesh())
    }

    private fun initFaces() {
        frontFace = FaceletCube(0, size)
        backFace = FaceletCube(1, size)
        rightFace = FaceletCube(2, size)
        leftFace = FaceletCube(3, size)
        upFace = FaceletCube(4, size)
        downFace = FaceletCube(5, size)

        faces[0] = frontFace
        faces[1] = backFace
        faces[2] = rightFace
        faces[3] = leftFace
        faces[4] = upFace
        faces[5] = downFace
    }

    /**
     * Worked case: with moves ["R", "U"] and moveIndex 0, the first callback moves to index 1 and
     * applies "U" with animationDuration. The second callback reaches 2, which is not below 2, so
     * the index resets to 0 and onComplete runs.
     */
    override fun onAnimationFinished() {
        moveIndex++

        if (moveIndex < moves.size) {
            applyMove(Move.fromNotation(moves[moveIndex])!!).setDuration(animationDuration)
        } else {
            moveIndex = 0
            onComplete?.invoke()
        }
    }

    override fun onReset() {

    }

    /**
     * Returns the controller so that callers can chain settings such as setDuration onto the move.
     */
    fun applyMove(move: Move): CubeSimulator {
        return controller.applyMove(move)
    }

    /**
     * Reads size.x*size.x characters per face at index face*n*n + row*n + col. For 3x3x3, face 2
     * (right), row 1, column 0 is 18+3+0 = 21. A null string throws through !!, and a string
     * shorter than 6*n*n throws on indexing.
     */
    fun loadState(cubeState: String?) {
        this.cubeState = cubeState

        for (faceIndex in 0..5) {
            // Extract face source.
            for (slotY in 0..<size.x) {
                for (slotX in 0..<size.x) {
                    val charAt: Char = cubeState!![faceIndex * size.x * size.x + (slotY * size.x) + slotX]

                    // Set that face's source.
                    when (faceIndex) {
                        0 -> {
                            frontFace!!.setLetter(charAt, slotY, slotX)
                        }

                        1 -> {
                            backFace!!.setLetter(charAt, slotY, slotX)
                        }

                        2 -> {
                            rightFace!!.setLetter(charAt, slotY, slotX)
                        }

                        3 -> {
                            leftFace!!.setLetter(charAt, slotY, slotX)
                        }

                        4 -> {
                            upFace!!.setLetter(charAt, slotY, slotX)
                        }

                        5 -> {
                            downFace!!.setLetter(charAt, slotY, slotX)
                        }
                    }
                }
            }
        }
    }

    companion object Scrambler {
        /**
         * The move-table prefix grows with cube size. 2x2x2 and 3x3x3 draw from indices 0 to 17,
         * and each larger size adds 18 more, up to 108 for 7x7x7. Moves are joined with '-' and
         * every '-' then becomes a space, the form the initialState constructor splits.
         */
        fun generateScramble(rubiksCubeSize: CubeSize, length: Int): String {
            val moveWithoutWides = when (rubiksCubeSize) {
                CubeSize.REGULAR_2X2X2 -> randomSequence(length, 18)
                CubeSize.REGULAR_3X3X3 -> randomSequence(length, 18)
                CubeSize.REGULAR_4X4X4 -> randomSequence(length, 54)
                CubeSize.REGULAR_5X5X5 -> randomSequence(length, 72)
                CubeSize.REGULAR_6X6X6 -> randomSequence(length, 90)
                else -> randomSequence(length, 108)
            }
            return moveWithoutWides.replace("-", " ")
        }

        /**
         * A length of 0 returns an empty string. A new Random is created on each call.
         */
        private fun randomSequence(length: Int, maxNotation: Int): String {
            val random = Random()
            var randomSequence = ""
            var previousNotation = "A"
            for (i in 0 until length) {
                var currentNotation = notationAt(random.nextInt(maxNotation)).toString()
                // Rejects a pick whose first letter matches the previous move's, so the same
                // first letter never appears twice in a row.
                while (previousNotation.first { it.isLetter() } == currentNotation.first { it.isLetter() }) {
                    currentNotation = notationAt(random.nextInt(maxNotation)).toString()
                }
                // The separator follows every move except the last, so a length of 3 gives
                // "a-b-c".
                randomSequence += if (i == length - 1) currentNotation else "$currentNotation-"

                previousNotation = currentNotation
            }

            return randomSequence
        }

        /**
         * The table runs in blocks of 18 per turn depth, and within each block three variants per
         * face in the order F, B, R, L, U, D. randomSequence draws only below its bound of at most
         * 108, so it never reaches the null branch.
         */
        private fun notationAt(randomNumber: Int) =
            when (randomNumber) {
            0 -> F.notation
            1 -> F_PRIME.notation
            2 -> F2.notation
            3 -> B.notation
            4 -> B_PRIME.notation
            5 -> B2.notation
            6 -> R.notation
            7 -> R_PRIME.notation
            8 -> R2.notation
            9 -> L.notation
            10 -> L_PRIME.notation
            11 -> L2.notation
            12 -> U.notation
            13 -> U_PRIME.notation
            14 -> U2.notation
            15 -> D.notation
            16 -> D_PRIME.notation
            17 -> D2.notation
            18 -> FW.notation
            19 -> FW_PRIME.notation
            20 -> FW2.notation
            21 -> BW.notation
            22 -> BW_PRIME.notation
            23 -> BW2.notation
            24 -> RW.notation
            25 -> RW_PRIME.notation
            26 -> RW2.notation
            27 -> LW.notation
            28 -> LW_PRIME.notation
            29 -> LW2.notation
            30 -> UW.notation
            31 -> UW_PRIME.notation
            32 -> UW2.notation
            33 -> DW.notation
            34 -> DW_PRIME.notation
            35 -> DW2.notation
            36 -> _3FW.notation
            37 -> _3FW_PRIME.notation
            38 -> _3FW2.notation
            39 -> _3BW.notation
            40 -> _3BW_PRIME.notation
            41 -> _3BW2.notation
            42 -> _3RW.notation
            43 -> _3RW_PRIME.notation
            44 -> _3RW2.notation
            45 -> _3LW.notation
            46 -> _3LW_PRIME.notation
            47 -> _3LW2.notation
            48 -> _3UW.notation
            49 -> _3UW_PRIME.notation
            50 -> _3UW2.notation
            51 -> _3DW.notation
            52 -> _3DW_PRIME.notation
            53 -> _3DW2.notation
            54 -> _4FW.notation
            55 -> _4FW_PRIME.notation
            56 -> _4FW2.notation
            57 -> _4BW.notation
            58 -> _4BW_PRIME.notation
            59 -> _4BW2.notation
            60 -> _4RW.notation
            61 -> _4RW_PRIME.notation
            62 -> _4RW2.notation
            63 -> _4LW.notation
            64 -> _4LW_PRIME.notation
            65 -> _4LW2.notation
            66 -> _4UW.notation
            67 -> _4UW_PRIME.notation
            68 -> _4UW2.notation
            69 -> _4DW.notation
            70 -> _4DW_PRIME.notation
            71 -> _4DW2.notation
            72 -> _5FW.notation
            73 -> _5FW_PRIME.notation
            74 -> _5FW2.notation
            75 -> _5BW.notation
            76 -> _5BW_PRIME.notation
            77 -> _5BW2.notation
            78 -> _5RW.notation
            79 -> _5RW_PRIME.notation
            80 -> _5RW2.notation
            81 -> _5LW.notation
            82 -> _5LW_PRIME.notation
            83 -> _5LW2.notation
            84 -> _5UW.notation
            85 -> _5UW_PRIME.notation
            86 -> _5UW2.notation
            87 -> _5DW.notation
            88 -> _5DW_PRIME.notation
            89 -> _5DW2.notation
            90 -> _6FW.notation
            91 -> _6FW_PRIME.notation
            92 -> _6FW2.notation
            93 -> _6BW.notation
            94 -> _6BW_PRIME.notation
            95 -> _6BW2.notation
            96 -> _6RW.notation
            97 -> _6RW_PRIME.notation
            98 -> _6RW2.notation
            99 -> _6LW.notation
            100 -> _6LW_PRIME.notation
            101 -> _6LW2.notation
            102 -> _6UW.notation
            103 -> _6UW_PRIME.notation
            104 -> _6UW2.notation
            105 -> _6DW.notation
            106 -> _6DW_PRIME.notation
            107 -> _6DW2.notation
            else -> null
        }
    }
}
