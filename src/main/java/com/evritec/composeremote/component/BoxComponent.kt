/*
 * Renders a Compose Box from a component map. It reads the children and contentAlignment through
 * readProperty, builds a modifier from the map with optional scrolling, and renders each child
 * through DynamicComponent. readProperty fills in braced expressions from the map's "variables"
 * entry, converts numbers, and then passes the value through resolveThemeValue.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import resolver.resolveVariable

@Composable
fun Box(
    componentMap: Map<String, Any>,
    modifier: Modifier = Modifier,
) {
    val children = componentMap.readProperty<List<Map<String, Any>>>("children", emptyList())

    // Any missing or unrecognised value falls back to Alignment.Center.
    val contentAlignment = when (componentMap.readProperty("contentAlignment", "Center")) {
        "TopEnd" -> Alignment.TopEnd
        "CenterStart" -> Alignment.CenterStart
        "TopStart" -> Alignment.TopStart
        "BottomEnd" -> Alignment.BottomEnd
        "BottomStart" -> Alignment.BottomStart
        "TopCenter" -> Alignment.TopCenter
        "CenterEnd" -> Alignment.CenterEnd
        "BottomCenter" -> Alignment.BottomCenter
        "Center" -> Alignment.Center
        else -> Alignment.Center
    }

    // Both states are remembered on every composition, which keeps the composable call order
    // stable; applyScroll receives them as lambdas.
    val verticalScrollState = rememberScrollState()
    val horizontalScrollState = rememberScrollState()

    val finalModifier = modifier
        .fromComponentMap(componentMap)
        .applyScroll(componentMap, { verticalScrollState }, { horizontalScrollState })

    androidx.compose.foundation.layout.Box(
        modifier = finalModifier,
        contentAlignment = contentAlignment,
    ) {
        children.forEach { childMap ->
            DynamicComponent(childMap)
        }
    }
}

// Reads a property, resolving "{...}" expressions against the component's variables
// and converting numbers to the requested numeric type.
private inline fun <reified T> Map<String, Any?>.readProperty(key: String, default: T): T {
    // A missing key yields the default, while a key that is present with a null value leaves raw
    // as null.
    val raw = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
        ?: if (!containsKey(key)) default else null

    val source = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        // For "{count}" this strips the braces and leaves "count".
        val expression = raw.substring(1, raw.lastIndex)
        if (expression.contains("#")) {
            resolveHashExpression(this["variables"] as? Map<String, Any?> ?: emptyMap(), expression)
        } else {
            resolveVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), expression)
        }
    } else {
        raw
    }

    // A Number is converted to the requested type, so 3.7 read as Int gives 3; anything that
    // cannot be cast to T becomes the default.
    val converted = when (T::class) {
        Float::class -> if (source is Number) source.toFloat() as T else source as? T
        Double::class -> if (source is Number) source.toDouble() as T else source as? T
        Int::class -> if (source is Number) source.toInt() as T else source as? T
        Long::class -> if (source is Number) source.toLong() as T else source as? T
        else -> source as? T
    } ?: default

    // Keys starting with "gradient" are flagged for resolveThemeValue.
    return resolveThemeValue(converted, this, key.startsWith("gradient")) as T
}
