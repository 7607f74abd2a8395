/*
 * Holds composable lambdas for two white button labels read from string resources, plus one
 * showing the cube puzzle verify dialog.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import app.shape.ArcShape
import com.taltator.ixrotia.R

object SixSpotCubeVerifySingletons {
    /**
     * The RowScope receiver lets these fill row-scoped content slots, such as a Material Button's.
     */
    val verifyLambda1: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.firstButtonLabel), color = Color.White) }
    val verifyLambda2: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.secondButtonLabel), color = Color.White) }
    /**
     * Every callback is an empty lambda, so taps and image updates have no effect in this
     * instance.
     */
    private val verifyLambda3: @Composable () -> Unit = { SixSpotCubePuzzleVerifyDialog(puzzle = ArcShape(0), onClickCancel = {}, onClickCorrect = {}, onImageUpdate = {}) }
}
