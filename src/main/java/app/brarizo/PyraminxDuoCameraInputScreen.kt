/*
 * Runs a camera screen that steps the user through four faces of a Pyraminx Duo, keeps one
 * four-value color row per face, and then searches for a solution. Frames from the back camera go
 * to the view model's scanPuzzle along with the current step. Its result flow feeds the preview
 * image, the live grid row and a renderer that the 3D overlay shares. Step, grid, colors, done
 * flags, label and loading are Compose state objects passed into top-level helpers, which replace
 * arrays instead of changing them so that recomposition notices. Edit copies the latest scan into
 * the sheet, and the sheet's confirm writes it into the grid and marks the face done. Next and
 * Back turn the model and hold the loading flag until the renderer's animation callback clears it;
 * at step 3 Next runs the solve search on Dispatchers.IO and reports through onSolution or
 * onError.
 */
package app.brarizo

import camera.ImageFileCameraProvider as ProcessCameraProvider
import androidx.compose.ui.graphics.Color
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.geometry.GeometryUtils
import app.scan.PuzzleScanViewModel as CameraViewModel
import com.google.common.util.concurrent.ListenableFuture
import com.taltator.ixrotia.R
import kotlinx.coroutines.Dispatchers
import org.renvefen.tnoodle.puzzle.PyraminxDuoPuzzle
import app.dialogs.SixSpotCubePuzzleVerifyDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import app.puzzle.PuzzleType
import cubeview.CubeViewConfig
import cubeview.CubeView as PuzzleView
import puzzle.render.Axis
import puzzle.render.PyraminxDuoRenderer as PuzzleRenderer
import app.shape.BaseShape
import theme.BackgroundColor as CameraBackground

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun createIntState(): MutableState<Int> =
    mutableStateOf(0)

private fun readInt(state: MutableState<Int>): Int =
    state.value

private fun getCamera(state: MutableState<Camera?>): Camera? =
    readCameraState(state)

private fun setStep(state: MutableState<Int>, value: Int) {
    writeStepState(state, value)
}

private fun isTorchOn(state: MutableState<Boolean>): Boolean =
    readFlag(state)

private fun setTorchOn(state: MutableState<Boolean>, value: Boolean) {
    writeFlag(state, value)
}

private fun getColors(state: MutableState<IntArray>): IntArray =
    readRow(state)

private fun setColors(state: MutableState<IntArray>, colors: IntArray) {
    writeRow(state, colors)
}

private fun setCamera(state: MutableState<Camera?>, camera: Camera?) {
    writeCamera(state, camera)
}

private fun getGrid(state: MutableState<Array<IntArray>>): Array<IntArray> =
    readGrid(state)

private fun setGrid(state: MutableState<Array<IntArray>>, grid: Array<IntArray>) {
    writeGrid(state, grid)
}

private fun getDoneFlags(state: MutableState<Array<Boolean>>): Array<Boolean> =
    readDoneFlags(state)

private fun setDoneFlags(state: MutableState<Array<Boolean>>, flags: Array<Boolean>) {
    writeDoneFlags(state, flags)
}

private fun isLoading(state: MutableState<Boolean>): Boolean =
    readBoolState(state)

private fun setLoading(state: MutableState<Boolean>, value: Boolean) {
    setFlag(state, value)
}

private fun getStep(state: MutableState<Int>): Int =
    readInt(state)

/**
 * Shows a compose screen dedicated to solving a Pyraminx Duo
 * Prompts the user to scan each face of the puzzle sequentially
 * @param onError gets invoked when no solution could be found
 * @param onSolution receives the solution and the scanned sticker colors
 */
@SuppressLint("UnsafeOptInUsageError")
@Composable
fun PyraminxDuoPuzzleCameraInputScreen(
    viewModel: CameraViewModel = viewModel(),
    navController: NavController,
    onError: () -> Unit,
    onSolution: (String, String) -> Unit
) {
    // Holds the camera that bindCamera binds. It stays null until the provider future completes,
    // or for good if binding throws, and toggleTorch reaches no hardware while it is null.
    val camera = remember {
        mutableStateOf<Camera?>(null)
    }
    // Screen-side torch flag; it starts off and is flipped before each enableTorch call.
    val torchOn = remember {
        mutableStateOf(false)
    }
    // Starts at face 0 and stays within 0 to 3, because Next only advances from 2 or lower and
    // Back only goes down from above 0.
    val step = rememberSaveable {
        createIntState()
    }
    // Set while a model turn or a solve search runs; Next and Back ignore taps while it is true,
    // but the middle button does not check it.
    val loading = remember {
        createFalseState()
    }
    // The camera use case is bound to this lifecycle, so the camera stops when the screen's
    // lifecycle ends.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Indexed by the step Next has just moved to: entries 1 and 2 turn the model about Y between
    // faces, and entry 3 turns it about ZX before the last face.
    val rotations = listOf(
        Axis.Y to -120f,
        Axis.Y to -120f,
        Axis.Y to -120f,
        Axis.ZX to 120f
    )

    // Holds the face colors shown and edited in the sheet; like step, grid, done flags and label
    // it survives recreation through rememberSaveable, while camera, torch, loading and the
    // renderer start over.
    val colors = rememberSaveable { createInitialRow() }

    // One row per face, indexed by step, filled from live scans until that face is confirmed.
    val grid = rememberSaveable { createInitialGrid() }
    // Marks which faces the user confirmed in the sheet; a confirmed row is no longer overwritten
    // by new scans.
    val doneFlags = rememberSaveable { createDoneFlagsState() }


    // Remembered, so rotations and state changes reach the renderer the view draws.
    val renderer: PuzzleRenderer = remember { PuzzleRenderer() }
    // Pyraminx Duo scans report one IntArray of sticker values per frame.
    @Suppress("UNCHECKED_CAST")
    val cubeResult = viewModel.cubeResultFlow.collectAsState().value as Pair<Bitmap, IntArray>?
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { confirmSheetState(it) }
    )
    // Tied to this composition, so sheet animations and the solve search launched in it are
    // cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    // Reads Next or Solve; onNextStep compares it with the literal Solve to decide whether to
    // search, so the strings written elsewhere must match exactly.
    val label = rememberSaveable { createButtonLabelState() }

    // Confirm stores the edited colors in the grid row for the current step and marks it done;
    // cancel only hides the sheet and leaves grid and flags unchanged.
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        val shape = BaseShape()
        SixSpotCubePuzzleVerifyDialog(
            onClickCorrect = { onMoveConfirmed(renderer, scope, grid, step, colors, doneFlags, sheetState) },
            onClickCancel = { launchResetScramble(scope, sheetState) },
            puzzle = shape,
            colors = getColors(colors),
            onImageUpdate = { onColorsChanged(colors, it) }
        )
    }

    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetElevation = 16.dp,
        content = {
            Column {

                // Upper half shows the latest analyzed frame as a bitmap in an image view, with
                // back and torch icons laid over it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .background(CameraBackground)
                ) {
                    /*
                    Camera preview
                     */
                    AndroidView(
                        { context -> createPreviewView(lifecycleOwner, viewModel, step, camera, context) },
                        update = { view -> onPreviewReady(cubeResult, renderer, doneFlags, step, grid, view) },
                        modifier = Modifier
                            .fillMaxSize()
                    )

                    // Leaves the screen by popping the navigation back stack.
                    Icon(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 32.dp, top = 40.dp)
                            .clickable {
                                popBack(
                                    navController
                                )
                            },
                        tint = Color.White
                    )

                    // Toggles the torch on the bound camera, if there is one.
                    Icon(
                        painter = painterResource(R.drawable.ic_flash),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 40.dp, end = 32.dp)
                            .align(Alignment.TopEnd)
                            .clickable { toggleTorch(torchOn, camera) },
                        tint = Color.White
                    )
                }

                // Lower half draws the 3D model from the same renderer instance that
                // onPreviewReady, onMoveConfirmed and the step buttons change.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                ) {
                    AndroidView({ context -> createOverlayView(renderer, context) })
                }

                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(CameraBackground)
                ) {
                    // Disabled at step 0, matching onBackClick, which only steps back above 0.
                    Button(
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        ),
                        enabled = getStep(step) != 0,
                        modifier = Modifier
                            .height(60.dp)
                            .padding(end = 1.dp)
                            .weight(1f),
                        onClick = { onBackClick(renderer, loading, step, doneFlags, grid, label) }
                    ) {
                        Text(text = "Back")
                    }

                    // Green with Edit while the current face is unconfirmed, red with Rescan once
                    // it is confirmed; reading the flags here makes the button recompose when the
                    // flag array is replaced.
                    Button(
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (getDoneFlags(doneFlags)[getStep(step)]) Color.Red else Color.Green,
                            contentColor = Color.White
                        ),
                        modifier = Modifier
                            .height(60.dp)
                            .padding(start = 1.dp, end = 1.dp)
                            .weight(1f),
                        onClick = { onFaceCaptured(cubeResult, doneFlags, step, scope, colors, sheetState) }
                    ) {
                        if (getDoneFlags(doneFlags)[getStep(step)]) {
                            Text(text = stringResource(R.string.rescan))
                        } else {
                            Text(text = stringResource(R.string.edit))
                            Icon(
                                painter = painterResource(R.drawable.ic_edit),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 8.dp)
                            )
                        }
                    }

                    // Turns blue at step 3, the only step where the label reads Solve.
                    Button(
                        shape = RectangleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (getStep(step) == 3) Color.Blue else Color.Black,
                            contentColor = Color.White
                        ),
                        modifier = Modifier
                            .height(60.dp)
                            .padding(start = 1.dp)
                            .weight(1f),
                        onClick = {
                            onNextStep(scope, rotations, renderer, loading, label, onError, onSolution, grid, step, doneFlags)
                        }
                    ) {
                        Text(text = getButtonLabel(label))
                    }
                }

            }
        }
    )



}

private fun readCameraState(state: MutableState<Camera?>): Camera? =
    state.value

private fun writeStepState(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun readFlag(state: MutableState<Boolean>): Boolean =
    state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Four entries of 4, the same placeholder value that grid rows start with and are reset to.
 */
private fun createInitialRow(): MutableState<IntArray> {
    val row = IntArray(4)
    for (i in 0..4-1) row[i] = 4
    return mutableStateOf(row)
}

private fun readRow(state: MutableState<IntArray>): IntArray =
    state.value

private fun writeRow(state: MutableState<IntArray>, row: IntArray) {
    state.value = row
}

/**
 * Four faces of four stickers, all set to 4; a 4 left in any row makes every color mapping in
 * onNextStep index past its permutation and fail.
 */
private fun createInitialGrid(): MutableState<Array<IntArray>> {
    val grid = Array(4) { IntArray(4) }
    for (face in 0..4-1) for (i in 0..4-1) grid[face][i] = 4
    return mutableStateOf(grid)
}

private fun writeCamera(state: MutableState<Camera?>, camera: Camera?) {
    state.value = camera
}

private fun readGrid(state: MutableState<Array<IntArray>>): Array<IntArray> =
    state.value

private fun writeGrid(state: MutableState<Array<IntArray>>, grid: Array<IntArray>) {
    state.value = grid
}

/**
 * Six flags, though only indices 0 to 3 are reached because step stays in that range.
 */
private fun createDoneFlagsState(): MutableState<Array<Boolean>> =
    mutableStateOf(Array(6) { false })

private fun readDoneFlags(state: MutableState<Array<Boolean>>): Array<Boolean> =
    state.value

private fun writeDoneFlags(state: MutableState<Array<Boolean>>, flags: Array<Boolean>) {
    state.value = flags
}

// The sheet is only opened and closed from code, never by the user
private fun confirmSheetState(it: ModalBottomSheetValue): Boolean {
    return false
}

private fun createFalseState(): MutableState<Boolean> =
    mutableStateOf(false)

private fun readBoolState(state: MutableState<Boolean>): Boolean =
    state.value

private fun onMoveConfirmed(
    renderer: PuzzleRenderer,
    scope: CoroutineScope,
    grid: MutableState<Array<IntArray>>,
    step: MutableState<Int>,
    colors: MutableState<IntArray>,
    doneFlags: MutableState<Array<Boolean>>,
    sheetState: ModalBottomSheetState
) {
    // The outer array is copied because the state compares arrays by reference, so writing the
    // same array back would not count as a change; the rows themselves stay shared.
    val copy = getGrid(grid).copyOf()
    copy[getStep(step)] = getColors(colors)
    setGrid(grid, copy)
    // Rebuilds the model from the updated grid so the overlay shows the confirmed colors.
    renderer.state = PyraminxDuoPuzzle().PyraminxDuoState(getGrid(grid))
    // A new flag array for the same reason as the grid copy above, so the middle button recolors.
    val flags = getDoneFlags(doneFlags).copyOf()
    flags[getStep(step)] = true
    setDoneFlags(doneFlags, flags)
    scope.launch {
        sheetState.hide()
    }
}

/**
 * Cancel discards the sheet edits: colors stay in their state, but nothing reaches the grid or the
 * flags.
 */
private fun launchResetScramble(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch {
        sheetState.hide()
    }
}

private fun onColorsChanged(colors: MutableState<IntArray>, it: IntArray) {
    setColors(colors, it)
}

/**
 * Flips the flag and sends the new value; with no camera bound, only the flag changes.
 */
private fun toggleTorch(torchOn: MutableState<Boolean>, camera: MutableState<Camera?>) {
    setTorchOn(torchOn, !isTorchOn(torchOn))
    getCamera(camera)?.cameraControl?.enableTorch(isTorchOn(torchOn))
}

/**
 * Returns the image view at once; the camera is bound later on the main thread when the provider
 * future completes, and frames reach the view through onPreviewReady.
 */
private fun createPreviewView(
    lifecycleOwner: LifecycleOwner,
    viewModel: CameraViewModel,
    step: MutableState<Int>,
    camera: MutableState<Camera?>,
    context: Context,
): AppCompatImageView {
    val view = AppCompatImageView(context)
    view.scaleType = ImageView.ScaleType.CENTER_CROP

    val future = ProcessCameraProvider.getInstance(context)

    future.addListener(
        { bindCamera(future, lifecycleOwner, viewModel, step, camera) },
        ContextCompat.getMainExecutor(context)
    )

    return view
}

/**
 * Binds image analysis for the back camera and stores the resulting camera for torch control.
 */
private fun bindCamera(
    future: ListenableFuture<ProcessCameraProvider>,
    lifecycleOwner: LifecycleOwner,
    viewModel: CameraViewModel,
    step: MutableState<Int>,
    camera: MutableState<Camera?>,
) {
    // An IllegalStateException from getting the provider or binding is swallowed, which leaves
    // camera null.
    try {
        val provider = future.get()
        val selector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, and RGBA_8888
        // output gives the scanner color pixels.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .setImageQueueDepth(2)
            .build()

        // Run the analyzer directly on the thread that delivers the frame
        analysis.setAnalyzer({ runInline(it) }) { img -> analyzeFrame(viewModel, step, img) }

        setCamera(camera, provider.bindToLifecycle(lifecycleOwner, selector, analysis))
    } catch (e: IllegalStateException) {}
}

/**
 * Serves as the analyzer executor, running each frame on the thread that calls execute, with no
 * handoff.
 */
private fun runInline(runnable: Runnable) {
    runnable.run()
}

/**
 * Reads the step at frame time so the view model knows which face it is scanning.
 */
private fun analyzeFrame(
    viewModel: CameraViewModel,
    step: MutableState<Int>,
    image: ImageProxy,
) {
    val img = image.image
    if (img != null) {
        viewModel.scanPuzzle(PuzzleType.PyraminxDuo, img, getStep(step))
    }
    // Closed on every path, including a null image, because ImageAnalysis delivers no further
    // frames until each proxy is closed.
    image.close()
}

/**
 * Fixed viewing angles with touch disabled, so the model only moves through the renderer's rotate
 * and rotateBack calls.
 */
private fun createOverlayView(renderer: PuzzleRenderer, context: Context): PuzzleView {
    val puzzleConfig = CubeViewConfig.PuzzleOptionsBuilder()
        .setRenderer(renderer)
        .setRotationX(-45f)
        .setRotationY(-7f)
        .setRotationZ(-0.5f)
        .setTouchEnabled(false)
        .build()

    return PuzzleView(context, puzzleConfig)
}

private fun createButtonLabelState(): MutableState<String> = mutableStateOf("Next")

private fun getButtonLabel(state: MutableState<String>): String = state.value

private fun setButtonLabel(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Steps back one face and turns the model back, clearing an unconfirmed row first.
 */
private fun onBackClick(
    renderer: PuzzleRenderer,
    loading: MutableState<Boolean>,
    step: MutableState<Int>,
    doneFlags: MutableState<Array<Boolean>>,
    grid: MutableState<Array<IntArray>>,
    label: MutableState<String>
) {
    // Ignored while a turn or search holds the loading flag.
    if (!isLoading(loading)) {
        if (getStep(step) > 0) {

            // The face being left keeps its row only if it was confirmed; otherwise its live scan
            // is reset to the 4 placeholders.
            if (!getDoneFlags(doneFlags)[getStep(step)]) {
                val copy = getGrid(grid).copyOf()
                val row = IntArray(4) { 4 }
                copy[getStep(step)] = row
                setGrid(grid, copy)
            }

            setStep(step, getStep(step) - 1)

            setLoading(loading, true)
            // Loading stays set until rotateBack calls back, which blocks taps on Next and Back
            // during the animation.
            renderer.rotateBack { unlockAfterMove(loading) }
        }

        // Runs even at step 0, and sets the label back from Solve after stepping down from 3.
        setButtonLabel(label, "Next")
    }
}

private fun unlockAfterMove(state: MutableState<Boolean>) {
    setLoading(state, false)
}

private fun unlockAfterSolve(state: MutableState<Boolean>) {
    setLoading(state, false)
}

/**
 * For an unconfirmed face, opens the sheet with the latest scan; for a confirmed one, withdraws
 * the confirmation.
 */
private fun onFaceCaptured(
    cubeResult: Pair<Bitmap, IntArray>?,
    doneFlags: MutableState<Array<Boolean>>,
    step: MutableState<Int>,
    scope: CoroutineScope,
    colors: MutableState<IntArray>,
    sheetState: ModalBottomSheetState
) {
    if (!getDoneFlags(doneFlags)[getStep(step)]) {
        // With no scan result yet, the tap does nothing.
        cubeResult?.let { (_, faceColors) ->
            setColors(colors, faceColors)
            scope.launch {
                sheetState.show()
            }
        }
    } else {
        // Clearing the flag lets onPreviewReady write live scans into this face again, which is
        // how Rescan works.
        val flags = getDoneFlags(doneFlags).copyOf()
        flags[getStep(step)] = false
        setDoneFlags(doneFlags, flags)
    }
}

/**
 * At step 3 it runs the solve search; below that it advances one face and turns the model.
 */
private fun onNextStep(
    scope: CoroutineScope,
    rotations: List<Pair<Axis, Float>>,
    renderer: PuzzleRenderer,
    loading: MutableState<Boolean>,
    label: MutableState<String>,
    onError: () -> Unit,
    onSolution: (String, String) -> Unit,
    grid: MutableState<Array<IntArray>>,
    step: MutableState<Int>,
    doneFlags: MutableState<Array<Boolean>>
) {
    // One turn or search at a time; taps during either are dropped.
    if (isLoading(loading)) return

    if (getButtonLabel(label) == "Solve") {
        // The solve search runs in the screen's scope, so a screen left meanwhile gets no
        // onSolution or onError.
        // The loading flag holds off further taps until this search ends.
        setLoading(loading, true)
        scope.launch(Dispatchers.IO) {
            // Try every assignment of scanned colors to puzzle colors until one can be solved
            val permutations = GeometryUtils.permutations(arrayListOf(0, 1, 2, 3))
            // Starts empty, so a run where every permutation throws or fails ends in onError.
            var solution: String? = ""
            for (i in 0 until permutations.size) {
                val permutation = permutations[i]
                try {
                    // Each stored value v becomes permutation[v]; with permutation 2,0,3,1 the row
                    // 0,1,2,3 becomes 2,0,3,1. A leftover 4 indexes past the four entries and
                    // throws, and the catch counts it as a failed permutation.
                    val mapped = getGrid(grid)
                        .map { row -> row.map { permutation[it] }.toIntArray() }
                        .toTypedArray()
                    solution = PyraminxDuoPuzzle().PyraminxDuoState(mapped).solveIn(6)
                    // A null or empty result from the solver means this assignment gave no
                    // solution, so the loop moves on; any non-empty result stops the search at the
                    // first permutation that works.
                    if (!solution.isNullOrEmpty()) break
                } catch (e: Exception) {
                } catch (e: AssertionError) {
                }
            }
            if (!isActive) return@launch
            if (!solution.isNullOrEmpty()) {
                // Joins the unmapped grid values row by row; rows 0,1,2,3 and 1,1,2,2 begin the
                // string as 01231122.
                var state = ""
                for (row in getGrid(grid)) {
                    for (value in row) {
                        state += value
                    }
                }
                onSolution(solution, state)
            } else {
                onError()
            }
            // Reached only if the scope is still active; a cancelled search returns above without
            // clearing the flag.
            setLoading(loading, false)
        }
    }

    // At step 3, where the label reads Solve, neither branch matches, so a Solve tap only starts
    // the search.
    if (getStep(step) == 2) {
        setButtonLabel(label, "Solve")

        // An unconfirmed face is reset to placeholders before moving on, so it must be confirmed
        // to count in the solve.
        if (!getDoneFlags(doneFlags)[getStep(step)]) {
            val copy = getGrid(grid).copyOf()
            // A reset row holds four entries, as the initial grid rows do.
            val row = IntArray(4) { 4 }
            copy[getStep(step)] = row
            setGrid(grid, copy)
        }

        setStep(step, getStep(step) + 1)

        setLoading(loading, true)
        // Reads the step after the increment, so moving from 2 to 3 uses rotations[3], the ZX
        // turn.
        val rotation = rotations[getStep(step)]
        // Loading is cleared only when the turn finishes, so Solve cannot run mid-animation.
        renderer.rotate(rotation.first, rotation.second) { unlockAfterSolve(loading) }
    } else if (getStep(step) < 2) {
        setButtonLabel(label, "Next")

        if (!getDoneFlags(doneFlags)[getStep(step)]) {
            val copy = getGrid(grid).copyOf()
            val row = IntArray(4) { 4 }
            copy[getStep(step)] = row
            setGrid(grid, copy)
        }

        setStep(step, getStep(step) + 1)

        setLoading(loading, true)
        // After the increment, moving from 0 uses rotations[1] and moving from 1 uses
        // rotations[2].
        val rotation = rotations[getStep(step)]
        renderer.rotate(rotation.first, rotation.second) { unlockAfterMove(loading) }
    }
}

/**
 * Runs as the AndroidView update block, which reruns when cubeResult or the step, flags or grid it
 * reads change.
 */
private fun onPreviewReady(
    cubeResult: Pair<Bitmap, IntArray>?,
    renderer: PuzzleRenderer,
    doneFlags: MutableState<Array<Boolean>>,
    step: MutableState<Int>,
    grid: MutableState<Array<IntArray>>,
    view: AppCompatImageView
) {
    // Nothing happens until the view model has emitted a result; after that, each result's bitmap
    // replaces the shown image.
    cubeResult?.let { (faceBitmap, colors) ->
        view.setImageBitmap(faceBitmap)

        // Until a face is confirmed, each new analysis result that differs overwrites that face in
        // the grid (writing the same row again would rerun this update without end); once
        // confirmed, the stored colors stay and only the model is redrawn.
        if (!getDoneFlags(doneFlags)[getStep(step)] && !getGrid(grid)[getStep(step)].contentEquals(colors)) {
            val copy = getGrid(grid).copyOf()
            copy[getStep(step)] = colors
            setGrid(grid, copy)
            renderer.state = PyraminxDuoPuzzle().PyraminxDuoState(getGrid(grid))
        } else {
            // A confirmed or unchanged row is kept, but the model is still rebuilt from the grid
            // so step changes show up.
            renderer.state = PyraminxDuoPuzzle().PyraminxDuoState(getGrid(grid))
        }
    }
}

/**
 * Leaves the screen; state kept with remember is dropped along with the composition.
 */
private fun popBack(navController: NavController) {
    navController.popBackStack()
}
