/*
 * Resolves two-level variable paths of the form "category#name" through getVariableValue, and
 * recursively adds the shared "variables" entry to maps and to maps inside lists.
 */
package app.compose.box

import layout.variables.getVariableValue

fun getNestedValue(variablesMap: Map<String, Any?>, nestedPath: String): Any? {
    // The path must split into exactly two parts. For example, "colors#primary" gives category
    // "colors" and name "primary", while "a#b#c" or a path without "#" throws.
    val parts = nestedPath.split("#")
    if (parts.size != 2) {
        throw IllegalArgumentException("Invalid path: $nestedPath")
    }

    val category = parts[0]
    val variableName = parts[1]

    // A non-map value fails this cast. A null value passes the cast and is rejected just below.
    val nestedMap = getVariableValue(variablesMap, category) as Map<String, Any?>?

    if (nestedMap == null) {
        throw IllegalArgumentException("Unknown category: $category.")
    }

    return getVariableValue(nestedMap, variableName)
}

fun <V> withVariables(v: Any, mapWithVariables: Map<in String, V>, debugging: Boolean): V {
    if (debugging) println("### withVariables -> $v")

    // Both checks throw IllegalArgumentException when the map is empty or has no non-null
    // "variables" entry.
    require(mapWithVariables.isNotEmpty())

    require(mapWithVariables["variables"] != null)
    val result = when (v) {
        is List<*> -> {
            if (debugging) println("### v is list")
            (v as List<Any>).map { item ->
                withVariables(item, mapWithVariables, debugging)
            } as V
        }

        is Map<*, *> -> {
            if (debugging) println("### v is map")
            (v + ("variables" to mapWithVariables["variables"] as Map<String, Any>)) as V
        }

        else -> {
            if (debugging) println("### v is not map")
            v as V
        }
    }

    if (debugging) println("### withVariables ${v is Map<*, *>}")
    if (debugging) println("### withVariables ${v::class.simpleName}")

    if (debugging) println("### withVariables returns -> $result,")
    return result
}
