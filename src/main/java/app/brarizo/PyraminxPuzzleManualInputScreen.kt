/*
 * Lets the user enter a Pyraminx's colors face by face, then solves it. Each edit in the 2D grid
 * replaces one face in colors, and remapFaces turns that into grid. The AndroidView update hands
 * grid to the shared PyraminxRenderer as a PyraminxState. Next and Back turn that renderer one
 * face at a time, while step tracks which face is being edited. On the last face Next becomes
 * Solve, which tries recolorings of grid on an IO coroutine and reports through onSolve or
 * onError; two flags keep the buttons inert while a turn animates or a solve runs.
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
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
import app.geometry.GeometryUtils
import app.cube.ui.ColorPicker
import app.cube.ui.PuzzleType
import app.cube.ui.PyraminxVerifyGrid
import cubeview.CubeView
import cubeview.CubeViewConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import puzzle.render.Axis
import puzzle.render.PyraminxRenderer
import com.taltator.ixrotia.R
import theme.BackgroundColor as ScreenBackground

/**
 * These small helpers only read or write a MutableState. A read made during composition or inside
 * the AndroidView update lambda subscribes that code to the state, so replacing the value reruns
 * it.
 */
private fun getGrid(state: MutableState<Array<IntArray>>): Array<IntArray> =
    state.value

private fun setGrid(state: MutableState<Array<IntArray>>, grid: Array<IntArray>) {
    state.value = grid
}

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun createFlagState(): MutableState<Boolean> =
    mutableStateOf(false)

/**
 * The view draws through the renderer it is built with, so later changes to renderer.state and
 * renderer rotations show up without recreating the view; the three rotations only set its fixed
 * starting tilt.
 */
private fun createPuzzleView(renderer: PyraminxRenderer, context: Context): CubeView {
    val config = CubeViewConfig.PuzzleOptionsBuilder()
        .setRenderer(renderer)
        .setRotationX(-45.0f)
        .setRotationY(-7.0f)
        .setRotationZ(-0.5f)
        .build()
    return CubeView(context, config)
}

/**
 * Each call builds a fresh PyraminxState from the current grid and assigns it to the renderer.
 * Because grid is read here, Compose reruns this whenever grid is replaced, which is how sticker
 * edits reach the 3D view.
 */
private fun updateView(
    renderer: PyraminxRenderer,
    grid: MutableState<Array<IntArray>>,
    text: MutableState<String>,
    view: CubeView
) {
    val puzzle = PyraminxPuzzle()
    val solver = puzzle.PyraminxState(getGrid(grid))
    renderer.state = solver
}

private fun goBack(navController: NavController) {
    navController.popBackStack()
}

private fun getText(state: MutableState<String>): String =
    state.value

private fun setText(state: MutableState<String>, text: String) {
    state.value = text
}

private fun getFlag(state: MutableState<Boolean>): Boolean =
    state.value

private fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getStep(state: MutableState<Int>): Int =
    state.value

private fun setStep(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getSelected(state: MutableState<Int>): Int =
    state.value

private fun setSelected(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun getColors(state: MutableState<Array<IntArray>>): Array<IntArray> =
    state.value

private fun isSolvingValue(state: MutableState<Boolean>): Boolean =
    state.value

private fun setColorsValue(state: MutableState<Array<IntArray>>, colors: Array<IntArray>) {
    state.value = colors
}

/**
 * Remaps the 4 faces of a Pyraminx grid by permuting face indices and sticker positions.
 */
internal fun remapFaces(image: Array<IntArray>): Array<IntArray> {
    // The initial 4s never survive: every map row is a permutation of 0..8 and order is a
    // permutation of 0..3, so each output cell is written exactly once.
    val output = Array(4) { IntArray(9) { 4 } }
    val map = arrayOf(
        intArrayOf(0, 8, 1, 2, 6, 7, 5, 4, 3),
        intArrayOf(0, 8, 1, 2, 6, 7, 5, 4, 3),
        intArrayOf(3, 2, 4, 5, 0, 1, 8, 7, 6),
        intArrayOf(0, 8, 1, 2, 6, 7, 5, 4, 3),
    )
    // Input faces 1 and 3 trade places, and faces 0 and 2 stay put; face 2 also uses its own
    // sticker map. For example image[1][1] lands in output[3][8], and image[2][0] lands in
    // output[2][3].
    val order = intArrayOf(0, 3, 2, 1)

    for (y in 0 until 4) {
        for (x in 0 until 9) {
            output[order[y]][map[y][x]] = image[y][x]
        }
    }

    return output
}

/**
 * Full-screen Pyraminx manual color input screen.
 */
@Composable
fun PyraminxPuzzleManualInputScreen(
    navController: NavController,
    onError: () -> Unit,
    onSolve: (String, String) -> Unit,
) {
    // Entry n is the turn applied when step advances to n, so only entries 1 to 3 are ever used.
    // Steps 1 and 2 turn -120 about Y, and step 3 turns 120 about ZX.
    val axis: List<Pair<Axis, Float>> = listOf(
        Axis.Y to -120.0f,
        Axis.Y to -120.0f,
        Axis.Y to -120.0f,
        Axis.ZX to 120.0f
    )

    // busyFlag guards rotation and undo animations, while busy guards the background solve. Both
    // start cleared after recreation, since the work they guard does not carry over.
    val busyFlag = remember { mutableStateOf(false) }
    val busy = remember { createFlagState() }
    val scope = rememberCoroutineScope()
    // Used only by the background solve, which builds a new state from grid on each attempt.
    val puzzle = remember { PyraminxPuzzle() }
    // Not saveable: a recreated screen has a new renderer with no rotations, so it starts again at 0.
    val step = remember { mutableStateOf(0) }
    // The picked color index and the entered faces survive recreation, unlike step and the button
    // label.
    val selected = rememberSaveable { mutableStateOf(0) }
    val colors = rememberSaveable { mutableStateOf(createDefaultColorsState()) }
    val turn = rememberSaveable { mutableStateOf("") }
    val grid = rememberSaveable { mutableStateOf(createDefaultColorsState()) }
    // Remembered, so the update lambda and the button handlers reach the renderer the view draws.
    val renderer = remember { PyraminxRenderer() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
    ) {
        // With weights 0.75 and 1.0, the 3D view gets about 43% of the column height and the input
        // area gets the rest.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.75f)
                .background(ScreenBackground)
        ) {
            AndroidView(
                factory = { context -> createPuzzleView(renderer, context) },
                modifier = Modifier.fillMaxSize(),
                update = { view -> updateView(renderer, grid, turn, view) }
            )

            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 32.dp, top = 40.dp)
                    .clickable { goBack(navController) },
                tint = Color.White
            )
        }

        // The grid is stretched between the top and the controls, and the controls are pinned to
        // the bottom.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .weight(1.0f)
        ) {
            val (gridRef, controlsRef) = createRefs()
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.Black)
            )
            Box(
                modifier = Modifier.constrainAs(gridRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(controlsRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                // Shows the face for the current step and paints touched stickers with the
                // selected color. The callback returns the whole edited face.
                PyraminxVerifyGrid(
                    getSelected(selected),
                    getColors(colors)[getStep(step)]
                ) { face ->
                    val updated = getColors(colors).copyOf()
                    // copyOf makes a new outer array, so the state sees a new value and
                    // recomposes; the inner face arrays are still shared with the old one.
                    updated[getStep(step)] = face
                    setColorsValue(colors, updated)
                    // grid is rebuilt from all four faces on every edit, so faces entered on
                    // earlier steps stay in the 3D view.
                    setGrid(grid, remapFaces(getColors(colors)))
                }
            }
            Column(
                modifier = Modifier
                    .wrapContentSize()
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
                val text = stringResource(R.string.pick_color)
                Text(
                    text = text,
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style = TextStyle(color = Color.White, fontWeight = FontWeight.Bold)
                )
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                ) {
                    // The picker only records an index, and the grid above reads it on its next
                    // edit.
                    ColorPicker(
                        PuzzleType.PYRAMINX_PUZZLE,
                        padding = PaddingValues(0.dp, 0.dp, 0.dp, 8.dp),
                    ) { value -> setSelected(selected, value) }
                }

                Row(
                    modifier = Modifier.wrapContentSize()
                ) {
                    // Not saveable: after recreation it reads "Next", which fits step restarting
                    // at 0.
                    val label = remember { mutableStateOf("Next") }
                    Button(
                        onClick = {
                            if (!isSolvingValue(busyFlag)) {
                                // Step is lowered before rotateBack starts, and busyFlag stays set
                                // until its callback runs. Leaving step 3 also turns the label
                                // back from "Solve" to "Next".
                                if (getStep(step) > 0) {
                                    setStep(step, getStep(step) - 1)
                                    setFlag(busyFlag, true)
                                    renderer.rotateBack { setFlag(busyFlag, false) }
                                }
                                setText(label, "Next")
                            }
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .padding(end = 1.dp)
                            .weight(1.0f),
                        enabled = getStep(step) != 0,
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = null
                        )
                    }
                    Button(
                        onClick = {
                            if (!isSolvingValue(busyFlag) && !getFlag(busy)) {
                                // After the solve is launched, control falls through to the step
                                // checks below, which do nothing at step 3.
                                if (getText(label) == "Solve") {
                                    setFlagValue(busy, true)
                                    scope.launch(Dispatchers.IO) {
                                        try {
                                            var solution: String? = null
                                            // Try every assignment of the four colors until one yields a solution
                                            for (permutation in GeometryUtils.permutations(arrayListOf(0, 1, 2, 3))) {
                                                // A recoloring that fails with an exception or an
                                                // AssertionError is skipped, so the loop goes on to
                                                // the next one.
                                                try {
                                                    // Each sticker value is replaced by its entry in the
                                                    // permutation; for example [1, 0, 2, 3] swaps colors
                                                    // 0 and 1. A sticker still holding the default 4
                                                    // indexes past the four entries and throws, so a
                                                    // grid that isn't fully colored ends in onError.
                                                    val recolored = getGrid(grid).map { face ->
                                                        face.map { permutation[it] }.toIntArray()
                                                    }.toTypedArray()
                                                    // solveIn(20) asks for a solution of at most 20
                                                    // moves. A null or empty result leaves solution
                                                    // unusable, and the loop continues.
                                                    solution = puzzle.PyraminxState(recolored).solveIn(20)
                                                    if (!solution.isNullOrEmpty()) {
                                                        break
                                                    }
                                                } catch (e: Exception) {
                                                } catch (e: AssertionError) {
                                                }
                                            }
                                            if (!solution.isNullOrEmpty()) {
                                                // The callback receives the grid as entered, not the
                                                // recoloring that solved, written as 36 digits face
                                                // by face.
                                                onSolve(
                                                    solution,
                                                    getGrid(grid).joinToString("") { face -> face.joinToString("") }
                                                )
                                            } else {
                                                onError()
                                            }
                                        } finally {
                                            // In finally, so busy clears even when onSolve or
                                            // onError throws, which re-enables Next.
                                            setFlagValue(busy, false)
                                        }
                                    }
                                }
                                // Step is raised before the lookup, so advancing from 2 uses
                                // axis[3]. From here Next shows "Solve" and its next press starts
                                // the solve.
                                if (getStep(step) == 2) {
                                    setText(label, "Solve")
                                    setStep(step, getStep(step) + 1)
                                    setFlag(busyFlag, true)
                                    // busyFlag is set before the turn starts and cleared only by
                                    // the renderer's completion callback, so both buttons ignore
                                    // clicks during the animation.
                                    val move = axis[getStep(step)]
                                    renderer.rotate(move.first, move.second) { setFlag(busyFlag, false) }
                                } else if (getStep(step) < 2) {
                                    // Going from 0 uses axis[1] and going from 1 uses axis[2],
                                    // both -120 about Y.
                                    setText(label, "Next")
                                    setStep(step, getStep(step) + 1)
                                    setFlag(busyFlag, true)
                                    val move = axis[getStep(step)]
                                    renderer.rotate(move.first, move.second) { setFlag(busyFlag, false) }
                                }
                            }
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .padding(start = 1.dp)
                            .weight(1.0f),
                        enabled = !isSolvingValue(busyFlag) && !getFlag(busy),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (getStep(step) == 3) Color.Blue else Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        // The onClick handler checks the same flags that set enabled, so a click
                        // that arrives before the button is redrawn disabled does nothing. At step
                        // 3 the button turns blue.
                        Text(text = getText(label))
                        // The forward arrow is hidden on the final face, where the button solves
                        // instead of turning.
                        if (getStep(step) != 3) {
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

/**
 * Four faces of nine stickers, each filled with 4. The solve loop cannot recolor 4, so every
 * sticker must be painted before a solve can succeed.
 */
private fun createDefaultColorsState(): Array<IntArray> = Array(4) { IntArray(9) { 4 } }
