package app.brarizo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.layout.ButtonScope
import app.modifiers.rotate
import app.resourceids.DrawableIds
import app.resourceids.StringIds
import app.resourcelookup.PainterResourceLookup
import app.resourcelookup.StringResourceLookup
import app.screenstate.ScreenStates
import app.state.Icon
import app.state.Text

/**
 * Holds composable lambdas as object properties, so each caller gets the same lambda instance
 * rather than a new one per composition.
 */
object DinoCubeManualInputSingletons {
    val manualInputContent: @Composable () -> Unit = {
        DinoCubeManualInputContent.renderManualInput()
    }

    val buttonContent: @Composable ButtonScope.() -> Unit = {
        DinoCubeButtonContent.renderButton(this)
    }

    private object DinoCubeManualInputContent {
        @Composable
        fun renderManualInput() {
            // State comes from ScreenStates.rememberState, so it lives as long as this composition
            // does.
            val vm = ScreenStates.rememberState()
            // onClose and onSolution are empty, so closing or solving here has no effect outside
            // the screen itself.
            DinoCubePuzzleManualInputScreen(
                vm = vm,
                onClose = { },
                onSolution = { _, _ -> }
            )
        }
    }

    private object DinoCubeButtonContent {
        @Composable
        fun renderButton(scope: ButtonScope) {
            scope.apply {
                // The empty contentDescription gives the icon no spoken label; the Text below
                // carries the meaning.
                Icon(
                    painter = PainterResourceLookup.get(DrawableIds.buttonIcon),
                    contentDescription = "",
                    modifier = Modifier.rotate(180f)
                )
                Text(StringResourceLookup.get(StringIds.buttonLabel))
            }
        }
    }
}
