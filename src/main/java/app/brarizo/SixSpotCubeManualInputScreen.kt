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
import com.taltator.ixrotia.R
import app.cube.ui.ColorPicker
import app.cube.ui.PuzzleType
import cubeview.CubeView
import cubeview.CubeViewConfig
import app.compose.ui.PuzzleFace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import org.renvefen.tnoodle.puzzle.SixSpotCubePuzzle
import org.renvefen.tnoodle.puzzle.SixSpotCubeSolver
import puzzle.render.Axis
import puzzle.render.SixSpotCubeRenderer
import app.shape.ArcShape
import theme.BackgroundColor

@Composable
fun SixSpotCubePuzzleManualInputScreen(
    navController: NavController,
    onError: () -> Unit,
    onSolve: (String, String) -> Unit
) {
    // This is not saveable, so it resets to false if the screen is recreated while a solve is
    // running.
    var busy by remember { mutableStateOf(false) } // Set while the solver is running
    val scope = rememberCoroutineScope()

    // Not saveable: a recreated screen has a new renderer with no rotations, so it starts again at 0.
    var step by remember { mutableStateOf(0) } // Index to track the current step in the operation sequence

    var selectedColor by rememberSaveable { mutableStateOf(0) } // Color chosen in the color picker

    // This is not saved across configuration changes, since the animation callback that clears it
    // is not.
    var active by remember { mutableStateOf(false) } // State to track if a rotation animation is in progress

    // Entry i is the turn that brings face i to the front. Entry 0 is not used by the forward
    // path, because moving to step 1 uses entry 1.
    val operation = listOf( // List of operations with their axes and angles
        Axis.Y to -90f,
        Axis.Y to -90f,
        Axis.Y to -90f,
        Axis.Y to -90f,
        Axis.X to 90f,
        Axis.X to -180f
    )

    var solve by rememberSaveable { // Colors entered for each face
        mutableStateOf(
            Array(6) {
                IntArray(3) { 6 } // Initialize the puzzle with an empty state (6 represents no color)
            }
        )
    }

    var pattern by rememberSaveable { // Entered colors in the face order used by the renderer
        mutableStateOf(
            Array(6) {
                IntArray(3) { 6 } // Initialize the puzzle with an empty state (6 represents no color)
            }
        )
    }

    // This is created again on every recomposition, while the CubeView factory runs only once with
    // the first instance. Later renderer calls may target a different object than the one the view
    // draws.
    val renderer = remember { SixSpotCubeRenderer() } // Renderer instance for the puzzle, kept across redraws

    Column(Modifier.fillMaxSize().background(BackgroundColor)) {
        Box(Modifier.fillMaxSize().weight(0.75f).background(BackgroundColor)) {
            AndroidView( // Android view to host the SixSpotCubeRenderer
                factory = { context ->
                    CubeView( // Create a new CubeView to render the puzzle
                        context,
                        CubeViewConfig.PuzzleOptionsBuilder()
                            .setRenderer(renderer) // Set the renderer for the CubeView
                            .setRotationX(-7f)
                            .setRotationY(15f)
                            .setRotationZ(-15f)
                            .setTouchEnabled(true)
                            .build()
                    )
                },
                modifier = Modifier.fillMaxSize(), // Make the CubeView fill the entire box
                update = {
                    renderer.state = SixSpotCubePuzzle().SixSpotCubeState(pattern) // Update the renderer state with the entered colors
                }
            )
            Icon(
                painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 32.dp, top = 40.dp)
                    .clickable { navController.popBackStack() },
                tint = Color.White
            )
        }
        ConstraintLayout(Modifier.fillMaxSize().weight(1f)) {
            val (editor, controls) = createRefs()
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color.Black))
            Box(
                Modifier.constrainAs(editor) {
                    top.linkTo(parent.top)
                    bottom.linkTo(controls.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                // The step index doubles as the face index into solve, so the step must stay
                // within 0..5.
                PuzzleFace(ArcShape(step), selectedColor, solve[step]) {
                    // Store the edited face and refresh the renderer's copy
                    val faces = solve.copyOf()
                    faces[step] = it
                    solve = faces
                    // This is derived from solve on every edit, so the renderer and solver always
                    // see the same face order.
                    pattern = reorderFaces(solve)
                }
            }
            Column(
                Modifier.wrapContentSize().constrainAs(controls) {
                    bottom.linkTo(parent.bottom)
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color.Black))
                Text(
                    stringResource(R.string.pick_color),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style = TextStyle(color = Color.White, fontWeight = FontWeight.Bold)
                )
                Box(Modifier.wrapContentSize().align(Alignment.CenterHorizontally)) {
                    ColorPicker(
                        PuzzleType.DINO_CUBE,
                        padding = PaddingValues(bottom = 8.dp)
                    ) {
                        selectedColor = it
                    }
                }
                Row(Modifier.wrapContentSize()) {
                    // This label is kept separately from step. Back always resets it to "Next",
                    // because after going back the step is at most 4.
                    var nextBackSequence by remember { mutableStateOf("Next") }
                    Button(
                        {
                            // This same guard in both buttons keeps step changes and renderer
                            // animations from interleaving.
                            if (!busy && !active) { // Only proceed if the renderer is not busy and rotation is not in progress
                                if (step > 0) { // Prevent infinite undoing
                                    active = true
                                    // Moving forward into step 4 applies two rotations,
                                    // operation[3] and then operation[4]. Going back from it must
                                    // therefore undo twice, or the view ends up one rotation off
                                    // from the face being edited.
                                    if (step == 4) {
                                        // Step 4 was reached with two rotations, so undo both
                                        renderer.rotateBack {
                                            // The second undo is chained in the first one's
                                            // callback so the rotations unwind in reverse order
                                            // and never overlap.
                                            renderer.rotateBack {
                                                active = false
                                            }
                                        }
                                    } else {
                                        renderer.rotateBack {
                                            active = false
                                        }
                                    }
                                    // The step changes right away, while the undo animation is
                                    // still running. The active flag, not the step, is what blocks
                                    // further presses until the animation finishes.
                                    step--
                                }
                                nextBackSequence = "Next"
                            }
                        },
                        Modifier.height(60.dp).padding(end = 1.dp).weight(1f),
                        enabled = step != 0,
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        Text("Back")
                    }
                    Button(
                        {
                            if (!busy && !active) { // Only proceed if the renderer is not busy and rotation is not in progress
                                if (step == 5) { // If the final step is reached, solve the puzzle in the background
                                    busy = true
                                    // The solver runs off the main thread so the spinner can show.
                                    // The callbacks and the busy reset also run on this IO thread.
                                    scope.launch(Dispatchers.IO) {
                                        // A null result is treated like an empty one. A blank
                                        // solution always goes to onError, never to onSolve.
                                        val solution = SixSpotCubeSolver().solve(pattern) ?: ""
                                        if (!isActive) return@launch
                                        if (solution.isBlank()) {
                                            onError()
                                        } else {
                                            // This flattens the reordered faces into one digit
                                            // string of 6 faces by 3 entries, 18 characters long.
                                            // For example, a face [0, 1, 2] contributes "012".
                                            // Unfilled entries appear as 6.
                                            var colors = ""
                                            for (face in pattern) {
                                                for (color in face) {
                                                    colors = "$colors$color"
                                                }
                                            }
                                            onSolve(solution, colors)
                                        }
                                        busy = false
                                    }
                                    // Pressing Next at step 5 starts solving and never advances
                                    // the step further.
                                    return@Button
                                }
                                if (step == 4) { // If the second to last step is reached, perform the next operation
                                    nextBackSequence = "Solve"
                                    step++
                                    active = true
                                    if (step == 4) {
                                        renderer.rotate(operation[3].first, operation[3].second) {
                                            renderer.rotate(operation[4].first, operation[4].second) {
                                                active = false
                                            }
                                        }
                                        return@Button
                                    }
                                    // This rotates by the entry at the new step index, which
                                    // ranges up to operation[5].
                                    renderer.rotate(operation[step].first, operation[step].second) {
                                        active = false
                                    }
                                    return@Button
                                }
                                if (step < 4) {
                                    nextBackSequence = "Next"
                                    step++
                                    active = true
                                    // Stepping from 3 to 4 chains operation[3] and operation[4].
                                    // Operation[4] is then never used alone; the Back handler's
                                    // double undo relies on this pairing.
                                    if (step == 4) {
                                        // Step 4 needs two rotations to bring the next face to the front
                                        renderer.rotate(operation[3].first, operation[3].second) {
                                            renderer.rotate(operation[4].first, operation[4].second) {
                                                active = false
                                            }
                                        }
                                        return@Button
                                    }
                                    // For steps 1 to 3, the rotation index equals the new step.
                                    // Each is a -90 degree turn about Y, bringing the next side
                                    // face to the front.
                                    renderer.rotate(operation[step].first, operation[step].second) {
                                        active = false
                                    }
                                }
                            }
                        },
                        Modifier.height(60.dp).padding(start = 1.dp).weight(1f),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (step == 5) Color.Blue else Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        if (busy) {
                            CircularProgressIndicator(Modifier.size(30.dp), color = Color.White)
                        } else {
                            Text(nextBackSequence)
                            if (step != 5) {
                                Icon(painterResource(R.drawable.ic_next), "")
                            }
                        }
                    }
                }
            }
        }
    }
}

// Rearranges the entered faces into the order the renderer and solver expect
private fun reorderFaces(image: Array<IntArray>): Array<IntArray> {
    // Every slot is overwritten below, so the 4-wide defaults never survive. The returned faces
    // are the same IntArray objects as in the input, not copies.
    val faces = Array(6) { IntArray(4) { 6 } }
    // Output face i takes input face order[i]. For example, output face 0 is input face 4 and
    // output face 2 is input face 0. Each index 0..5 appears once, so every entered face is used
    // exactly once.
    val order = arrayOf(4, 1, 0, 5, 3, 2)
    for (i in 0 until 6) {
        // This shares the inner arrays with the input. It stays consistent only because edits
        // replace a face array rather than mutating it in place.
        faces[i] = image[order[i]]
    }
    return faces
}
