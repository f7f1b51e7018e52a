/*
 * Renders a button described by a property map, turning its string and number entries into Compose
 * colors, shape, padding, arrangement and alignment before handing them all to CustomButton. Each
 * property goes through readProperty, which falls back to a default, resolves "{...}" references
 * against the map's "variables" entry and converts numbers to the requested type. A click forwards
 * the onClick string to the handler from LocalOnAction, and each child map is rendered by
 * DynamicComponent inside the button.
 */
package com.evritec.composeremote.component

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import button.CustomButton
import color.asColor
import variable.resolveVariable

@Composable
fun Button(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier,
) {
    val onClick: String? = readProperty<String>(componentMap, "onClick", null)
    val enabled: Boolean = readProperty(componentMap, "enabled", true) as Boolean
    val backgroundColor: String? = readProperty<String>(componentMap, "backgroundColor", null)
    val contentColor: String? = readProperty<String>(componentMap, "contentColor", null)
    val borderColor: String? = readProperty<String>(componentMap, "borderColor", null)
    // readProperty converts any number to Float here, so an Int such as 2 arrives as 2f before
    // applyValue runs.
    val borderWidth: Float = readProperty(componentMap, "borderWidth", 0f) as Float
    val shape: String = readProperty(componentMap, "shape", "Rectangle") as String
    val cornerRadius: Float = readProperty(componentMap, "cornerRadius", 8f) as Float
    val horizontalArrangement: String = readProperty(componentMap, "horizontalArrangement", "Center") as String
    val verticalAlignment: String = readProperty(componentMap, "verticalAlignment", "CenterVertically") as String
    val children: List<Map<String, Any?>> =
        readProperty<List<Map<String, Any?>>>(componentMap, "children", emptyList()) as List<Map<String, Any?>>
    val contentPadding: Map<String, Any?>? = readProperty<Map<String, Any?>>(componentMap, "contentPadding", null)
    // Each side falls back on its own, so {"top": 4} gives start 16, top 4, end 16, bottom 12;
    // references inside this nested map resolve against its own "variables" entry, not the
    // button's.
    val paddingValues = contentPadding?.let {
        PaddingValues(
            start = (readProperty(it, "start", 16f) as Float).dp,
            top = (readProperty(it, "top", 12f) as Float).dp,
            end = (readProperty(it, "end", 16f) as Float).dp,
            bottom = (readProperty(it, "bottom", 12f) as Float).dp
        )
    } ?: PaddingValues(horizontal = 16.dp, vertical = 12.dp)

    val isDarkMode = isDarkTheme()
    // Colors are resolved for the current theme, and an absent color becomes Color.Unspecified.
    val containerColor: Color = backgroundColor?.let { asColor(it, isDarkMode) } ?: Color.Unspecified
    val contentColorValue: Color = contentColor?.let { asColor(it, isDarkMode) } ?: Color.Unspecified
    val borderColorValue: Color = borderColor?.let { asColor(it, isDarkMode) } ?: Color.Unspecified

    // Only "RoundedCorner" uses cornerRadius; the other shapes ignore it.
    val shapeValue: Shape = when (shape) {
        "Circle" -> CircleShape
        "RoundedCorner" -> RoundedCornerShape(cornerRadius.dp)
        else -> RectangleShape // default to Rectangle
    }

    val horizontalArrangementValue: Arrangement.Horizontal = when (horizontalArrangement) {
        "Start" -> Arrangement.Start
        "Center" -> Arrangement.Center
        "End" -> Arrangement.End
        "SpaceBetween" -> Arrangement.SpaceBetween
        "SpaceAround" -> Arrangement.SpaceAround
        "SpaceEvenly" -> Arrangement.SpaceEvenly
        else -> Arrangement.Center // default to Center
    }

    val verticalAlignmentValue: Alignment.Vertical = when (verticalAlignment) {
        "Top" -> Alignment.Top
        "Bottom" -> Alignment.Bottom
        "CenterVertically" -> Alignment.CenterVertically
        else -> Alignment.CenterVertically // default to CenterVertically
    }

    // remember keeps one interaction source across recompositions, so press state is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    val onAction = LocalOnAction.current
    // The lambda is rebuilt only when onClick or the action handler changes; with a null onClick a
    // click does nothing.
    val clickAction: () -> Unit = remember(onClick, onAction) {
        {
            if (onClick != null) {
                onAction(onClick)
            }
        }
    }

    CustomButton(
        clickAction,
        enabled,
        shapeValue,
        containerColor,
        contentColorValue,
        paddingValues,
        borderColorValue,
        borderWidth.dp,
        defaultModifier(modifier, componentMap),
        Role.Button,
        LocalIndication.current,
        interactionSource,
        horizontalArrangementValue,
        verticalAlignmentValue
    ) {
        // Children render in list order inside the button's row content.
        children.forEach { DynamicComponent(it) }
    }
}

/**
 * Reads [key] from [map], falling back to [default] when missing. Values written as "{name}"
 * are resolved against the map's "variables" entry, numbers are converted to the requested type.
 */
private inline fun <reified T> readProperty(map: Map<String, Any?>, key: String, default: T?): T? {
    // A lookup that throws is logged with the key and treated as missing.
    var raw: Any? = runCatching { map[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
    // A key stored with an explicit null keeps null here; it still reaches the default after
    // conversion, as in {"borderWidth": null} giving 0f.
    if (raw == null && !map.containsKey(key)) {
        raw = default
    }
    // A value like "{size}" becomes the expression "size"; one containing "#" is evaluated instead
    // of looked up.
    val source: Any? = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val expression = raw.substring(1, raw.lastIndex)
        if (expression.contains("#")) {
            evaluateExpression(map["variables"] as? Map<String, Any?> ?: emptyMap(), expression)
        } else {
            resolveVariable(map["variables"] as? Map<String, Any?> ?: emptyMap(), expression)
        }
    } else {
        raw
    }
    // The reified type allows number conversion, so 12 read as Float yields 12f; a value of the
    // wrong type fails the safe cast and becomes null, leading to the default.
    val converted: T? = when (T::class) {
        Float::class -> if (source is Number) source.toFloat() as T else source as? T
        Double::class -> if (source is Number) source.toDouble() as T else source as? T
        Int::class -> if (source is Number) source.toInt() as T else source as? T
        Long::class -> if (source is Number) source.toLong() as T else source as? T
        else -> source as? T
    }
    val value = converted ?: default
    // applyValue is told whether the key begins with "gradient", so gradient properties can be
    // handled apart.
    return value?.let { applyValue(it, map, key.startsWith("gradient")) } as T?
}
