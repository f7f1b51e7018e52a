/*
 * Turns a loosely typed style map into a Compose TextStyle, handling five text properties one
 * after another in the same way. For each key, the raw value is read. A "{name}" reference is
 * replaced with a value from the map's "variables" entry, and the result is cast to the expected
 * type. It then passes through VariableResolver.processValue and is converted to a Compose value.
 * A missing, unresolved or wrongly typed value becomes null: color and font size then fall back to
 * Unspecified, and the other three converters receive that null.
 */
package com.evritec.composeremote.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import colors.ColorParser
import variables.VariableLookup

object TextKt {
    // Builds a text style from a style map. Values written as "{name}" are looked up in the map's "variables".
    fun toTextStyle(styleMap: Map<String, Any?>?, isDarkTheme: Boolean): TextStyle? {
        // A null map gives a null style, not a default TextStyle.
        if (styleMap == null) return null

        // runCatching means a failing map read is printed and treated as a missing value instead
        // of aborting the whole style.
        val colorStr = runCatching { styleMap["color"] }
            .onFailure { println("Error: ${it.message} - color") }
            .getOrNull()
        // Only strings that both start with "{" and end with "}" count as references; other
        // strings pass through as they are, and non-strings become null.
        val resolvedColor: String? = (if (colorStr is String && colorStr.startsWith("{") && colorStr.endsWith("}")) {
            // substring(1, lastIndex) drops the braces, so "{primary}" gives "primary" and "{}"
            // gives an empty name.
            val varName = colorStr.substring(1, colorStr.lastIndex)
            // A name containing "#", such as "theme#accent", goes to VariableResolver.resolve,
            // which is skipped (null) if "variables" is missing or not a map; other names go to
            // VariableLookup.lookup, with an empty map as the fallback.
            val resolved = if (varName.contains("#")) (styleMap["variables"] as? Map<String, Any?>)?.let { VariableResolver.resolve(it, varName) } 
                         else VariableLookup.lookup(styleMap["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
            // A reference that resolves to a non-string, such as a number, is dropped here, so the
            // color ends up Unspecified.
            resolved as? String
        } else {
            // The third argument to processValue evaluates to false, because "color" does not
            // start with "gradient"; the same holds for all five keys.
            colorStr as? String
        })?.let { VariableResolver.processValue(it, styleMap, "color".startsWith("gradient")) }
        // The parser receives the theme flag; with no usable string the color is
        // Color.Unspecified.
        val color = resolvedColor?.let { ColorParser.parse(it, isDarkTheme) } ?: Color.Unspecified

        val fontSizeRaw = runCatching { styleMap["fontSize"] }
            .onFailure { println("Error: ${it.message} - fontSize") }
            .getOrNull()
        // Font size accepts any Number, given directly or through a variable: a Float is kept as
        // is, and an Int 16 becomes 16f and then 16.sp. A string such as "16" without braces
        // matches no branch and gives null.
        val resolvedFontSize: Float? = (if (fontSizeRaw is String && fontSizeRaw.startsWith("{") && fontSizeRaw.endsWith("}")) {
            val varName = fontSizeRaw.substring(1, fontSizeRaw.lastIndex)
            val resolved = if (varName.contains("#")) (styleMap["variables"] as? Map<String, Any?>)?.let { VariableResolver.resolve(it, varName) } 
                         else VariableLookup.lookup(styleMap["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
            when (resolved) {
                is Float -> resolved
                is Number -> resolved.toFloat()
                else -> null
            }
        } else {
            when (fontSizeRaw) {
                is Float -> fontSizeRaw
                is Number -> fontSizeRaw.toFloat()
                else -> null
            }
        })?.let { VariableResolver.processValue(it, styleMap, "fontSize".startsWith("gradient")) }
        val fontSizeSp = resolvedFontSize?.let { it.sp } ?: TextUnit.Unspecified

        val fontWeightRaw = runCatching { styleMap["fontWeight"] }
            .onFailure { println("Error: ${it.message} - fontWeight") }
            .getOrNull()
        // Font weight, font style and text decoration follow the same string path as color,
        // differing only in the key and the converter.
        val resolvedFontWeight: String? = (if (fontWeightRaw is String && fontWeightRaw.startsWith("{") && fontWeightRaw.endsWith("}")) {
            val varName = fontWeightRaw.substring(1, fontWeightRaw.lastIndex)
            val resolved = if (varName.contains("#")) (styleMap["variables"] as? Map<String, Any?>)?.let { VariableResolver.resolve(it, varName) } 
                         else VariableLookup.lookup(styleMap["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
            resolved as? String
        } else {
            fontWeightRaw as? String
        })?.let { VariableResolver.processValue(it, styleMap, "fontWeight".startsWith("gradient")) }
        val fontWeight = toFontWeight(resolvedFontWeight)

        val fontStyleRaw = runCatching { styleMap["fontStyle"] }
            .onFailure { println("Error: ${it.message} - fontStyle") }
            .getOrNull()
        val resolvedFontStyle: String? = (if (fontStyleRaw is String && fontStyleRaw.startsWith("{") && fontStyleRaw.endsWith("}")) {
            val varName = fontStyleRaw.substring(1, fontStyleRaw.lastIndex)
            val resolved = if (varName.contains("#")) (styleMap["variables"] as? Map<String, Any?>)?.let { VariableResolver.resolve(it, varName) } 
                         else VariableLookup.lookup(styleMap["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
            resolved as? String
        } else {
            fontStyleRaw as? String
        })?.let { VariableResolver.processValue(it, styleMap, "fontStyle".startsWith("gradient")) }
        val fontStyle = toFontStyle(resolvedFontStyle)

        val textDecorationRaw = runCatching { styleMap["textDecoration"] }
            .onFailure { println("Error: ${it.message} - textDecoration") }
            .getOrNull()
        val resolvedTextDecoration: String? = (if (textDecorationRaw is String && textDecorationRaw.startsWith("{") && textDecorationRaw.endsWith("}")) {
            val varName = textDecorationRaw.substring(1, textDecorationRaw.lastIndex)
            val resolved = if (varName.contains("#")) (styleMap["variables"] as? Map<String, Any?>)?.let { VariableResolver.resolve(it, varName) } 
                         else VariableLookup.lookup(styleMap["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
            resolved as? String
        } else {
            textDecorationRaw as? String
        })?.let { VariableResolver.processValue(it, styleMap, "textDecoration".startsWith("gradient")) }
        val textDecoration = toTextDecoration(resolvedTextDecoration)

        // Only these five properties are set; all other TextStyle fields keep their defaults.
        return TextStyle(
            color = color,
            fontSize = fontSizeSp,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            textDecoration = textDecoration
        )
    }
}
