package layout.variables

import androidx.compose.runtime.compositionLocalOf

/**
 * Defaults to an empty map when no provider is above the caller.
 */
val variablesState = compositionLocalOf { emptyVariables() }

private fun emptyVariables(): Map<String, Map<String, Any>> = emptyMap()

/**
 * Returns the variable stored under the given key.
 * If it is a [Map] containing a "value" key, the value of that key is returned.
 * Otherwise the map itself is returned, or null when the entry is not a [Map].
 */
fun getVariableValue(m: Map<String, Any?>, key: String): Any? {
    // Entries that are not maps give null here, whatever they hold.
    val value = m[key] as? Map<*, *>
    return if (value != null && value.containsKey("value")) {
        value["value"]
    } else {
        value
    }
}

/**
 * Puts the given [key, value] pair into the map.
 * The value is wrapped into a new [Map] containing the "value" key.
 */
fun MutableMap<String, Any?>.putVariable(pair: Pair<String, Any?>) {
    val (key, value) = pair
    // Stores the value wrapped as {"value": value}, the shape getVariableValue unwraps; a null
    // value is still stored.
    this[key] = buildMap { put("value", value) }
}
