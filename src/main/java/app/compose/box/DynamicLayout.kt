/*
 * Renders a layout that is described by nested maps. DynamicLayoutWithVariables loads the combined
 * variables into LayoutVariables and provides a dark-theme flag. It then passes the layout map,
 * joined with the current variable state, to DynamicComponent. DynamicComponent resolves the
 * "type" entry, which may be a braced variable reference, and calls the renderer with that name.
 */
package app.compose.box

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import features.featuresTable
import layout.variables.LayoutVariables
import layout.variables.getVariableValue
import layout.variables.getVariablesState

@Composable
fun DynamicComponent(map: Map<String, Any>, modifier: Modifier = Modifier) {
    // Keys from the variable state override same-named keys in the component map, because the
    // right-hand map wins in Kotlin map addition.
    val res = map + getVariablesState().current
    val key = try { res["type"] } catch (e: Throwable) { println("Error: ${e.message} - type"); null }
    val k = if (key == null && !res.containsKey("type")) "" else key
    // A missing, null or non-String type all end up as an empty string here.
    val str = k as? String ?: ""
    // "{name}" refers to a variable; names containing "#" are resolved as nested values
    val value = if (str.startsWith("{") && str.endsWith("}")) {
        val name = str.substring(1, str.length - 1)
        val resolved = if (name.contains("#")) {
            getNestedValue(res["variables"] as Map<String, Any?>, name)
        } else {
            getVariableValue(res["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        resolved as? String ?: ""
    } else {
        str
    }
    // A name matching no branch, including an empty one, renders nothing, since the when has no
    // else branch.
    when (withVariables(value, res, "type".startsWith("gradient")) as String) {
        "Spacer" -> Spacer(res, modifier)
        "Row" -> layoutRow(res, modifier)
        "Text" -> TextComponent(res, modifier)
        "Image" -> Image( res, modifier)
        "Button" -> ButtonComponent(res, modifier)
        "HorizontalPager" -> HorizontalPager(res, modifier)
        "GradientBox" -> SimpleGradientBox(res, modifier)
        "FeaturesTable" -> featuresTable(res, modifier)
        "Box" -> renderBox(res, modifier)
        "Column" -> renderColumn(res, modifier)
    }
}

@Composable
fun DynamicLayoutWithVariables(
    layoutWithVariables: LayoutWithVariables,
    savedState: Map<String, Any> = mapOf(),
    modifier: Modifier = Modifier,
    onEvent: (String) -> Unit = {},
) {
    // Later maps win on duplicate keys, so savedState overrides extraVariables, which overrides
    // baseVariables.
    LayoutVariables
        .setVariables(
            layoutWithVariables.baseVariables +
                layoutWithVariables.extraVariables +
                savedState
        ) {
            // A dark-theme value already provided from above is kept; only null falls back to the
            // system setting.
            CompositionLocalProvider(LocalDarkTheme provides (LocalDarkTheme.current ?: isSystemInDarkTheme())) {
                DynamicComponent(layoutWithVariables.layout + getVariablesState().current, modifier)
            }
        }
}
