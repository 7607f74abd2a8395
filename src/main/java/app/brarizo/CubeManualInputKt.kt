/*
 * Builds a Compose screen where the user enters the sticker colors of an Ivy Cube one face at a
 * time and then asks for a solution. The upper area hosts a CubeView whose IvyCubeRenderer turns
 * the model so that the face being entered comes into view. The lower area shows the flat face, a
 * color picker and Back/Next buttons. Each sticker edit updates a per-face grid, and rotateGrid
 * reorders that grid into a second grid. The renderer draws from the second grid, and on the last
 * face it goes to IvyCubeSolver on a background dispatcher. Two boolean states lock the buttons
 * while a rotation animation or a solve is running.
 */
package app.brarizo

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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberCoroutineScope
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
import app.cube.ui.ColorPicker
import app.cube.ui.DrawIvyCubeFace
import app.cube.ui.PuzzleType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import org.renvefen.tnoodle.puzzle.IvyCubePuzzle
import org.renvefen.tnoodle.puzzle.IvyCubeSolver
import puzzle.render.Axis
import puzzle.render.IvyCubeRenderer
import cubeview.CubeView
import cubeview.CubeViewConfig
import com.taltator.ixrotia.R
import theme.BackgroundColor

/**
 * Thin accessors for the screen's MutableState holders. Reading value during composition
 * subscribes that composition to later writes.
 */
private fun readText(s: MutableState<String>): String = s.value
private fun writeText(s: MutableState<String>, value: String) {
    s.value = value
}

private fun readIndex(s: MutableState<Int>): Int = s.value
private fun writeIndex(s: MutableState<Int>, value: Int) {
    s.value = value
}
private fun createIndexState(): MutableState<Int> = mutableStateOf(0)
private fun readCount(s: MutableState<Int>): Int = s.value

// Reorders the six faces of the entered grid
internal fun rotateGrid(image: Array<IntArray>): Array<IntArray> {
    // Prefilled with 6s, but the loop below replaces every row, so the fill never reaches the
    // output.
    val result = Array(6) { IntArray(3){ 6 } }
    // Maps each output slot to an input face: slot 0 takes face 4, slot 1 face 1, slot 2 face 0,
    // slot 3 face 5, slot 4 face 2 and slot 5 face 3. An input with fewer than six rows throws
    // ArrayIndexOutOfBoundsException.
    val order = arrayOf(4, 1, 0, 5, 2, 3)

    for (i in 0..<6) {
        // Rows are assigned, not copied, so the new outer array shares its IntArrays with the
        // input.
        result[i] = image[order[i]]
    }

    return result
}

/**
 * Calls onError when the solver returns null or a blank string, and otherwise calls onSolve with
 * the solution and the concatenated sticker values. navController is used only by the back icon.
 */
@Composable
fun ManualInputScreen(
    navController: NavController,
    onError: () -> Unit,
    onSolve: (String, String) -> Unit,
) {
    // True while the solver coroutine runs. It shows the progress indicator and makes both buttons
    // ignore taps.
    val isBusy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The index of the face being entered and shown, from 0 to 5. Not saveable: a recreated
    // screen has a new renderer with no rotations, so it starts again at face 0.
    val display = remember { createCounterState() }
    // Holds the color last chosen in ColorPicker, starting at 0, and passes it to DrawIvyCubeFace.
    // It is saveable, so it survives recreation.
    val current = rememberSaveable { createIndexState() }
    // True while a renderer rotation animation runs. It is cleared in the completion callback of
    // the last turn of each step.
    val isSolving: MutableState<Boolean> = remember { createFlagState() }
    // Grid in entry order: row i holds the three stickers entered while display was i.
    val puzzleState = rememberSaveable { createGridState() }
    // Holds rotateGrid applied to puzzleState. The renderer and the solver read this grid, never
    // puzzleState.
    val gridSnapshot = rememberSaveable { createDefaultGrid() }
    // Remembered, so rotations and state changes reach the renderer the view draws.
    val rendererRef = remember { IvyCubeRenderer() }
    // Entry k is the turn taken when moving from face k-1 to face k, so entry 0 is never used.
    // Trace: 0→1, 1→2 and 2→3 each turn Y by -90. 3→4 chains entry 3 (Y -90) and entry 4 (X +90).
    // 4→5 turns X by -180.
    val rotationSequence = listOf(
        Axis.Y to -90.0f,
        Axis.Y to -90.0f,
        Axis.Y to -90.0f,
        Axis.Y to -90.0f,
        Axis.X to 90.0f,
        Axis.X to -180.0f,
    )

    Column(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {

        // Upper part - Cube puzzle view
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.75f)
                .background(BackgroundColor)
        ) {
            // factory builds the view once. update reruns whenever gridSnapshot, read inside
            // onPuzzleLoaded, gets a new value, so each edit reaches the renderer.
            AndroidView(
                factory = { ctx ->
                    buildPuzzleView(rendererRef, ctx)
                },
                modifier = Modifier
                    .fillMaxSize(),
                update = { view: CubeView ->
                    onPuzzleLoaded(rendererRef, gridSnapshot, view)
                },
            )
            // Drawn after the AndroidView in the same Box, so it sits on top of the cube.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 32.dp, top = 40.dp)
                    .clickable { closeScreen(navController) },
                tint = Color.White
            )
        }

        // Lower part - Controls
        ConstraintLayout(modifier = Modifier.fillMaxSize().weight(1.0f)) {
            val (faceRef, controlsRef) = createRefs()

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.Black)
            )

            Box(
                modifier = Modifier.constrainAs(faceRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(controlsRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                // Receives the face index, the selected color and the current face's three
                // stickers. The trailing lambda gets the edited face back.
                DrawIvyCubeFace(
                    readIndex(display),
                    readCount(current),
                    readGridState(puzzleState)[readIndex(display)]
                ) { face ->
                    val grid = readGridState(puzzleState).copyOf()
                    grid[readIndex(display)] = face
                    writeGridState(puzzleState, grid)
                    // Recomputed after every edit, so the renderer and the solver always see the
                    // latest entry.
                    writeDefaultGrid(gridSnapshot, rotateGrid(readGridState(puzzleState)))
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
                    text = stringResource(R.string.pick_color),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style = TextStyle(color = Color.White, fontWeight = FontWeight.Bold)
                )
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally)
                ) {
                    // Each picked color is written into current, which DrawIvyCubeFace then
                    // applies to the stickers.
                    ColorPicker(
                        PuzzleType.IVY_CUBE_PUZZLE,
                        padding = PaddingValues(bottom = 8.dp)
                    ) { color ->
                        writeStep(current, color)
                    }
                }
                Row(modifier = Modifier.wrapContentHeight()) {
                    // The label starts again with the index when the screen is recreated.
                    val buttonText = remember { mutableStateOf("Next") }

                    Button(
                        onClick = {
                            if (!readBusy(isSolving) && !readFlag(isBusy)) {
                                // Back undoes the turns taken to reach the current face. At face 4
                                // it calls rotateBack twice, matching the two chained turns from 3
                                // to 4; every other face needs one. The busy flag clears only in
                                // the innermost callback.
                                if (readIndex(display) > 0) {
                                    writeBusy(isSolving, true)
                                    if (readIndex(display) == 4) {
                                        rendererRef.rotateBack {
                                            rendererRef.rotateBack {
                                                writeBusy(isSolving, false)
                                            }
                                        }
                                    } else {
                                        rendererRef.rotateBack {
                                            writeBusy(isSolving, false)
                                        }
                                    }
                                    // The index drops at once, before the animation ends, so the
                                    // flat face switches immediately.
                                    writeIndex(display, readIndex(display) - 1)
                                }
                                // Leaving face 5 must restore the label, which reads Solve there.
                                writeText(buttonText, "Next")
                            }
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .padding(end = 1.dp)
                            .weight(1.0f),
                        enabled = readIndex(display) != 0,
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        Text(text = "Back")
                    }

                    Button(
                        onClick = {
                            if (!readBusy(isSolving) && !readFlag(isBusy)) {
                                // On the last face, Next starts a solve instead of a turn.
                                if (readIndex(display) == 5) {
                                    writeSolving(isBusy, true)
                                    // The solver runs on Dispatchers.Default, and onError and
                                    // onSolve are called from this coroutine rather than from the
                                    // main thread.
                                    scope.launch(Dispatchers.Default) {
                                        val solution = IvyCubeSolver().solve(readDefaultGrid(gridSnapshot)) ?: ""
                                        // If the screen left composition and cancelled the scope,
                                        // the coroutine returns without calling back and without
                                        // clearing isBusy.
                                        if (!isActive) return@launch
                                        if (solution.isBlank()) {
                                            onError()
                                        } else {
                                            // Joins every sticker Int in gridSnapshot order: six
                                            // faces of three stickers give 18 values. For example,
                                            // faces [0,1,2] and [3,3,3] first give "012333…".
                                            var stickers = ""
                                            for (face in readDefaultGrid(gridSnapshot)) {
                                                for (sticker in face) {
                                                    stickers += sticker
                                                }
                                            }
                                            onSolve(solution, stickers)
                                        }
                                        // Runs after either callback, which re-enables the buttons
                                        // and hides the spinner.
                                        writeSolving(isBusy, false)
                                    }
                                } else if (readIndex(display) == 4) {
                                    // Moving from face 4 to face 5 relabels the button to Solve.
                                    writeText(buttonText, "Solve")
                                    writeIndex(display, readIndex(display) + 1)
                                    writeBusy(isSolving, true)
                                    // After the increment, display is 5 here, so this test is
                                    // false and only rotationSequence[5] runs.
                                    if (readIndex(display) == 4) {
                                        rendererRef.rotate(rotationSequence[3].first, rotationSequence[3].second) {
                                            rendererRef.rotate(rotationSequence[4].first, rotationSequence[4].second) {
                                                writeBusy(isSolving, false)
                                            }
                                        }
                                    } else {
                                        rendererRef.rotate(
                                            rotationSequence[readIndex(display)].first,
                                            rotationSequence[readIndex(display)].second
                                        ) {
                                            writeBusy(isSolving, false)
                                        }
                                    }
                                } else if (readIndex(display) < 4) {
                                    writeText(buttonText, "Next")
                                    // The index is written before the test below, so the test and
                                    // the lookup see the new face.
                                    writeIndex(display, readIndex(display) + 1)
                                    writeBusy(isSolving, true)
                                    // True only when moving from face 3 to face 4, which needs two
                                    // chained turns.
                                    if (readIndex(display) == 4) {
                                        rendererRef.rotate(rotationSequence[3].first, rotationSequence[3].second) {
                                            rendererRef.rotate(rotationSequence[4].first, rotationSequence[4].second) {
                                                writeBusy(isSolving, false)
                                            }
                                        }
                                    } else {
                                        // Reached for new indices 1, 2 and 3, each a single Y -90
                                        // turn.
                                        rendererRef.rotate(
                                            rotationSequence[readIndex(display)].first,
                                            rotationSequence[readIndex(display)].second
                                        ) {
                                            writeBusy(isSolving, false)
                                        }
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .padding(start = 1.dp)
                            .weight(1.0f),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (readIndex(display) == 5) Color.Blue else Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        // While a solve runs, the spinner replaces the label and the arrow.
                        if (readFlag(isBusy)) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = Color.White
                            )
                        } else {
                            Text(text = readText(buttonText))
                            // The arrow is hidden on face 5, where the button solves instead of
                            // advancing.
                            if (readIndex(display) != 5) {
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

/**
 * Six faces of three stickers, with every sticker set to 6.
 */
private fun createGridState(): MutableState<Array<IntArray>> =
    mutableStateOf(Array(6) { IntArray(3) { 6 } })

private fun readFlag(s: MutableState<Boolean>): Boolean = s.value
/**
 * Stores the color index chosen in ColorPicker.
 */
private fun writeStep(s: MutableState<Int>, value: Int) {
    s.value = value
}
private fun createFlagState(): MutableState<Boolean> = mutableStateOf(false)
private fun readBusy(s: MutableState<Boolean>): Boolean = s.value
private fun writeBusy(s: MutableState<Boolean>, value: Boolean) {
    s.value = value
}
private fun readGridState(s: MutableState<Array<IntArray>>): Array<IntArray> = s.value
private fun writeGridState(s: MutableState<Array<IntArray>>, value: Array<IntArray>) {
    s.value = value
}
private fun writeSolving(s: MutableState<Boolean>, value: Boolean) {
    s.value = value
}
/**
 * Same shape as createGridState; it holds the reordered grid fed to the renderer and the solver.
 */
private fun createDefaultGrid(): MutableState<Array<IntArray>> =
    mutableStateOf(
        Array(6) { IntArray(3) { 6 } }
    )
private fun readDefaultGrid(s: MutableState<Array<IntArray>>): Array<IntArray> = s.value
private fun writeDefaultGrid(
    s: MutableState<Array<IntArray>>,
    value: Array<IntArray>
) {
    s.value = value
}

private fun createCounterState(): MutableState<Int> = mutableStateOf(0)

/**
 * Takes the remembered renderer, so rotate calls from the buttons act on the model this view
 * draws. The camera distance and the initial X and Y tilt are fixed, and touch is enabled.
 */
private fun buildPuzzleView(
    renderer: IvyCubeRenderer,
    context: Context
): CubeView = CubeView(
    context,
    CubeViewConfig.PuzzleOptionsBuilder()
        .setRenderer(renderer)
        .setCameraDistance(-7.0f)
        .setRotationX(15.0f)
        .setRotationY(-15.0f)
        .setTouchEnabled(true)
        .build(),
)

/**
 * The view parameter is unused. Each run builds a new IvyCubeState from the reordered grid and
 * assigns it to the renderer.
 */
private fun onPuzzleLoaded(
    rendererRef: IvyCubeRenderer,
    puzzleState: MutableState<Array<IntArray>>,
    view: CubeView
) {
    // Push the current cube state to the renderer
    rendererRef.state = IvyCubePuzzle().IvyCubeState(readDefaultGrid(puzzleState))
}

/**
 * Returns to the previous destination, which the back icon triggers.
 */
private fun closeScreen(navController: NavController) {
    navController.popBackStack()
}
