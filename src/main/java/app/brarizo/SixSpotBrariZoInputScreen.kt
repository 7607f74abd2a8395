/*
 * Lets the user enter a six-spot cube with the camera, one face of three stickers at a time, and
 * then hands the finished cube to a solver. Camera frames go to PuzzleScanViewModel.scanPuzzle,
 * tagged with the current faceIndex. Each new bitmap-and-colors result from cubeResultFlow is
 * drawn in the upper image view and, while the face is unverified, written into preCubeState.
 * rotateCube reorders preCubeState into cubeState, which the shared renderer shows in the lower
 * CubeView. A bottom sheet confirms a face's colors, the buttons step through faces 0 to 5, and on
 * face 5 SixSpotCubeSolver runs and reports through onSolution or onError.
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.taltator.ixrotia.R
import app.dialogs.SixSpotCubePuzzleVerifyDialog
import app.scan.PuzzleScanViewModel
import app.shape.ArcShape
import theme.BackgroundColor
import app.puzzle.PuzzleType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.renvefen.tnoodle.puzzle.SixSpotCubePuzzle
import org.renvefen.tnoodle.puzzle.SixSpotCubeSolver
import puzzle.render.SixSpotCubeRenderer
import puzzle.render.Axis
import cubeview.CubeView
import cubeview.CubeViewConfig

/**
 * The analyzer reads ImageProxy.image, and the UnsafeOptInUsageError suppression covers that read.
 * onError runs when the solver throws or returns a blank string. onSolution receives the solution
 * and the cube's colors joined face by face.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnsafeOptInUsageError")
@Composable
fun SixSpotCubePuzzleCameraInputScreen(
    viewModel: PuzzleScanViewModel = viewModel(),
    navController: NavController,
    onError: () -> Unit,
    onSolution: (solution: String, cubeState: String) -> Unit,
) {
    // Set from the solve tap until the solver coroutine ends. While it is set, every button
    // ignores taps and the solve button shows a spinner instead of its label.
    var isWaiting by remember { mutableStateOf(false) }
    // Stays null until the provider listener binds the camera, and stays null if binding throws,
    // so the safe calls in toggleTorch do nothing then.
    var cam by remember { mutableStateOf<Camera?>(null) }
    // True while the renderer animates a face change. Previous and Next ignore taps until the last
    // rotation callback clears it, so a second tap cannot start a second turn on top of the first.
    var capture by remember { mutableStateOf(false) }
    // Entry n is the turn (axis, degrees) used when stepping forward onto face n. Faces 1 to 3
    // each turn Y by -90. Face 4 chains entries 3 and 4, Y by -90 and then X by 90. Face 5 uses X
    // by -180.
    val imgToFaceIndex = listOf(
        Axis.Y to -90f,
        Axis.Y to -90f,
        Axis.Y to -90f,
        Axis.Y to -90f,
        Axis.X to 90f,
        Axis.X to -180f,
    )
    // Ranges 0 to 5. It indexes preCubeState and faceColors and is sent with every scanned frame,
    // so it decides which face a scan writes to.
    var faceIndex by rememberSaveable { mutableStateOf(0) }

    // This flag holds the torch on/off state that toggleTorch flips. It plays no part in solving.
    var solving by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // 6 marks a sticker whose color has not been set yet
    var colorList by rememberSaveable { mutableStateOf(IntArray(3) { 6 }) }
    // preCubeState after rotateCube has reordered it. The renderer state, the solver input and the
    // result string are all built from this.
    var cubeState by rememberSaveable {
        mutableStateOf(
            Array(6) { IntArray(3) { 6 } },
        )
    }
    // Colors per face in scan order, indexed by faceIndex. Each write replaces the outer array
    // with a shallow copyOf, so the state holder sees a new reference. The inner rows stay shared
    // with the old copy and with cubeState.
    var preCubeState by rememberSaveable { mutableStateOf(Array(6) { IntArray(3) { 6 } }) }
    // A single renderer instance that is also passed to the lower CubeView. Its state assignments
    // and its rotate and rotateBack calls act on the renderer that view was built with.
    var controller by remember { mutableStateOf(SixSpotCubeRenderer()) }

    // faceColors[i] becomes true once face i is confirmed in the sheet. From then on, live scans
    // no longer overwrite that face. Pressing Verify on a confirmed face clears the flag again.
    var faceColors by rememberSaveable { mutableStateOf(Array(6) { false }) }
    // The latest scan as a pair of bitmap and colors, or null before the first scan arrives.
    val current by viewModel.cubeResultFlow.collectAsState()
    // The scan update last shown; a plain holder, so reading it does not schedule a recomposition.
    val shownScan = remember { arrayOfNulls<Any>(1) }

    // confirmValueChange refuses every requested value change. The code moves the sheet only
    // through show() and hide(), launched in scope.
    val modalBottomSheetStateFromM = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { false },
    )
    val scope = rememberCoroutineScope()

    // show() suspends, so it is launched in the composition's coroutine scope instead of being
    // called directly.
    fun opens() {
        scope.launch {
            modalBottomSheetStateFromM.show()
        }
    }

    // Confirms the sheet's colorList for the current face. The steps are: store it in
    // preCubeState, rebuild and render cubeState, mark the face verified so later scans leave it
    // alone, and hide the sheet.
    val onSolve = {
        preCubeState = preCubeState.copyOf().also {
            it[faceIndex] = colorList
        }

        cubeState = rotateCube(preCubeState)
        controller.state = SixSpotCubePuzzle().SixSpotCubeState(
                cubeState,
            )
        faceColors = faceColors.copyOf().also {
            it[faceIndex] = true
        }
        scope.launch {
            modalBottomSheetStateFromM.hide()
        }
    }

    // enableTorch receives the already flipped value, so each tap turns the torch on if it was off
    // and off if it was on.
    fun toggleTorch() {
        solving = !solving
        cam?.cameraControl?.enableTorch(solving)
    }
    // Label of the forward button. It becomes "Solve" when stepping from face 4 to face 5, and
    // "Next" on any other forward step or any back step.
    var buttonText by rememberSaveable { mutableStateOf("Next") }

    // The sheet content is built from the current faceIndex and colorList. onImageUpdate replaces
    // colorList with a new array, so the confirm tap stores the edited colors rather than the
    // scanned ones.
    ModalBottomSheetLayout(
        sheetContent = {
            val shape = ArcShape(faceIndex)
            SixSpotCubePuzzleVerifyDialog(
                shape,
                colors = colorList,
                onClickCorrect = {
                    onSolve()
                },
                onClickCancel = {
                    scope.launch {
                        modalBottomSheetStateFromM.hide()
                    }
                },
                onImageUpdate = {
                    colorList = it
                },
            )
        },
        sheetState = modalBottomSheetStateFromM,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetElevation = 16.dp,
    ) {
        Column(
            modifier = Modifier,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .background(BackgroundColor),
            ) {
                // The factory returns the image view at once. The camera is bound later, when the
                // provider future completes and its listener runs on the main executor.
                AndroidView(
                    factory = {
                        val previewView = AppCompatImageView(it)
                        previewView.scaleType = ImageView.ScaleType.CENTER_CROP
                        val executor = ContextCompat.getMainExecutor(it)
                        val cameraProviderFuture = ProcessCameraProvider.getInstance(it)
                        cameraProviderFuture.addListener(
                            {
                                // Binding failures of this type are swallowed, so the screen still
                                // works without frames and cam stays null.
                                try {
                                    val cameraProvider = cameraProviderFuture.get()
                                    // KEEP_ONLY_LATEST drops frames that arrive while one is being
                                    // analyzed. The given executor runs the analyzer directly on
                                    // the thread that delivers the frame. faceIndex is read at
                                    // each frame, so after a face change new scans go to the new
                                    // face.
                                    val analysis = ImageAnalysis.Builder()
                                        .setBackpressureStrategy(
                                            ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST,
                                        )
                                        .setOutputImageFormat(
                                            ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888,
                                        )
                                        .build().also { useCase ->
                                            useCase.setAnalyzer({ run ->
                                                run.run()
                                            }) { image ->
                                                image.image?.let { i ->
                                                    viewModel.scanPuzzle(PuzzleType.SixSpotCube, i, faceIndex)
                                                }
                                                // Closing the frame is what lets the next one be
                                                // delivered. It also runs when image.image is null,
                                                // so a missing image does not stall the stream.
                                                image.close()
                                            }
                                        }

                                    // Only the back-facing lens is accepted. If the provider
                                    // cannot supply one, binding fails into the catch below.
                                    val cameraSelector = CameraSelector.Builder()
                                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                        .build()
                                    // Only the analysis use case is bound, so the upper view shows
                                    // the scan bitmaps, not a live preview. Tying it to
                                    // lifecycleOwner starts and stops analysis with the screen.
                                    cam = cameraProvider.bindToLifecycle(
                                        lifecycleOwner,
                                        cameraSelector,
                                        analysis,
                                    )
                                } catch (e: IllegalStateException) {
                                    // Camera could not be bound; the preview stays empty.
                                }
                            },
                            executor,
                        )
                        previewView
                    },
                    update = { view ->
                        // Only a new scan is shown: the state written below is read here too, so
                        // showing every update would run this block again without end.
                        current?.takeIf { it !== shownScan[0] }?.let { value ->
                            shownScan[0] = value
                            // The scan result is destructured as a pair. The bitmap is always
                            // shown, while the colors are used only for an unverified face.
                            val (bitmap, colors) = value
                            view.setImageBitmap(bitmap)
                            // Unverified face: the scanned colors replace that face. For example,
                            // a scan on face 0 lands in preCubeState[0] and, through rotateCube,
                            // in cubeState[2].
                            if (!faceColors[faceIndex]) {
                                preCubeState = preCubeState.copyOf().also {
                                    it[faceIndex] = colors as IntArray
                                }
                                cubeState = rotateCube(preCubeState)
                                controller.state = SixSpotCubePuzzle().SixSpotCubeState(cubeState)
                            } else {
                                // Verified face: the scanned colors are ignored, and cubeState is
                                // rebuilt from the unchanged preCubeState.
                                cubeState = rotateCube(preCubeState)
                                controller.state = SixSpotCubePuzzle().SixSpotCubeState(cubeState)
                            }
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                )
                // Leaves the screen by popping the navigation back stack. Scanned faces are not
                // returned.
                Icon(
                    modifier = Modifier
                        .padding(start = 32.dp, top = 40.dp)
                        .clickable {
                            navController.navigateUp()
                        },
                    painter = painterResource(id = R.drawable.ic_back),
                    tint = Color.White,
                    contentDescription = null,
                )

                // Flips the torch. This has no effect until the camera is bound.
                Icon(
                    modifier = Modifier
                        .padding(top = 40.dp, end = 32.dp)
                        .align(Alignment.TopEnd)
                        .clickable {
                            toggleTorch()
                        },
                    painter = painterResource(R.drawable.ic_flash),
                    tint = Color.White,
                    contentDescription = null,
                )
            }
            Box(
                Modifier
                    .fillMaxSize()
                    .weight(1f),
            ) {
                // Built once, with fixed starting view angles and touch turned on. The cube's
                // colors come from the shared controller, not from this view's parameters.
                AndroidView(
                    factory = {
                        CubeView(
                            it,
                            CubeViewConfig.PuzzleOptionsBuilder().setRenderer(
                                controller,
                            ).setRotationX(-7f)
                                .setRotationY(15f)
                                .setRotationZ(-15f)
                                .setTouchEnabled(true)
                                .build(),
                        )
                    },
                )
            }
            Row(
                Modifier
                    .wrapContentHeight()
                    .background(BackgroundColor),
            ) {
                // Going back first resets the current face to unset if it was not verified, so
                // only confirmed faces keep their colors after the user leaves them.
                Button(
                    onClick = {
                        if (!capture && !isWaiting) {
                            // Repeats the button's enabled check, so face 0 never steps below
                            // zero.
                            if (faceIndex > 0) {
                                if (!faceColors[faceIndex]) {
                                    preCubeState = preCubeState.copyOf().also {
                                        it[faceIndex] = IntArray(3) { 6 }
                                    }
                                }
                                // Must be set before the rotation starts. Its callback is the only
                                // place that clears it again.
                                capture = true
                                // Face 4 was reached with two rotations, so undo both
                                if (faceIndex == 4) {
                                    // The callbacks are nested, so capture clears only after the
                                    // second turn back finishes.
                                    controller.rotateBack {
                                        controller.rotateBack {
                                            capture = false
                                        }
                                    }
                                } else {
                                    controller.rotateBack {
                                        capture = false
                                    }
                                }
                                // faceIndex changes right away, before the animation ends. New
                                // frames are tagged with the earlier face while the cube is still
                                // turning.
                                faceIndex--
                            }
                            buttonText = "Next"
                        }
                    },
                    modifier = Modifier
                        .height(60.dp)
                        .padding(end = 1.dp)
                        .weight(1f),
                    enabled = faceIndex != 0,
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Black,
                        contentColor = Color.White,
                    ),
                ) {
                    Text("Previous")
                }
                // The button is green with the verified label when the face is confirmed, and red
                // with an edit icon otherwise.
                Button(
                    onClick = {
                        if (!isWaiting) {
                            // Unverified face: copy the latest scanned colors into colorList, if a
                            // scan exists, and open the sheet. With no scan yet, colorList keeps
                            // its previous value.
                            if (!faceColors[faceIndex]) {
                                current?.let { value ->
                                    colorList = value.second as IntArray
                                }
                                opens()
                            } else {
                                // Confirmed face: clearing the flag lets live scans overwrite the
                                // face again, and the next tap opens the sheet.
                                faceColors = faceColors.copyOf().also {
                                    it[faceIndex] = false
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .height(60.dp)
                        .padding(start = 1.dp, end = 1.dp)
                        .weight(1f),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (faceColors[faceIndex]) Color.Green else Color.Red,
                        contentColor = Color.White,
                    ),
                ) {
                    if (faceColors[faceIndex]) {
                        Text(stringResource(id = R.string.verified))
                    } else {
                        Text(stringResource(id = R.string.verify))
                        Icon(
                            painter = painterResource(id = R.drawable.ic_edit),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 8.dp),
                        )
                    }
                }
                // Moves forward a face, or solves on face 5. capture and isWaiting block taps
                // during a turn or a running solve.
                Button(
                    onClick = {
                        if (!capture && !isWaiting) {
                            // Face 5 is not reset to unset first, so its live scan is solved as it
                            // stands even if it was never confirmed.
                            if (faceIndex == 5) {
                                isWaiting = true
                                // The solver runs on an IO thread. onError and onSolution are
                                // called on the main thread.
                                scope.launch {
                                    // A thrown exception becomes null, and null becomes an empty
                                    // string. Both a failure and a blank solution lead to onError.
                                    val solution = withContext(Dispatchers.IO) {
                                        try {
                                            SixSpotCubeSolver().solve(cubeState)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    } ?: ""
                                    var stateString = ""
                                    if (solution.isBlank()) {
                                        onError()
                                    } else {
                                        // Joins every color of cubeState, face by face. For
                                        // example, faces [2,2,2] and [0,1,0] start the string as
                                        // "222010". Unset stickers appear as 6.
                                        for (face in cubeState) {
                                            for (color in face) {
                                                stateString = "$stateString$color"
                                            }
                                        }
                                        onSolution(solution, stateString)
                                    }
                                    // Cleared after either callback, so the buttons work again
                                    // whether solving failed or succeeded.
                                    isWaiting = false
                                }
                            } else if (faceIndex == 4) {
                                // Stepping from face 4 to face 5, so the forward button now reads
                                // Solve.
                                buttonText = "Solve"
                                // An unverified face is reset to unset before leaving it, the same
                                // as in the Previous button.
                                if (!faceColors[faceIndex]) {
                                    preCubeState = preCubeState.copyOf().also {
                                        it[faceIndex] = IntArray(3) { 6 }
                                    }
                                }
                                faceIndex++
                                capture = true
                                if (faceIndex == 4) {
                                    controller.rotate(imgToFaceIndex[3].first, imgToFaceIndex[3].second) {
                                        controller.rotate(imgToFaceIndex[4].first, imgToFaceIndex[4].second) {
                                            capture = false
                                        }
                                    }
                                } else {
                                    // faceIndex is 5 at this point, so this turn uses
                                    // imgToFaceIndex[5], X by -180.
                                    controller.rotate(
                                        imgToFaceIndex[faceIndex].first,
                                        imgToFaceIndex[faceIndex].second,
                                    ) {
                                        capture = false
                                    }
                                }
                            } else if (faceIndex < 4) {
                                // Faces 0 to 3 step forward with the plain Next label.
                                buttonText = "Next"
                                if (!faceColors[faceIndex]) {
                                    preCubeState = preCubeState.copyOf().also {
                                        it[faceIndex] = IntArray(3) { 6 }
                                    }
                                }
                                // Example: from face 2 to 3, one Y turn of -90. From face 3 to 4,
                                // two chained turns.
                                faceIndex++
                                capture = true
                                // Reaching face 4 takes two rotations
                                if (faceIndex == 4) {
                                    controller.rotate(imgToFaceIndex[3].first, imgToFaceIndex[3].second) {
                                        controller.rotate(imgToFaceIndex[4].first, imgToFaceIndex[4].second) {
                                            capture = false
                                        }
                                    }
                                } else {
                                    controller.rotate(
                                        imgToFaceIndex[faceIndex].first,
                                        imgToFaceIndex[faceIndex].second,
                                    ) {
                                        capture = false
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
                        backgroundColor = if (faceIndex == 5) Color.Blue else Color.Black,
                        contentColor = Color.White,
                    ),
                ) {
                    // The spinner replaces the label for as long as the solver runs.
                    if (isWaiting) {
                        CircularProgressIndicator(
                            color = Color.White,
                            modifier = Modifier.size(24.dp),
                        )
                    } else {
                        Text(buttonText)
                    }
                }
            }
        }
    }
}

// Reorders the scanned faces into the face order used by the puzzle state.
private fun rotateCube(preCubeState: Array<IntArray>): Array<IntArray> {
    val image = preCubeState
    // Every row is overwritten below, so these unset rows never reach the result.
    val rotated = Array(6) { IntArray(3) { 6 } }
    // faceOrder[i] is the scanned face that becomes puzzle face i. Puzzle face 0 takes scanned
    // face 4, face 2 takes scanned face 0, and face 5 takes scanned face 2. Each index from 0 to 5
    // appears once, so no face is lost or doubled.
    val faceOrder = arrayOf(4, 1, 0, 5, 3, 2)
    var i = 0
    while (i < 6) {
        // Rows are assigned, not copied, so the result shares its IntArrays with preCubeState.
        rotated[i] = image[faceOrder[i]]
        i++
    }
    // The returned array is always new, while its rows are the caller's.
    return rotated
}
