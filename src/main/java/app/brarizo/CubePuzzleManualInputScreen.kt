/*
 * Shows a 3D cube above a face editor so the user can colour the six faces of a size-by-size cube
 * one at a time, then hands the result to a solver. A step counter from 0 to 5 picks which face
 * the editor edits. It also drives the renderer's animated turns so the matching face faces the
 * user, and the forward and back buttons move it. Each edit rebuilds a reordered grid with
 * createFaceGrid; that grid feeds the view through bindCubeView and is what the solver reads.
 * Solving runs in a coroutine and reports either the moves, without whole-cube rotations, plus the
 * colours as a string of numbers, or an error.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import app.cube.ui.DrawCubeFace
import app.cube.ui.PuzzleType
import puzzle.render.Axis
import puzzle.render.CubeRenderer
import cubeview.CubeView
import cubeview.CubeViewConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.renvefen.tnoodle.puzzle.ScrambledCubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.FourByFourCubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle
import com.taltator.ixrotia.R
import cs.threephase.Search as CubeSolver
import theme.BackgroundColor

/**
 * Leaves the screen by popping the current destination off the navigation back stack.
 */
private fun navigateBack(navController: NavController) {
    navController.popBackStack()
}

/**
 * size sets the side length of every face grid and of the renderer. startStr is read only when
 * size is 3, and a non-blank value selects the scrambled-puzzle solver. onSolution and onError are
 * invoked from inside a coroutine on Dispatchers.Default.
 */
@Composable
fun CubePuzzleManualInputScreen(
    size: Int,
    startStr: String?,
    navController: NavController,
    onError: () -> Unit, // solving failed
    onSolution: (String, String) -> Unit // receives the solution moves and the entered face colours
) {
    // True from the start of a renderer turn until that turn's completion callback, so both
    // buttons ignore taps while the cube is animating.
    var isRotating by remember { mutableStateOf(false) }
    // Set when solving starts and reset only on the failure paths, so after a successful solve the
    // button keeps its spinner and ignores further taps.
    var isLoading by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The entry at index i is the turn applied when moving onto step i. Steps 1 to 3 each turn -90
    // degrees about Y, moving onto step 4 chains the turns at indices 3 and 4, and step 5 turns
    // -180 degrees about X.
    val faceRot = listOf(
        Pair(Axis.Y, -90f),
        Pair(Axis.Y, -90f),
        Pair(Axis.Y, -90f),
        Pair(Axis.Y, -90f),
        Pair(Axis.X, 90f),
        Pair(Axis.X, -180f),
    )
    // This is the face currently being entered, from 0 to 5. It indexes both the face grid and the
    // rotation list. Not saveable: a recreated screen has a new renderer with no rotations, so it
    // starts again at 0.
    var doTnoodleStep by remember { mutableStateOf(0) }
    // Colour chosen in ColorPicker, passed to DrawCubeFace for painting cells of the current face.
    var colourPickerInt by rememberSaveable { mutableStateOf(0) }
    // Tracks the latest size, but the grids and renderer below are built once from its value at
    // first composition.
    val currentSize by rememberUpdatedState(size)
    // Faces in entry order: six arrays of size rows by size columns, with every cell starting at
    // 6. Each edit replaces the outer array, because state holding an array only notices a new
    // reference.
    var faceGrid by rememberSaveable { mutableStateOf(Array(6) { Array(currentSize) { IntArray(currentSize) { 6 } } }) }
    // The same faces reordered by createFaceGrid; the view shows this grid and the solver reads
    // it. Its initial value needs no reordering because every face starts identical.
    var faceGridOld by rememberSaveable { mutableStateOf(Array(6) { Array(currentSize) { IntArray(currentSize) { 6 } } }) }
    // Remembered, so rotations and state changes reach the renderer the view draws.
    val cubeRenderer = remember { CubeRenderer(currentSize) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.75f)
                .background(BackgroundColor)
        ) {
            // The factory runs once and wires the remembered renderer into the view. update reruns
            // whenever faceGridOld changes and pushes a fresh cube state into that renderer.
            AndroidView(
                factory = { context -> createCubeView(cubeRenderer, context) },
                modifier = Modifier
                    .fillMaxSize(),
                update = { view -> bindCubeView(cubeRenderer, currentSize, faceGridOld, view) }
            )

            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 32.dp, top = 40.dp)
                    .clickable { navigateBack(navController) },
                tint = Color.White
            )
        }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // The face editor sits between the parent's top and the control column, which is
            // pinned to the bottom.
            val (faceRef, controlsRef) = createRefs()

            Spacer(
                Modifier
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
                // The callback receives the edited face. copyOf is shallow, so only the outer
                // array is new and the other five face arrays are shared with the previous grid.
                DrawCubeFace(currentSize, colourPickerInt, faceGrid[doTnoodleStep]) { face ->
                    val copy = faceGrid.copyOf()
                    copy[doTnoodleStep] = face
                    faceGrid = copy
                    // Rebuilt on every edit so the view and the solver always see the latest
                    // colours in renderer order.
                    faceGridOld = createFaceGrid(faceGrid, currentSize)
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
                    Modifier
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
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                ) {
                    ColorPicker(
                        type = PuzzleType.CUBE_PUZZLE,
                        padding = PaddingValues(bottom = 8.dp)
                    ) { e: Int -> colourPickerInt = e }
                }

                // control row
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                ) {
                    // Label of the forward button: "Next" until step 5 is reached, then "Solve".
                    // It is remembered but not saved, so a recreated screen shows "Next" again.
                    var text by remember { mutableStateOf("Next") }
                    Button(
                        onClick = {
                            if (!isRotating && !isLoading) {
                                // Step 0 is the first face, so back does nothing there; the button
                                // is also disabled at step 0.
                                if (doTnoodleStep > 0) {
                                    isRotating = true
                                    // Reaching step 4 took two chained turns, so going back from
                                    // it undoes two. The second rotateBack is nested in the
                                    // first's callback so they run one after the other.
                                    if (doTnoodleStep == 4) {
                                        cubeRenderer.rotateBack { cubeRenderer.rotateBack { isRotating = false } }
                                    } else {
                                        cubeRenderer.rotateBack { isRotating = false }
                                    }
                                    // The step changes immediately while the turn is still
                                    // animating; isRotating blocks further taps until the turn
                                    // finishes.
                                    doTnoodleStep -= 1
                                }
                                text = "Next"
                            }
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .padding(end = 1.dp)
                            .weight(1f),
                        enabled = doTnoodleStep != 0,
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(Color.Black, Color.White)
                    ) {
                        Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null)
                    }
                    Button(
                        onClick = {
                            if (!isRotating && !isLoading) {
                                // At step 5 all six faces have been entered, so this tap solves
                                // instead of turning.
                                if (doTnoodleStep == 5) {
                                    isLoading = true
                                    // solving runs off the main thread
                                    scope.launch(Dispatchers.Default) {
                                        var faceState = ""
                                        try {
                                            // Sizes 2 and 3 solve a state built from the reordered
                                            // grid. Every other size builds a FourByFour state,
                                            // converts it with toFaceCube, and passes it to
                                            // CubeSolver.
                                            var solution: String? = when (currentSize) {
                                                2 -> CubePuzzle(currentSize).CubeState(faceGridOld).solveIn(30)
                                                3 -> if (startStr != null && !startStr.isBlank()) {
                                                    ScrambledCubePuzzle(startStr).CubeState(faceGridOld).solveIn(25)
                                                } else {
                                                    ThreeByThreeCubePuzzle().CubeState(faceGridOld).solveIn(25)
                                                }
                                                else -> CubeSolver().solve(FourByFourCubePuzzle().CubeState(faceGridOld).toFaceCube())
                                            }
                                            // rememberCoroutineScope is cancelled when the screen
                                            // leaves composition, so a solve that ends after that
                                            // point invokes no callback.
                                            if (!isActive) return@launch
                                            // Strips trailing spaces one at a time so split does
                                            // not yield an empty last token. A null solution is
                                            // left for the !! below.
                                            while (solution != null && solution.last() == ' ') {
                                                solution = solution.removeSuffix(" ")
                                            }
                                            // A colouring the solver can't solve answers null, which
                                            // fails here and goes to onError below.
                                            val moves = solution!!.split(" ")
                                            // Example: "R U y R'" splits into R, U, y and R',
                                            // which builds " R U R'"; the trim below turns that
                                            // into "R U R'". Any token containing x, y or z is
                                            // dropped, whatever follows the letter.
                                            var result = ""
                                            // whole-cube rotations are left out of the solution
                                            moves.forEach { move ->
                                                if (!move.contains("y") && !move.contains("z") && !move.contains("x")) {
                                                    result = result + " " + move
                                                }
                                            }
                                            result = result.trimStart(' ').trimEnd(' ')
                                            // faceState concatenates every cell as a decimal
                                            // number, face by face in renderer order and row by
                                            // row. A 2x2 cube whose colours are all single digits
                                            // gives 24 characters.
                                            for (face in faceGridOld) {
                                                for (row in face) {
                                                    for (colour in row) {
                                                        faceState = "" + faceState + colour
                                                    }
                                                }
                                            }
                                            // Receives the filtered moves and the colour string on
                                            // the Default dispatcher's thread.
                                            onSolution(result, faceState)
                                        } catch (e: Exception) {
                                            // Every failure path clears isLoading so the button
                                            // accepts taps again before onError runs.
                                            isLoading = false
                                            onError()
                                        } catch (e: AssertionError) {
                                            isLoading = false
                                            onError()
                                        } catch (e: OutOfMemoryError) {
                                            isLoading = false
                                            onError()
                                        }
                                    }
                                    // Returns so the step checks below do not also run for this
                                    // tap.
                                    return@Button
                                }
                                // Moving from step 4 to step 5 relabels the button "Solve" and
                                // applies the -180 degree X turn at index 5.
                                if (doTnoodleStep == 4) {
                                    text = "Solve"
                                    doTnoodleStep += 1
                                    isRotating = true
                                    if (doTnoodleStep == 4) {
                                        cubeRenderer.rotate(faceRot[3].first, faceRot[3].second) {
                                            cubeRenderer.rotate(faceRot[4].first, faceRot[4].second) { isRotating = false }
                                        }
                                        return@Button
                                    }
                                    cubeRenderer.rotate(faceRot[doTnoodleStep].first, faceRot[doTnoodleStep].second) { isRotating = false }
                                    return@Button
                                }
                                // For steps 0 to 3 the step advances and the cube turns by the
                                // entry for the new step. For example, going from 2 to 3 applies
                                // the -90 degree Y turn at index 3.
                                if (doTnoodleStep < 4) {
                                    text = "Next"
                                    doTnoodleStep += 1
                                    isRotating = true
                                    // Reaching step 4 chains the turns at indices 3 and 4, so the
                                    // second starts only when the first completes; this is why
                                    // back from step 4 undoes two turns.
                                    if (doTnoodleStep == 4) {
                                        cubeRenderer.rotate(faceRot[3].first, faceRot[3].second) {
                                            cubeRenderer.rotate(faceRot[4].first, faceRot[4].second) { isRotating = false }
                                        }
                                        return@Button
                                    }
                                    cubeRenderer.rotate(faceRot[doTnoodleStep].first, faceRot[doTnoodleStep].second) { isRotating = false }
                                }
                            }
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .padding(start = 1.dp)
                            .weight(1f),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            if (doTnoodleStep == 5) Color.Blue else Color.Black,
                            Color.White
                        )
                    ) {
                        // A spinner replaces the label while solving. At step 5 the label shows
                        // without the next icon, and the button colour is blue.
                        if (isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.width(30.dp),
                                color = Color.White
                            )
                        } else {
                            Text(text)
                            if (doTnoodleStep != 5) Icon(painter = painterResource(R.drawable.ic_next), contentDescription = "")
                        }
                    }
                }
            }
        }
    }
}

// Puts the entered faces into the order the renderer expects
fun createFaceGrid(image: Array<Array<IntArray>>, faceCount: Int): Array<Array<IntArray>> {
    // faceCount is used as the side length of each face. All six defaults built here are
    // overwritten, since faceOrder holds each of 0 to 5 exactly once.
    val faces = Array(6) { Array(faceCount) { IntArray(faceCount) { 6 } } }
    val faceOrder = intArrayOf(2, 0, 5, 3, 1, 4)
    // Entered face i lands in slot faceOrder[i]: face 0 goes to slot 2, face 1 to slot 0 and face
    // 2 to slot 5. The face arrays are placed by reference, so the result shares its rows with
    // image.
    faceOrder.forEachIndexed { i, _ -> faces[faceOrder[i]] = image[i] }
    return faces
}

/**
 * Builds the view around the remembered renderer with a fixed camera distance, a 15 degree X tilt
 * and a -15 degree Y tilt, and enables touch input.
 */
private fun createCubeView(cubeRenderer: CubeRenderer, context: Context): CubeView {
    return CubeView(
        context,
        CubeViewConfig.PuzzleOptionsBuilder()
            .setRenderer(cubeRenderer)
            .setCameraDistance(-10.0f)
            .setRotationX(15.0f)
            .setRotationY(-15.0f)
            .setTouchEnabled(true)
            .build()
    )
}

private fun bindCubeView(cubeRenderer: CubeRenderer, size: Int, faceGridOld: Array<Array<IntArray>>, cubeView: CubeView) {
    // Builds a new CubePuzzle state of the given size from the reordered grid and gives it to the
    // renderer the view draws.
    cubeRenderer.state = CubePuzzle(size).CubeState(faceGridOld)
}
