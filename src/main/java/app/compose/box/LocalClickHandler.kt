package app.compose.box

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal for click handling
 */
val LocalClickHandler = compositionLocalOf<(String) -> Unit> {
    // Used when no ProvideClickHandler encloses the caller, so click ids still reach a handler and
    // are printed.
    createDefaultClickHandler()
}

/**
 * Creates a default click handler function
 */
private fun createDefaultClickHandler(): (String) -> Unit {
    return { clickId ->
        // Default implementation - just log the click
        logClick(clickId)
    }
}

/**
 * Logs a click for debugging purposes
 */
private fun logClick(clickId: String) {
    println("Default click handler: $clickId")
}

/**
 * Provides a click handler to the composition
 */
@Composable
fun ProvideClickHandler(
    clickHandler: (String) -> Unit,
    content: @Composable () -> Unit
) {
    // A nested ProvideClickHandler overrides this handler for its own content only.
    CompositionLocalProvider(LocalClickHandler provides clickHandler) {
        content()
    }
}
