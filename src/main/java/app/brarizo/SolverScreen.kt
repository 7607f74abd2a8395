/*
 * Shows a puzzle set to a scanned colour state and lets the user step through the moves in
 * scramble one turn at a time. The renderer model is built from puzzleType and the digit string in
 * state, handed to a CubeView, and changed here only through performTurn, whose completion
 * callback updates moveIndex, busy and locked. moveIndex is null before the first move and
 * otherwise the index of the last move applied. busy makes taps ignored while a turn runs.
 * Reaching the final move sets locked, which disables the forward button, lets the middle button
 * call onSolved and plays a Lottie animation.
 */
package app.brarizo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.taltator.ixrotia.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import org.renvefen.tnoodle.puzzle.CoinTetrahedronPuzzle
import org.renvefen.tnoodle.puzzle.DinoCubePuzzle
import org.renvefen.tnoodle.puzzle.DuoMoPyraminxPuzzle
import org.renvefen.tnoodle.puzzle.IvyCubePuzzle
import org.renvefen.tnoodle.puzzle.PyraminxDuoPuzzle
import org.renvefen.tnoodle.puzzle.SixSpotCubePuzzle
import org.renvefen.tnoodle.puzzle.SkewbState
import org.renvefen.tnoodle.puzzle.DinoCube4ColorPuzzle
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import puzzle.NByNByNPuzzle
import puzzle.render.TetrahedronRenderer as CoinTetrahedronModel
import puzzle.render.CubeRenderer as CubeModel
import puzzle.render.NByNByNRenderer as CuboidModel
import puzzle.render.DefaultDinoCubeRenderer as DinoCube4ColorModel
import puzzle.render.DinoCubeRenderer as DinoCubeModel
import puzzle.render.DuoMoPyraminxRenderer as DuomoPyraminxModel
import puzzle.render.IvyCubeRenderer as IvyCubeModel
import puzzle.render.PuzzleRenderer as PuzzleModel
import puzzle.render.PyraminxDuoRenderer as PyraminxDuoModel
import puzzle.render.PyraminxRenderer as PyraminxModel
import puzzle.render.SixSpotCubeRenderer as SixSpotCubeModel
import puzzle.render.SkewbRenderer as SkewbModel
import cubeview.CubeView
import cubeview.CubeViewConfig

/**
 * scramble is split on single spaces into the move list. state must hold one digit per sticker, in
 * the order its branch below reads it. size is used only for cube and cube_pattern.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SolverScreen(
    puzzleType: String = "",
    size: Int = 4,
    scramble: String = "R Uw' R' Uw2 Fw Lw2",
    state: String = "",
    isSolved: Boolean = false,
    onClickUp: () -> Unit,
    onStepChange: () -> Unit,
    onSolved: (Boolean, Boolean) -> Unit
) {
    // Becomes true once the last move is reached and switches the celebration animation to
    // playing.
    var showCelebration by remember { mutableStateOf(false) }

    rememberUpdatedState(isSolved)

    // The solved animation comes from a raw resource; its progress advances from 0 only while
    // showCelebration is true.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.solved))
    val progress by animateLottieCompositionAsState(composition, isPlaying = showCelebration)

    // Null before the first move and after the first move is undone; otherwise the list index of
    // the last move applied. It survives recreation through rememberSaveable, unlike busy and the
    // model.
    var moveIndex by rememberSaveable { mutableStateOf<Int?>(null) }

    // Builds the puzzle model and loads the scanned sticker colours into it
    val puzzle by remember {
        // Assigned exactly once in whichever branch below runs.
        val model: PuzzleModel
        // cube and cube_pattern use the NxN branch at the end. Every other type, including an
        // empty or unrecognised one, runs down the chain and ends in the Skewb branch.
        if (puzzleType != "cube" && puzzleType != "cube_pattern") {
            if (arrayOf("tower_cube", "cuboid", "floppy_cube", "domino_cube").contains(puzzleType)) {
                // Layer counts along the three axes
                val dimensions = when (puzzleType) {
                    "floppy_cube" -> arrayOf(3, 3, 1)
                    "tower_cube" -> arrayOf(2, 2, 3)
                    "cuboid" -> arrayOf(2, 2, 4)
                    else -> arrayOf(3, 3, 2)
                }
                val x = dimensions[0]
                val y = dimensions[1]
                val z = dimensions[2]
                val cuboid = CuboidModel(x, y, z)
                model = cuboid
                // Placeholder fill; the loop below overwrites every cell.
                val image = Array(6) { face ->
                    val faceSize = cuboid.getFaceDimensions(face)
                    val rows = faceSize[0]
                    val cols = faceSize[1]
                    Array(rows) { IntArray(cols) { face } }
                }
                // Faces can differ in size, so each face's digits start where the previous face's
                // ended: offset grows by that face's rows times cols.
                var offset = 0
                for (face in 0 until 6) {
                    val faceSize = cuboid.getFaceDimensions(face)
                    val rows = faceSize[0]
                    val cols = faceSize[1]
                    for (row in 0 until rows) {
                        for (col in 0 until cols) {
                            // Within a face the digits are row-major. digitToInt throws for any
                            // character that is not a decimal digit, and a state string that is
                            // too short throws an index error.
                            image[face][row][col] = state[offset + row * cols + col].digitToInt()
                        }
                    }
                    offset += rows * cols
                }
                // Stores the scanned colours as the model's state, through an NByNByNState built
                // for the same three dimensions.
                cuboid.state = NByNByNPuzzle(x, y, z).NByNByNState(image)
            } else if (puzzleType == "pyraminx") {
                val pyraminx = PyraminxModel()
                model = pyraminx
                // Tetrahedral faces are read face-major with a fixed length. For the Pyraminx,
                // face 2 sticker 3 comes from state[2 * 9 + 3] = state[21]. The initial 4s are all
                // overwritten.
                val image = Array(4) { IntArray(9) { 4 } }
                for (face in 0 until 4) {
                    for (i in 0 until 9) {
                        image[face][i] = state[face * 9 + i].digitToInt()
                    }
                }
                pyraminx.state = PyraminxPuzzle().PyraminxState(image)
            } else if (puzzleType == "pyraminx_duo") {
                val pyraminxDuo = PyraminxDuoModel()
                model = pyraminxDuo
                val image = Array(4) { IntArray(4) { 4 } }
                for (face in 0 until 4) {
                    for (i in 0 until 4) {
                        image[face][i] = state[face * 4 + i].digitToInt()
                    }
                }
                pyraminxDuo.state = PyraminxDuoPuzzle().PyraminxDuoState(image)
            } else if (puzzleType == "coin_tetrahedron") {
                val coinTetrahedron = CoinTetrahedronModel()
                model = coinTetrahedron
                // Same layout with seven stickers per face, so this branch reads 28 digits.
                val image = Array(4) { IntArray(7) { 4 } }
                for (face in 0 until 4) {
                    for (i in 0 until 7) {
                        image[face][i] = state[face * 7 + i].digitToInt()
                    }
                }
                coinTetrahedron.state = CoinTetrahedronPuzzle().CoinTetrahedronState(image)
            } else if (puzzleType == "duomo_pyraminx") {
                val duomoPyraminx = DuomoPyraminxModel()
                model = duomoPyraminx
                val image = Array(4) { IntArray(7) { 4 } }
                for (face in 0 until 4) {
                    for (i in 0 until 7) {
                        image[face][i] = state[face * 7 + i].digitToInt()
                    }
                }
                duomoPyraminx.state = DuoMoPyraminxPuzzle().DuoMoPyraminxState(image)
            } else if (puzzleType == "ivy_cube") {
                val ivyCube = IvyCubeModel()
                model = ivyCube
                // Six-face puzzles use the same pattern with a per-face count: ivy 3 (18 digits),
                // both dino types 4 (24), six-spot 3 (18), Skewb 5 (30).
                val image = Array(6) { IntArray(3) { 6 } }
                for (face in 0 until 6) {
                    for (i in 0 until 3) {
                        image[face][i] = state[face * 3 + i].digitToInt()
                    }
                }
                ivyCube.state = IvyCubePuzzle().IvyCubeState(image)
            } else if (puzzleType == "dino_cube") {
                val dinoCube = DinoCubeModel()
                model = dinoCube
                val image = Array(6) { IntArray(4) { 6 } }
                for (face in 0 until 6) {
                    for (i in 0 until 4) {
                        image[face][i] = state[face * 4 + i].digitToInt()
                    }
                }
                dinoCube.state = DinoCubePuzzle().DinoCubeState(image)
            } else if (puzzleType == "dino_cube_4_color") {
                val dinoCube4Color = DinoCube4ColorModel()
                model = dinoCube4Color
                val image = Array(6) { IntArray(4) { 6 } }
                for (face in 0 until 6) {
                    for (i in 0 until 4) {
                        image[face][i] = state[face * 4 + i].digitToInt()
                    }
                }
                dinoCube4Color.state = DinoCube4ColorPuzzle().DinoCubeState(image)
            } else if (puzzleType == "six_spot_cube") {
                val sixSpotCube = SixSpotCubeModel()
                model = sixSpotCube
                val image = Array(6) { IntArray(3) { 6 } }
                for (face in 0 until 6) {
                    for (i in 0 until 3) {
                        image[face][i] = state[face * 3 + i].digitToInt()
                    }
                }
                sixSpotCube.state = SixSpotCubePuzzle().SixSpotCubeState(image)
            } else {
                val skewb = SkewbModel()
                model = skewb
                val image = Array(6) { IntArray(5) { 6 } }
                for (face in 0 until 6) {
                    for (i in 0 until 5) {
                        image[face][i] = state[face * 5 + i].digitToInt()
                    }
                }
                skewb.state = SkewbPuzzle().SkewbState(image)
            }
        } else {
            val cube = CubeModel(size)
            model = cube
            // The image is indexed face, row, column, read from state[face * size² + row * size +
            // col]. On a 3x3, face 1 row 2 col 0 reads state[9 + 6 + 0] = state[15].
            val image = Array(6) { Array(size) { IntArray(size) { 6 } } }
            for (face in 0 until 6) {
                for (row in 0 until size) {
                    for (col in 0 until size) {
                        image[face][row][col] = state[face * size * size + row * size + col].digitToInt()
                    }
                }
            }
            cube.state = CubePuzzle(size).CubeState(image)
        }
        // remember has no keys, so this block runs once while the call stays in composition; later
        // changes to puzzleType, size or state do not rebuild the model.
        mutableStateOf(model)
    }

    // True from the start of a performTurn until its completion callback runs. Each move helper
    // checks it first, so taps during a turn do nothing.
    var busy by remember { mutableStateOf(false) }
    // Set when the last move has been applied; cleared by playMove when stepping back.
    var locked by rememberSaveable { mutableStateOf(false) }

    // confirmValueChange rejects every requested change, so the sheet stays Hidden and its empty
    // content is never shown.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { false }
    )
    val coroutineScope = rememberCoroutineScope()

    // Applies the next move in the list. With finish false the onStepChange call is skipped.
    // Reaching the last move sets locked instead of notifying. Example with six moves: moveIndex 4
    // becomes 5, the turn runs, and its callback sets locked rather than calling onStepChange.
    fun advanceMove(finish: Boolean = true) {
        try {
            // Ignored while a turn is animating or once the last move is shown. A null moveIndex
            // (the first move undone for a replay) steps to the first move.
            if (moveIndex != scramble.split(" ").size - 1 && !busy) {
                // The index moves forward before the turn starts, so the label and highlight
                // already point at the move being turned.
                moveIndex = (moveIndex ?: -1) + 1
                busy = true
                puzzle.performTurn(scramble.split(" ")[moveIndex!!]) {
                    busy = false
                    if (moveIndex != scramble.split(" ").size - 1) {
                        if (finish) {
                            onStepChange()
                        }
                    } else {
                        locked = true
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    // Steps back one move by turning the inverse of the move at moveIndex, then lowers moveIndex
    // in the turn's callback. At index 0 it undoes the first move and sets moveIndex to null,
    // which brings back the Play button. onStep runs after the undo, which lets retryMove chain a
    // forward step.
    fun playMove(
        onStep: () -> Unit = {},
        finish: Boolean = true
    ) {
        try {
            if (busy) return
            // Stepping back from the final move re-enables the forward button.
            locked = false
            if (moveIndex != 0) {
                // moveIndex!! throws when moveIndex is null. That happens before busy is set, and
                // the catch below swallows it, so no state changes.
                var nextMove = scramble.split(" ")[moveIndex!!]
                busy = true
                // Undo by inverting the move; cuboids only invert U and D turns
                if (arrayOf("tower_cube", "cuboid", "floppy_cube", "domino_cube").contains(puzzleType)) {
                    if (nextMove.contains("U") || nextMove.contains("D")) {
                        // A trailing prime is dropped, a half turn ending in 2 is left as is, and
                        // any other move gains a prime: R becomes R', Uw' becomes Uw, and Fw2
                        // stays Fw2. On the four cuboid types, moves without U or D are replayed
                        // unchanged.
                        if (nextMove.contains("'")) nextMove = nextMove.removeSuffix("'")
                        else if (nextMove.last() != '2') nextMove += "'"
                    }
                } else {
                    if (nextMove.contains("'")) nextMove = nextMove.removeSuffix("'")
                    else if (nextMove.last() != '2') nextMove += "'"
                }

                puzzle.performTurn(nextMove) {
                    // Lowered only after the turn completes, whereas advanceMove raises it before
                    // turning.
                    moveIndex = moveIndex!! - 1
                    busy = false

                    if (finish) {
                        onStepChange()
                    }

                    onStep()
                }
            } else {
                // moveIndex is 0 here, so the move undone is the first one.
                var nextMove = scramble.split(" ")[0] // First move
                busy = true
                if (arrayOf("tower_cube", "cuboid", "floppy_cube", "domino_cube").contains(puzzleType)) {
                    if (nextMove.contains("U") || nextMove.contains("D")) {
                        if (nextMove.contains("'")) nextMove = nextMove.removeSuffix("'")
                        else if (nextMove.last() != '2') nextMove += "'"
                    }
                } else {
                    if (nextMove.contains("'")) nextMove = nextMove.removeSuffix("'")
                    else if (nextMove.last() != '2') nextMove += "'"
                }

                puzzle.performTurn(nextMove) {
                    // Returns to the not-started state; the Play button replaces the step
                    // controls.
                    moveIndex = null
                    busy = false

                    if (finish) {
                        onStepChange()
                    }

                    onStep()
                }
            }
        } catch (e: Exception) {
        }
    }

    // Undoes the current move and plays it again
    fun retryMove() {
        // With finish false, onStepChange does not fire for the undo. The advanceMove that follows
        // notifies as usual, or sets locked again if the move was the last one.
        playMove(onStep = { advanceMove() }, finish = false)
    }

    // Plays the first move from the not-started state. It sets moveIndex to 0 before turning and
    // never calls onStepChange. A one-move scramble locks at once, because its last index is 0.
    fun start() {
        try {
            if (!busy) {
                moveIndex = 0
                busy = true
                puzzle.performTurn(scramble.split(" ")[0]) {
                    busy = false
                    if (moveIndex == scramble.split(" ").size - 1) {
                        locked = true
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {},
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ) {
        // This assignment runs during composition, so the animation starts on the recomposition
        // after locked becomes true.
        if (locked) {
            showCelebration = true
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The factory runs once, when the view is created, so the camera angles follow the
            // puzzleType seen then. The CubeView draws the same model that performTurn changes.
            AndroidView(factory = { context ->
                val builder = CubeViewConfig.PuzzleOptionsBuilder().setRenderer(puzzle)
                when {
                    // Branches are tried in order, and only the first match sets the angles. Cubes
                    // share one view with floppy_cube and domino_cube.
                    puzzleType == "cube" || puzzleType == "cube_pattern" || puzzleType == "floppy_cube" ||
                        puzzleType == "domino_cube" -> {
                        builder.setRotationX(-20f)
                        builder.setRotationY(-15f)
                        builder.setRotationZ(15f)
                    }
                    arrayOf("tower_cube", "cuboid").contains(puzzleType) -> {
                        builder.setRotationX(-12f)
                        builder.setRotationY(-15f)
                        builder.setRotationZ(15f)
                    }
                    arrayOf("tower_cube", "cuboid").contains(puzzleType) -> {
                        builder.setRotationX(-12f)
                        builder.setRotationY(-15f)
                        builder.setRotationZ(15f)
                    }
                    // Tetrahedral puzzles are rotated around Y then X and shifted by -0.5 along Y.
                    puzzleType == "pyraminx" || puzzleType == "pyraminx_duo" || puzzleType == "coin_tetrahedron" ||
                        puzzleType == "duomo_pyraminx" -> {
                        builder.setRotationY(-45f)
                        builder.setRotationX(-15f)
                        builder.setTranslationY(-0.5f)
                    }
                    puzzleType == "ivy_cube" || puzzleType == "dino_cube" || puzzleType == "dino_cube_4_color" ||
                        puzzleType == "six_spot_cube" -> {
                        builder.setRotationY(-45f)
                        builder.setRotationZ(45f)
                        builder.setRotationX(-12f)
                    }
                    else -> {
                        // Skewb and any unmatched type.
                        builder.setRotationX(-15f)
                        builder.setRotationZ(45f)
                        builder.setRotationY(45f)
                    }
                }
                val config = builder.build()
                CubeView(context, config)
            })
            // The bottom controls are laid over the puzzle view inside the Box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The replay icon undoes and then redoes the current move through retryMove.
                Icon(
                    painter = painterResource(R.drawable.ic_replay),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 24.dp, bottom = 54.dp)
                        .align(Alignment.End)
                        .clickable { retryMove() },
                    tint = Color.White
                )
                if (puzzleType == "cube_pattern") {
                    val moves = scramble.split(" ")
                    // Before the first move the highlight sits on move 0.
                    var currentIndex = if (moveIndex == null) 0 else moveIndex!!
                    Text(
                        text = buildAnnotatedString {
                            // Moves already done, the current move highlighted, then the remaining ones
                            withStyle(SpanStyle(color = Color.White)) {
                                var done = ""
                                // With moves "R U F" and moveIndex 1, this builds a white "R ", a
                                // green "U", then a white " F ".
                                for (i in 0 until currentIndex) {
                                    done = "$done${moves[i]} "
                                }
                                append(done)
                            }
                            withStyle(SpanStyle(color = Color.Green)) {
                                append(moves[currentIndex])
                            }
                            withStyle(SpanStyle(color = Color.White)) {
                                // currentIndex now points past the highlighted move; the range
                                // below is empty when that move was the last one.
                                currentIndex++
                                var remaining = " "
                                for (i in currentIndex..moves.lastIndex) {
                                    remaining = "$remaining${moves[i]} "
                                }
                                append(remaining)
                            }
                        },
                        modifier = Modifier.padding(16.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2.copy(fontSize = 20.sp)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                ) {
                    // A null moveIndex shows a single Play button; any index shows the back, label
                    // and forward buttons.
                    if (moveIndex == null) {
                        Button(
                            onClick = { start() },
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f),
                            shape = RoundedCornerShape(28.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Blue,
                                contentColor = Color.White
                            )
                        ) {
                            Icon(Icons.Default.PlayArrow, contentDescription = null)
                        }
                    } else {
                        Button(
                            onClick = { playMove() },
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f),
                            shape = RectangleShape,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Black,
                                contentColor = Color.White
                            )
                        ) {
                            Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null)
                        }
                        // The middle button reports through onSolved only once the last move is
                        // reached; before that a tap does nothing.
                        Button(
                            onClick = {
                                if (locked) {
                                    onSolved(false, true)
                                }
                            },
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f),
                            shape = RectangleShape,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Blue,
                                contentColor = Color.White
                            )
                        ) {
                            // Shows the current move, or the finished word once locked.
                            ButtonLabel(puzzleType, scramble, moveIndex, locked).drawLabel()
                        }
                        // Disabled once locked, so advanceMove cannot be triggered from here after
                        // the last move.
                        Button(
                            onClick = { advanceMove() },
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f),
                            enabled = !locked,
                            shape = RectangleShape,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Black,
                                contentColor = Color.White,
                                disabledBackgroundColor = Color.Gray,
                                disabledContentColor = Color.White
                            )
                        ) {
                            Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
                        }
                    }
                }
            }
            // The back icon is declared after the controls, so the Box draws it above them in the
            // top-left corner.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 32.dp, top = 40.dp)
                    .clickable { onClickUp() },
                tint = Color.White
            )
            // The animation layer shows while locked and is removed once progress passes 0.98,
            // near the end of the animation.
            if (locked && progress <= 0.98f) {
                LottieAnimation(composition, progress)
            }
        }
    }
}
