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
object IvyCubeManualInputSingletons {
    val manualInputContent: @Composable () -> Unit = {
        IvyCubeManualInputContent.renderManualInput()
    }

    val buttonContent: @Composable ButtonScope.() -> Unit = {
        IvyCubeManualInputButtonContent.renderButton(this)
    }

    private object IvyCubeManualInputContent {
        @Composable
        fun renderManualInput() {
            // State comes from ScreenStates.rememberState, so it lives as long as this composition
            // does.
            val vm = ScreenStates.rememberState()
            // onClose and onSolution are empty, so closing or solving here has no effect outside
            // the screen itself.
            ManualInputScreen(
                vm = vm,
                onClose = { },
                onSolution = { _, _ -> }
            )
        }
    }

    private object IvyCubeManualInputButtonContent {
        @Composable
        fun renderButton(scope: ButtonScope) {
            scope.apply {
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
