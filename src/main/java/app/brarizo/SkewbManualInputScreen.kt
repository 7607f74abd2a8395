/*
 * Lets the user enter a Skewb's stickers face by face on a 3D view and then searches for a
 * solution. Next rotates the renderer toward the next face and Previous rotates it back, while the
 * face index chooses which face of the entry grid the face input edits. Every edit also rebuilds a
 * reordered copy, which both the renderer and the solver read. Solve runs a background loop over
 * color permutations until the solver returns a non-blank sequence, then reports it or an error.
 * The private helpers only create, read or write MutableState values: isSolved and setBusy act on
 * the rotation flag `busy`, and isBusy and setSolved act on the search flag `selected`.
 */
package app.brarizo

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import org.renvefen.tnoodle.puzzle.SkewbState
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import puzzle.render.Axis
import puzzle.render.SkewbRenderer
import cubeview.CubeView
import cubeview.CubeViewConfig
import com.taltator.ixrotia.R
import app.cube.ui.ColorPicker
import app.cube.ui.PuzzleType
import app.cube.ui.SkewbFaceInput
import app.data.colorPermutations
import theme.BackgroundColor
import androidx.navigation.NavController

private fun getText(state: MutableState<String>): String = state.value

private fun setText(state: MutableState<String>, s: String) {
    state.value = s
}

private fun getStep(state: MutableState<Int>): Int = state.value

private fun setStep(state: MutableState<Int>, value: Int) {
    state.value = value
}

/**
 * Backs the selected color index, which starts at 0.
 */
private fun createStepState(): MutableState<Int> = mutableStateOf(0)

private fun getStepValue(state: MutableState<Int>): Int = state.value

/**
 * Reads the flag. The screen passes the search flag `selected` here, so true means a solve is
 * running.
 */
private fun isBusy(state: MutableState<Boolean>): Boolean = getBusyFlag(state)

/**
 * Writes the color index chosen in the picker, through setIndexFlag.
 */
private fun setStepValue(state: MutableState<Int>, value: Int) { setIndexFlag(state, value) }

/**
 * Reads the flag. The screen passes the rotation flag `busy` here, so true means a rotation has
 * not finished.
 */
private fun isSolved(state: MutableState<Boolean>): Boolean = getSolvedFlag(state)

/**
 * Writes the flag. It is used on `busy`: set true before each rotation and back to false in the
 * completion callback of the last rotation.
 */
private fun setBusy(state: MutableState<Boolean>, value: Boolean) { setSolvedFlag(state, value) }

private fun getGrid(state: MutableState<Array<IntArray>>): Array<IntArray> = getGridState(state)

private fun setGrid(state: MutableState<Array<IntArray>>, grid: Array<IntArray>) { setGridState(state, grid) }

/**
 * Writes the flag. It is used on `selected`, which is true from the Solve tap until the search
 * coroutine finishes.
 */
private fun setSolved(state: MutableState<Boolean>, value: Boolean) { setFlagState(state, value) }

private fun getSolutionGrid(state: MutableState<Array<IntArray>>): Array<IntArray> = getSolutionGridState(state)

private fun setSolutionGrid(state: MutableState<Array<IntArray>>, grid: Array<IntArray>) { setSolutionGridState(state, grid) }

private fun getTitle(state: MutableState<String>): String = getText(state)

private fun setTitle(state: MutableState<String>, s: String) { setText(state, s) }

private fun setIndex(state: MutableState<Int>, value: Int) { setStep(state, value) }

private fun getIndex(state: MutableState<Int>): Int = getStep(state)

private fun getIndexValue(state: MutableState<Int>): Int = getStepValue(state)

/**
 * Returns the reordered result of rearrangeGrid rather than an element-for-element copy, so its
 * output is in renderer and solver order.
 */
private fun copyGrid(grid: Array<IntArray>): Array<IntArray> = rearrangeGrid(grid)


// rearrange faces and sticker order of the input grid for the renderer and the solver
internal fun rearrangeGrid(image: Array<IntArray>): Array<IntArray> {
    // initialize as all 6s
    val grid = Array(6) { IntArray(5) { 6 } }
    // sticker order for faces 4 and 5
    val permutation = arrayOf(
        intArrayOf(0, 2, 4, 1, 3),
        intArrayOf(0, 3, 1, 4, 2)
    )
    // where to put grid faces
    val orientation = intArrayOf(4, 2, 1, 5, 0, 3)
    // Input face i lands on grid face orientation[i]; for example, input face 0 becomes grid face
    // 4 and input face 4 becomes grid face 0. Since orientation and both sticker orders are
    // permutations, every cell is overwritten and no 6 survives. The input needs at least six
    // faces of five stickers each, or indexing throws.
    for (i in 0..5) {
        for (j in 0..4) {
            when (i) {
                // Face 4 is reordered on its way to grid face 0: image[4][1] goes to position 2
                // and image[4][3] goes to position 1.
                4 -> grid[orientation[i]][permutation[0][j]] = image[i][j]
                // Face 5 goes to grid face 3 with its own order: image[5][1] goes to position 3
                // and image[5][2] goes to position 1.
                5 -> grid[orientation[i]][permutation[1][j]] = image[i][j]
                else -> grid[orientation[i]][j] = image[i][j]
            }
        }
    }
    return grid
}

/**
 * The face index runs from 0 to 5 and is moved by Next and Previous, which also rotate the
 * renderer; at face 5, Next starts the solve. onError and onSolution are called from the IO
 * coroutine, not the main thread.
 */
@Composable
fun SkewbManualInputScreen(
    navController: NavController,
    onError: () -> Unit,
    onSolution: (String, String) -> Unit
) {
    // true while a solution is being searched
    val selected = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // true while the cube is rotating
    val busy = remember { createBusyState() }
    // Holds the color index from the picker, which is passed to the face input so sticker taps use
    // it.
    val color = rememberSaveable { createStepState() }

    // keeps track of current state of grid
    val grid = rememberSaveable { createGridState() }
    // rearranged copy of grid, used by the renderer and the solver
    val solutionGrid = rememberSaveable { createSolutionState() }
    // Index of the face being entered, 0 to 5; the Previous and Next handlers keep it in that
    // range. Not saveable: a recreated screen has a new renderer with no rotations, so it starts
    // again at 0.
    val index = remember { createIndexState() }

    // Gives the rotation used when moving to each face; entry 0 is never read. The moves 0→1, 1→2
    // and 2→3 use entries 1, 2 and 3 (Y by -90). The move 3→4 chains entries 3 and 4 (Y by -90,
    // then Z by +90), and 4→5 uses entry 5 (Z by -180).
    val faces = listOf(
        Axis.Y to -90.0f,
        Axis.Y to -90.0f,
        Axis.Y to -90.0f,
        Axis.Y to -90.0f,
        Axis.Z to +90.0f,
        Axis.Z to -180.0f
    )

    // Remembered, so the rotate and update calls reach the renderer the view draws.
    val puzzleRenderer = remember { SkewbRenderer() }

    Column(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {

        // Weights 0.75 and 1.0 split the column height, so the cube view gets 0.75/1.75 of it,
        // about 43%.
        Box(modifier = Modifier.fillMaxSize().weight(0.75f).background(BackgroundColor)) {
            // Touch is disabled, so the view turns only through the rotate and rotateBack calls
            // made by the buttons.
            AndroidView(
                factory = { context ->
                    CubeView(
                        context,
                        CubeViewConfig.PuzzleOptionsBuilder()
                            .setRenderer(puzzleRenderer)
                            .setCameraDistance(-7.0f)
                            .setRotationX(15.0f)
                            .setTouchEnabled(false)
                            .build()
                    )
                },
                modifier = Modifier.fillMaxSize(),
                update = { cubeView ->
                    try {
                        // Runs when the view updates after solutionGrid changes. If building a
                        // SkewbState from the grid throws, the exception is dropped and the
                        // renderer keeps its previous state.
                        puzzleRenderer.state = SkewbPuzzle().SkewbState(getSolutionGrid(solutionGrid))
                    } catch (e: Exception) {
                    }
                }
            )
            // Sits over the top-left of the cube view; tapping it pops this screen off the
            // navigation stack.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 32.dp, top = 40.dp)
                    .clickable { navController.popBackStack() },
                tint = Color.White
            )
        }

        ConstraintLayout(
            modifier = Modifier.fillMaxSize().weight(1.0f)
        ) {
            // The face input fills the space between the top edge and the controls, which are
            // pinned to the bottom.
            val (faceInput, controls) = createRefs()
            // This spacer has no constraints, so it sits at the top-start corner as a 1dp divider
            // below the cube view.
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color.Black))
            Box(
                modifier = Modifier.constrainAs(faceInput) {
                    top.linkTo(parent.top)
                    bottom.linkTo(controls.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                // Shows the stickers of the face at `index`; the callback receives that face's
                // edited stickers.
                SkewbFaceInput(getIndexValue(color), getGrid(grid)[getIndex(index)]) { face ->
                    val newGrid = getGrid(grid).copyOf()
                    // copyOf copies only the outer array, so the state gets a new reference and
                    // its readers recompose. The inner face arrays are still shared with the old
                    // grid.
                    newGrid[getIndex(index)] = face
                    setGrid(grid, newGrid)
                    // solutionGrid is rebuilt from the whole grid on every edit, so the renderer
                    // and the solver always read it in their order.
                    setSolutionGrid(solutionGrid, copyGrid(getGrid(grid)))
                }
            }
            Column(
                modifier = Modifier.wrapContentHeight().constrainAs(controls) {
                    bottom.linkTo(parent.bottom)
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color.Black))
                Text(
                    text = stringResource(R.string.pick_color),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style = TextStyle(color = Color.White, fontWeight = FontWeight.Bold)
                )
                Box(modifier = Modifier.wrapContentHeight().align(Alignment.CenterHorizontally)) {
                    ColorPicker(
                        PuzzleType.SKEWB_PUZZLE,
                        padding = PaddingValues(bottom = 8.dp)
                    ) {
                        // Stores the picked index, which the face input uses for the next sticker
                        // taps.
                        setStepValue(color, it)
                    }
                }
                Row(modifier = Modifier.wrapContentHeight()) {
                    // Holds the button label. It is not saveable, unlike the color and the grids,
                    // so a recreated screen starts at Next.
                    val title = remember { mutableStateOf("Next") }
                    // Taps are ignored while a rotation or a solve is running, and the button is
                    // disabled at face 0.
                    Button(
                        onClick = {
                            if (!isSolved(busy) && !isBusy(selected)) {
                                if (getIndex(index) > 0) {
                                    setBusy(busy, true)
                                    // Leaving face 4 undoes both chained rotations, while any
                                    // other face needs one rotateBack. busy clears only in the
                                    // last callback.
                                    if (getIndex(index) == 4) {
                                        // face 4 was reached with two rotations
                                        puzzleRenderer.rotateBack {
                                            puzzleRenderer.rotateBack { setBusy(busy, false) }
                                        }
                                    } else {
                                        puzzleRenderer.rotateBack { setBusy(busy, false) }
                                    }
                                    // The index drops right away, before the animation ends, so
                                    // the face input switches faces at once.
                                    setIndex(index, getIndex(index) - 1)
                                }
                                // The label goes back to Next, including when leaving face 5,
                                // where it read Solve.
                                setTitle(title, "Next")
                            }
                        },
                        modifier = Modifier.height(60.dp).padding(end = 1.dp).weight(1.0f),
                        enabled = getIndex(index) != 0,
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        Text(text = "Previous")
                    }
                    // Taps are ignored while rotating or solving. The branches test the index from
                    // before this tap, in the order 5, then 4, then below 4.
                    Button(
                        onClick = {
                            if (!isSolved(busy) && !isBusy(selected)) {
                                if (getIndex(index) == 5) {
                                    // Shows the spinner in place of the label and blocks both
                                    // buttons until the search ends.
                                    setSolved(selected, true)
                                    var solution = ""
                                    // The search runs off the main thread in the composition's
                                    // scope, so leaving the screen cancels it.
                                    scope.launch(Dispatchers.IO) {
                                        // try each color permutation until the solver finds a solution
                                        for (i in 0 until colorPermutations.size) {
                                            val permutation = colorPermutations[i]
                                            // Any exception, OutOfMemoryError or AssertionError
                                            // from one candidate is swallowed, and the loop moves
                                            // on to the next permutation.
                                            try {
                                                // Each sticker value is mapped through the
                                                // permutation; for example, a sticker 2 becomes
                                                // permutation[2]. The stored grid itself is left
                                                // unchanged.
                                                val image = getSolutionGrid(solutionGrid).map { face ->
                                                    face.map { permutation[it] }.toIntArray()
                                                }.toTypedArray()
                                                // A null result counts as blank, so the loop keeps
                                                // trying.
                                                solution = SkewbPuzzle().SkewbState(image).solveIn(20) ?: ""
                                                if (!solution.isBlank()) {
                                                    break
                                                }
                                            } catch (e: Exception) {
                                            } catch (e: OutOfMemoryError) {
                                            } catch (e: AssertionError) {
                                            }
                                        }
                                        // If the scope has been cancelled, neither callback runs
                                        // and selected stays true.
                                        if (!isActive) return@launch
                                        if (solution.isBlank()) {
                                            onError()
                                        } else {
                                            // Concatenates every sticker of the unpermuted
                                            // solution grid in face order; for example, a face of
                                            // five 4s adds "44444".
                                            var colors = ""
                                            for (face in getSolutionGrid(solutionGrid)) {
                                                for (sticker in face) {
                                                    colors += sticker
                                                }
                                            }
                                            onSolution(solution, colors)
                                        }
                                        // Cleared only after the callback returns.
                                        setSolved(selected, false)
                                    }
                                    // Ends this click; the face index stays at 5.
                                    return@Button
                                }
                                // From face 4 the label becomes Solve, and the move to face 5 uses
                                // entry 5 of faces.
                                if (getIndex(index) == 4) {
                                    setTitle(title, "Solve")
                                    setIndex(index, getIndex(index) + 1)
                                    setBusy(busy, true)
                                    if (getIndex(index) == 4) {
                                        puzzleRenderer.rotate(faces[3].first, faces[3].second) {
                                            puzzleRenderer.rotate(faces[4].first, faces[4].second) {
                                                setBusy(busy, false)
                                            }
                                        }
                                        return@Button
                                    }
                                    puzzleRenderer.rotate(faces[getIndex(index)].first, faces[getIndex(index)].second) {
                                        setBusy(busy, false)
                                    }
                                    return@Button
                                }
                                // Below face 4 the index is incremented first, so the new index
                                // picks the rotation; for example, the move 2→3 uses faces[3].
                                if (getIndex(index) < 4) {
                                    setTitle(title, "Next")
                                    setIndex(index, getIndex(index) + 1)
                                    setBusy(busy, true)
                                    // Reaching face 4 chains two rotations, and busy clears only
                                    // when the second one finishes.
                                    if (getIndex(index) == 4) {
                                        // face 4 needs two rotations
                                        puzzleRenderer.rotate(faces[3].first, faces[3].second) {
                                            puzzleRenderer.rotate(faces[4].first, faces[4].second) {
                                                setBusy(busy, false)
                                            }
                                        }
                                        return@Button
                                    }
                                    puzzleRenderer.rotate(faces[getIndex(index)].first, faces[getIndex(index)].second) {
                                        setBusy(busy, false)
                                    }
                                }
                            }
                        },
                        modifier = Modifier.height(60.dp).padding(start = 1.dp).weight(1.0f),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (getIndex(index) == 5) Color.Blue else Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        // While the solve runs, the spinner replaces both the label and the arrow.
                        if (isBusy(selected)) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = Color.White
                            )
                        } else {
                            Text(text = getTitle(title))
                            // At face 5 the arrow is hidden and the button turns blue to mark the
                            // Solve step.
                            if (getIndex(index) != 5) {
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

private fun getBusyFlag(state: MutableState<Boolean>): Boolean = state.value

private fun setIndexFlag(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun createBusyState(): MutableState<Boolean> = mutableStateOf(false)

private fun getSolvedFlag(state: MutableState<Boolean>): Boolean = state.value

private fun setSolvedFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Creates six faces of five stickers with every cell set to 6. For this all-equal start it matches
 * what rearrangeGrid would produce from the initial grid.
 */
private fun createSolutionState(): MutableState<Array<IntArray>> =
    mutableStateOf(Array(6) { IntArray(5) { 6 } })

private fun getGridState(state: MutableState<Array<IntArray>>): Array<IntArray> = state.value

private fun setGridState(state: MutableState<Array<IntArray>>, grid: Array<IntArray>) {
    state.value = grid
}

private fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Creates the initial entry grid, the same 6-filled shape kept in entry order.
 */
private fun createGridState(): MutableState<Array<IntArray>> =
    mutableStateOf(Array(6) { IntArray(5) { 6 } })

private fun getSolutionGridState(state: MutableState<Array<IntArray>>): Array<IntArray> = state.value

private fun setSolutionGridState(state: MutableState<Array<IntArray>>, grid: Array<IntArray>) {
    state.value = grid
}

/**
 * Starts at face 0, the face shown before any rotation.
 */
private fun createIndexState(): MutableState<Int> = mutableStateOf(0)
