/*
 * Builds a screen that scans the six faces of a cube of side cubeSize with the back camera, one
 * face at a time, lets the user check and correct each face's colours, and then solves the
 * finished colouring. Camera frames go to scanViewModel.scanGrid. Each new result from
 * gridResultFlow is drawn as the preview and, unless the current face is confirmed, written into
 * scannedFaces, from which puzzleFaces and the CubeRenderer state are rebuilt. The bottom sheet
 * edits editedFace and, on confirm, stores it as the current face and marks it confirmed. Back and
 * Next step faceIndex from 0 to 5 while the renderer turns the preview cube to match, and on face
 * 5 Next runs a solver chosen by size and reports through onSolution or onError. Face arrays are
 * copied and reassigned rather than changed in place, so Compose sees each change.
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
import androidx.compose.runtime.rememberUpdatedState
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
import app.dialogs.CameraInputVerifyDialog
import app.scan.PuzzleScanViewModel
import theme.BackgroundColor as ScreenBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.FourByFourCubePuzzle
import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle
import puzzle.render.Axis
import puzzle.render.CubeRenderer
import cubeview.CubeView
import cubeview.CubeViewConfig
import cs.threephase.Search as FourByFourSolver

/**
 * cubeSize is read through rememberUpdatedState, but the face arrays and the renderer are sized
 * from its first value. onSolution receives the move string and a string of every sticker's colour
 * value.
 */
@SuppressLint("UnsafeOptInUsageError")
@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("DEPRECATION")
fun CubePuzzleCameraInput(
    cubeSize: Int,
    scanViewModel: PuzzleScanViewModel = viewModel(),
    navController: NavController,
    onError: () -> Unit,
    onSolution: (String, String) -> Unit,
) {
    // Set when a solve starts and cleared in the failure path; while it is set, all three buttons
    // ignore clicks.
    var isSolving by remember { mutableStateOf(false) }
    // Set once the camera is bound. If binding fails it stays null, and the torch button then only
    // flips its flag.
    var camera by remember { mutableStateOf<Camera?>(null) }
    // True while the preview cube turns; Back and Next ignore clicks until the last rotation
    // callback clears it.
    var isAnimating by remember { mutableStateOf(false) }
    // Rotation of the preview cube when moving on to the next face
    val rotations = listOf(
        Axis.Y to -90f,
        Axis.Y to -90f,
        Axis.Y to -90f,
        Axis.Y to -90f,
        Axis.X to 90f,
        Axis.X to -180f,
    )
    // Index of the face being scanned, 0 to 5. It picks the slot in scannedFaces and
    // confirmedFaces, and entering face n uses rotations[n].
    var faceIndex by rememberSaveable { mutableStateOf(0) }
    var torchOn by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Read through a State so that long-lived lambdas, such as the frame analyzer, see the current
    // cubeSize.
    val puzzleSize by rememberUpdatedState(cubeSize)
    // 6 marks a sticker whose color is not known yet
    var editedFace by rememberSaveable {
        // The grid shown and edited in the sheet, puzzleSize rows of puzzleSize stickers.
        mutableStateOf(Array(puzzleSize) { IntArray(puzzleSize) { 6 } })
    }
    var puzzleFaces by rememberSaveable {
        // Grid passed to CubeState and the solver, derived from scannedFaces by createFaceGrid and
        // rebuilt whenever a face changes.
        mutableStateOf(Array(6) { Array(puzzleSize) { IntArray(puzzleSize) { 6 } } })
    }
    var scannedFaces by rememberSaveable {
        // Per-face grids: the live scan for an unconfirmed face, the edited grid for a confirmed
        // one.
        mutableStateOf(Array(6) { Array(puzzleSize) { IntArray(puzzleSize) { 6 } } })
    }
    // One renderer shared by the cube preview view and the buttons that turn it; its state is
    // replaced each time puzzleFaces is rebuilt.
    val renderer by remember { mutableStateOf(CubeRenderer(puzzleSize)) }
    // A confirmed face keeps its grid when new scans arrive and is not cleared when the user
    // leaves it.
    var confirmedFaces by rememberSaveable { mutableStateOf(Array(6) { false }) }
    // Latest scan, or null before the first one; each value pairs the frame image with the colour
    // grid read from it.
    val scanResult = scanViewModel.gridResultFlow.collectAsState()
    // The scan update last shown; a plain holder, so reading it does not schedule a recomposition.
    val shownScan = remember { arrayOfNulls<Any>(1) }
    // Answering false to every proposed change keeps user gestures from moving the sheet, so it is
    // driven by the show and hide calls below.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { false },
    )
    // Scope tied to this composition; the sheet animations and the solve both run in it.
    val scope = rememberCoroutineScope()

    // The sheet holds the colour editor for the current face, and the camera and cube preview sit
    // beneath it.
    ModalBottomSheetLayout(
        sheetContent = {
            CameraInputVerifyDialog(
                puzzleSize,
                editedFace,
                {
                    // Confirm: store the edited grid as the current face. copyOf is shallow, so
                    // only the current slot gets a new array, and the reassignment is what Compose
                    // notices.
                    val faces = scannedFaces.copyOf()
                    faces[faceIndex] = editedFace
                    scannedFaces = faces
                    // Rebuild the solver grid and the preview from all six faces.
                    puzzleFaces = createFaceGrid(scannedFaces, puzzleSize)
                    renderer.state = CubePuzzle(puzzleSize).CubeState(puzzleFaces)
                    // Marking the face confirmed stops later scans from overwriting it.
                    val confirmed = confirmedFaces.copyOf()
                    confirmed[faceIndex] = true
                    confirmedFaces = confirmed
                    scope.launch { sheetState.hide() }
                },
                {
                    // Cancel closes the sheet and leaves scannedFaces and the confirmed flag as
                    // they were. editedFace keeps its edits until an Edit press finds a scan to
                    // seed it with.
                    scope.launch { sheetState.hide() }
                },
                { editedFace = it },
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetElevation = 16.dp,
    ) {
        Column {
            // The two weighted boxes share equally the height left over after the button row; this
            // one holds the camera image and its icons.
            Box(modifier = Modifier.fillMaxSize().weight(1f).background(ScreenBackground)) {
                // The ImageView shows the frames returned by the scan, not a live preview. The
                // camera is bound once, in the factory.
                AndroidView(
                    factory = { context ->
                        val imageView = AppCompatImageView(context)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                        cameraProviderFuture.addListener({
                            // Runs on the main executor once the provider is ready, and any
                            // failure while binding is caught below.
                            try {
                                val cameraProvider = cameraProviderFuture.get()
                                val cameraSelector = CameraSelector.Builder()
                                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                    .build()
                                // Only the newest frame is kept while one is being analysed, and
                                // frames arrive as RGBA_8888.
                                val imageAnalysis = ImageAnalysis.Builder()
                                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                    .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                                    .build()
                                // The executor runs each frame on the thread that delivers it.
                                // Each frame is closed after scanning, because with
                                // KEEP_ONLY_LATEST no further frame arrives until it is.
                                imageAnalysis.setAnalyzer({ runnable -> runnable.run() }) { image ->
                                    val mediaImage = image.image
                                    if (mediaImage != null) {
                                        scanViewModel.scanGrid(mediaImage, puzzleSize)
                                    }
                                    image.close()
                                }
                                // The returned Camera is kept for the torch button.
                                camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, imageAnalysis)
                            } catch (e: Exception) {
                                // The preview stays empty when the camera cannot be bound
                            }
                        }, ContextCompat.getMainExecutor(context))
                        imageView
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = {
                        val value = scanResult.value
                        // Only a new scan is shown: the state written below is read here too, so
                        // showing every update would run this block again without end.
                        if (value != null && value !== shownScan[0]) {
                            // The update is recorded before any state is written, so the
                            // recomposition it triggers skips it.
                            shownScan[0] = value
                            // value.first is the scanned frame and value.second is its colour
                            // grid.
                            it.setImageBitmap(value.first)
                            // For an unconfirmed face the scan replaces the current face; on face
                            // 2, for example, only scannedFaces[2] changes.
                            if (!confirmedFaces[faceIndex]) {
                                val faces = scannedFaces.copyOf()
                                faces[faceIndex] = value.second
                                scannedFaces = faces
                                puzzleFaces = createFaceGrid(scannedFaces, puzzleSize)
                                renderer.state = CubePuzzle(puzzleSize).CubeState(puzzleFaces)
                            } else {
                                // For a confirmed face the stored grid is kept, but the grids are
                                // still rebuilt from scannedFaces.
                                puzzleFaces = createFaceGrid(scannedFaces, puzzleSize)
                                renderer.state = CubePuzzle(puzzleSize).CubeState(puzzleFaces)
                            }
                        }
                    },
                )
                // Pops this screen off the navigation back stack.
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 32.dp, top = 40.dp)
                        .clickable { navController.popBackStack() },
                    tint = Color.White,
                )
                Icon(
                    painter = painterResource(R.drawable.ic_flash),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 40.dp, end = 32.dp)
                        .align(Alignment.TopEnd)
                        .clickable {
                            // The flag flips first and the new value is sent to the camera, if one
                            // is bound.
                            torchOn = !torchOn
                            camera?.cameraControl?.enableTorch(torchOn)
                        },
                    tint = Color.White,
                )
            }
            // The 3D preview of the scanned cube. It is built once around the shared renderer and
            // has no update block, so later changes reach it only through that renderer object.
            Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                AndroidView(
                    factory = { context ->
                        CubeView(
                            context,
                            CubeViewConfig.PuzzleOptionsBuilder()
                                .setRenderer(renderer)
                                .setRotationX(-10f)
                                .setRotationY(15f)
                                .setRotationZ(-15f)
                                .setTouchEnabled(false)
                                .build(),
                        )
                    },
                )
            }
            // Back, Edit/Reset and Next/Solve, each taking a third of the width.
            Row(modifier = Modifier.wrapContentHeight().background(ScreenBackground)) {
                // Next label: "Solve" after moving to face 5, "Next" after any other move; it is
                // saved so it survives recreation.
                var nextLabel by rememberSaveable { mutableStateOf("Next") }
                Button(
                    onClick = {
                        if (!isAnimating && !isSolving) {
                            // Checked here as well as through enabled.
                            if (faceIndex > 0) {
                                // An unconfirmed face is cleared when leaving it
                                if (!confirmedFaces[faceIndex]) {
                                    val faces = scannedFaces.copyOf()
                                    faces[faceIndex] = Array(puzzleSize) { IntArray(puzzleSize) { 6 } }
                                    scannedFaces = faces
                                }
                                // Set before the turn starts and cleared in its last callback.
                                isAnimating = true
                                // Face 4 was entered with two turns, Y then X, so two backward
                                // steps are chained; every other face was entered with one.
                                if (faceIndex == 4) {
                                    renderer.rotateBack {
                                        renderer.rotateBack { isAnimating = false }
                                    }
                                } else {
                                    renderer.rotateBack { isAnimating = false }
                                }
                                // The index changes at once, and only further Back and Next clicks
                                // wait for the animation.
                                faceIndex -= 1
                            }
                            // After any Back move the current face is below 5, so the label
                            // returns to Next.
                            nextLabel = "Next"
                        }
                    },
                    modifier = Modifier.height(60.dp).padding(end = 1.dp).weight(1f),
                    enabled = faceIndex != 0,
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Black,
                        contentColor = Color.White,
                    ),
                ) {
                    Text(text = "Back")
                }
                Button(
                    onClick = {
                        if (!isSolving) {
                            // Edit opens the sheet for an unconfirmed face, seeded with the latest
                            // scan grid if one exists. It does not check isAnimating.
                            if (!confirmedFaces[faceIndex]) {
                                val value = scanResult.value
                                if (value != null) {
                                    editedFace = value.second
                                }
                                scope.launch { sheetState.show() }
                            } else {
                                // Reset: clearing the flag lets the next new scan replace the
                                // stored grid.
                                val confirmed = confirmedFaces.copyOf()
                                confirmed[faceIndex] = false
                                confirmedFaces = confirmed
                            }
                        }
                    },
                    modifier = Modifier.height(60.dp).padding(start = 1.dp, end = 1.dp).weight(1f),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (confirmedFaces[faceIndex]) Color.LightGray else Color.Gray,
                        contentColor = Color.White,
                    ),
                ) {
                    // The same flag picks the label and the colour: Reset on light grey, or Edit
                    // with an icon on grey.
                    if (confirmedFaces[faceIndex]) {
                        Text(stringResource(R.string.reset_colors))
                    } else {
                        Text(stringResource(R.string.edit_colors))
                        Icon(
                            painter = painterResource(R.drawable.ic_edit),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 8.dp),
                        )
                    }
                }
                Button(
                    onClick = {
                        if (!isAnimating && !isSolving) {
                            // On face 5 Next solves, on face 4 it moves to face 5 and relabels
                            // itself Solve, and below 4 it moves on by one face.
                            if (faceIndex == 5) {
                                isSolving = true
                                // This runs in the screen's scope, so a screen left meanwhile
                                // gets no callback. onSolution and onError are called on an IO
                                // thread.
                                scope.launch(Dispatchers.IO) {
                                    // Filled only after a solution is found and passed to
                                    // onSolution.
                                    var colors = ""
                                    try {
                                        // Size 2 uses the generic CubePuzzle search with argument
                                        // 30 and size 3 the 3x3 search with 25. Any other size is
                                        // treated as 4x4 and converted with toFaceCube for the
                                        // three-phase solver.
                                        var solution: String? = when (puzzleSize) {
                                            2 -> CubePuzzle(puzzleSize).CubeState(puzzleFaces).solveIn(30)
                                            3 -> ThreeByThreeCubePuzzle().CubeState(puzzleFaces).solveIn(25)
                                            else -> FourByFourSolver().solve(FourByFourCubePuzzle().CubeState(puzzleFaces).toFaceCube())
                                        }
                                        // Checked once, after the solver returns; cancelling the
                                        // scope does not interrupt the blocking solve itself.
                                        if (!isActive) return@launch
                                        // Trailing spaces are stripped one at a time, so "R U "
                                        // becomes "R U" and split gives no empty last token.
                                        while (solution != null && solution.last() == ' ') {
                                            solution = solution.removeSuffix(" ")
                                        }
                                        // An unsolvable colouring answers null, which fails here and
                                        // goes to onError below.
                                        val moves = solution!!.split(" ")
                                        // Whole-cube rotations are left out of the solution
                                        var filteredMoves = ""
                                        // Drops any token that begins with x, y or z, such as y'
                                        // or x2. For example, "R U y R'" gives R, U and R', joined
                                        // with a leading space as " R U R'".
                                        if (moves != null) {
                                            for (move in moves) {
                                                if (!move.startsWith("y") && !move.startsWith("z") &&
                                                    !move.startsWith("x")
                                                ) {
                                                    filteredMoves = filteredMoves + " " + move
                                                }
                                            }
                                        }
                                        // Removes the leading space that the first kept move
                                        // added.
                                        filteredMoves = filteredMoves.trimStart(' ').trimEnd(' ')
                                        // Each sticker's value is appended face by face and row by
                                        // row. With single-digit values, a 3x3 gives 6 × 9 = 54
                                        // characters.
                                        for (face in puzzleFaces) {
                                            for (row in face) {
                                                for (color in row) {
                                                    colors = "$colors$color"
                                                }
                                            }
                                        }
                                        // isSolving stays set after this call, so the buttons keep
                                        // ignoring clicks.
                                        onSolution(filteredMoves, colors)
                                    } catch (e: Exception) {
                                        // Resetting isSolving lets Next start another solve.
                                        isSolving = false
                                        onError()
                                    } catch (e: AssertionError) {
                                        isSolving = false
                                        onError()
                                    }
                                }
                            } else if (faceIndex == 4) {
                                // Moving from face 4 to face 5, so the button becomes Solve.
                                nextLabel = "Solve"
                                if (!confirmedFaces[faceIndex]) {
                                    val faces = scannedFaces.copyOf()
                                    faces[faceIndex] = Array(puzzleSize) { IntArray(puzzleSize) { 6 } }
                                    scannedFaces = faces
                                }
                                // After the increment faceIndex is 5, so the else branch below
                                // runs and turns the cube by rotations[5], X -180.
                                faceIndex += 1
                                isAnimating = true
                                if (faceIndex == 4) {
                                    renderer.rotate(rotations[3].first, rotations[3].second) {
                                        renderer.rotate(rotations[4].first, rotations[4].second) {
                                            isAnimating = false
                                        }
                                    }
                                } else {
                                    renderer.rotate(rotations[faceIndex].first, rotations[faceIndex].second) {
                                        isAnimating = false
                                    }
                                }
                            } else if (faceIndex < 4) {
                                nextLabel = "Next"
                                if (!confirmedFaces[faceIndex]) {
                                    val faces = scannedFaces.copyOf()
                                    faces[faceIndex] = Array(puzzleSize) { IntArray(puzzleSize) { 6 } }
                                    scannedFaces = faces
                                }
                                // From face 3 to 4, Y -90 and X 90 run in turn. The four Y quarter
                                // turns over faces 0 to 4 add up to -360, a full turn, before X
                                // 90.
                                faceIndex += 1
                                isAnimating = true
                                if (faceIndex == 4) {
                                    renderer.rotate(rotations[3].first, rotations[3].second) {
                                        renderer.rotate(rotations[4].first, rotations[4].second) {
                                            isAnimating = false
                                        }
                                    }
                                } else {
                                    // Faces 1 to 3 are each entered with rotations[faceIndex], a Y
                                    // -90 turn.
                                    renderer.rotate(rotations[faceIndex].first, rotations[faceIndex].second) {
                                        isAnimating = false
                                    }
                                }
                            }
                        }
                    },
                    modifier = Modifier.height(60.dp).padding(start = 1.dp).weight(1f),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (faceIndex == 5) Color.Blue else Color.Black,
                        contentColor = Color.White,
                    ),
                ) {
                    // A spinner replaces the label while a solve runs.
                    if (isSolving) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
                    } else {
                        Text(text = nextLabel)
                    }
                }
            }
        }
    }
}
