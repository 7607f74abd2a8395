/*
 * A Compose screen where the user colors four faces of seven stickers, one face at a time, while a
 * 3D model turns to show the face being edited, and then solves the puzzle. The color picked in
 * ColorPicker2 is painted by PuzzleFace into faces[step]. Each change to faces is turned into a
 * puzzle state and pushed to the shared renderer. Next and back change step and turn the renderer
 * to match, and isAnimating holds off taps until each turn ends. After the last face, Next becomes
 * Solve: the solver runs off the main thread, and the screen calls onSolve with the solution and
 * the sticker string, or calls onError. The coin tetrahedron entry point reuses this screen with
 * its own shape, renderer, state builder and solver.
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
import app.compose.ui.ColorPicker2
import app.compose.ui.PuzzleFace
import app.shape.BaseShape
import app.shape.CoinTetrahedron
import app.shape.HexLayout
import com.taltator.ixrotia.R
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renvefen.tnoodle.puzzle.CoinTetrahedronPuzzle
import org.renvefen.tnoodle.puzzle.DuoMoPyraminxPuzzle
import org.renvefen.tnoodle.puzzle.DuoMoSolver
import cubeview.CubeView
import cubeview.CubeViewConfig
import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import puzzle.render.DuoMoPyraminxRenderer
import puzzle.render.PyraminxDuoRenderer
import puzzle.render.TetrahedronRenderer
import puzzle.render.Axis as RotationAxis
import theme.BackgroundColor

/**
 * The coin tetrahedron's manual input: the DuoMo screen (4 faces x 7 stickers) on the coin
 * tetrahedron's face, renderer and puzzle.
 */
@Composable
fun CoinTetrahedronPuzzleManualInputScreen(
    navController: NavController,
    onError: () -> Unit,
    onSolve: (String, String) -> Unit,
) = DuoMoPuzzleManualInputScreen(
    navController, onError, onSolve, CoinTetrahedron.instance, { TetrahedronRenderer() },
    { CoinTetrahedronPuzzle().CoinTetrahedronState(it) }, { CoinTetrahedronPuzzle().CoinTetrahedronState(it).solveIn(20) },
)

/** [shape], [newRenderer], [stateOf] and [solve] are the DuoMo pyraminx's unless another puzzle of this shape is given. */
@Composable
fun DuoMoPuzzleManualInputScreen(
    navController: NavController,
    onError: () -> Unit,
    onSolve: (String, String) -> Unit,
    shape: BaseShape = HexLayout.getInstance(),
    newRenderer: () -> PyraminxDuoRenderer = { DuoMoPyraminxRenderer() },
    stateOf: (Array<IntArray>) -> Puzzle.PuzzleState = { DuoMoPyraminxPuzzle().DuoMoPyraminxState(it) },
    solve: (Array<IntArray>) -> String? = { DuoMoSolver().solve(it) },
) {
    // turn applied to the 3D model when moving on to the face at that index
    val rotations = listOf(
        RotationAxis.Y to -120.0f,
        RotationAxis.Y to -120.0f,
        RotationAxis.Y to -120.0f,
        RotationAxis.ZX to 120.0f,
    )
    // Set when a search is launched, and it shows the spinner and blocks Next. Only the
    // blank-result path sets it back to false.
    var isSolving by remember { mutableStateOf(false) }
    // True from the start of a rotate or rotateBack until the renderer's completion callback runs.
    // Both buttons ignore taps meanwhile, so the number of turns applied to the model keeps
    // matching step.
    var isAnimating by remember { mutableStateOf(false) }
    // Not saveable: a recreated screen has a new renderer with no rotations, so it starts again at 0.
    var step by remember { mutableStateOf(0) }
    // Index reported by ColorPicker2, passed to PuzzleFace as the color a tapped sticker gets.
    var selectedColor by rememberSaveable { mutableStateOf(0) }
    // four faces of seven stickers, all starting with color 4
    var faces by rememberSaveable { mutableStateOf(Array(4) { IntArray(7) { 4 } }) }
    // Remembered, so rotate and state changes reach the renderer the view draws.
    val controller = remember { newRenderer() }
    // Scope bound to this composition, used to launch the solver.
    val scope = rememberCoroutineScope()

    // Weights 0.75 and 1.0 split the height, so the model gets 0.75/1.75, about 43%, and the
    // editor area about 57%.
    Column(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        Box(modifier = Modifier.fillMaxSize().weight(0.75f).background(BackgroundColor)) {
            // The factory builds the CubeView once around the remembered controller. Touch is off,
            // so the model only turns through rotate and rotateBack. The update block reads faces,
            // so it runs again after each edit and rebuilds the state from all four faces.
            AndroidView(
                factory = { context ->
                    CubeView(
                        context,
                        CubeViewConfig.PuzzleOptionsBuilder()
                            .setRenderer(controller)
                            .setRotationX(-45.0f)
                            .setRotationY(-7.0f)
                            .setRotationZ(-0.5f)
                            .setTouchEnabled(false)
                            .build()
                    )
                },
                modifier = Modifier.fillMaxSize(),
                update = {
                    controller.state = stateOf(faces)
                },
            )
            // Drawn over the model, and it leaves the screen by popping the back stack.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 32.dp, top = 40.dp)
                    .clickable { navController.popBackStack() },
                tint = Color.White,
            )
        }
        ConstraintLayout(modifier = Modifier.fillMaxWidth().weight(1.0f)) {
            // The editor fills the space from the top of the layout down to the top of the panel,
            // which sits at the bottom.
            val (editor, panel) = createRefs()
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color.Black))
            Box(
                modifier = Modifier.constrainAs(editor) {
                    top.linkTo(parent.top)
                    bottom.linkTo(panel.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                // Only the face at the current step is edited. The outer array is copied and
                // reassigned rather than changed in place, because mutableStateOf compares with
                // ==, which is identity for arrays. An in-place write would not recompose the
                // screen or reach the renderer.
                PuzzleFace(
                    shape,
                    selectedColor,
                    faces[step],
                    onImageUpdate = { face ->
                        val updated = faces.copyOf()
                        updated[step] = face
                        faces = updated
                    },
                )
            }
            Column(
                modifier = Modifier.wrapContentSize().constrainAs(panel) {
                    // Only the bottom is linked, so the panel hangs from the bottom edge at its
                    // own wrapped size.
                    bottom.linkTo(parent.bottom)
                },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color.Black))
                Text(
                    text = stringResource(R.string.pick_color),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style = TextStyle(color = Color.White, fontWeight = FontWeight.Bold),
                )
                Box(modifier = Modifier.wrapContentSize().align(Alignment.CenterHorizontally)) {
                    // Given the same shape as PuzzleFace, so the colors offered belong to the
                    // puzzle being entered.
                    ColorPicker2(
                        shape,
                        padding = PaddingValues(bottom = 8.dp),
                        onClick = { selectedColor = it },
                    )
                }
                // Both buttons have weight 1, so each takes half the row. Their 1dp end and start
                // paddings leave a 2dp gap between them.
                Row(modifier = Modifier.wrapContentSize()) {
                    // The label is also the flag that arms solving, so it starts again with step
                    // after recreation.
                    var buttonText by remember { mutableStateOf("Next") }
                    Button(
                        onClick = {
                            if (!isAnimating) {
                                // Moves to the previous face and undoes one turn. For example,
                                // from step 3 it goes to step 2 and calls rotateBack, and the
                                // label returns to Next, so the next forward tap turns the model
                                // again instead of solving.
                                if (step > 0) {
                                    step -= 1
                                    isAnimating = true
                                    controller.rotateBack { isAnimating = false }
                                }
                                buttonText = "Next"
                            }
                        },
                        modifier = Modifier.height(60.dp).padding(end = 1.dp).weight(1.0f),
                        enabled = step != 0,
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White,
                        ),
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = null,
                        )
                    }
                    // Each forward tap takes step 0 to 1 to 2 to 3. Only a tap made while the
                    // label reads Solve starts the search.
                    Button(
                        onClick = {
                            // A search already running holds off further taps.
                            if (!isAnimating && !isSolving) {
                                // When the label is Solve, step is already 3, so neither branch at
                                // 238 runs, and this tap only launches the search.
                                if (buttonText == "Solve") {
                                    isSolving = true
                                    // Solving runs off the main thread in the screen's scope,
                                    // which is cancelled when the screen is left.
                                    // isSolving and the callbacks are then changed on the
                                    // main thread.
                                    scope.launch {
                                        // The search runs on Dispatchers.Default, so the UI keeps
                                        // drawing the spinner meanwhile.
                                        val solution = withContext(Dispatchers.Default) {
                                            try {
                                                // A null result becomes an empty string.
                                                // AssertionError is an Error, not an Exception, so
                                                // it needs its own catch. All three cases end as a
                                                // blank solution and take the onError path.
                                                solve(faces) ?: ""
                                            } catch (e: Exception) {
                                                ""
                                            } catch (e: AssertionError) {
                                                ""
                                            }
                                        }
                                        // A blank solution re-enables the button by clearing
                                        // isSolving and reports the failure.
                                        if (solution.isBlank()) {
                                            isSolving = false
                                            onError()
                                        } else {
                                            // all sticker colors in order, as one string
                                            var state = ""
                                            // Stickers are appended face by face without
                                            // separators. For example, a first face of
                                            // 0,0,1,1,2,2,3 starts the string with "0011223", and
                                            // four faces of one-digit colors give 28 characters.
                                            for (face in faces) {
                                                for (color in face) {
                                                    state = "$state$color"
                                                }
                                            }
                                            onSolve(solution, state)
                                        }
                                    }
                                }
                                // Moving from the third face to the last: step becomes 3, so
                                // rotations[3], the 120-degree ZX turn, is applied, and the label
                                // changes to Solve.
                                if (step == 2) {
                                    buttonText = "Solve"
                                    step += 1
                                    isAnimating = true
                                    val (axis, angle) = rotations[step]
                                    controller.rotate(axis, angle) { isAnimating = false }
                                } else if (step < 2) {
                                    // Step is raised before the list is read, so 0 to 1 applies
                                    // rotations[1] and 1 to 2 applies rotations[2], both -120
                                    // degrees about Y.
                                    buttonText = "Next"
                                    step += 1
                                    isAnimating = true
                                    val (axis, angle) = rotations[step]
                                    controller.rotate(axis, angle) { isAnimating = false }
                                }
                            }
                        },
                        modifier = Modifier.height(60.dp).padding(start = 1.dp).weight(1.0f),
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (step == 3) Color.Blue else Color.Black,
                            contentColor = Color.White,
                        ),
                    ) {
                        // While the search runs, the spinner replaces the label and the arrow.
                        if (isSolving) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = Color.White,
                            )
                        } else {
                            Text(buttonText)
                            // The arrow shows only before the last face. On step 3 the button
                            // shows just its label, on a blue background.
                            if (step != 3) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_next),
                                    contentDescription = "",
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
