/*
 * Builds camera input screens for the Skewb, Ivy, Dino, DuoMo Pyraminx, Pyraminx and box-shaped
 * puzzles by handing one shared screen the puzzle-specific parts: the blank face, the model turns
 * between faces, the renderer, the reordering into puzzle face order, the state and scan builders,
 * the verify sheet and the solver. The shared screen keeps one colour array and one verified flag
 * per scan step. Camera frames go to the scan view model with the current step, and each result it
 * publishes replaces the current face unless that face is verified. Every change to a face
 * rebuilds the renderer's state from the reordered faces. Next and Back turn the model through
 * chained rotations and move the step, and on the last step Solve runs the solver on the IO
 * dispatcher, several solvers retrying under colour permutations through recoloured.
 */
package screens

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.Image
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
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
import androidx.compose.runtime.LaunchedEffect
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
import app.brarizo.rearrangeGrid
import app.brarizo.remapFaces
import app.brarizo.reorderRows
import app.brarizo.rotateGrid
import app.cube.ui.PuzzleType
import app.data.colorPermutations
import app.dialogs.DinoCubePuzzleVerifyDialog
import app.dialogs.IvyCubePuzzleVerifyDialog
import app.dialogs.PyraminxPuzzleVerifyDialog
import app.dialogs.SixSpotCubePuzzleVerifyDialog
import app.dialogs.SkewbPuzzleVerifyDialog
import app.geometry.GeometryUtils
import app.puzzle.PuzzleType as ScanType
import app.scan.PuzzleScanViewModel
import app.shape.GridShape
import app.shape.HexLayout
import camera.ImageFileCameraProvider as ProcessCameraProvider
import com.taltator.ixrotia.R
import cubeview.CubeView
import cubeview.CubeViewConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import org.renvefen.tnoodle.puzzle.DinoCube4ColorPuzzle
import org.renvefen.tnoodle.puzzle.DinoCubePuzzle
import org.renvefen.tnoodle.puzzle.DuoMoPyraminxPuzzle
import org.renvefen.tnoodle.puzzle.DuoMoSolver
import org.renvefen.tnoodle.puzzle.IvyCubePuzzle
import org.renvefen.tnoodle.puzzle.IvyCubeSolver
import org.renvefen.tnoodle.puzzle.SkewbState
import org.worldcubeassociation.tnoodle.puzzle.PyraminxPuzzle
import org.worldcubeassociation.tnoodle.puzzle.SkewbPuzzle
import org.worldcubeassociation.tnoodle.scrambles.Puzzle
import puzzle.NByNByNPuzzle
import puzzle.render.Axis
import puzzle.render.DinoCubeRenderer
import puzzle.render.DuoMoPyraminxRenderer
import puzzle.render.IvyCubeRenderer
import puzzle.render.NByNByNRenderer
import puzzle.render.PuzzleRenderer
import puzzle.render.PyraminxRenderer
import puzzle.render.SkewbRenderer
import theme.BackgroundColor

/** The camera input screens of the puzzles the camera input fragment offers besides the four of app/brarizo. */
@Composable
fun SkewbScreen(navController: NavController, onError: () -> Unit, onSolve: (String, String) -> Unit) =
    PuzzleCameraInputScreen({ IntArray(5) { 6 } }, cubeTurns(Axis.Z), remember { SkewbRenderer() }, ::rearrangeGrid,
        { SkewbPuzzle().SkewbState(it) }, { image, _ -> scanFivePieces(image) }, { fivePieceFlow },
        { _, colors, ok, cancel, update -> SkewbPuzzleVerifyDialog(colors, ok, cancel, update) },
        { grid -> recoloured(grid, colorPermutations) { SkewbPuzzle().SkewbState(it).solveIn(20) } }, navController, onError, onSolve)

/**
 * Each of the six steps starts as three entries of 6. The grid goes to IvyCubeSolver without
 * recoloured, so no colour permutations are tried here.
 */
@Composable
fun IvyCubeScreen(navController: NavController, onError: () -> Unit, onSolve: (String, String) -> Unit) =
    PuzzleCameraInputScreen({ IntArray(3) { 6 } }, cubeTurns(Axis.X), remember { IvyCubeRenderer() }, ::rotateGrid,
        { IvyCubePuzzle().IvyCubeState(it) }, { image, face -> scanCircles(image, face) }, { circleFlow },
        { face, colors, ok, cancel, update -> IvyCubePuzzleVerifyDialog(face, colors, ok, cancel, update) },
        { IvyCubeSolver().solve(it) }, navController, onError, onSolve)

/**
 * The variant chooses the scan type, the verify dialog and the puzzle class used at solve time,
 * while the model's state is always built as a plain DinoCubePuzzle state.
 */
@Composable
fun DinoCubeScreen(dinoVariant: PuzzleType = PuzzleType.DINO_CUBE, navController: NavController, onError: () -> Unit, onSolve: (String, String) -> Unit) =
    PuzzleCameraInputScreen({ IntArray(4) { 6 } }, cubeTurns(Axis.X), remember { DinoCubeRenderer() }, ::reorderRows,
        { DinoCubePuzzle().DinoCubeState(it) },
        { image, face -> scanPuzzle(if (dinoVariant == PuzzleType.DINO_CUBE) ScanType.DinoCube else ScanType.DinoCube4Color, image, face) },
        { cubeResultFlow }, { _, colors, ok, cancel, update -> DinoCubePuzzleVerifyDialog(dinoVariant, colors, ok, cancel, update) },
        { grid ->
            recoloured(grid, colorPermutations) {
                // Both variants search to depth 15 under each permutation in colorPermutations.
                if (dinoVariant == PuzzleType.DINO_CUBE) DinoCubePuzzle().DinoCubeState(it).solveIn(15)
                else DinoCube4ColorPuzzle().DinoCubeState(it).solveIn(15)
            }
        }, navController, onError, onSolve)

/**
 * The order function is the identity, so the scanned faces already are in puzzle order.
 * DuoMoSolver tries its own colour assignments, so recoloured is not used.
 */
@Composable
fun DuomoPyraminxScreen(navController: NavController, onError: () -> Unit, onSolve: (String, String) -> Unit) =
    PuzzleCameraInputScreen({ IntArray(7) { 4 } }, tetrahedronTurns, remember { DuoMoPyraminxRenderer() }, { it },
        { DuoMoPyraminxPuzzle().DuoMoPyraminxState(it) }, { image, face -> scanPuzzle(ScanType.DuoMoPyraminx, image, face) },
        { cubeResultFlow }, { _, colors, ok, cancel, update -> SixSpotCubePuzzleVerifyDialog(HexLayout.getInstance(), colors, ok, cancel, update) },
        { DuoMoSolver().solve(it) }, navController, onError, onSolve)

/**
 * Four steps of nine stickers; the solver is retried under all 24 orderings of the four colours.
 */
@Composable
fun DefaultPuzzleScreen(navController: NavController, onError: () -> Unit, onSolve: (String, String) -> Unit) =
    PuzzleCameraInputScreen({ IntArray(9) { 4 } }, tetrahedronTurns, remember { PyraminxRenderer() }, ::remapFaces,
        { PyraminxPuzzle().PyraminxState(it) }, { image, _ -> scanNineSquares(image) }, { nineSquareFlow },
        { _, colors, ok, cancel, update -> PyraminxPuzzleVerifyDialog(3, colors, ok, cancel, update) },
        { grid -> recoloured(grid, GeometryUtils.permutations(arrayListOf(0, 1, 2, 3))) { PyraminxPuzzle().PyraminxState(it).solveIn(20) } },
        navController, onError, onSolve)

/** Floppy, domino, tower and cuboid: a width x height x depth box, one grid of stickers a face, in the manual screen's face order. */
@Composable
fun GridPuzzleScreen(width: Int, height: Int, depth: Int, navController: NavController, onError: () -> Unit, onSolve: (String, String) -> Unit) {
    // Remembered, so the face dimensions and the model's rotations persist across recompositions.
    val renderer = remember { NByNByNRenderer(width, height, depth) }
    // Step k shows face order[k] of the puzzle, as the manual cuboid screen does.
    val order = intArrayOf(2, 1, 5, 4, 0, 3)
    // Puzzle face f comes from the step that shows it: for face 0, order.indexOf(0) is 4, so the
    // fifth scanned grid becomes puzzle face 0.
    fun faces(grid: Array<IntArray>) = Array(6) { f -> grid[order.indexOf(f)] }
    // Cuts each flat face array into the rows the NByNByN state expects, with row and column
    // counts taken from the renderer.
    fun image(faces: Array<IntArray>) = Array(6) { f ->
        val (rows, cols) = renderer.getFaceDimensions(f)
        // Row r takes entries r*cols until (r+1)*cols; a face of 2 rows and 3 columns splits 6
        // entries into 0..2 and 3..5.
        Array(rows) { r -> faces[f].copyOfRange(r * cols, (r + 1) * cols) }
    }
    // The blank for step k is sized for the face that step shows, order[k], so steps can have
    // different lengths on a cuboid.
    PuzzleCameraInputScreen({ step -> renderer.getFaceDimensions(order[step]).let { (r, c) -> IntArray(r * c) { 6 } } }, cubeTurns(Axis.X), renderer,
        ::faces, { NByNByNPuzzle(width, height, depth).NByNByNState(image(it)) },
        { image, face -> scanCuboid(width, height, depth, face, image) }, { cubeResultFlow },
        { face, colors, ok, cancel, update -> SixSpotCubePuzzleVerifyDialog(GridShape(width, height, depth, face), colors, ok, cancel, update) },
        { NByNByNPuzzle(width, height, depth).NByNByNState(image(it)).solveIn(20) }, navController, onError, onSolve)
}

/** Six faces: four around the middle, then the top (two turns) and the bottom. */
private fun cubeTurns(axis: Axis) =
    listOf(listOf(Axis.Y to -90f), listOf(Axis.Y to -90f), listOf(Axis.Y to -90f), listOf(Axis.Y to -90f, axis to 90f), listOf(axis to -180f))

/** Four faces: three around, then the bottom. */
private val tetrahedronTurns = listOf(listOf(Axis.Y to -120f), listOf(Axis.Y to -120f), listOf(Axis.ZX to 120f))

/** The first solution [solve] finds with the scanned colours given the puzzle's colours in one of the [permutations]. */
private fun recoloured(grid: Array<IntArray>, permutations: List<List<Int>>, solve: (Array<IntArray>) -> String?): String? {
    // Tried in list order; the first mapping that yields moves wins.
    for (permutation in permutations) {
        // A mapping can leave the stickers in an impossible position, and the solvers then throw
        // Exceptions or AssertionErrors. Both are swallowed and count as that mapping failing.
        try {
            // Scanned colour c becomes permutation[c] on every sticker; the grid itself is left
            // unchanged.
            val solution = solve(grid.map { face -> face.map { permutation[it] }.toIntArray() }.toTypedArray())
            // A blank solution counts as a failure too, so the loop goes on to the next mapping.
            if (!solution.isNullOrBlank()) return solution
        } catch (e: Exception) {
        } catch (e: AssertionError) {
        }
    }
    // Null when no permutation produced moves, which the Solve button turns into onError.
    return null
}

/**
 * Chains the rotations: each rotate call starts the next one from its completion callback, and
 * done runs after the last one.
 */
private fun PuzzleRenderer.turn(moves: List<Pair<Axis, Float>>, done: () -> Unit) {
    // An empty list calls done at once.
    if (moves.isEmpty()) done() else rotate(moves[0].first, moves[0].second) { turn(moves.drop(1), done) }
}

/**
 * Undoes count rotations one after another; Back passes the size of the turn list that Next ran
 * from that step, so the model returns exactly to the earlier face.
 */
private fun PuzzleRenderer.turnBack(count: Int, done: () -> Unit) {
    // Count 0 calls done at once.
    if (count == 0) done() else rotateBack { turnBack(count - 1, done) }
}

/**
 * The camera input flow the screens share, as the four camera screens of app/brarizo run it: the camera picture with
 * the scanned regions on top, the puzzle below with the scanned colours, and Back, Verify/Rescan and Next/Solve. The
 * face at [step] follows the live scan until it is verified in the [verify] sheet; leaving a face unverified clears it.
 * [turns] (k) turns the model from face k to k + 1. Solve puts the faces in puzzle order ([order]), runs [solve] off
 * the main thread and gives onSolve(moves, one digit a sticker) or onError.
 */
@SuppressLint("UnsafeOptInUsageError")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PuzzleCameraInputScreen(
    blank: (Int) -> IntArray,
    turns: List<List<Pair<Axis, Float>>>,
    renderer: PuzzleRenderer,
    order: (Array<IntArray>) -> Array<IntArray>,
    state: (Array<IntArray>) -> Puzzle.PuzzleState,
    scan: PuzzleScanViewModel.(Image, Int) -> Unit,
    result: PuzzleScanViewModel.() -> StateFlow<Pair<Bitmap, *>?>,
    verify: @Composable (Int, IntArray, () -> Unit, () -> Unit, (IntArray) -> Unit) -> Unit,
    solve: (Array<IntArray>) -> String?,
    navController: NavController,
    onError: () -> Unit,
    onSolve: (String, String) -> Unit,
    viewModel: PuzzleScanViewModel = viewModel(),
) {
    // The number of transitions, so there are last + 1 faces: five cube turns give six faces,
    // three tetrahedron turns give four.
    val last = turns.size
    // Not saveable: a recreated screen has a new renderer with no rotations, so it starts again at 0.
    var step by remember { mutableStateOf(0) }
    // Faces in scan order, saveable, each initialised from blank(step).
    var faces by rememberSaveable { mutableStateOf(Array(last + 1) { blank(it) }) }
    // One flag per face; a verified face ignores the live scan until Rescan clears its flag.
    var verified by rememberSaveable { mutableStateOf(BooleanArray(last + 1)) }
    // The sheet's working copy. Verify sets it to the current face, the dialog's update callback
    // replaces it, and OK writes it back.
    var edited by remember { mutableStateOf(blank(0)) }
    // True while the model animates between faces; Back and Next ignore clicks meanwhile.
    var turning by remember { mutableStateOf(false) }
    // True while the solver runs. It blocks Back and Next and shows the spinner in place of the
    // Solve label.
    var solving by remember { mutableStateOf(false) }
    // Set once the camera is bound, and used only by the torch toggle.
    var camera by remember { mutableStateOf<Camera?>(null) }
    // The torch flag flips even before the camera exists, but only a bound camera receives
    // enableTorch.
    var torchOn by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The latest (bitmap, payload) pair. The bitmap fills the camera view, and the payload is used
    // only when it is an IntArray.
    val scanned by viewModel.result().collectAsState()
    // Starts hidden, and confirmValueChange refuses every change it is asked about. Verify and the
    // sheet's callbacks drive it through show and hide.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = { false })
    val scope = rememberCoroutineScope()
    // Puts a new array in faces rather than writing in place, so the state change is observed and
    // saved.
    fun show(face: Int, colors: IntArray) {
        faces = faces.copyOf().also { it[face] = colors }
        try {
            // Rebuilt from the whole reordered grid each time, so the model shows every face
            // entered so far.
            renderer.state = state(order(faces))
        } catch (e: Exception) {
            // a face the scan or the sheet left incomplete: the model keeps its last state
        }
    }
    // Runs for each new scan result. It applies only to the current, unverified step, and only
    // when the size matches, so a result still sized for another face is dropped.
    LaunchedEffect(scanned) {
        (scanned?.second as? IntArray)?.let { if (!verified[step] && it.size == faces[step].size) show(step, it) }
    }
    // The sheet edits the current step. OK stores edited and marks the face verified, cancel only
    // hides the sheet, and the update callback keeps the dialog's latest colours in edited.
    ModalBottomSheetLayout(
        sheetContent = {
            verify(step, edited, {
                // Goes through show, so the renderer state follows the confirmed colours.
                show(step, edited)
                // Copied as well, so the saveable flag array is a new object the state change can
                // be seen on.
                verified = verified.copyOf().also { it[step] = true }
                // Hiding is a suspend call, so it is launched on the screen's scope.
                scope.launch { sheetState.hide() }
            }, { scope.launch { sheetState.hide() } }, { edited = it })
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetElevation = 16.dp
    ) {
        // Camera view on top, the 3D model below with equal weight, then the button row.
        Column {
            // Holds the camera picture with the back and torch icons laid over it.
            Box(modifier = Modifier.fillMaxWidth().weight(1f).background(BackgroundColor)) {
                // Built once. It shows the bitmaps the scan publishes rather than a camera
                // preview, and it binds the analysis use case when the provider is ready.
                AndroidView(
                    factory = { ctx ->
                        val future = ProcessCameraProvider.getInstance(ctx)
                        future.addListener({
                            // KEEP_ONLY_LATEST drops frames that arrive while one is still being
                            // analysed, and RGBA output gives the scanner packed pixels. The
                            // analyzer's executor runs each task on the thread that hands it over.
                            val analysis = ImageAnalysis.Builder()
                                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                                .build()
                            // Every frame is closed, or KEEP_ONLY_LATEST sends no more.
                            analysis.setAnalyzer({ it.run() }) { frame ->
                                frame.image?.let { viewModel.scan(it, step) }
                                frame.close()
                            }
                            // Only the analysis use case is bound, to the screen's lifecycle
                            // owner, and the returned camera is kept for the torch.
                            camera = future.get().bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, analysis)
                        }, ContextCompat.getMainExecutor(ctx))
                        AppCompatImageView(ctx).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view -> scanned?.let { view.setImageBitmap(it.first) } }
                )
                // Leaves the screen through the navigation back stack.
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 32.dp, top = 40.dp).clickable { navController.popBackStack() },
                    tint = Color.White
                )
                // Toggles the flash of the bound camera.
                Icon(
                    painter = painterResource(R.drawable.ic_flash),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 40.dp, end = 32.dp).align(Alignment.TopEnd).clickable {
                        // The flag flips first, and the camera is then asked to match it.
                        torchOn = !torchOn
                        // Does nothing while camera is still null.
                        camera?.cameraControl?.enableTorch(torchOn)
                    },
                    tint = Color.White
                )
            }
            // The model's half of the screen.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // The CubeView draws the shared renderer and takes no touches, so only the Next
                // and Back turns move the model.
                AndroidView(factory = { ctx ->
                    CubeView(ctx, CubeViewConfig.PuzzleOptionsBuilder().setRenderer(renderer).setCameraDistance(-7f)
                        .setRotationX(15f).setRotationY(-15f).setTouchEnabled(false).build())
                })
            }
            // Back, Verify or Rescan, and Next or Solve, in equal widths.
            Row(modifier = Modifier.wrapContentHeight().background(BackgroundColor)) {
                // Black buttons with white text, used by Back and by Next on every step but the
                // last.
                val buttons = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Color.White)
                // Ignored while turning, while solving and on the first face.
                Button(
                    onClick = {
                        if (!turning && !solving && step > 0) {
                            // An unverified face is reset to blank before leaving it, so only
                            // verified faces keep their colours across steps.
                            if (!verified[step]) show(step, blank(step))
                            // Decremented first, so turns[step] is the same list Next ran when it
                            // left this earlier face.
                            step--
                            turning = true
                            // Clicks are blocked until the last rotation has been undone.
                            renderer.turnBack(turns[step].size) { turning = false }
                        }
                    },
                    modifier = Modifier.height(60.dp).padding(end = 1.dp).weight(1f),
                    enabled = step != 0,
                    shape = RectangleShape,
                    colors = buttons
                ) { Text("Back") }
                // Verify opens the sheet for the current face. Rescan only clears the flag, so the
                // next scan result replaces the face again.
                Button(
                    onClick = {
                        if (!verified[step]) {
                            // Loads the current face into the sheet's working copy before the
                            // sheet is shown.
                            edited = faces[step]
                            // Launched on the screen's scope, since show suspends.
                            scope.launch { sheetState.show() }
                        } else {
                            // Replaced with a copy so the change is observed.
                            verified = verified.copyOf().also { it[step] = false }
                        }
                    },
                    modifier = Modifier.height(60.dp).padding(start = 1.dp, end = 1.dp).weight(1f),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (verified[step]) Color.Green else Color.Gray,
                        contentColor = Color.White
                    )
                ) { Text(stringResource(if (verified[step]) R.string.rescan else R.string.verify)) }
                // Next on every step but the last, Solve on the last.
                Button(
                    onClick = {
                        if (!turning && !solving) {
                            // The last face has no turn after it, so the button solves instead of
                            // turning.
                            if (step == last) {
                                // Set before launching, so a second click finds it true and is
                                // ignored.
                                solving = true
                                // Taken on the main thread before launching, so the solver works
                                // on a fixed snapshot of the faces.
                                val puzzleFaces = order(faces)
                                // The search can take long, so it runs on the IO dispatcher and
                                // not the main thread.
                                scope.launch(Dispatchers.IO) {
                                    // Exceptions and AssertionErrors from the solver become null,
                                    // the same as no solution.
                                    val moves = try {
                                        solve(puzzleFaces)
                                    } catch (e: Exception) {
                                        null
                                    } catch (e: AssertionError) {
                                        null
                                    }
                                    // If the screen's scope has been cancelled by now, neither
                                    // callback runs.
                                    if (!isActive) return@launch
                                    // A null or blank result reports onError. Otherwise onSolve
                                    // gets the moves and every sticker's colour digit, face after
                                    // face in puzzle order; faces [0, 1] and [2] give "012".
                                    if (moves.isNullOrBlank()) onError()
                                    else onSolve(moves, puzzleFaces.joinToString("") { it.joinToString("") })
                                    // Re-enables the buttons and brings back the label after
                                    // either outcome.
                                    solving = false
                                }
                            } else {
                                // As in Back, an unverified face is left blank.
                                if (!verified[step]) show(step, blank(step))
                                // Set before the turn starts, so clicks stay blocked until its
                                // done callback clears it.
                                turning = true
                                // Uses turns[step] from before the increment: the turn from this
                                // face to the next.
                                renderer.turn(turns[step]) { turning = false }
                                // Incremented at once, so scans feed the next face while the model
                                // is still turning.
                                step++
                            }
                        }
                    },
                    modifier = Modifier.height(60.dp).padding(start = 1.dp).weight(1f),
                    shape = RectangleShape,
                    colors = if (step == last) ButtonDefaults.buttonColors(backgroundColor = Color.Blue, contentColor = Color.White) else buttons
                ) {
                    // The spinner replaces the label while the solver runs.
                    if (solving) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
                    else Text(if (step == last) "Solve" else "Next")
                }
            }
        }
    }
}
