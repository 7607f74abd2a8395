/*
 * Renders an image described by a string-keyed component map through Coil's AsyncImage. Each
 * property is read from the map and logged on failure. A value written as "{name}" is expanded by
 * resolveVariable, and every value then passes through withVariables before use. Content scale and
 * blend mode arrive as names and map to Compose constants, with Fit and SrcIn as fallbacks. An
 * optional "tint" sub-map, resolved against itself rather than the component map, produces the
 * color filter.
 */
package app.compose.box

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import layout.variables.getVariableValue
import color.ColorParser
import o7.f_2

@Composable
fun Image(componentMap: Map<String, Any>, modifier: Modifier = Modifier) {
    // A missing or non-string src leaves the model null; otherwise the string returned by
    // withVariables goes to AsyncImage unchanged.
    val src = (resolveVariable(
        runCatching { componentMap["src"] }.onFailure {
            println("Error: ${it.message} - src")
        }.getOrNull(), componentMap
    ) as? String)?.let {
        withVariables(it, componentMap, "src".startsWith("gradient"))
    } as String?

    val contentDescription = (resolveVariable(
        runCatching { componentMap["contentDescription"] }.onFailure {
            println("Error: ${it.message} - contentDescription")
        }.getOrNull(), componentMap
    ) as? String)?.let {
        withVariables(it, componentMap, "contentDescription".startsWith("gradient"))
    } as String?

    val contentScale = (withVariables(
        resolveVariable(
            runCatching {
                componentMap["contentScale"]
            }.onFailure {
                println("Error: ${it.message} - contentScale")
            }.getOrNull() ?: if (componentMap.containsKey("contentScale")) {
                null
            } else {
                "Fit"
            }, componentMap
        ) as? String ?: "Fit", componentMap, "contentScale".startsWith("gradient")
    ) as String).let { scaleKey ->
        when (scaleKey) {
            "Inside" -> ContentScale.Inside
            "Fit" -> ContentScale.Fit
            "Crop" -> ContentScale.Crop
            "None" -> ContentScale.None
            "FillWidth" -> ContentScale.FillWidth
            "FillBounds" -> ContentScale.FillBounds
            "FillHeight" -> ContentScale.FillHeight
            else -> ContentScale.Fit
        }
    }

    // The dark-theme flag is used only when parsing the tint color string.
    val _colorFilter = createTintFromMap(componentMap, isDarkTheme())
    coil.compose.AsyncImage(
        model = src,
        contentDescription = contentDescription,
        modifier = modifier.applyComponentModifier(componentMap),
        contentScale = contentScale,
        colorFilter = _colorFilter
    )
}


@Composable
private fun createTintFromMap(
    map: Map<String, Any>,
    isDarkMode: Boolean
): ColorFilter? {
    // Without a "tint" map the function returns no filter at all, even when a content color would
    // be available below.
    val tintMap = (resolveVariable(
        runCatching {
            map["tint"]
        }.onFailure {
            println("Error: ${it.message} - tint")
        }.getOrNull(), map
    ) as? Map<String, Any>)?.let {
        withVariables(it, map, "tint".startsWith("gradient"))
    } as Map<String, Any>? ?: return null

    // Keys inside the tint map resolve against the tint map's own "variables", not the
    // component's.
    val tint = (resolveVariable(
        runCatching {
            tintMap["color"]
        }.onFailure {
            println("Error: ${it.message} - color")
        }.getOrNull(), tintMap
    ) as? String)?.let {
        withVariables(it, tintMap, "color".startsWith("gradient"))
    } as String?
    val blendMode = withVariables(
        resolveVariable(
            runCatching {
                tintMap["blendMode"]
            }.onFailure {
                println("Error: ${it.message} - blendMode")
            }.getOrNull() ?: if (tintMap.containsKey("blendMode")) {
                null
            } else {
                "SrcIn"
            }, tintMap
        ) as? String ?: "SrcIn", tintMap, "blendMode".startsWith("gradient")
    ) as String
    val contentColor = f_2.c().current
    // An explicit tint color wins, and otherwise a specified content color is used. Both take the
    // same blend mode, so {"color":"#FF0000"} with no blendMode gives a SrcIn tint.
    return when {
        tint != null -> ColorFilter.tint(
            ColorParser.parseColor(
                tint, isDarkMode
            ), toBlendMode(blendMode)
        )

        contentColor != Color.Unspecified -> ColorFilter.tint(contentColor, toBlendMode(blendMode))

        else -> null
    }
}

// A string value written as "{name}" is looked up in the map's "variables"; names containing '#' use the theme lookup.
private fun resolveVariable(value: Any?, map: Map<String, Any?>): Any? {
    // Only strings wrapped in braces count as references, so "{accent}" gives the name "accent".
    // Anything else, including non-string values, is returned as is.
    if (value is String && value.startsWith("{") && value.endsWith("}")) {
        val name = value.substring(1, value.lastIndex)
        return if (name.contains("#")) {
            getThemeVariable(map["variables"] as Map<String, Any?>, name)
        } else {
            getVariableValue(map["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
    }
    return value
}


/**
 * Matching is exact and case-sensitive, so "softLight" or "multiply" falls to SrcIn, the same
 * default that createTintFromMap uses.
 */
fun toBlendMode(blendModeString: String): BlendMode = when (blendModeString) {
    "Screen" -> BlendMode.Screen
    "SrcOut" -> BlendMode.SrcOut
    "ColorDodge" -> BlendMode.ColorDodge
    "DstAtop" -> BlendMode.DstAtop
    "DstOver" -> BlendMode.DstOver
    "Exclusion" -> BlendMode.Exclusion
    "Difference" -> BlendMode.Difference
    "Modulate" -> BlendMode.Modulate
    "ColorBurn" -> BlendMode.ColorBurn
    "SrcAtop" -> BlendMode.SrcAtop
    "SrcOver" -> BlendMode.SrcOver
    "Luminosity" -> BlendMode.Luminosity
    "Softlight" -> BlendMode.Softlight
    "Dst" -> BlendMode.Dst
    "Hue" -> BlendMode.Hue
    "Src" -> BlendMode.Src
    "Xor" -> BlendMode.Xor
    "Plus" -> BlendMode.Plus
    "Clear" -> BlendMode.Clear
    "Color" -> BlendMode.Color
    "DstIn" -> BlendMode.DstIn
    "SrcIn" -> BlendMode.SrcIn
    "Overlay" -> BlendMode.Overlay
    "Multiply" -> BlendMode.Multiply
    "HardLight" -> BlendMode.HardLight
    "Saturation" -> BlendMode.Saturation
    "Lighten" -> BlendMode.Lighten
    "Darken" -> BlendMode.Darken
    "DstOut" -> BlendMode.DstOut
    else -> BlendMode.SrcIn
}
