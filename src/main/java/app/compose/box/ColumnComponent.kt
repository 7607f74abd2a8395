package app.compose.box

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Renders a Column layout with children as explicit JSON arrays
 *
 * @param componentMap JSON component data
 * @param modifier Modifier from parent
 */
@Composable
fun renderColumn(
    componentMap: Map<String, Any>,
    modifier: Modifier = Modifier
) {
    // Get the children directly as a list
    val childComponents = withVariables(
        componentMap.get("children", emptyList<Map<String, Any>>()),
        componentMap,
        "children".startsWith("gradient")
    ).let { it as List<Map<String, Any>> }

    // Get the column properties with fallback defaults
    val verticalArrangement = withVariables(
        componentMap.get("verticalArrangement", "Top"),
        componentMap,
        "verticalArrangement".startsWith("gradient")
    ).let { it as String }

    // Both alignment values are plain strings matched against fixed names below; any unknown or
    // misspelled value falls back to Top or Start rather than failing.
    val horizontalAlignment = withVariables(
        componentMap.get("horizontalAlignment", "Start"),
        componentMap,
        "horizontalAlignment".startsWith("gradient")
    ).let { it as String }

    // Create a modifier that supports verticalScrollState and horizontalScrollState
    val verticalScrollState = rememberScrollState()
    // Both scroll states are remembered on every composition, even when no scroll is requested, so
    // the call order of remember stays stable and each state survives recomposition.
    val horizontalScrollState = rememberScrollState()

    // Apply modifiers with scroll state if needed
    val columnModifier = ComponentModifiers.applyComponentModifier(
        modifier = modifier,
        component = componentMap
    ).let { baseModifier ->
        // Apply scroll modifiers based on component properties
        ComponentModifiers.applyScrollModifier(
            modifier = baseModifier,
            component = componentMap,
            getVerticalScrollState = { verticalScrollState },
            getHorizontalScrollState = { horizontalScrollState }
        )
    }

    // Create column using properties from the JSON
    Column(
        modifier = columnModifier,
        verticalArrangement = when (verticalArrangement) {
            "Top" -> Arrangement.Top
            "Bottom" -> Arrangement.Bottom
            "Center" -> Arrangement.Center
            "SpaceEvenly" -> Arrangement.SpaceEvenly
            "SpaceBetween" -> Arrangement.SpaceBetween
            "SpaceAround" -> Arrangement.SpaceAround
            else -> Arrangement.Top
        },
        horizontalAlignment = when (horizontalAlignment) {
            "Start" -> Alignment.Start
            "CenterHorizontally" -> Alignment.CenterHorizontally
            "End" -> Alignment.End
            else -> Alignment.Start
        }
    ) {
        // Expose this column's scope to the children
        CompositionLocalProvider(ComponentModifiers.LocalColumnScope provides this) {
            // Render children inside the column's scope
            childComponents.forEach { childComponent ->
                // Now the children will be inside this Column
                DynamicComponent(childComponent)
            }
        }
    }
}
