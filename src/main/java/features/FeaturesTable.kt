/*
 * Turns a component map into a comparison table that lists features down the left, with a premium
 * column and a basic column of support icons on the right. The map-based FeaturesTable reads every
 * setting through resolveValue and passes plain values and slot lambdas to the layout overload.
 * resolveValue fetches a key, substitutes `{...}` variable references and coerces the result with
 * convertValue. The layout overload places both headers and one constrained row per feature in a
 * single ConstraintLayout, chaining each row below the one before it. Each feature row renders the
 * configured children, with the feature's values published to them under the "params" context
 * variable.
 */
package features

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import component.RenderComponent
import component.applyComponentProperties
import component.processResolvedValue
import component.resolveVariableReference
import tech.annexflow.constraintlayout.compose.ConstraintLayout
import variables.ComponentContextProvider
import variables.LocalComponentContext
import variables.getVariableByPath

/**
 * Data class representing a single feature. */
data class FeatureItem(
    val name: String,
    val isPro: Boolean,
    val iconUrl: String
)

/**
 * Data class representing the feature list. */
data class FeatureList(
    val features: List<FeatureItem>
)

/**
 * Renders a features table component from its component map.
 *
 * @param componentMap The map containing component properties and variable definitions
 * @param modifier Compose modifier
 */
@Composable
fun FeaturesTable(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier
) {
    /**
     * A missing or non-list "featureList" falls back to the empty list, and the layout then draws
     * only the two headers with no rows.
     */
    val resolvedFeatureListRaw = resolveValue<List<*>>(
        componentMap = componentMap,
        key = "featureList",
        defaultValue = emptyList<Any>()
    ) as List<Map<String, Any>>

    // Resolve feature items, skipping those without a name
    val featureList = resolvedFeatureListRaw
        .filter { itemMap ->
            val name = resolveValue<String>(itemMap, "name", "") as String
            // Items with a blank or missing name are dropped. The filter keeps only the raw item
            // maps, so the name is resolved again in the map step below.
            name.isNotBlank()
        }
        .map { itemMap ->
            val name = resolveValue<String>(itemMap, "name", "") as String
            // Only a real Boolean counts here. A string such as "true" fails the cast in
            // convertValue, so it becomes false.
            val isPro = resolveValue<Boolean>(itemMap, "isPro", false) as Boolean
            val iconUrl = resolveValue<String>(itemMap, "iconUrl", "") as String

            FeatureItem(name, isPro, iconUrl)
        }


    // Resolve layout parameters
    val paddingBetweenHeaderAndFeatures = resolveValue<Int>(
        componentMap = componentMap,
        key = "paddingBetweenHeaderAndFeatures",
        defaultValue = 0
    ) as Int

    /**
     * As with every Int setting here, convertValue truncates a fractional value, so 8.9 becomes 8
     * before it is turned into dp.
     */
    val paddingBetweenFeatures = resolveValue<Int>(
        componentMap = componentMap,
        key = "paddingBetweenFeatures",
        defaultValue = 0
    ) as Int

    val paddingBetweenPremiumBasic = resolveValue<Int>(
        componentMap = componentMap,
        key = "paddingBetweenPremiumBasic",
        defaultValue = 0
    ) as Int


    // Resolve slot components
    val premiumHeader = resolveValue<Map<*, *>>(
        componentMap,
        "premiumHeader",
        null
    ) as Map<String, Any>?

    val basicHeader = resolveValue<Map<*, *>>(
        componentMap,
        "basicHeader",
        null
    ) as Map<String, Any>?

    val supportedIcon = resolveValue<Map<*, *>>(
        componentMap,
        "supportedIcon",
        null
    ) as Map<String, Any>?

    val unsupportedIcon = resolveValue<Map<*, *>>(
        componentMap,
        "unSupportedIcon",
        null
    ) as Map<String, Any>?

    val featureChildren = resolveValue<List<*>>(
        componentMap,
        "featureChildren",
        emptyList<Any>()
    ) as List<Map<String, Any>>


    /**
     * Each slot lambda renders nothing when its map was absent. Its empty Box still takes part in
     * the constraints that position the columns and rows.
     */
    FeaturesTable(
        featureList = FeatureList(featureList),
        paddingBetweenHeaderAndFeatures = paddingBetweenHeaderAndFeatures.dp,
        paddingBetweenFeatures = paddingBetweenFeatures.dp,
        paddingBetweenPremiumBasic = paddingBetweenPremiumBasic.dp,
        premiumHeader = {
            premiumHeader?.let { header ->
                RenderComponent(header)
            }
        },
        basicHeader = {
            basicHeader?.let { header ->
                RenderComponent(header)
            }
        },
        supportedIcon = {
            supportedIcon?.let { icon ->
                RenderComponent(icon)
            }
        },
        unSupportedIcon = {
            unsupportedIcon?.let { icon ->
                RenderComponent(icon)
            }
        },
        feature = { param ->
            // Expose the feature's values to the children as "params"
            val renderParams = param.data.mapValues { mapOf("value" to it.value as Any) }
            featureChildren.forEach { item ->
                val contextVariables =
                    LocalComponentContext.current["variables"] as Map<String, Map<String, Any>>
                // Adding a pair with plus replaces any inherited "params" entry, so each child
                // sees only the current feature. For a feature named "Wi-Fi", renderParams maps
                // "name" to a map whose "value" is "Wi-Fi". The current context must hold a
                // "variables" map, or the cast above throws.
                ComponentContextProvider.Provide(contextVariables + ("params" to renderParams)) {
                    RenderComponent(item)
                }
            }
        },
        modifier = modifier.applyComponentProperties(componentMap)
    )
}

/**
 * Lays out the premium and basic headers as columns, with one row per feature
 * and the matching support icon under each header.
 */
@Composable
fun FeaturesTable(
    featureList: FeatureList,
    paddingBetweenHeaderAndFeatures: Dp,
    paddingBetweenFeatures: Dp,
    paddingBetweenPremiumBasic: Dp,
    feature: @Composable RowScope.(FeatureParams) -> Unit,
    premiumHeader: @Composable BoxScope.() -> Unit,
    basicHeader: @Composable BoxScope.() -> Unit,
    supportedIcon: @Composable BoxScope.() -> Unit,
    unSupportedIcon: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier
) {
    // Headers, rows and icons are all positioned relative to each other inside this one layout
    // rather than in nested columns.
    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        // The columns are built from the right edge. The basic header sits at the parent's top
        // end, the spacer sits left of it, and the premium header sits left of the spacer, all
        // top-aligned with the basic header.
        val (premiumHeaderRef, basicHeaderRef, spacerRef) = createRefs()

        Box(
            modifier = Modifier.constrainAs(premiumHeaderRef) {
                top.linkTo(basicHeaderRef.top)
                end.linkTo(spacerRef.start)
            }
        ) {
            premiumHeader()
        }
        // This width is the only horizontal gap between the two columns, since neither header has
        // a margin.
        Spacer(
            modifier = Modifier
                .width(paddingBetweenPremiumBasic)
                .constrainAs(spacerRef) {
                    top.linkTo(basicHeaderRef.top)
                    end.linkTo(basicHeaderRef.start)
                }
        )
        Box(
            modifier = Modifier.constrainAs(basicHeaderRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        ) {
            basicHeader()
        }

        // Anchor each row links below: the premium header for the first row, the previous row otherwise
        val rowAnchors = MutableList(featureList.features.size) { createRef() }

        featureList.features.forEachIndexed { index, item ->
            val rowRef = createRef()
            // With three features, the list ends as [premiumHeaderRef, row0, row1]. Index 0 is
            // replaced here, and each row writes its own ref into the next slot, so every
            // placeholder from MutableList is overwritten before the row that reads it.
            if (index == 0) {
                rowAnchors[index] = premiumHeaderRef
            }
            // The last row has no following row, and writing index + 1 there would go past the end
            // of the list.
            if (index != featureList.features.lastIndex) {
                rowAnchors[index + 1] = rowRef
            }
            Row(
                modifier = Modifier.constrainAs(rowRef) {
                    top.linkTo(
                        rowAnchors[index].bottom,
                        margin = if (index == 0) paddingBetweenHeaderAndFeatures else paddingBetweenFeatures
                    )
                    start.linkTo(parent.start)
                    // Rows are placed between the left edge and the start of the premium column,
                    // leaving the icon columns to the right.
                    end.linkTo(premiumHeaderRef.start)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                val currentItem = featureList.features[index]
                // The feature's values are passed as strings, so isPro arrives as "true" or
                // "false".
                feature(
                    FeatureParams(
                        mapOf(
                            "name" to currentItem.name,
                            "iconUrl" to currentItem.iconUrl,
                            "isPro" to currentItem.isPro.toString()
                        )
                    )
                )
            }

            // The premium column shows the supported icon for every feature. Each icon is centred
            // vertically on its row and horizontally on its column's header.
            val premiumIconRef = createRef()
            Box(
                modifier = Modifier.constrainAs(premiumIconRef) {
                    top.linkTo(rowRef.top)
                    bottom.linkTo(rowRef.bottom)
                    start.linkTo(premiumHeaderRef.start)
                    end.linkTo(premiumHeaderRef.end)
                }
            ) {
                supportedIcon()
            }

            val basicIconRef = createRef()
            val basicIconModifier = Modifier.constrainAs(basicIconRef) {
                top.linkTo(rowRef.top)
                bottom.linkTo(rowRef.bottom)
                start.linkTo(basicHeaderRef.start)
                end.linkTo(basicHeaderRef.end)
            }
            // Pro-only features are not supported in the basic column
            val basicIcon = if (item.isPro) unSupportedIcon else supportedIcon
            Box(modifier = basicIconModifier) {
                basicIcon()
            }
        }
    }
}

/**
 * Reads [key] from [componentMap], substituting `{...}` variable references
 * and falling back to [defaultValue] when the value is missing or of another type.
 */
private inline fun <reified T : Any> resolveValue(
    componentMap: Map<String, Any?>,
    key: String,
    defaultValue: T?
): T? {
    // If the map lookup throws, the error is logged and the value is treated as null.
    val result = runCatching { componentMap[key] }
    result.exceptionOrNull()?.let { error ->
        println("Error: ${error.message} - $key")
    }
    var value = result.getOrNull()
    // A key that is present with an explicit null skips this assignment, but it still ends at
    // defaultValue through the elvis fallback below.
    if (value == null && !componentMap.containsKey(key)) {
        value = defaultValue
    }
    val resolved = if (value is String && value.startsWith("{") && value.endsWith("}")) {
        // Drops the braces, so "{user.name}" gives the path "user.name". A "#" in the path routes
        // it to resolveVariableReference instead of getVariableByPath.
        val path = value.substring(1, value.lastIndex)
        val variableValue = if (path.contains("#")) {
            // Like the other branch, a missing "variables" map falls back to an empty map.
            resolveVariableReference(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), path)
        } else {
            getVariableByPath(componentMap["variables"] as? Map<String, Any?> ?: emptyMap(), path)
        }
        // A referenced value that cannot be converted to T falls back to defaultValue, just as a
        // plain value does.
        convertValue<T>(variableValue) ?: defaultValue
    } else {
        convertValue<T>(value) ?: defaultValue
    }
    // Non-null results go through processResolvedValue, which is told whether the key starts with
    // "gradient". A null result skips that step and is returned as null.
    return resolved?.let { processResolvedValue(it, componentMap, key.startsWith("gradient")) } as T?
}

/**
 * Number types are converted across kinds, so a Double 12.0 still reads as the Int 12, and
 * fractions are truncated. Every other type must already match T, or the result is null.
 */
private inline fun <reified T : Any> convertValue(value: Any?): T? = when (T::class) {
    Float::class -> if (value is Number) value.toFloat() as T else value as? T
    Double::class -> if (value is Number) value.toDouble() as T else value as? T
    Int::class -> if (value is Number) value.toInt() as T else value as? T
    Long::class -> if (value is Number) value.toLong() as T else value as? T
    else -> value as? T
}
