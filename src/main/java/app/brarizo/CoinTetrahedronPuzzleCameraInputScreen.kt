/*
 * Drives a four-step camera capture of a coin tetrahedron puzzle. Camera frames go to the view
 * model's scanPuzzle, tagged with the current step. The latest result is shown in the top image
 * and written into that step's row of newPuzzleState, which the renderer below draws. A verify
 * sheet lets the user confirm a row, which sets the step's flag in colorValidations and shields
 * the row from later scans. Back and Next move step between 0 and 3 while the renderer rotates,
 * and on the last step Next becomes Solve and hands the collected rows to
 * SolutionSequenceCoroutine.
 */
package app.brarizo

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import camera.ImageFileCameraProvider as ProcessCameraProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.taltator.ixrotia.R
import cubeview.CubeView
import cubeview.CubeViewConfig
import app.dialogs.SixSpotCubePuzzleVerifyDialog
import app.puzzle.PuzzleType
import app.scan.PuzzleScanViewModel
import app.shape.CoinTetrahedron
import theme.BackgroundColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.renvefen.tnoodle.puzzle.CoinTetrahedronPuzzle
import puzzle.render.Axis
import puzzle.render.TetrahedronRenderer

/**
 * The UnsafeOptInUsageError suppression covers the imageProxy.image read in the analyzer. onError
 * and onSolution are not called here; they are only passed on to SolutionSequenceCoroutine.
 */
@SuppressLint("UnsafeOptInUsageError")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CoinTetrahedronPuzzleCameraInputScreen(
    viewModel: PuzzleScanViewModel = viewModel(),
    navController: NavController,
    onError: () -> Unit,
    onSolution: (String, String) -> Unit,
) {
    // True from a Solve tap until SolutionSequenceCoroutine clears it. While it is set, further
    // Solve taps are ignored and the button shows a spinner.
    val solveCoroutineActive = remember { mutableStateOf(false) }
    // Set once the provider binds in the factory listener. It stays null if binding throws, and
    // then the torch toggle changes only its flag.
    val camera = remember { mutableStateOf<Camera?>(null) }
    // Set before each renderer rotation and cleared in that rotation's completion callback. Back
    // and Next ignore taps while it is true, so step cannot run ahead of the drawn orientation.
    val isRotating = remember { mutableStateOf(false) }
    // Rotation of the rendered puzzle when entering each step
    val rotations = listOf(Axis.Y to -120f, Axis.Y to -120f, Axis.Y to -120f, Axis.ZX to 120f)
    // Current face index from 0 to 3. Next raises it only from 0, 1 or 2, and Back lowers it only
    // when it is above 0.
    val step = rememberSaveable { mutableStateOf(0) }
    val torchEnabled = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The colors shown and edited in the verify sheet. They are seeded from the scan at the Verify
    // tap, replaced by onImageUpdate, and copied into the step's row on confirm.
    val faceColors = rememberSaveable { mutableStateOf(intArrayOf(4, 4, 4, 4, 4, 4, 4)) }
    // One row of seven values per step, with the row index equal to step. Every entry starts at 4,
    // and a row is set back to that when the user leaves its step unverified.
    val newPuzzleState = rememberSaveable { mutableStateOf(Array(4) { intArrayOf(4, 4, 4, 4, 4, 4, 4) }) }
    // Remembered, so rotations and state changes reach the renderer the view draws.
    val renderer = remember { TetrahedronRenderer() }
    // Confirmed flag per step; only indices 0 to 3 are ever read, because step stays in that
    // range. A true flag makes the scan update leave that row untouched and turns the middle
    // button green.
    val colorValidations = rememberSaveable { mutableStateOf(Array(6) { false }) }

    // Holds the latest scan as a pair: first is the bitmap shown on top, second is the detected
    // colors, cast to IntArray. It is null before the first scan; then the update block does
    // nothing and a Verify tap opens no sheet.
    val cubeResult by viewModel.cubeResultFlow.collectAsState()
    // confirmValueChange always returns false, so swipes and scrim taps cannot move the sheet. It
    // is opened by show() at the Verify tap and closed by hide() in the dialog callbacks.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = { false })
    val coroutineScope = rememberCoroutineScope()

    // On confirm, the edited colors become the step's row, the renderer receives a fresh state
    // built from all rows, and the step's flag is set before the sheet hides. Each array is copied
    // before it is written so that the state gets a new reference and Compose sees the change;
    // writing into the same array would not notify readers.
    ModalBottomSheetLayout(
        sheetContent = {
            SixSpotCubePuzzleVerifyDialog(
                puzzle = CoinTetrahedron.instance,
                colors = faceColors.value,
                onClickCorrect = {
                    newPuzzleState.value = newPuzzleState.value.copyOf()
                    newPuzzleState.value[step.value] = faceColors.value

                    renderer.state = CoinTetrahedronPuzzle().CoinTetrahedronState(newPuzzleState.value)

                    colorValidations.value = colorValidations.value.copyOf()
                    colorValidations.value[step.value] = true
                    coroutineScope.launch { sheetState.hide() }
                },
                onClickCancel = {
                    coroutineScope.launch { sheetState.hide() }
                },
                onImageUpdate = {
                    faceColors.value = it
                }
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetElevation = 16.dp
    ) {
        // Stacks three parts: the camera image with close and torch icons, the rendered puzzle,
        // and the Back / Verify / Next row. The first two share the remaining height equally
        // through weight(1f).
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(BackgroundColor)
            ) {
                // The factory runs when the view is created and binds the camera once the provider
                // future completes on the main executor. Later recompositions run only the update
                // block.
                AndroidView(
                    factory = { ctx ->
                        val v = AppCompatImageView(ctx).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                        val cameraProviderFuture = ProcessCameraProvider.getInstance(ctx)
                        cameraProviderFuture.addListener({
                            // An IllegalStateException from getting the provider or binding is
                            // swallowed, which leaves camera null.
                            try {
                                val cameraProvider = cameraProviderFuture.get()
                                // Only the back lens is requested, and only an analysis use case
                                // is bound. The image view therefore shows scan bitmaps from
                                // cubeResult, not a live preview.
                                val cameraSelector = CameraSelector.Builder()
                                    .requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
                                // KEEP_ONLY_LATEST drops frames that arrive while one is being
                                // analysed, so scans follow the newest frame. Frames come out as
                                // RGBA_8888.
                                val imageAnalyzer = ImageAnalysis.Builder()
                                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                                    .setImageQueueDepth(2).build().apply {
                                        // This executor runs each task directly on the thread that
                                        // submits it. step.value is read when the frame arrives,
                                        // so each scan carries the step that was current at that
                                        // moment.
                                        setAnalyzer({ r -> r.run() }) { imageProxy ->
                                            imageProxy.image?.let { image -> viewModel.scanPuzzle(PuzzleType.CoinTetrahedron, image, step.value) }
                                            // The proxy is closed even when image is null. The
                                            // next frame is delivered only after the current one
                                            // is closed.
                                            imageProxy.close()
                                        }
                                    }
                                // The binding is tied to lifecycleOwner, so the camera's lifetime
                                // follows that owner rather than this view.
                                camera.value = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, imageAnalyzer)
                            } catch (_: IllegalStateException) {}
                        }, ContextCompat.getMainExecutor(ctx))
                        v
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { v ->
                        cubeResult?.let { value ->
                            v.setImageBitmap(value.first)
                            // Reruns when cubeResult changes. For an unverified step a scan that
                            // differs overwrites its row (writing the same row again would rerun this
                            // block without end); a verified row is kept and only re-rendered.
                            // value.second must be an IntArray or the cast throws.
                            if (!(colorValidations.value)[step.value] && !newPuzzleState.value[step.value].contentEquals(value.second as IntArray)) {
                                newPuzzleState.value = newPuzzleState.value.copyOf()
                                newPuzzleState.value[step.value] = value.second as IntArray
                                renderer.state = CoinTetrahedronPuzzle().CoinTetrahedronState(newPuzzleState.value)
                            } else {
                                renderer.state = CoinTetrahedronPuzzle().CoinTetrahedronState(newPuzzleState.value)
                            }
                        }
                    }
                )
                // The close icon only pops the back stack; nothing is unbound here.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 32.dp, top = 40.dp)
                        .clickable { navController.popBackStack() },
                    tint = Color.White
                )
                // The torch icon flips torchEnabled and sends the new value to the bound camera.
                Icon(
                    painter = painterResource(R.drawable.ic_flash),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 40.dp, end = 32.dp)
                        .align(Alignment.TopEnd)
                        .clickable { toggleFlagAndNotifyCamera(torchEnabled, camera) },
                    tint = Color.White
                )
            }

            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // CubeView draws through the same remembered renderer. State assignments and
                // rotate calls made elsewhere therefore show up here without an update block.
                AndroidView(
                    factory = { ctx -> CubeView(ctx, CubeViewConfig.PuzzleOptionsBuilder().setRenderer(renderer).setRotationX(-45f).setRotationY(-7f).setRotationZ(-0.5f).build()) }
                )
            }

            Row(modifier = Modifier.wrapContentHeight().background(BackgroundColor)) {
                // Label of the right-hand button. It is "Next" for steps 0 to 2, becomes "Solve"
                // when Next moves step from 2 to 3, and Back sets it back to "Next".
                val inputLabel = rememberSaveable { mutableStateOf("Next") }
                Button(
                    onClick = {
                        if (!isRotating.value) {
                            // Before leaving a step, an unverified row is reset to its initial
                            // values so a half-scanned face is not kept; verified rows are left as
                            // they are. Tapping Back at step 1 with no confirm, for example,
                            // resets row 1 and moves step to 0.
                            if (step.value > 0) {
                                if (!(colorValidations.value)[step.value]) {
                                    newPuzzleState.value = newPuzzleState.value.copyOf()
                                    newPuzzleState.value[step.value] = intArrayOf(4, 4, 4, 4, 4, 4, 4)
                                }
                                // step is lowered before rotateBack starts, and isRotating blocks
                                // Back and Next until rotateBack's callback clears it.
                                step.value--
                                isRotating.value = true
                                renderer.rotateBack {
                                    isRotating.value = false
                                }
                            }
                            // This runs even when no rotation starts, so the label reads "Next"
                            // after any accepted Back tap.
                            inputLabel.value = "Next"
                        }
                    },
                    modifier = Modifier.height(60.dp).padding(end = 1.dp).weight(1f),
                    enabled = step.value != 0,
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Color.White)
                ) {
                    Text("Back")
                }

                Button(
                    onClick = {
                        if (!(colorValidations.value)[step.value]) {
                            // On an unverified step, the sheet opens with the latest scan's
                            // colors. On a verified step, the flag is cleared instead, so the next
                            // differing scan can overwrite the row again.
                            cubeResult?.let { value ->
                                faceColors.value = value.second as IntArray
                                coroutineScope.launch { sheetState.show() }
                            }
                        } else {
                            colorValidations.value = colorValidations.value.copyOf()
                            colorValidations.value[step.value] = false
                        }
                    },
                    modifier = Modifier.height(60.dp).padding(start = 1.dp, end = 1.dp).weight(1f),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if ((colorValidations.value)[step.value]) Color.Green else Color.Gray,
                        contentColor = Color.White
                    )
                ) {
                    // The label and icon follow the same colorValidations[step] flag that picks
                    // the green or gray background.
                    ButtonIconContent(
                        colorValidations = colorValidations,
                        step = step
                    )
                }

                // Both step moves and Solve are ignored while a rotation is running.
                Button(
                    onClick = {
                        if (!isRotating.value) {
                            // At step 3 the label is "Solve". Neither step branch below matches,
                            // so step stays at 3.
                            // A search already running holds off further taps.
                            if (inputLabel.value == "Solve" && !solveCoroutineActive.value) {
                                // The flag is set before the launch, so a second tap cannot start
                                // another search while this one runs. The search runs on
                                // Dispatchers.IO and reads newPuzzleState as it stands when it
                                // starts.
                                solveCoroutineActive.value = true
                                coroutineScope.launch(Dispatchers.IO) { SolutionSequenceCoroutine(onError, onSolution, newPuzzleState, solveCoroutineActive) }
                            }
                            // Example: at step 2, a tap sets the label to "Solve", moves step to 3
                            // and turns the model by rotations[3], which is ZX by 120. From step 0
                            // or 1, the Y -120 entry for the new step is used. Both branches first
                            // reset an unverified row, just as Back does.
                            if (step.value == 2) {
                                inputLabel.value = "Solve"
                                if (!(colorValidations.value)[step.value]) {
                                    newPuzzleState.value = newPuzzleState.value.copyOf()
                                    newPuzzleState.value[step.value] = intArrayOf(4, 4, 4, 4, 4, 4, 4)
                                }
                                step.value++
                                isRotating.value = true
                                val (axis, angle) = rotations[step.value]
                                renderer.rotate(axis, angle) { isRotating.value = false }
                            } else if (step.value < 2) {
                                inputLabel.value = "Next"
                                // The row of the step being left is reset only if unverified, so
                                // confirmed faces survive moving forward.
                                if (!(colorValidations.value)[step.value]) {
                                    newPuzzleState.value = newPuzzleState.value.copyOf()
                                    newPuzzleState.value[step.value] = intArrayOf(4, 4, 4, 4, 4, 4, 4)
                                }
                                step.value++
                                isRotating.value = true
                                val (axis, angle) = rotations[step.value]
                                renderer.rotate(axis, angle) { isRotating.value = false }
                            }
                        }
                    },
                    modifier = Modifier.height(60.dp).padding(start = 1.dp).weight(1f),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (step.value == 3) Color.DarkGray else Color.Black,
                        contentColor = Color.White
                    )
                ) {
                    // The spinner replaces the label while solveCoroutineActive is true.
                    if (solveCoroutineActive.value) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
                    } else {
                        Text(inputLabel.value)
                    }
                }
            }
        }
    }
}

// Toggles the torch state and applies it to the bound camera
private fun toggleFlagAndNotifyCamera(torchEnabled: MutableState<Boolean>, camera: MutableState<Camera?>) {
    // The flag flips even when no camera is bound.
    torchEnabled.value = !torchEnabled.value
    // enableTorch is sent only when both camera and its cameraControl are non-null.
    camera.value?.cameraControl?.enableTorch(torchEnabled.value)
}
