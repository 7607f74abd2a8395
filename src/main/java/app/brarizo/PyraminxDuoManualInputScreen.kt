/*
 * Lets the user color the four faces of a Pyraminx Duo by hand, then searches for a solution. The
 * four face arrays live in saveable state. The stage counter picks which array the PuzzleFace
 * editor shows and writes to, while the shared renderer turns on each Next from faces 0 to 2 and
 * turns back on each Back, so the 3D view follows the edited side. Every edit replaces the state
 * array, which reruns the AndroidView update and pushes a new state into the renderer. On the last
 * face Next becomes Solve, which tries color relabelings on the IO dispatcher and reports through
 * onSolve or onError.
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import app.compose.ui.ColorPicker2
import app.compose.ui.PuzzleFace
import cubeview.CubeView
import cubeview.CubeViewConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import org.renvefen.tnoodle.puzzle.PyraminxDuoPuzzle
import app.shape.BaseShape
import puzzle.render.Axis
import puzzle.render.PyraminxDuoRenderer
import com.taltator.ixrotia.R
import theme.BackgroundColor
import app.geometry.GeometryUtils

@Composable
fun PyraminxDuoPuzzleManualInputScreen(
    navController: NavController,
    onError: () -> Unit,
    onSolve: (String, String) -> Unit
) {
    // rotation shown when switching to the face with the same index
    val transforms = listOf(
        Axis.Y to -120f,
        Axis.Y to -120f,
        Axis.Y to -120f,
        Axis.ZX to 120f
    )

    // Not saveable. It is set before each rotation or search and cleared by the renderer callback
    // or at the end of the search. Both buttons ignore taps while it is true.
    val isLoading = remember {
        mutableStateOf(false)
    }
    val scope = rememberCoroutineScope()

    // stage is the face being edited, 0..3, and also indexes puzzleState and transforms. Not
    // saveable: a recreated screen has a new renderer with no rotations, so it starts again at 0.
    val stage = remember { mutableStateOf(0) }
    // Color index last reported by ColorPicker2 and handed to PuzzleFace. It is saveable, so
    // unlike stage it survives recreation.
    val step = rememberSaveable { mutableStateOf(0) }
    // Four faces of four pieces each, all starting at 4. The solver remaps each value through a
    // permutation of 0..3, so a piece still at 4 has no entry, every try throws, and the search
    // ends in onError.
    val puzzleState = rememberSaveable {
        mutableStateOf(
            arrayOf(
                intArrayOf(4, 4, 4, 4),
                intArrayOf(4, 4, 4, 4),
                intArrayOf(4, 4, 4, 4),
                intArrayOf(4, 4, 4, 4)
            )
        )
    }
    // Remembered, so rotate, rotateBack and state changes reach the renderer the view draws.
    val mPuzzleView = remember { PyraminxDuoRenderer() }
    // The label doubles as the mode flag. The Next handler runs the search only while it reads
    // "Solve", which is set on the move to stage 3 and reset to "Next" by Back.
    val buttonText = remember { mutableStateOf("Next") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor),
    ) {
        // Weights 0.75 and 1 split the column height 3:4, so the 3D view gets about 43% of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.75f)
                .background(BackgroundColor),
        ) {
            // factory builds the CubeView once around the remembered renderer, with touch off.
            // update reruns whenever puzzleState.value changes and hands the renderer a fresh
            // state built from all four faces.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                update = {
                    mPuzzleView.state = PyraminxDuoPuzzle().PyraminxDuoState(puzzleState.value)
                },
                factory = { context ->
                    CubeView(
                        context,
                        CubeViewConfig.PuzzleOptionsBuilder()
                            .setRenderer(mPuzzleView)
                            .setRotationX(-45f)
                            .setRotationY(-7f)
                            .setRotationZ(-0.5f)
                            .setTouchEnabled(false)
                            .build()
                    )
                }
            )
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .padding(start = 32.dp, top = 40.dp)
                    .clickable {
                        navController.navigateUp()
                    },
            )
        }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
        ) {
            // lowerContainer fills the space above buttonContainer, which is pinned to the bottom,
            // so the face editor gets whatever height the controls leave.
            val (lowerContainer, buttonContainer) = createRefs()

            // This divider has no constraints, so ConstraintLayout places it at the top-left of
            // the lower area.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.Black)
            )
            Box(
                modifier = Modifier.constrainAs(lowerContainer) {
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonContainer.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            ) {
                // Only the current stage's face is shown and edited; changing stage swaps which
                // array it receives.
                PuzzleFace(
                    BaseShape(),
                    step.value,
                    puzzleState.value[stage.value],
                    onImageUpdate = { piece ->
                        puzzleState.value = puzzleState.value.copyOf().also {
                            // Writing into a copyOf of the outer array gives the state a new
                            // reference, which its equality check treats as a change. The other
                            // three faces stay the same inner arrays.
                            it[stage.value] = piece
                        }
                    }
                )
            }
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(buttonContainer) {
                        bottom.linkTo(parent.bottom)
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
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
                    // The picked index goes into step, which PuzzleFace reads on the next
                    // recomposition.
                    ColorPicker2(
                        BaseShape(),
                        padding = PaddingValues(bottom = 8.dp),
                        onClick = { step.value = it }
                    )
                }
                Row(modifier = Modifier.wrapContentHeight()) {
                    // Each button takes half the row, and the two 1dp paddings leave a 2dp gap
                    // between them.
                    Button(
                        modifier = Modifier
                            .height(60.dp)
                            .padding(end = 1.dp)
                            .weight(1f),
                        onClick = {
                            if (!isLoading.value) {
                                // The button is disabled at stage 0 anyway. Example: on the Solve
                                // face (stage 3), Back goes to stage 2, undoes the last turn and
                                // restores the Next label, so the next tap rotates again instead
                                // of solving.
                                if (stage.value > 0) {
                                    stage.value -= 1
                                    isLoading.value = true
                                    mPuzzleView.rotateBack {
                                        isLoading.value = false
                                    }
                                }
                                buttonText.value = "Next"
                            }
                        },
                        enabled = stage.value != 0,
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        Text("Back")
                    }

                    // At stage 0 or 1, Next advances and turns by transforms[new stage]. At stage
                    // 2 it advances to 3 and switches the label to Solve. At stage 3 with Solve,
                    // only the search runs, since neither stage branch matches.
                    Button(
                        modifier = Modifier
                            .height(60.dp)
                            .padding(start = 1.dp)
                            .weight(1f),
                        onClick = {
                            if (!isLoading.value) {
                                if (buttonText.value == "Solve") {
                                    // isLoading holds off further taps until this search ends.
                                    isLoading.value = true
                                    // The solve runs in the screen's scope; a screen left
                                    // meanwhile gets no callback.
                                    scope.launch(Dispatchers.IO) {
                                        // Candidate relabelings, each mapping an entered color
                                        // index to the one handed to the solver.
                                        val permutations =
                                            GeometryUtils.permutations(arrayListOf(0, 1, 2, 3))
                                        var stateString = ""
                                        var solution: String? = ""
                                        // try every assignment of the four colors until one can be solved
                                        for (i in 0 until permutations.size) {
                                            val permutation = permutations[i]
                                            try {
                                                // Example: permutation [1,0,2,3] turns a face
                                                // [0,0,1,3] into [1,1,0,3]. The stored state itself
                                                // stays as entered.
                                                val mappedState = puzzleState.value.map { face ->
                                                    face.map { permutation[it] }.toIntArray()
                                                }.toTypedArray()
                                                // The first relabeling with a non-empty result wins.
                                                // A throwing try keeps the previous value of
                                                // solution, which can only be empty or null, since a
                                                // non-empty one would have ended the loop.
                                                solution = PyraminxDuoPuzzle().PyraminxDuoState(mappedState).solveIn(6)
                                                if (!solution.isNullOrEmpty()) {
                                                    break
                                                }
                                            } catch (e: Exception) {
                                                // invalid state for this assignment, try the next one
                                            } catch (e: AssertionError) {
                                                // invalid state for this assignment, try the next one
                                            }
                                        }
                                        // If the scope was cancelled, nothing is reported and
                                        // isLoading stays set.
                                        if (!isActive) return@launch
                                        if (!solution.isNullOrBlank()) {
                                            // stateString holds the entered colors, not the
                                            // relabeled ones: faces in order, four digits each.
                                            // Faces [0,0,0,0], [1,1,1,1], [2,2,2,2], [3,3,3,3]
                                            // give "0000111122223333".
                                            for (face in puzzleState.value) {
                                                for (value in face) {
                                                    stateString = "$stateString$value"
                                                }
                                            }
                                            // Both callbacks run on the IO dispatcher's thread,
                                            // not the main thread.
                                            onSolve(solution, stateString)
                                        } else {
                                            onError()
                                        }
                                        // Cleared only after a callback, so a second Solve tap
                                        // during the search is ignored.
                                        isLoading.value = false
                                    }
                                }
                                // Stage 2 leads to the last turn. The label becomes Solve, so the
                                // following tap searches instead of rotating.
                                if (stage.value == 2) {
                                    buttonText.value = "Solve"
                                    stage.value += 1
                                    isLoading.value = true
                                    // Indexed by the new stage, so the move from 2 to 3 uses the
                                    // ZX turn.
                                    val (axis, angle) = transforms[stage.value]
                                    mPuzzleView.rotate(axis, angle) {
                                        isLoading.value = false
                                    }
                                } else if (stage.value < 2) {
                                    buttonText.value = "Next"
                                    stage.value += 1
                                    isLoading.value = true
                                    val (axis, angle) = transforms[stage.value]
                                    mPuzzleView.rotate(axis, angle) {
                                        isLoading.value = false
                                    }
                                }
                            }
                        },
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (stage.value == 3) Color.Blue else Color.Black,
                            contentColor = Color.White
                        )
                    ) {
                        Text(buttonText.value)
                        // The arrow is hidden on the last face, where the button solves instead of
                        // advancing; the button is also drawn blue there.
                        if (stage.value != 3) {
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
