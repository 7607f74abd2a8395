/*
 * Renders a plain Compose Spacer whose modifier is built from the component map.
 */
package app.compose.box

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Spacer(componentMap: Map<String, Any?>, modifier: Modifier = Modifier) {
    Spacer(componentModifier(modifier, componentMap))
}
