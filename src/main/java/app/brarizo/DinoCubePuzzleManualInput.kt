/*
 * Lets the user enter the colors of a dino cube one face at a time, shows what has been entered on
 * a rotating 3D cube, and searches for a solution once all six faces are set. faceState holds six
 * faces of four color indices each. Every edit from PuzzleFace replaces faceState and recomputes
 * renderedFaceState with reorderRows; that reordered array is both drawn by the shared
 * DinoCubeRenderer and given to the solver. The Back and Next buttons move faceLetter from 0 to 5,
 * turning the renderer at each step, and isTurning stays true until the turn's callback runs. On
 * the last face, Next tries the solver with each entry of colorPermutations on the IO dispatcher
 * and reports the result through onSolve or onError.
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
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
import app.shape.DinoCube4Color
import app.shape.DinoCube
import app.compose.ui.ColorPicker2
import app.compose.ui.PuzzleFace
import cubeview.CubeView
import cubeview.CubeViewConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import app.cube.ui.PuzzleType
import org.renvefen.tnoodle.puzzle.DinoCubePuzzle
import org.renvefen.tnoodle.puzzle.DinoCube4ColorPuzzle
import puzzle.render.DinoCubeRenderer
import puzzle.render.Axis as RotationAxis
import com.taltator.ixrotia.R
import app.data.colorPermutations
import theme.BackgroundColor as PrimaryColor

/**
 * puzzleType picks both the shape given to PuzzleFace and ColorPicker2 and the solver class.
 * onSolve receives the solution string and the entered colors as a digit string.
 */
@Composable
fun DinoCubePuzzleManualInputScreen(
    puzzleType: PuzzleType = PuzzleType.DINO_CUBE_4_COLOR,
    navController: NavController,
    onError: () -> Unit,
    onSolve: (String, String) -> Unit) {
    // Plain remember, not saveable, so after a configuration change the Next button no longer
    // shows as busy; a solve started before is cancelled with the old composition.
    var showSolution by remember { mutableStateOf(false) }
    // Not saveable: a recreated screen has a new renderer with no rotations, so it starts again at
    // face 0.
    var faceLetter by remember { mutableStateOf(0) }
    // Index of the color chosen in ColorPicker2; PuzzleFace paints with it. Saveable, so the
    // choice survives a configuration change.
    var selectedColor by rememberSaveable { mutableStateOf(0) }
    var isTurning by remember { mutableStateOf(false) }
    rememberUpdatedState(puzzleType)
    val scope = rememberCoroutineScope()

    // Rebuilt on every recomposition. Entry i is the turn that brings face i into view; reaching
    // face 4 uses entries 3 and 4 together, and entry 0 is never read by the rotate calls.
    val faceOrientations = listOf(
        RotationAxis.Y to -90f,
        RotationAxis.Y to -90f,
        RotationAxis.Y to -90f,
        RotationAxis.Y to -90f,
        RotationAxis.X to 90f,
        RotationAxis.X to -180f,
    )

    // Six faces of four slots, every slot starting at 6. It is replaced, never mutated in place,
    // because arrays compare by identity and only a new reference counts as a state change.
    var faceState by rememberSaveable { mutableStateOf(Array(6) { IntArray(4) { 6 } }) }
    // Always equal to reorderRows(faceState) after an edit. The AndroidView update block and the
    // solver read this array, not faceState.
    var renderedFaceState by rememberSaveable { mutableStateOf(Array(6) { IntArray(4) { 6 } }) }

// Custom function to get the cube view
    fun getCubeView(renderer: DinoCubeRenderer, context: Context): CubeView {
        // Camera distance -7 and a starting tilt of 15 degrees on X and -15 on Y. Touch is
        // enabled, so the user can also turn the cube by hand.
        val cubeView = CubeView(
            context,
            CubeViewConfig.PuzzleOptionsBuilder()
                .setRenderer(renderer)
                .setCameraDistance(-7.0f)
                .setRotationX(15.0f)
                .setRotationY(-15.0f)
                .setTouchEnabled(true)

                .build()
        )
        return cubeView
    }

// Creating a custom renderer
    // Remembered, so rotations and state changes reach the renderer the view draws.
    val customRenderer = remember { DinoCubeRenderer() }

    // Used by the back icon over the cube; it pops this screen off the navigation stack.
    fun navigateBack() {
            navController.popBackStack()
    }

    // The cube area has weight 0.75 and the input area weight 1, so the cube gets 0.75/1.75, about
    // 43% of the height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PrimaryColor)

    ) {

        /*
        ---------------------------------------------------
        Section 1 - Show CubeView composable
        ---------------------------------------------------
        */

        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.75f)
                .background(PrimaryColor)

        ) {


            // Adding a CubeView composable to the layout
            AndroidView(
                factory = {  context -> getCubeView(customRenderer,context)},
                modifier = Modifier
                    .fillMaxSize(),
                update = { customRenderer.state = DinoCubePuzzle().DinoCubeState(renderedFaceState) }
            )


            // Add back navigation icon
            Icon(
                painterResource(R.drawable.ic_back),
                modifier = Modifier
                    .padding(start = 32.dp, top = 40.dp)
                    .clickable(
                        onClick = { navigateBack() }
                    ),
                tint = Color.White,
                contentDescription = null
            )
        }

/*
        ---------------------------------------------------
        Section 2 - Show face input and puzzle buttons
        ---------------------------------------------------
*/

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // The face editor is placed above the controls column by linking its bottom to
            // controlsRef.top.
            val (faceInputRef, controlsRef) = createRefs()

            // Has no constraints, so ConstraintLayout places this 1dp black divider at the top
            // start.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.Black)
            )

            // Fills the space between the top of the area and the top of the controls, centered
            // horizontally.
            Box(
                modifier = Modifier.constrainAs(faceInputRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(controlsRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                // Shows and edits the current face, faceState[faceLetter]. copyOf is shallow, so
                // the other faces' IntArrays are shared with the previous state, and only the
                // edited face's slot gets the new faceColors.
                PuzzleFace(
                    if (puzzleType == PuzzleType.DINO_CUBE) DinoCube() else DinoCube4Color(),
                    selectedColor,
                    faceState[faceLetter],
                    onImageUpdate = { faceColors ->
                        val tempFaceState = faceState.copyOf()
                        tempFaceState[faceLetter] = faceColors
                        faceState = tempFaceState

                        // Update renderedFaceState with the reordered rows
                        renderedFaceState = reorderRows(faceState)
                    }
                )
            }

            // Pinned to the bottom of the area; its height decides how much room the face editor
            // gets.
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

                Text(
                    text = stringResource(R.string.pick_color),
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                )

                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                ) {
                    // Builds a new shape object on each recomposition, as PuzzleFace does, both
                    // chosen by puzzleType.
                    ColorPicker2(
                        if (puzzleType == PuzzleType.DINO_CUBE) DinoCube() else DinoCube4Color(),
                        padding = PaddingValues(bottom = 8.dp),
                        onClick = { selectedColor = it }
                    )
                }

                // Both buttons have weight 1, so they split the row in equal halves, separated by
                // their 1dp paddings.
                Row(
                    modifier = Modifier.wrapContentSize()
                ) {
                    // Starts again with faceLetter after a configuration change.
                    var nextLabel by remember { mutableStateOf("Next") }

                    // Previous Button
                    Button(
                        onClick = {
                            if (!isTurning && !showSolution) {
                                // Update only if there's a previous index
                                if (faceLetter > 0) {
                                    // Blocks both buttons until the last rotateBack callback
                                    // clears it.
                                    isTurning = true
                                    // Face 4 was reached with two rotations, so undo both
                                    if (faceLetter == 4) {
                                        // Two nested rotateBack calls, matching the two rotate
                                        // calls made when going from face 3 to face 4.
                                        customRenderer.rotateBack {
                                            customRenderer.rotateBack {
                                                isTurning = false
                                            }
                                        }
                                    } else {
                                        customRenderer.rotateBack {
                                            isTurning = false
                                        }
                                    }
                                    // Changes right away, so PuzzleFace shows the previous face
                                    // while the turn is still running.
                                    faceLetter--
                                }
                                // From face 5 this swaps "Solve" back to "Next".
                                nextLabel = "Next" // Reset label back to "Next" if moving back
                            }
                        },
                        modifier = Modifier
                            .height(60.dp)
                            .padding(end = 1.dp)
                            .weight(1f),
                        enabled = faceLetter != 0,
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = ""
                        )
                        Text(text = "Back")
                    }

                    // Next Button
                    Button(
                        onClick = {
                            if (!isTurning && !showSolution) {
                                // Only the sixth face, index 5, starts the search; the lower
                                // indices below just move on.
                                if (faceLetter == 5) {
                                    // Stops both buttons from acting and swaps the Next label for
                                    // a spinner until the search ends.
                                    showSolution = true
                                    // Written inside the IO block and read after it. A run where
                                    // every permutation fails leaves the last failed value here,
                                    // which counts as blank or null below.
                                    var solution: String? = ""
                                    // rememberCoroutineScope is tied to this composition, so
                                    // leaving the screen cancels the search.
                                    scope.launch {
                                        // Keeps the permutation loop and solveIn calls off the
                                        // main thread.
                                        withContext(Dispatchers.IO) {
                                        // Solve with each color permutation; permutations the solver rejects are skipped
                                        for (i in 0 until colorPermutations.size) {
                                            // Sits outside the try, so its CancellationException
                                            // is not swallowed by catch Exception. Cancellation is
                                            // only noticed between permutations, not during a
                                            // solveIn call.
                                            ensureActive()
                                            // Each color index c becomes permutation[c]. A color
                                            // that the permutation cannot map throws, and the
                                            // catch skips that permutation.
                                            val permutation = colorPermutations[i]
                                            try {
                                                // Builds new arrays, so renderedFaceState keeps the
                                                // unpermuted colors used for colorString below.
                                                val permutedFaceState = renderedFaceState.map { face ->
                                                    face.map { permutation[it] }.toIntArray()
                                                }.toTypedArray()
                                                // Both solvers get the same limit argument of 15.
                                                solution = if (puzzleType == PuzzleType.DINO_CUBE) {
                                                    DinoCubePuzzle().DinoCubeState(permutedFaceState).solveIn(15)
                                                } else {
                                                    DinoCube4ColorPuzzle().DinoCubeState(permutedFaceState).solveIn(15)
                                                }
                                                // A found solution ends the search; a null or blank
                                                // result tries the next permutation.
                                                if (!solution.isNullOrBlank()) {
                                                    break
                                                }
                                            } catch (e: Exception) {
                                            } catch (e: OutOfMemoryError) {
                                            } catch (e: AssertionError) {
                                            }
                                        }
                                        }
                                        // Null, "" and whitespace all lead to onError.
                                        if (!solution.isNullOrBlank()) {
                                            // Joins every color of renderedFaceState in face
                                            // order; for example, a first face of [1, 2, 3, 0]
                                            // adds "1230". With single-digit colors the result is
                                            // 24 characters long.
                                            var colorString = ""
                                            for (face in renderedFaceState) {
                                                for (color in face) {
                                                    colorString = "$colorString$color"
                                                }
                                            }
                                            // This runs on the main thread after the search, so
                                            // onSolve and onError are called from the main
                                            // thread.
                                            onSolve(solution!!, colorString)
                                        } else {
                                            onError()
                                        }
                                        // Runs after either callback, clearing the spinner. It is
                                        // skipped if the coroutine was cancelled.
                                        showSolution = false
                                    }
                                } else if (faceLetter == 4) {
                                    // Shown on the last face, where this button starts the solve.
                                    nextLabel = "Solve"
                                    // After this increment faceLetter is 5, so the else path below
                                    // runs and turns by faceOrientations[5], -180 degrees about X.
                                    faceLetter++ // Move to the next face
                                    isTurning = true
                                    if (faceLetter == 4) {
                                        customRenderer.rotate(
                                            faceOrientations[3].first,
                                            faceOrientations[3].second
                                        ) {
                                            customRenderer.rotate(
                                                faceOrientations[4].first,
                                                faceOrientations[4].second
                                            ) {
                                                isTurning = false
                                            }
                                        }
                                    } else {
                                        customRenderer.rotate(
                                            faceOrientations[faceLetter].first,
                                            faceOrientations[faceLetter].second
                                        ) {
                                            isTurning = false
                                        }
                                    }
                                } else if (faceLetter < 4) {
                                    // Faces 0 to 3 move forward; after the increment faceLetter is
                                    // 1 to 4.
                                    nextLabel = "Next" // Update label for the next face
                                    faceLetter++ // Move to the next face
                                    isTurning = true
                                    // Face 4 needs two rotations to be shown
                                    if (faceLetter == 4) {
                                        // Going from face 3 to face 4 chains a Y turn of -90 and
                                        // an X turn of 90, and isTurning clears only after the
                                        // second one.
                                        customRenderer.rotate(
                                            faceOrientations[3].first,
                                            faceOrientations[3].second
                                        ) {
                                            customRenderer.rotate(
                                                faceOrientations[4].first,
                                                faceOrientations[4].second
                                            ) {
                                                isTurning = false
                                            }
                                        }
                                    } else {
                                        // For faces 1 to 3 this is a single Y turn of -90 degrees.
                                        customRenderer.rotate(
                                            faceOrientations[faceLetter].first,
                                            faceOrientations[faceLetter].second
                                        ) {
                                            isTurning = false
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
                            backgroundColor = if (faceLetter == 5) Color.Blue else Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        // Shown for the whole search, since showSolution is set before the
                        // coroutine starts and cleared at its end.
                        if (showSolution) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = Color.White
                            )
                        } else {
                            Text(text = nextLabel)
                            // The forward arrow is hidden on the last face, where the label reads
                            // "Solve".
                            if (faceLetter != 5) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_next),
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
 * Builds the face order used for drawing and solving: output row i is image[desiredOrder[i]]. For
 * example, row 0 is input face 4, row 2 is input face 0, and row 3 is input face 5. Rows are
 * shared by reference, not copied, and the input needs at least six rows.
 */
internal fun reorderRows(image: Array<IntArray>): Array<IntArray> {
    val numRows = 6
    val desiredOrder = arrayOf(4, 1, 0, 5, 3, 2)
    // The fill with 6 is overwritten, since the loop replaces all six rows.
    val reorderedImage = Array(numRows) { IntArray(4) { 6 } }

    for (i in 0 until numRows) {
        val sourceRow = desiredOrder[i]
        // Rows of any length pass through unchanged.
        reorderedImage[i] = image[sourceRow]
    }
    return reorderedImage
}
