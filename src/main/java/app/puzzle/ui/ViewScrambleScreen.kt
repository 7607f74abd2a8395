package app.puzzle.ui

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.util.showToast
import com.taltator.ixrotia.R
import com.taltator.ixrotia.ui.Screen
import androidx.navigation.NavController
import cubeview.CubeView
import org.worldcubeassociation.tnoodle.puzzle.SquareOnePuzzle
import app.puzzle.PuzzleType
import app.puzzle.PuzzleView
import theme.BackgroundColor
import widgets.ThreeDTwoDSwitch
import widgets.UpButton

/**
 * Displays the scramble of a puzzle together with a visualization of it.
 *
 * The layout consists of:
 * - A top section with an up button and the scramble text.
 * - A bottom section displaying a 2D or 3D visualization of the puzzle, with a 2D/3D
 *   view switcher if applicable.
 *
 * It uses [CubeView] for 3D views and [PuzzleView] for 2D views.
 * The 3D view is only shown when a model exists for the puzzle.
 *
 * @param scramble The scramble string to be displayed and applied to the puzzle model for visualization.
 * @param puzzle The [PuzzleType] for which the scramble is being viewed.
 * @param renderer Invoked when the up button is pressed; may be null.
 */
@Composable
fun ViewScrambleScreen(
    scramble: String = SquareOnePuzzle().generateScramble(),
    puzzle: PuzzleType = PuzzleType.SquareOne,
    renderer: NavController? = null
) {
    // Starts in "3D" and survives configuration changes through rememberSaveable. The switch below
    // writes the other value back into it.
    var viewMode by rememberSaveable { mutableStateOf("3D") }

    // Apply the scramble to the chosen model for display purposes
    val model = PuzzleType.createScrambler(puzzle.id)
    // This runs on every recomposition, not once, so the scramble is reapplied to the model's
    // current state each time this screen recomposes. A null model skips this step and leaves only
    // the 2D view reachable.
    model?.let { model.state = model.state.applyAlgorithm(scramble) }

    Column(
        modifier = Modifier
            .padding(bottom = 70.dp)
            .fillMaxSize()
            .background(BackgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // This section and the visualization Box both use weight(1f), so they split the column
        // height equally.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // When renderer is null, pressing the up button does nothing.
            UpButton(onClick = { renderer?.navigateUp() })

            Text(
                text = scramble,
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp)
                    .align(Alignment.Center),
                color = Color.White,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Medium,
                letterSpacing = 2.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.Gray)
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // The 3D branch needs both the "3D" mode and a model. With no model it falls back to
            // the 2D view even while viewMode is still "3D".
            if (viewMode == "3D" && model != null) {
                AndroidView(
                    factory = { context ->
                        val cameraConfig = buildCameraConfig(puzzle, model, Screen.ViewScramble)!!
                        CubeView(
                            context = context,
                            config = cameraConfig
                        )
                    },
                    modifier = Modifier.padding(16.dp)
                )
            } else {
                AndroidView(
                    factory = { context: android.content.Context ->
                        val localContext = context
                        PuzzleView(localContext).apply {
                            // Both MATCH_PARENT values make the PuzzleView fill the padded Box
                            // instead of taking its own measured size.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            try {
                                // The factory runs only when the view is first created, so a new
                                // scramble or puzzle passed in later does not reach an existing
                                // PuzzleView. Any exception from the lookup or from setPuzzle,
                                // including a missing id, becomes a toast and leaves the view
                                // without a puzzle.
                                setPuzzle(PuzzleType.findById(puzzle.id)!!, scramble)
                            } catch (e: Exception) {
                                localContext.showToast(
                                    localContext.getString(R.string.invalid_scramble)
                                )
                            }
                        }
                    },
                    modifier = Modifier.padding(16.dp)
                )
            }

            // The switch appears only when the 3D branch could render. IvyCube is excluded even
            // when a 3D model is available.
            if (model != null && puzzle.is3DModelAvailable() && puzzle != PuzzleType.IvyCube) {
                ThreeDTwoDSwitch(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp),
                    dimension = viewMode,
                    onDimensionChange = { viewMode = it }
                )
            }
        }
    }
}
