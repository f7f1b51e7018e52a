/*
 * Renders a two-column feature comparison table from a loosely typed component map. FeaturesTable
 * reads the feature rows, paddings, header and icon sub-components through the read helpers, which
 * fall back to defaults and resolve brace-wrapped expressions against the map's variables. It then
 * passes composable slots to FeatureTableLayout. The layout pins the basic header to the top-right
 * corner, puts the premium header to its left across a fixed gap, and stacks one row per feature
 * below. Each row's icons are centred under the two header columns, and its children see that
 * feature's values through a params entry added to the variable scope.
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
import com.evritec.composeremote.component.DynamicComponent
import com.evritec.composeremote.component.componentModifier
import com.evritec.composeremote.component.evaluateExpression
import com.evritec.composeremote.component.resolveValue
import tech.annexflow.constraintlayout.compose.ConstraintLayout
import variables.LocalVariableScope
import variables.VariableScope
import variables.resolveVariable

@Suppress("UNCHECKED_CAST")
@Composable
fun FeaturesTable(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier,
) {
    // Entries whose name reads as blank are dropped before any row is built; a missing isPro reads
    // as false through the read defaults.
    val items = componentMap.readList("featureList")
        .filter { !it.readString("name").isBlank() }
        .map { item ->
            FeatureItem(
                name = item.readString("name"),
                isPro = item.readBoolean("isPro"),
                iconUrl = item.readString("iconUrl"),
            )
        }
    val featureList = FeatureList(items)

    // Paddings default to 0 when absent, and a Double such as 12.5 is truncated to 12 by convertTo
    // before it becomes dp.
    val paddingHeaderFeatures = componentMap.readInt("paddingBetweenHeaderAndFeatures")
    val paddingFeatures = componentMap.readInt("paddingBetweenFeatures")
    val paddingPremiumBasic = componentMap.readInt("paddingBetweenPremiumBasic")

    // A sub-component map stays null when its key is missing or holds a non-map value, and the
    // matching slot below then renders nothing.
    val premiumHeaderMap = componentMap.readMap("premiumHeader")
    val basicHeaderMap = componentMap.readMap("basicHeader")
    val supportedIconMap = componentMap.readMap("supportedIcon")
    val unsupportedIconMap = componentMap.readMap("unSupportedIcon")
    // Every template in this list is rendered once per feature row, in list order, inside that
    // row.
    val featureChildrenTemplates = componentMap.readList("featureChildren")

    FeatureTableLayout(
        featureList = featureList,
        paddingHeaderFeatures = paddingHeaderFeatures.dp,
        paddingFeatures = paddingFeatures.dp,
        paddingPremiumBasic = paddingPremiumBasic.dp,
        feature = { explorerListener ->
            // Each feature param is exposed to the children as params.<key>.value
            val params = explorerListener.params.mapValues { (_, value) ->
                mapOf("value" to value as Any)
            }

            featureChildrenTemplates.forEach { template ->
                val variables = LocalVariableScope.current["variables"] as Map<String, Map<String, Any>>
                // Adding params on top of the current variables means any existing variable named
                // params is replaced, but only for these children.
                VariableScope.Provide(variables + ("params" to params)) {
                    DynamicComponent(template)
                }
            }
        },
        premiumHeader = {
            if (premiumHeaderMap != null) {
                DynamicComponent(premiumHeaderMap)
            }
        },
        basicHeader = {
            if (basicHeaderMap != null) {
                DynamicComponent(basicHeaderMap)
            }
        },
        supportedIcon = {
            if (supportedIconMap != null) {
                DynamicComponent(supportedIconMap)
            }
        },
        unSupportedIcon = {
            if (unsupportedIconMap != null) {
                DynamicComponent(unsupportedIconMap)
            }
        },
        modifier = modifier.componentModifier(componentMap)
    )
}

/**
 * A missing key, or a value that is not a List, falls back to the empty list before resolveValue
 * runs.
 */
private fun Map<String, Any?>.readList(key: String): List<Map<String, Any>> =
    readValue<List<Map<String, Any>>>(key, emptyList()) as List<Map<String, Any>>

private fun Map<String, Any?>.readMap(key: String): Map<String, Any>? =
    readValue<Map<String, Any>>(key, null)

private fun Map<String, Any?>.readString(key: String): String = readValue<String>(key, "") as String

/**
 * A String such as "true" is not converted, because convertTo only safe-casts to Boolean, so it
 * falls back to false.
 */
private fun Map<String, Any?>.readBoolean(key: String): Boolean = readValue<Boolean>(key, false) as Boolean

private fun Map<String, Any?>.readInt(key: String): Int = readValue<Int>(key, 0) as Int

// A value written as "{...}" is looked up in the map's variables before it is converted.
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> Map<String, Any?>.readValue(key: String, default: T?): T? {
    // A lookup that throws is logged to stdout and treated as null instead of propagating.
    var raw = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
    // The default replaces only an absent key here; an explicit null stays null at this point, but
    // still ends up as the default because convertTo returns null for it.
    if (raw == null && !containsKey(key)) {
        raw = default
    }
    // Only a string that both starts with { and ends with } is treated as an expression; the
    // braces are stripped, so "{count}" becomes count.
    val value = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val expression = raw.substring(1, raw.lastIndex)
        // An expression containing # is evaluated and anything else is looked up as a variable;
        // both use the map's own variables entry, or an empty map if that entry is missing or not
        // a map.
        val resolved = if (expression.contains("#")) {
            evaluateExpression(this["variables"] as? Map<String, Any?> ?: emptyMap(), expression)
        } else {
            resolveVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), expression)
        }
        // A resolved value of the wrong type also falls back to the default.
        resolved.convertTo<T>() ?: default
    } else {
        raw.convertTo<T>() ?: default
    }
    // Any non-null result, including a default, passes through resolveValue, with the gradient
    // flag set for keys starting with gradient; a null result skips that call.
    return value?.let { resolveValue(it, this, key.startsWith("gradient")) } as T?
}

@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> Any?.convertTo(): T? = when (T::class) {
    Float::class -> if (this is Number) toFloat() as T else this as? T
    Double::class -> if (this is Number) toDouble() as T else this as? T
    Int::class -> if (this is Number) toInt() as T else this as? T
    Long::class -> if (this is Number) toLong() as T else this as? T
    else -> this as? T
}

/**
 * Places the headers, rows and icons in one ConstraintLayout; the icon slots run once per row and
 * column, so each can be invoked many times.
 */
@Composable
fun FeatureTableLayout(
    featureList: FeatureList,
    paddingHeaderFeatures: Dp,
    paddingFeatures: Dp,
    paddingPremiumBasic: Dp,
    feature: @Composable RowScope.(ExplorerListener) -> Unit,
    premiumHeader: @Composable BoxScope.() -> Unit,
    basicHeader: @Composable BoxScope.() -> Unit,
    supportedIcon: @Composable BoxScope.() -> Unit,
    unSupportedIcon: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        // The header references chain from right to left: the basic header sits at the parent's
        // top-end, the spacer to its left, and the premium header to the spacer's left.
        val (premiumHeaderRef, basicHeaderRef, spacerRef) = createRefs()

        Box(
            modifier = Modifier.constrainAs(premiumHeaderRef) {
                // The premium header is centred vertically on the basic header rather than linked
                // to the parent, so both headers share a centre line even when their heights
                // differ.
                top.linkTo(basicHeaderRef.top)
                bottom.linkTo(basicHeaderRef.bottom)
                end.linkTo(spacerRef.start)
            }
        ) {
            premiumHeader()
        }
        // The spacer fixes the gap between the two columns, and it has zero width when the padding
        // reads as 0.
        Spacer(
            modifier = Modifier
                .width(paddingPremiumBasic)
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

        // Entry i holds the reference the i-th row is placed below.
        val rowRefs = MutableList(featureList.items.size) { createRef() }
        // Every placeholder ref in rowRefs is overwritten before use: entry 0 becomes
        // premiumHeaderRef and entry i+1 becomes the row of iteration i. With three items, the
        // list ends as premiumHeaderRef, row 0, row 1. With no items, the loop does nothing and
        // only the headers show.
        featureList.items.forEachIndexed { index, item ->
            val rowRef = createRef()
            if (index == 0) {
                rowRefs[index] = premiumHeaderRef
            }
            if (index != featureList.items.lastIndex) {
                rowRefs[index + 1] = rowRef
            }
            Row(
                modifier = Modifier.constrainAs(rowRef) {
                    if (index == 0) {
                        // The first row hangs from the premium header's bottom, not the basic
                        // header's, with the header padding as its margin; later rows use the
                        // feature padding instead.
                        top.linkTo(premiumHeaderRef.bottom, margin = paddingHeaderFeatures)
                    } else {
                        top.linkTo(rowRefs[index].bottom, margin = paddingFeatures)
                    }
                    // Rows are pinned only to the parent's start; their top and bottom are what
                    // the icons centre on.
                    start.linkTo(parent.start)
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This is the same entry as item; isPro goes in as "true" or "false" because every
                // params value here is a string.
                val current = featureList.items[index]
                feature(
                    ExplorerListener(
                        mapOf(
                            "name" to current.name,
                            "iconUrl" to current.iconUrl,
                            "isPro" to current.isPro.toString(),
                        )
                    )
                )
            }

            // The premium column shows the supported icon for every feature, centred under the
            // premium header and on the row's vertical middle.
            val premiumIconRef = createRef()
            Box(
                modifier = Modifier.constrainAs(premiumIconRef) {
                    start.linkTo(premiumHeaderRef.start)
                    end.linkTo(premiumHeaderRef.end)
                    top.linkTo(rowRef.top)
                    bottom.linkTo(rowRef.bottom)
                }
            ) {
                supportedIcon()
            }

            val basicIconRef = createRef()
            val basicModifier = Modifier.constrainAs(basicIconRef) {
                start.linkTo(basicHeaderRef.start)
                end.linkTo(basicHeaderRef.end)
                top.linkTo(rowRef.top)
                bottom.linkTo(rowRef.bottom)
            }
            // The basic column is the only one that differs per feature: a pro feature shows the
            // unsupported icon there.
            val basicIcon = if (item.isPro) unSupportedIcon else supportedIcon
            Box(modifier = basicModifier) {
                basicIcon()
            }
        }
    }
}
