package app.brarizo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.layout.ButtonScope
import app.modifiers.rotate
import app.resourceids.DrawableIds
import app.resourceids.StringIds
import app.resourcelookup.PainterResourceLookup
import app.resourcelookup.StringResourceLookup
import app.state.Icon
import app.state.Text

/**
 * Keeps the button lambda in an object property, so the same instance is reused across
 * recompositions.
 */
object PyraminxDuoCameraInputSingletons {
    val buttonContent: @Composable ButtonScope.() -> Unit = {
        PyraminxDuoCameraInputButtonContent.renderButton(this)
    }

    private object PyraminxDuoCameraInputButtonContent {
        @Composable
        fun renderButton(scope: ButtonScope) {
            // apply makes the scope the receiver, so Icon and Text are laid out inside the button.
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
