/*
 * Renders a Compose Row from a string-keyed map. readProperty reads the children, the horizontal
 * arrangement and the vertical alignment, and the two strings are mapped to Compose values. The
 * map's modifiers and then its scroll modifiers are applied before each child map is rendered
 * inside the Row. readProperty resolves "{name}" references against the map's "variables" entry,
 * and convertValue coerces numbers to the requested type.
 */
package app.compose.box

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import layout.variables.getVariableValue

@Composable
fun layoutRow(componentMap: Map<String, Any>, modifier: Modifier = Modifier) {
    val childrenProcessed = componentMap.readProperty<List<Map<String, Any>>>("children", emptyList())
    val horizontalArrangementStringWithVariables = componentMap.readProperty("horizontalArrangement", "Start")
    val verticalAlignmentStringWithVariables = componentMap.readProperty("verticalAlignment", "Top")

    // An unrecognised string, such as a typo like "Centre", falls back to Arrangement.Start
    // instead of failing.
    val horizontalArrangement = when(horizontalArrangementStringWithVariables){
        "End" -> Arrangement.End
        "Center" -> Arrangement.Center
        "Start" -> Arrangement.Start
        "SpaceEvenly" -> Arrangement.SpaceEvenly
        "SpaceBetween" -> Arrangement.SpaceBetween
        "SpaceAround" -> Arrangement.SpaceAround
        else -> Arrangement.Start
    }
    // Unknown values fall back to Alignment.Top, the same as the default.
    val verticalAlignment = when(verticalAlignmentStringWithVariables){
        "Bottom" -> Alignment.Bottom
        "CenterVertically" -> Alignment.CenterVertically
        "Top" -> Alignment.Top
        else -> Alignment.Top
    }

    // Both states are remembered, so scroll positions survive recomposition; they are passed as
    // lambdas so applyScrollModifiers reads them only when it needs them.
    val scrollState = rememberScrollState()
    val scrollStateEnd = rememberScrollState()
    val modifierProcessed = applyModifiers(
        modifier, componentMap
    )
    val modifierScroll = applyScrollModifiers(
        modifier = modifierProcessed,
        componentMap = componentMap,
        scrollState = { scrollState },
        scrollStateEnd = { scrollStateEnd }
    )

    Row(
        modifier = modifierScroll,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        // Exposes this Row's RowScope to child composables through LocalRowScope.
        CompositionLocalProvider(LocalRowScope provides this) {
            // Children render in list order, each through DynamicComponent.
            childrenProcessed?.forEach { child ->
                DynamicComponent(child)
            }
        }
    }
}

/**
 * Reads [key] from the component map, resolving a "{name}" variable reference against
 * the "variables" entry and falling back to [default] when the key is absent or the
 * value has the wrong type.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> Map<String, Any>.readProperty(key: String, default: T): T {
    val result = runCatching { this[key] }
    result.exceptionOrNull()?.let { println("Error: ${it.message} - $key") }
    // An absent key yields the default before conversion; for example, a missing
    // "verticalAlignment" becomes "Top".
    val raw = result.getOrNull() ?: if (!containsKey(key)) default else null

    val resolved: T = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        // Strips the surrounding braces, so "{gap}" becomes "gap".
        val name = raw.substring(1, raw.lastIndex)
        val variable = if (name.contains("#")) {
            resolveHashVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        } else {
            getVariableValue(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        // If the variable's value cannot be converted to T, the default is used.
        convertValue<T>(variable) ?: default
    } else {
        convertValue<T>(raw) ?: default
    }
    // The resolved value also passes through withVariables, flagged when the key starts with
    // "gradient".
    return withVariables(resolved, this, key.startsWith("gradient")) as T
}

/** Converts numbers to the requested numeric type; anything else is a plain safe cast. */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> convertValue(value: Any?): T? = when (T::class) {
    // Numbers are coerced rather than cast, so Int 12 requested as Float gives 12f, and Double 3.7
    // requested as Int gives 3.
    Float::class -> if (value is Number) value.toFloat() as T else value as? T
    Double::class -> if (value is Number) value.toDouble() as T else value as? T
    Int::class -> if (value is Number) value.toInt() as T else value as? T
    Long::class -> if (value is Number) value.toLong() as T else value as? T
    else -> value as? T
}
