/*
 * Builds a Compose screen where the user types an algorithm and sees it applied to a puzzle, shown
 * either in a 3D CubeView driven by a renderer or in a 2D PuzzleView. The screen keeps four
 * states: the entered text, the chosen model type, a flag, and the renderer made by
 * PuzzleType.createScrambler. Pressing the button runs applyAlgorithm, which sets the renderer's
 * state to the solved state with the algorithm applied and then raises the flag. The 2D view's
 * update callback sees the flag, applies the text through setScramble and lowers the flag again.
 * Camera placement for the 3D view comes from buildCameraConfig.
 */
package app.puzzle.ui

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ixrotia.ui.PremiumBridge
import app.util.showToast
import com.taltator.ixrotia.StringResIds
import com.taltator.ixrotia.ui.Screen
import widgets.AppButton
import widgets.IxroTiaAppBar
import widgets.ThreeDTwoDSwitch
import cubeview.CubeView
import cubeview.CubeViewConfig
import puzzle.render.PuzzleRenderer as MoveAnimator
import app.puzzle.PuzzleType
import app.puzzle.PuzzleView
import theme.BackgroundColor

/**
 * The small helpers below read and write the MutableState holders the screen remembers. The text
 * starts empty, the flag starts false and the model type starts as "3D", so the 3D branch is shown
 * first whenever a renderer exists.
 */
private fun newEmptyTextState(): MutableState<String> = mutableStateOf("")

private fun getAlgorithmText(state: MutableState<String>): String = state.value

private fun setInputText(state: MutableState<String>, value: String) {
    state.value = value
}

private fun newFlagState(): MutableState<Boolean> = mutableStateOf(false)

private fun getFlag(state: MutableState<Boolean>): Boolean = state.value

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun newModelTypeState(): MutableState<String> = mutableStateOf("3D")

private fun getModelType(state: MutableState<String>): String = state.value

private fun onModelTypeChanged(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Yields null when createScrambler gave no renderer for this puzzle; the screen uses that null to
 * fall back to the 2D view and to hide the switch.
 */
private fun getPuzzle(state: MutableState<MoveAnimator?>): MoveAnimator? = state.value

// Per-puzzle camera setup; the ViewScramble screen uses its own distance.
fun buildCameraConfig(
    puzzleType: PuzzleType,
    puzzle: MoveAnimator,
    screen: Screen
): CubeViewConfig? {
    // Every branch shares this renderer and background colour; only camera distance, rotations and
    // offset differ per puzzle.
    val builder = CubeViewConfig.PuzzleOptionsBuilder()
        .setRenderer(puzzle)
        .setBackgroundColor(BackgroundColor.toArgb())
    // Puzzle types not listed reach the else branch and get null, so callers must be ready for a
    // missing config.
    when (puzzleType) {
        PuzzleType.TwoByTwoCubePuzzle -> {
            // The distance is negative and grows in size with the puzzle. This screen passes
            // Screen.ToCubeState, so a 2x2 gets -10 here rather than the -7 used on ViewScramble.
            val zTrans = if (screen == Screen.ViewScramble) -7.0f else -10.0f
            return builder
                .setCameraDistance(zTrans)
                .setRotationY(-25.0f)
                .setRotationX(25.0f)
                .build()
        }
        PuzzleType.ThreeByThreeCubePuzzle -> {
            // The test is written the other way round but keeps the same pattern: ViewScramble
            // gets -8 and every other screen gets -10.
            val zTrans = if (screen != Screen.ViewScramble) -10.0f else -8.0f
            return builder
                .setCameraDistance(zTrans)
                .setRotationY(-25.0f)
                .setRotationX(25.0f)
                .build()
        }
        PuzzleType.FourByFourCubePuzzle -> {
            val zTrans = if (screen == Screen.ViewScramble) -12.0f else -15.0f
            return builder
                .setCameraDistance(zTrans)
                .setRotationY(-25.0f)
                .setRotationX(25.0f)
                .build()
        }
        PuzzleType.FiveByFiveCubePuzzle -> {
            val zTrans = if (screen == Screen.ViewScramble) -15.0f else -18.0f
            return builder
                .setCameraDistance(zTrans)
                .setRotationY(-25.0f)
                .setRotationX(25.0f)
                .build()
        }
        PuzzleType.SixBySixCubePuzzle -> {
            val zTrans = if (screen == Screen.ViewScramble) -19.0f else -22.0f
            return builder
                .setCameraDistance(zTrans)
                .setRotationY(-25.0f)
                .setRotationX(25.0f)
                .build()
        }
        PuzzleType.SevenBySevenCubePuzzle -> {
            val zTrans = if (screen == Screen.ViewScramble) -22.0f else -25.0f
            return builder
                .setCameraDistance(zTrans)
                .setRotationY(-25.0f)
                .setRotationX(25.0f)
                .build()
        }
        // Pyraminx turns only about Y, by -45, and is shifted down by 0.5 instead of being tilted
        // about X.
        PuzzleType.Pyraminx -> {
            val zTrans = if (screen == Screen.ViewScramble) -7.0f else -10.0f
            return builder
                .setRotationY(-45.0f)
                .setCameraDistance(zTrans)
                .setTranslationY(-0.5f)
                .build()
        }
        PuzzleType.Skewb -> {
            val zTrans = if (screen == Screen.ViewScramble) -5.0f else -8.0f
            return builder
                .setCameraDistance(zTrans)
                .setRotationX(45.0f)
                .setRotationY(45.0f)
                .build()
        }
        // Megaminx has the largest gap between screens, -12 versus -17, and is tilted only about
        // X.
        PuzzleType.Megaminx -> {
            val zTrans = if (screen == Screen.ViewScramble) -12.0f else -17.0f
            return builder
                .setCameraDistance(zTrans)
                .setRotationX(35.0f)
                .build()
        }
        PuzzleType.IvyCube -> {
            val zTrans = if (screen == Screen.ViewScramble) -7.0f else -10.0f
            return builder
                .setCameraDistance(zTrans)
                .setRotationY(-45.0f)
                .setRotationX(45.0f)
                .build()
        }
        else -> return null
    }
}

/**
 * Both !! assume that a renderer exists and that buildCameraConfig knows puzzleType. The screen
 * only reaches this call after checking that the renderer is non-null.
 */
private fun create3dView(
    puzzleType: PuzzleType,
    puzzleViewState: MutableState<MoveAnimator?>,
    context: Context
): CubeView {
    return CubeView(
        context,
        buildCameraConfig(puzzleType, getPuzzle(puzzleViewState)!!, Screen.ToCubeState)!!
    )
}

private fun create2dView(
    puzzleType: PuzzleType,
    puzzleViewState: MutableState<String>,
    context: Context
): PuzzleView {
    val view = PuzzleView(context)
    // Passing -1 for width and height is MATCH_PARENT, so the view fills the AndroidView's bounds.
    view.layoutParams = ViewGroup.LayoutParams(-1, -1)
    // The view is built with the current text, so a view made again (after leaving 3D or after
    // recreation) already shows the typed algorithm. If that text throws, the puzzle is set with
    // an empty algorithm and a toast is shown instead.
    try {
        val puzzle = PuzzleType.findById(puzzleType.id)!!
        view.setPuzzle(puzzle, getAlgorithmText(puzzleViewState))
    } catch (ex: Exception) {
        val puzzle = PuzzleType.findById(puzzleType.id)!!
        view.setPuzzle(puzzle, "")
        context.showToast(
            context.getString(StringResIds.invalidAlgorithmMessage)
        )
    }
    return view
}

// Applies the entered algorithm to the 2D view once the apply button has set the flag.
private fun applyScramble(
    context: Context,
    flag: MutableState<Boolean>,
    puzzleViewState: MutableState<String>,
    view: PuzzleView
) {
    // Runs on each update pass of the 2D AndroidView, and reading the flag here lets Compose run
    // it again when the button raises the flag. The flag is lowered only after setScramble
    // succeeds, so a failing algorithm shows the toast and leaves the flag set.
    if (getFlag(flag)) {
        try {
            view.setScramble(getAlgorithmText(puzzleViewState))
            setFlag(flag, false)
        } catch (ex: Exception) {
            context.showToast(
                context.getString(StringResIds.invalidAlgorithmMessage)
            )
        }
    }
}

private fun applyAlgorithm(
    context: Context,
    puzzleViewState: MutableState<MoveAnimator?>,
    puzzleType: PuzzleType,
    puzzleViewState2: MutableState<String>,
    flag: MutableState<Boolean>
) {
    try {
        // The renderer's state is rebuilt from the solved state each time, not from its current
        // state. Pressing the button twice with the same text therefore gives the same position,
        // not the algorithm applied twice.
        val puzzle = getPuzzle(puzzleViewState)
        if (puzzle != null) {
            puzzle.state =
                puzzleType.getPuzzleState()!!.solvedState.applyAlgorithm(getAlgorithmText(puzzleViewState2))
        }
        // Logging and raising the flag happen even when no renderer exists, so the 2D view still
        // gets the algorithm. An exception from parsing skips both steps and shows the toast.
        PremiumBridge.logEvent("algorithm")
        setFlag(flag, true)
    } catch (ex: Exception) {
        context.showToast(
            context.getString(StringResIds.invalidAlgorithmMessage)
        )
    }
}

@Composable
fun ApplyAlgorithmScreen(puzzleType: PuzzleType = PuzzleType.Megaminx, onClickUp: () -> Unit) {
    // The text, model type and flag survive recreation through rememberSaveable. The renderer in
    // puzzleViewState2 is only remembered, so it is made again from puzzleType.id.
    val puzzleViewState = rememberSaveable { newEmptyTextState() }
    val modelTypeState = rememberSaveable { newModelTypeState() }
    val flag = rememberSaveable { newFlagState() }
    val puzzleViewState2 = remember { mutableStateOf(PuzzleType.createScrambler(puzzleType.id)) }
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        Column {
            val scanText = stringResource(StringResIds.applyAlgorithmTitle)
            IxroTiaAppBar(0f, scanText, onClickUp)
            val enterText = stringResource(StringResIds.algorithmInputLabel)
            Text(
                text = enterText,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = Color.White,
                fontSize = 12.sp
            )
            BasicTextField(
                value = getAlgorithmText(puzzleViewState),
                onValueChange = { setInputText(puzzleViewState, it) },
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp
                ),
                cursorBrush = SolidColor(Color.Blue)
            )
            Spacer(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color.Blue)
            )
            Box(modifier = Modifier.fillMaxSize()) {
                // The 3D view is used only when "3D" is selected and a renderer exists; otherwise
                // the 2D view is shown. Moving from one branch to the other builds a fresh view
                // through that branch's factory.
                if (getModelType(modelTypeState) == "3D" && getPuzzle(puzzleViewState2) != null) {
                    // The 3D branch passes no update callback; the button changes what it shows by
                    // writing to the renderer's state.
                    val createTextBlock = { context: Context -> create3dView(puzzleType, puzzleViewState2, context) }
                    AndroidView(
                        factory = createTextBlock,
                        modifier = Modifier.padding(top = 14.dp, bottom = 68.dp)
                    )
                } else {
                    val createTextBlock = { context: Context -> create2dView(puzzleType, puzzleViewState, context) }
                    AndroidView(
                        factory = createTextBlock,
                        modifier = Modifier.padding(start = 8.dp, top = 14.dp, end = 8.dp, bottom = 68.dp),
                        update = { view -> applyScramble(context, flag, puzzleViewState, view) }
                    )
                }
                // The switch appears only when a renderer exists and a 3D model is available, and
                // never for IvyCube. IvyCube therefore stays on whichever view the renderer check
                // picks, since the model type cannot change from "3D".
                if (getPuzzle(puzzleViewState2) != null && puzzleType.is3DModelAvailable() && puzzleType != PuzzleType.IvyCube) {
                    ThreeDTwoDSwitch(
                        Modifier.align(Alignment.TopEnd).padding(16.dp),
                        getModelType(modelTypeState),
                        { selected -> onModelTypeChanged(modelTypeState, selected) }
                    )
                }
            }
        }
        // The button is placed at the bottom of the outer box. The 68 dp bottom padding on both
        // puzzle views keeps them clear of its 60 dp height.
        AppButton(
            stringResource(StringResIds.applyAlgorithmButton),
            Modifier.fillMaxWidth().height(60.dp).align(Alignment.BottomCenter)
        ) { applyAlgorithm(context, puzzleViewState2, puzzleType, puzzleViewState, flag) }
    }
}
