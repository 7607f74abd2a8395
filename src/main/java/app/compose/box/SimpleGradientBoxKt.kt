/*
 * Draws an empty Box whose background is a gradient brush described by a component map. Each
 * setting (colors, type, start and end points, centers, radius) is read from the map and, when
 * written as a braced key, replaced by a lookup in the "variables" map. A missing or wrong-typed
 * value falls back to its default, and the result is passed through withVariables. The resolved
 * type picks one of five Compose Brush factories, and the brush is chained onto the modifier that
 * buildModifier builds from the same map.
 */
package app.compose.box

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import layout.variables.getVariableValue

/**
 * Every setting is resolved in the same order: read the raw value, look up a braced key, check the
 * type and apply the default, then call withVariables. The third argument to withVariables is a
 * literal prefix test such as "type".startsWith("gradient"), which is false for every setting
 * here. A value of the wrong type, such as a String where a number is expected, becomes that
 * setting's default rather than an error.
 */
@Composable
fun SimpleGradientBox(
    componentMap: Map<String, Any>,
    modifier: Modifier = Modifier,
) {
    // A value written as "{key}" is looked up in the "variables" map; keys containing '#' are nested paths.
    val variableColors =
        runCatching { componentMap["colors"] }
            .onFailure { println("Error: ${it.message} - colors") }
            .getOrNull()
            .let { colors ->
                if (colors is String && colors.startsWith("{") && colors.endsWith("}")) {
                    // Only the outer braces are removed, so "{theme#primary}" gives the key
                    // "theme#primary", which the next check sends to getNestedValue.
                    val key = colors.substring(1, colors.lastIndex)
                    // Either lookup's result is kept only if it is a List. Any other result,
                    // including a missing entry, leaves variableColors null, and the two fallback
                    // colors are used.
                    if (key.contains("#")) {
                        // For '#' paths, as in the plain-key branch below, a missing or non-map
                        // "variables" falls back to an empty map.
                        getNestedValue(
                            componentMap["variables"] as? Map<String, Any?> ?: emptyMap(),
                            key,
                        ) as? List<*>
                    } else {
                        getVariableValue(
                            componentMap["variables"] as? Map<String, Any?> ?: emptyMap(),
                            key,
                        ) as? List<*>
                    }
                } else {
                    // A literal list is used as given. An unbraced string, such as a single color
                    // string, is not a List, so it ends as null and the fallback pair is used.
                    colors as? List<*>
                }
            }
            ?.let { colors ->
                withVariables(
                    colors,
                    componentMap,
                    "colors".startsWith("gradient"),
                )
            } as List<String>?
    val variableType =
        (runCatching { componentMap["type"] }
            .onFailure { println("Error: ${it.message} - type") }
            .getOrNull() ?: if (!componentMap.containsKey("type")) "Vertical" else null)
            .let { type ->
                if (type is String && type.startsWith("{") && type.endsWith("}")) {
                    val key = type.substring(1, type.lastIndex)
                    if (key.contains("#")) {
                        getNestedValue(
                            componentMap["variables"] as Map<String, Any?>,
                            key,
                        ) as? String ?: "Vertical"
                    } else {
                        // A braced type whose variable is missing or is not a String resolves to
                        // "Vertical", never to the raw "{key}" text.
                        getVariableValue(
                            componentMap["variables"] as? Map<String, Any?> ?: emptyMap(),
                            key,
                        ) as? String ?: "Vertical"
                    }
                } else {
                    // A non-String type, such as a number, becomes "Vertical". The string is
                    // neither trimmed nor case-folded, so " Radial" reaches the brush's else
                    // branch.
                    type as? String ?: "Vertical"
                }
            }
            .let { type ->
                withVariables(
                    type,
                    componentMap,
                    "type".startsWith("gradient"),
                ) as String
            }
    // A missing key gives the default at once. A key present with a null value passes null on, and
    // the type check below maps that null to the same default. A value of 24 stored as an Int
    // becomes 24f through Number.toFloat(), while the string "24" is not a Number and becomes 0f.
    val variableStartX =
        (runCatching { componentMap["startX"] }
            .onFailure { println("Error: ${it.message} - startX") }
            .getOrNull() ?: if (!componentMap.containsKey("startX")) 0f else null)
            .let { startX ->
                if (startX is String && startX.startsWith("{") && startX.endsWith("}")) {
                    // If the lookup returns 16, the result is 16f. If it returns the string "16",
                    // the result is 0f, because only Number values are converted.
                    val key = startX.substring(1, startX.lastIndex)
                    if (key.contains("#")) {
                        (getNestedValue(
                            componentMap["variables"] as Map<String, Any?>,
                            key,
                        ) as? Number)?.toFloat() ?: 0f
                    } else {
                        (getVariableValue(
                            componentMap["variables"] as? Map<String, Any?> ?: emptyMap(),
                            key,
                        ) as? Number)?.toFloat() ?: 0f
                    }
                } else {
                    (startX as? Number)?.toFloat() ?: 0f
                }
            }
            .let { startX ->
                withVariables(
                    startX,
                    componentMap,
                    "startX".startsWith("gradient"),
                ) as Float
            }
    // startY is read only by the Vertical and Linear brushes. Horizontal, Radial and Sweep ignore
    // it.
    val variableStartY =
        (runCatching { componentMap["startY"] }
            .onFailure { println("Error: ${it.message} - startY") }
            .getOrNull() ?: if (!componentMap.containsKey("startY")) 0f else null)
            .let { startY ->
                if (startY is String && startY.startsWith("{") && startY.endsWith("}")) {
                    val key = startY.substring(1, startY.lastIndex)
                    if (key.contains("#")) {
                        (getNestedValue(
                            componentMap["variables"] as Map<String, Any?>,
                            key,
                        ) as? Number)?.toFloat() ?: 0f
                    } else {
                        (getVariableValue(
                            componentMap["variables"] as? Map<String, Any?> ?: emptyMap(),
                            key,
                        ) as? Number)?.toFloat() ?: 0f
                    }
                } else {
                    (startY as? Number)?.toFloat() ?: 0f
                }
            }
            .let { startY ->
                withVariables(
                    startY,
                    componentMap,
                    "startY".startsWith("gradient"),
                ) as Float
            }
    // endX defaults to 0f, not to infinity. With every point left at its default, Linear runs from
    // (0, 0) to (0, infinity). That is straight down the left edge, so it looks like a vertical
    // gradient.
    val variableEndX =
        (runCatching { componentMap["endX"] }
            .onFailure { println("Error: ${it.message} - endX") }
            .getOrNull() ?: if (!componentMap.containsKey("endX")) 0f else null)
            .let { endX ->
                if (endX is String && endX.startsWith("{") && endX.endsWith("}")) {
                    val key = endX.substring(1, endX.lastIndex)
                    // A nested path that resolves to a non-Number gives 0f, the same as a missing
                    // key.
                    if (key.contains("#")) {
                        (getNestedValue(
                            componentMap["variables"] as Map<String, Any?>,
                            key,
                        ) as? Number)?.toFloat() ?: 0f
                    } else {
                        (getVariableValue(
                            componentMap["variables"] as? Map<String, Any?> ?: emptyMap(),
                            key,
                        ) as? Number)?.toFloat() ?: 0f
                    }
                } else {
                    (endX as? Number)?.toFloat() ?: 0f
                }
            }
            .let { endX ->
                withVariables(
                    endX,
                    componentMap,
                    "endX".startsWith("gradient"),
                ) as Float
            }
    // Compose gradient brushes read Float.POSITIVE_INFINITY as the far edge of the drawing area.
    // That is why Vertical spans the full height when endY is absent.
    val variableEndY =
        (runCatching { componentMap["endY"] }
            .onFailure { println("Error: ${it.message} - endY") }
            .getOrNull() ?: if (!componentMap.containsKey("endY")) Float.POSITIVE_INFINITY else null)
            .let { endY ->
                if (endY is String && endY.startsWith("{") && endY.endsWith("}")) {
                    val key = endY.substring(1, endY.lastIndex)
                    if (key.contains("#")) {
                        (getNestedValue(
                            componentMap["variables"] as Map<String, Any?>,
                            key,
                        ) as? Number)?.toFloat() ?: Float.POSITIVE_INFINITY
                    } else {
                        (getVariableValue(
                            componentMap["variables"] as? Map<String, Any?> ?: emptyMap(),
                            key,
                        ) as? Number)?.toFloat() ?: Float.POSITIVE_INFINITY
                    }
                } else {
                    (endY as? Number)?.toFloat() ?: Float.POSITIVE_INFINITY
                }
            }
            .let { endY ->
                withVariables(
                    endY,
                    componentMap,
                    "endY".startsWith("gradient"),
                ) as Float
            }
    // Centers are handed to the brush as pixel Offsets. With neither center set, Radial and Sweep
    // use the middle of the box.
    val variableCenterX =
        (runCatching { componentMap["centerX"] }
            .onFailure { println("Error: ${it.message} - centerX") }
            .getOrNull() ?: if (!componentMap.containsKey("centerX")) 0.5f else null)
            .let { centerX ->
                if (centerX is String && centerX.startsWith("{") && centerX.endsWith("}")) {
                    // The 0.5f default is a pixel coordinate once it reaches Offset, not a
                    // fraction of the box. It is used only when at least one center key is
                    // non-null. For example, centerX 200 with no centerY gives Offset(200f, 0.5f),
                    // which sits at the top edge rather than mid-height.
                    val key = centerX.substring(1, centerX.lastIndex)
                    if (key.contains("#")) {
                        (getNestedValue(
                            componentMap["variables"] as Map<String, Any?>,
                            key,
                        ) as? Number)?.toFloat() ?: 0.5f
                    } else {
                        (getVariableValue(
                            componentMap["variables"] as? Map<String, Any?> ?: emptyMap(),
                            key,
                        ) as? Number)?.toFloat() ?: 0.5f
                    }
                } else {
                    (centerX as? Number)?.toFloat() ?: 0.5f
                }
            }
            .let { centerX ->
                withVariables(
                    centerX,
                    componentMap,
                    "centerX".startsWith("gradient"),
                ) as Float
            }
    // The center check looks at the raw map entry. A braced centerY whose variable is missing
    // therefore still counts as set and yields 0.5f.
    val variableCenterY =
        (runCatching { componentMap["centerY"] }
            .onFailure { println("Error: ${it.message} - centerY") }
            .getOrNull() ?: if (!componentMap.containsKey("centerY")) 0.5f else null)
            .let { centerY ->
                if (centerY is String && centerY.startsWith("{") && centerY.endsWith("}")) {
                    val key = centerY.substring(1, centerY.lastIndex)
                    if (key.contains("#")) {
                        (getNestedValue(
                            componentMap["variables"] as Map<String, Any?>,
                            key,
                        ) as? Number)?.toFloat() ?: 0.5f
                    } else {
                        (getVariableValue(
                            componentMap["variables"] as? Map<String, Any?> ?: emptyMap(),
                            key,
                        ) as? Number)?.toFloat() ?: 0.5f
                    }
                } else {
                    (centerY as? Number)?.toFloat() ?: 0.5f
                }
            }
            .let { centerY ->
                withVariables(
                    centerY,
                    componentMap,
                    "centerY".startsWith("gradient"),
                ) as Float
            }
    // The radius is in pixels and only the Radial brush uses it. It does not scale with the box,
    // so on a box wider than 200 px the last color fills everything past 100 px under the brush's
    // default clamp tiling.
    val variableRadius =
        (runCatching { componentMap["radius"] }
            .onFailure { println("Error: ${it.message} - radius") }
            .getOrNull() ?: if (!componentMap.containsKey("radius")) 100f else null)
            .let { radius ->
                if (radius is String && radius.startsWith("{") && radius.endsWith("}")) {
                    // A braced radius whose variable is missing or not a Number gives 100f, the
                    // same as leaving radius out.
                    val key = radius.substring(1, radius.lastIndex)
                    if (key.contains("#")) {
                        (getNestedValue(
                            componentMap["variables"] as Map<String, Any?>,
                            key,
                        ) as? Number)?.toFloat() ?: 100f
                    } else {
                        (getVariableValue(
                            componentMap["variables"] as? Map<String, Any?> ?: emptyMap(),
                            key,
                        ) as? Number)?.toFloat() ?: 100f
                    }
                } else {
                    (radius as? Number)?.toFloat() ?: 100f
                }
            }
            .let { radius ->
                withVariables(
                    radius,
                    componentMap,
                    "radius".startsWith("gradient"),
                ) as Float
            }

    // buildModifier reads the same componentMap as the gradient settings. The background is
    // chained after its result, so whatever that chain sets earlier, such as size or padding,
    // decides the area the gradient fills.
    val finalModifier = modifier.buildModifier(componentMap)

    // Entries parseColor cannot read are dropped, so the list can be shorter than given or even
    // empty. The two fallback colors are used when fewer than two colors remain.
    val colors = variableColors?.mapNotNull { parseColor(it) }?.takeIf { it.size >= 2 }
        ?: listOf(
            Color.h(),
            Color.j(),
        )

    // Type names are matched exactly and case-sensitively. Any other value, such as "vertical",
    // takes the else branch, a full-height vertical gradient that ignores startY and endY.
    // "Horizontal" runs to the right edge unless endX is set.
    val brush =
        when (variableType) {
            "Vertical" ->
                Brush.verticalGradient(
                    colors = colors,
                    startY = variableStartY,
                    endY = variableEndY,
                )
            "Linear" ->
                Brush.linearGradient(
                    colors = colors,
                    start = Offset(variableStartX, variableStartY),
                    end = Offset(variableEndX, variableEndY),
                )
            "Horizontal" ->
                Brush.horizontalGradient(
                    colors = colors,
                    startX = variableStartX,
                    endX = if (componentMap["endX"] != null) variableEndX else Float.POSITIVE_INFINITY,
                )
            "Radial" ->
                Brush.radialGradient(
                    colors = colors,
                    center = if (componentMap["centerX"] != null || componentMap["centerY"] != null) Offset(variableCenterX, variableCenterY) else Offset.Unspecified,
                    radius = variableRadius,
                )
            "Sweep" ->
                Brush.sweepGradient(
                    colors = colors,
                    center = if (componentMap["centerX"] != null || componentMap["centerY"] != null) Offset(variableCenterX, variableCenterY) else Offset.Unspecified,
                )

            else -> Brush.verticalGradient(colors = colors)
        }

    // The Box has no content and only paints the brush. If the modifier chain sets no size, the
    // empty Box measures to zero and nothing is drawn.
    Box(
        modifier =
        finalModifier
            .background(brush = brush),
    )
}
