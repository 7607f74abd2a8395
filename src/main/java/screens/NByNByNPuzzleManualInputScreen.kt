/*
 * Lets the user enter the colour values of a puzzleW by puzzleB by puzzleH puzzle one face at a
 * time, then asks for a solution. The input state holds one grid of values per face. The editor
 * shows the face that mapFaceIndex picks for currentStep: joinRows flattens that face for display,
 * and splitRows stores edits back into it. Every change to input is pushed into the shared
 * renderer through the AndroidView update block. Back and Next move currentStep between 0 and 5
 * while rotating that renderer, and at step 5 Next runs the search off the main thread and reports
 * a solution or an error.
 */
package screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.taltator.ixrotia.R
import cubeview.CubeView
import cubeview.CubeViewConfig
import app.compose.ui.PuzzleFace
import app.shape.GridShape
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cube.ui.ColorPicker
import app.cube.ui.PuzzleType
import puzzle.render.Axis
import puzzle.render.NByNByNRenderer
import puzzle.NByNByNPuzzle
import theme.BackgroundColor

/**
 * onSolve receives the solver's result first and the flattened colour string second. onError runs
 * when the solver returns null or a blank string.
 */
@Composable
fun NByNByNPuzzleManualInputScreen(
    puzzleW: Int = 2, puzzleB: Int = 2, puzzleH: Int = 3,
    navController: NavController, onError: () -> Unit, onSolve: (String, String) -> Unit,
) {
    // Remembered, so rotations and state changes reach the renderer the view draws.
    val puzzleRenderer = remember { NByNByNRenderer(puzzleW, puzzleB, puzzleH) }
    // Only its solved image is used here, to seed input below.
    val puzzle = remember { NByNByNPuzzle(puzzleW, puzzleB, puzzleH) }

    // This flag is not saved across recreation, unlike the colour below, so a pending solve shows
    // no spinner after it. Nor is the step: a recreated screen has a new renderer with no
    // rotations, so it starts again at 0.
    var isSolving by remember { mutableStateOf(false) }
    var currentStep by remember { mutableStateOf(0) }
    var selectedColor by rememberSaveable { mutableStateOf(0) }
    // Set to true before each rotation and back to false only in the innermost completion
    // callback, so both buttons ignore presses while the view is turning.
    var isAnimating by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Rotation that brings the next face of the cube to the front for each step
    val move = listOf(
        Pair(Axis.Y, -90f),
        Pair(Axis.Y, -90f),
        Pair(Axis.Y, -90f),
        Pair(Axis.Y, -90f),
        Pair(Axis.X, +90f),
        Pair(Axis.X, -180f)
    )

    // Indexed by face number, not by step, so every read and write goes through mapFaceIndex.
    var input by rememberSaveable { mutableStateOf(puzzle.getSolvedImage()) }

    Column(modifier = Modifier
        .fillMaxSize()
        .background(BackgroundColor)) {
        Box(modifier = Modifier
            .fillMaxSize()
            .weight(0.75f)
            .background(BackgroundColor)) {
            // The factory runs once and wraps the remembered renderer. Update reruns when input
            // changes and builds a fresh state from the whole input, so the 3D view follows each
            // edited face.
            AndroidView(
                factory = { context -> createPuzzleView(puzzleRenderer, context) },
                modifier = Modifier.fillMaxSize(),
                update = {
                    puzzleRenderer.state = NByNByNPuzzle(puzzleW, puzzleB, puzzleH).NByNByNState(input)
                }
            )

            // Drawn over the top-left of the 3D view; pressing it leaves the screen through
            // popBackStack.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier.padding(start = 32.dp, top = 40.dp).clickable {
                    popBackStack(navController)
                },
                tint = Color.White
            )
        }

        ConstraintLayout(modifier = Modifier
            .fillMaxSize()
            .weight(1f)) {
            val (editorRef, controlsRef) = createRefs()

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.Black)
            )

            Box(modifier = Modifier.constrainAs(editorRef) {
                top.linkTo(parent.top)
                bottom.linkTo(controlsRef.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }) {
                // The cells shown are those of the face that mapFaceIndex picks for the step,
                // flattened row by row, so step 0 shows face 2. Edits come back as a flat array in
                // the same order.
                PuzzleFace(
                    GridShape(puzzleW, puzzleB, puzzleH, currentStep),
                    selectedColor,
                    joinRows(input[mapFaceIndex(currentStep)], puzzleRenderer, mapFaceIndex(currentStep))
                ) { face ->
                    try {
                        // copyOf copies only the outer array. A new array reference is needed
                        // because state compares arrays by reference, so writing into the old
                        // array would not trigger recomposition. If splitRows throws, the
                        // assignment is skipped and input keeps its previous value.
                        val newInput = input.copyOf()
                        newInput[mapFaceIndex(currentStep)] =
                            splitRows(face, puzzleRenderer, mapFaceIndex(currentStep))
                        input = newInput
                    } catch (e: Exception) {
                    }
                }
            }

            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(controlsRef) {
                        bottom.linkTo(parent.bottom)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color.Black)
                )
                Text(
                    text = stringResource(R.string.manual_input_title),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style = TextStyle(color = Color.White, fontWeight = FontWeight.Bold)
                )
                Box(modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally)) {
                    // The chosen value is only stored here; PuzzleFace receives it on the next
                    // recomposition.
                    ColorPicker(
                        PuzzleType.DINO_CUBE,
                        padding = PaddingValues(bottom = 8.dp)
                    ) { color ->
                        selectedColor = color
                    }
                }
                Row(modifier = Modifier.wrapContentHeight()) {
                    // Remembered but not saved, and Back always resets it to "Next".
                    var buttonText by remember { mutableStateOf("Next") }

                    Button(
                        onClick = {
                            if (!isAnimating && !isSolving) {
                                // currentStep is lowered at once, before the animation finishes.
                                // isAnimating keeps further presses out until the last rotateBack
                                // callback runs, so rotations cannot overlap.
                                if (currentStep > 0) {
                                    isAnimating = true
                                    // Step 4 was reached with two rotations, so both are undone
                                    if (currentStep == 4) {
                                        puzzleRenderer.rotateBack {
                                            puzzleRenderer.rotateBack { isAnimating = false }
                                        }
                                    } else {
                                        puzzleRenderer.rotateBack { isAnimating = false }
                                    }
                                    currentStep -= 1
                                }
                                buttonText = "Next"
                            }
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .padding(end = 1.dp)
                            .weight(1f),
                        enabled = currentStep != 0,
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = ""
                        )
                    }

                    Button(
                        onClick = {
                            if (!isAnimating && !isSolving) {
                                // Step 5 is the last face. The search runs on Dispatchers.IO with
                                // solveIn(20), and the spinner shows while isSolving is true.
                                if (currentStep == 5) {
                                    isSolving = true
                                    scope.launch {
                                        val solution = withContext(Dispatchers.IO) {
                                            NByNByNPuzzle(puzzleW, puzzleB, puzzleH)
                                                .NByNByNState(input)
                                                .solveIn(20)
                                        }
                                        // Back in the screen's coroutine scope after the search
                                        // has finished, so the state changes and callbacks below
                                        // happen there.
                                        isSolving = false
                                        if (!solution.isNullOrBlank()) {
                                            // Flattens every face in face, row, column order with
                                            // no separator. For example, a first row holding 0, 0
                                            // and 1 starts the string with "001".
                                            var image = ""
                                            for (face in input) {
                                                for (row in face) {
                                                    for (value in row) {
                                                        image = "$image$value"
                                                    }
                                                }
                                            }
                                            onSolve(solution, image)
                                        } else {
                                            onError()
                                        }
                                    }
                                } else if (currentStep == 4) {
                                    // After the increment the step is 5, so the else path below
                                    // runs and turns the cube by move[5], an X rotation of -180.
                                    buttonText = "Solve"
                                    currentStep += 1
                                    isAnimating = true
                                    if (currentStep == 4) {
                                        puzzleRenderer.rotate(move[3].first, move[3].second) {
                                            puzzleRenderer.rotate(move[4].first, move[4].second) {
                                                isAnimating = false
                                            }
                                        }
                                    } else {
                                        puzzleRenderer.rotate(move[currentStep].first, move[currentStep].second) {
                                            isAnimating = false
                                        }
                                    }
                                } else if (currentStep < 4) {
                                    // Rotations per step: 0 to 1 uses move[1], 1 to 2 uses
                                    // move[2], 2 to 3 uses move[3], and 3 to 4 uses move[3] and
                                    // then move[4]. The four Y turns of -90 are followed by an X
                                    // turn of +90, which is why Back undoes two rotations at step
                                    // 4.
                                    buttonText = "Next"
                                    currentStep += 1
                                    isAnimating = true
                                    if (currentStep == 4) {
                                        // The second rotation starts only from the first one's
                                        // completion callback, so the two play one after the
                                        // other.
                                        puzzleRenderer.rotate(move[3].first, move[3].second) {
                                            puzzleRenderer.rotate(move[4].first, move[4].second) {
                                                isAnimating = false
                                            }
                                        }
                                    } else {
                                        puzzleRenderer.rotate(move[currentStep].first, move[currentStep].second) {
                                            isAnimating = false
                                        }
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .padding(start = 1.dp)
                            .weight(1f),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (currentStep == 5) Color.Blue else Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        // The spinner replaces the label during the search. At step 5 the arrow
                        // icon is left out, so only the button text shows.
                        if (isSolving) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = Color.White
                            )
                        } else {
                            Text(buttonText)
                            if (currentStep != 5) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_next),
                                    contentDescription = ""
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// Maps an input step to the index of the face shown at that step
private fun mapFaceIndex(face: Int): Int {
    // Step 0 shows face 2, step 3 shows face 4 and step 5 shows face 3. A step outside 0 to 5
    // throws ArrayIndexOutOfBoundsException.
    val order = intArrayOf(2, 1, 5, 4, 0, 3)
    return order[face]
}

private fun splitRows(image: IntArray, puzzle: NByNByNRenderer, face: Int): Array<IntArray> {
    // getFaceDimensions gives rows first, then columns. Cell (row, col) is read from row * cols +
    // col, so with 2 rows of 3 the cell at row 1, column 2 comes from index 5. image needs at
    // least rows * cols values, or the read throws.
    val dims = puzzle.getFaceDimensions(face)
    val rows = dims[0]
    val cols = dims[1]
    val result = Array(rows) { IntArray(0) }

    for (row in 0..<rows) {
        val values = IntArray(cols)
        for (col in 0..<cols) {
            values[col] = image[row * cols + col]
        }
        result[row] = values
    }

    return result
}

private fun joinRows(image: Array<IntArray>, puzzle: NByNByNRenderer, face: Int): IntArray {
    // Reverses splitRows with the same row-major layout, so a face split and then joined gives
    // back the same flat order. image needs at least rows rows, each with at least cols values.
    val dims = puzzle.getFaceDimensions(face)
    val rows = dims[0]
    val cols = dims[1]
    val result = IntArray(rows * cols)

    for (row in 0..<rows) {
        for (col in 0..<cols) {
            result[row * cols + col] = image[row][col]
        }
    }

    return result
}

/**
 * Called once by the AndroidView factory. The view draws through the remembered renderer, so
 * rotations and state set on that renderer appear in it. The camera distance and tilt values are
 * passed to CubeView unchanged.
 */
private fun createPuzzleView(
    renderer: NByNByNRenderer,
    context: Context
) = CubeView(
    context, CubeViewConfig.PuzzleOptionsBuilder()
        .setRenderer(renderer)
        .setCameraDistance(-7f)
        .setRotationX(15f)
        .setRotationY(-15f)
        .build()
)

/**
 * Removes the current back-stack entry, returning to whichever screen opened this one.
 */
private fun popBackStack(navController: NavController) {
    navController.popBackStack()
}
