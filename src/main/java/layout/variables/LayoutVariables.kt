/*
 * Gives a Compose subtree a map of layout variables by wrapping it under the key "variables" and
 * providing it through the variablesState composition local.
 */
package layout.variables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

object LayoutVariables {
    private var variables: Map<String, Any> = emptyMap()

    @Composable
    fun setVariables(newVariables: Map<String, Any>, content: @Composable () -> Unit) {
        CompositionLocalProvider(
            variablesState provides mapOf("variables" to newVariables),
            content = content
        )
    }
}
