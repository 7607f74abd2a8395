/*
 * Renders a horizontally swipeable pager from a map-based component description. Each entry in
 * "children" becomes one page drawn by DynamicComponent, and an optional "indicator" map with type
 * "Dots" adds a row of dots underneath. Every property is read through resolveProperty, which
 * substitutes "{name}" references from the map's "variables" entry and coerces numbers to the
 * requested type. The pager and the indicator share one PagerState, so the dots follow the page
 * being shown.
 */
package app.compose.box

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.color.toColor
import app.compose.utils.getNestedValue
import layout.variables.getVariableValue

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalPager(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier
) {
    val childrenList = componentMap.resolveProperty<List<Map<String, Any>>>("children", emptyList())
    val indicatorMap = componentMap.resolveProperty<Map<String, Any?>?>("indicator", null)
    
    // The page count is read from childrenList, so an empty "children" list gives a pager with no
    // pages and an indicator with no dots.
    val pagerState = rememberPagerState(pageCount = { childrenList.size })
    
    Column(
        modifier = modifier.applyStyle(componentMap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        androidx.compose.foundation.pager.HorizontalPager(
            state = pagerState
        ) { page ->
            val child = childrenList[page]
            if (child != null) {
                DynamicComponent(child)
            }
        }
        
        // Render indicator if present
        if (indicatorMap != null) {
            // A missing type, or any value other than "Dots", draws no indicator.
            val indicatorType = indicatorMap.resolveProperty("type", "")
            if (indicatorType == "Dots") {
                val isDark = isDarkTheme()
                val activeDotColor = indicatorMap.resolveProperty<String?>("activeDotColor", null)
                val inactiveDotColor = indicatorMap.resolveProperty<String?>("inactiveDotColor", null)
                // dotSize and spacing are resolved as Int before becoming dp, so a value such as
                // 10.5 is truncated to 10 by convertTo.
                val dotSize = indicatorMap.resolveProperty("dotSize", 8)
                val spacing = indicatorMap.resolveProperty("spacing", 8)
                val activeDotScale = indicatorMap.resolveProperty("activeDotScale", 1.3f)

                // A color that is absent, or that fails to resolve to a String, falls back to
                // DarkGray for the active dot and LightGray for inactive dots.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = childrenList.size,
                    activeColor = activeDotColor?.toColor(isDark) ?: Color.DarkGray,
                    inactiveColor = inactiveDotColor?.toColor(isDark) ?: Color.LightGray,
                    spacing = spacing.dp,
                    dotSize = dotSize.dp,
                    activeDotScale = activeDotScale,
                    modifier = Modifier.applyStyle(indicatorMap)
                )
            }
        }
    }
}

// Reads a property, resolving "{name}" references against the "variables" map and falling back to the default.
private inline fun <reified T> Map<String, Any?>.resolveProperty(key: String, default: T): T {
    // A missing key yields the default at once. A key that is present but null yields null here,
    // and the default is applied later at the return.
    val raw = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull() ?: if (!containsKey(key)) default else null
    val converted: T? = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        // Strips the braces, so "{dotSize}" becomes the variable name "dotSize".
        val name = raw.substring(1, raw.lastIndex)
        // Names containing "#" are looked up with getNestedValue in the "variables" map. Other
        // names use getVariableValue, with an empty map when "variables" is absent.
        val value = if (name.contains("#")) {
            getNestedValue(this["variables"] as Map<String, Any?>, name)
        } else {
            getVariableValue(this["variables"] as? Map<String, Any?> ?: emptyMap(), name)
        }
        value.convertTo<T>()
    } else {
        raw.convertTo<T>()
    }
    // When conversion yields null, the default is used. The result then passes through
    // withVariables with this map, flagged when the key starts with "gradient".
    return (converted ?: default)?.withVariables(this, key.startsWith("gradient")) as T
}

// Numbers are converted to the requested numeric type; anything else must already have that type.
private inline fun <reified T> Any?.convertTo(): T? = when (T::class) {
    Float::class -> if (this is Number) toFloat() as T else this as? T
    Double::class -> if (this is Number) toDouble() as T else this as? T
    Int::class -> if (this is Number) toInt() as T else this as? T
    Long::class -> if (this is Number) toLong() as T else this as? T
    else -> this as? T
}

@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    activeColor: Color,
    inactiveColor: Color,
    spacing: Dp = 8.dp,
    dotSize: Dp = 8.dp,
    activeDotScale: Float = 1f,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        // Places a spacer before every dot except the first. For three pages the row is dot,
        // spacer, dot, spacer, dot.
        repeat(pageCount) { iteration ->
            val isSelected = pagerState.currentPage == iteration
            
            if (iteration in 1 until pageCount) {
                Spacer(modifier = Modifier.size(spacing))
            }
            
            IndicatorDot(
                dotSize = dotSize,
                isSelected = isSelected,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                activeDotScale = activeDotScale
            )
        }
    }
}

@Composable
private fun IndicatorDot(
    dotSize: Dp,
    isSelected: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    activeDotScale: Float
) {
    // When the current page changes, both color and scale animate toward their new targets rather
    // than switching instantly.
    val color by animateColorAsState(targetValue = if (isSelected) activeColor else inactiveColor)
    val scale by animateValueAsState(
        targetValue = if (isSelected) activeDotScale else 1f,
        typeConverter = Float.VectorConverter
    )
    
    // scale only changes how the dot is drawn, not its layout size. With dotSize 8 and scale 1.3,
    // the active dot appears about 10.4dp wide but still occupies 8dp.
    Box(
        modifier = Modifier
            .size(dotSize)
            .scale(scale)
            .background(
                color = color,
                shape = CircleShape
            )
    )
}
