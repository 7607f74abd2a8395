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
import app.shape.CoinTetrahedron
import com.taltator.ixrotia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renvefen.tnoodle.puzzle.CoinTetrahedronPuzzle
import cubeview.CubeView
import cubeview.CubeViewConfig
import puzzle.render.TetrahedronRenderer
import puzzle.render.Axis as RotationAxis
import theme.BackgroundColor

/**
 * Manual input of the coin tetrahedron, written like the DuoMo screen (4 faces x 7 stickers): the
 * user paints each face, and Solve searches with [CoinTetrahedronPuzzle] off the main thread.
 */
@Composable
fun CoinTetrahedronPuzzleManualInputScreen(
    navController: NavController,
    onError: () -> Unit,
    onSolve: (String, String) -> Unit,
) {
    val rotations = listOf(
        RotationAxis.Y to -120.0f,
        RotationAxis.Y to -120.0f,
        RotationAxis.Y to -120.0f,
        RotationAxis.ZX to 120.0f,
    )
    var isSolving by rememberSaveable { mutableStateOf(false) }
    var isAnimating by rememberSaveable { mutableStateOf(false) }
    var step by rememberSaveable { mutableStateOf(0) }
    var selectedColor by rememberSaveable { mutableStateOf(0) }
    var faces by rememberSaveable { mutableStateOf(Array(4) { IntArray(7) { 4 } }) }
    val controller = remember { TetrahedronRenderer() }

    Column(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        Box(modifier = Modifier.fillMaxSize().weight(0.75f).background(BackgroundColor)) {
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
                    controller.state = CoinTetrahedronPuzzle().CoinTetrahedronState(faces)
                },
            )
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
                PuzzleFace(
                    CoinTetrahedron.instance,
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
                    ColorPicker2(
                        CoinTetrahedron.instance,
                        padding = PaddingValues(bottom = 8.dp),
                        onClick = { selectedColor = it },
                    )
                }
                Row(modifier = Modifier.wrapContentSize()) {
                    var buttonText by rememberSaveable { mutableStateOf("Next") }
                    Button(
                        onClick = {
                            if (!isAnimating) {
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
                    Button(
                        onClick = {
                            if (!isAnimating && !isSolving) {
                                if (buttonText == "Solve") {
                                    isSolving = true
                                    CoroutineScope(Dispatchers.Default).launch {
                                        val solution = try {
                                            CoinTetrahedronPuzzle().CoinTetrahedronState(faces).solveIn(20) ?: ""
                                        } catch (e: Exception) {
                                            ""
                                        } catch (e: AssertionError) {
                                            ""
                                        }
                                        if (solution.isBlank()) {
                                            isSolving = false
                                            onError()
                                        } else {
                                            var state = ""
                                            for (face in faces) {
                                                for (color in face) {
                                                    state = "$state$color"
                                                }
                                            }
                                            onSolve(solution, state)
                                        }
                                    }
                                }
                                if (step == 2) {
                                    buttonText = "Solve"
                                    step += 1
                                    isAnimating = true
                                    val (axis, angle) = rotations[step]
                                    controller.rotate(axis, angle) { isAnimating = false }
                                } else if (step < 2) {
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
                        if (isSolving) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = Color.White,
                            )
                        } else {
                            Text(buttonText)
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
