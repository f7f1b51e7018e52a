/*
 * Turns a map that describes a UI component into Compose content by reading its "type" entry and
 * calling the matching component function. DynamicLayoutWithVariables merges three variable maps
 * into LocalLayoutVariables and settles the dark-theme flag. It then passes the layout map, with
 * those variables merged in, to DynamicComponent, and every component receives that combined map.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import features.FeaturesTable
import variables.LayoutVariablesProvider
import variables.LocalLayoutVariables
import variables.getVariableValue

@Composable
internal fun DynamicComponent(
    map: Map<String, Any?>,
    modifier: Modifier = Modifier
) {
    // Keys from LocalLayoutVariables replace same-named keys in map, including "type", because the
    // right operand of + wins.
    val variables = map + LocalLayoutVariables.current
    var type = runCatching { variables["type"] }
        .onFailure { println("Error: ${it.message} - type") }.getOrNull()
    // An absent key becomes "" here; a key present with a null value also ends as "" through the
    // as? fallback below.
    if (type == null && !variables.containsKey("type")) {
        type = ""
    }

    // A type wrapped in braces is looked up in the "variables" map
    val processedType = if (type is String && type.startsWith("{") && type.endsWith("}")) {
        // For "{bg}" the key is "bg". Keys with "#" go through VariableResolver.resolve and the
        // rest through getVariableValue, both against the nested "variables" map; a non-String
        // result becomes "".
        val key = type.substring(1, type.lastIndex)
        val value = if (key.contains("#")) {
            VariableResolver.resolve(variables["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        } else {
            getVariableValue(variables["variables"] as? Map<String, Any?> ?: emptyMap(), key)
        }
        value as? String ?: ""
    } else {
        type as? String ?: ""
    }
    // The cast throws if resolveValue returns null or anything other than a String.
    val resolvedType =
        VariableResolver.resolveValue(processedType, variables, "type".startsWith("gradient")) as String


    // An empty or unrecognised type renders nothing.
    when (resolvedType) {
        "Spacer" -> {
            Spacer(variables, modifier)
        }

        "Text" -> {
            Text(variables, modifier)
        }

        "Image" -> {
            Image(variables, modifier)
        }

        "Column" -> {
            Column(variables, modifier)
        }

        "Box" -> {
            Box(variables, modifier)
        }

        "Row" -> {
            Row(variables, modifier)
        }

        "HorizontalPager" -> {
            HorizontalPager(variables, modifier)
        }

        "Button" -> {
            Button(variables, modifier)
        }

        "FeaturesTable" -> {
            FeaturesTable(variables, modifier)
        }

        "GradientBox" -> {
            SimpleGradientBox(variables, modifier)
        }

        else -> Unit
    }

}

@Composable
fun DynamicLayoutWithVariables(
    layoutWithVariables: LayoutWithVariables,
    variables: Map<String, Any> = mapOf(),
    modifier: Modifier = Modifier,
    onError: (String) -> Unit = {},
) {
    // Later maps win on key clashes: caller variables over layout variables, and layout variables
    // over defaults.
    LayoutVariablesProvider.Provide(
        layoutWithVariables.defaultVariables + layoutWithVariables.variables + variables
    ) {
        // A flag already provided higher in the tree beats the system setting, and it is provided
        // again so descendants read a non-null value.
        val isDark = getDarkThemeState().current ?: isSystemInDarkTheme()
        CompositionLocalProvider(
            getDarkThemeState() provides isDark
        ) {
            // Here LocalLayoutVariables.current is the map provided just above, so
            // DynamicComponent merges these variables into the layout map a second time.
            DynamicComponent(layoutWithVariables.layout + LocalLayoutVariables.current, modifier)
        }
    }
}
