/*
 * Converts a style map into TextStyleData by running every key through one pipeline. getRawValue
 * reads the key and logs failures, resolveStaticValue follows a "{name}" reference into the map's
 * "variables", and safeStatic passes any non-null result through VariableResolver.applyGradient.
 * safeString and safeFloat then keep only the expected type. The typed values become Compose
 * values: colors go through ColorParser with the theme flag, names go through the to* helpers and
 * fixed when-tables, and the shadow is assembled from its own sub-map.
 */
package com.evritec.composeremote.component

import androidx.compose.ui.graphics.g3_2
import androidx.compose.ui.graphics.r1_2
import color.ColorParser
import app.ui.text.a_2
import app.ui.text.k_2
import v1.w_2
import variable.VariableLookup
import x0.e_2

/**
 * Every key is optional; a missing or wrong-typed value leaves its field null. isDarkTheme is
 * passed to ColorParser for color, background and shadow colors.
 */
fun toTextStyle2(
    textStyleMap: Map<String, Any?>,
    isDarkTheme: Boolean
): TextStyleData {
    fun getRawValue(key: String): Any? {
        // A failing map read is logged and treated as an absent key.
        return try { textStyleMap[key] } catch (e: Throwable) {
            println("Error: ${e.message} - $key")
            null
        }
    }

    // A value written as "{name}" is looked up in the "variables" map
    fun resolveStaticValue(key: String): Any? {
        val v = getRawValue(key)
        return if (v is String && v.startsWith("{") && v.endsWith("}")) {
            val name = v.substring(1, v.length - 1)
            // Names containing "#" go to VariableResolver.lookup; other names fall back to an
            // empty map when "variables" is absent.
            if (name.contains("#")) {
                (textStyleMap["variables"] as? Map<String, Any?>)?.let { VariableResolver.lookup(it, name) }
            } else {
                VariableLookup.find(textStyleMap["variables"] as? Map<String, Any?> ?: emptyMap(), name)
            }
        } else v
    }

    fun safeStatic(key: String, value: Any?): Any? {
        // Null stays null; keys beginning with "gradient" set the flag passed to applyGradient.
        return value?.let { VariableResolver.applyGradient(it, textStyleMap, key.startsWith("gradient")) }
    }

    fun safeString(key: String): String? {
        // The result of applyGradient is hard-cast, so a non-String result throws instead of
        // giving null.
        return safeStatic(key, resolveStaticValue(key) as? String) as String?
    }

    fun safeFloat(key: String): Float? {
        val v = resolveStaticValue(key)
        // Any Number is widened to Float, e.g. Int 14 gives 14.0f; a String such as "14" yields
        // null.
        val number = when (v) {
            is Float -> v
            is Number -> v.toFloat()
            else -> null
        }
        // As with safeString, a non-Float result from applyGradient throws here.
        return safeStatic(key, number) as Float?
    }

    // Each key is read and resolved on its own, so one failing key leaves the others unaffected.
    val color = safeString("color")
    val fontSize = safeFloat("fontSize")
    val fontWeight = safeString("fontWeight")
    val fontStyle = safeString("fontStyle")
    val fontSynthesis = safeString("fontSynthesis")
    val letterSpacing = safeFloat("letterSpacing")
    val baselineShift = safeFloat("baselineShift")
    val background = safeString("background")
    val textDecoration = safeString("textDecoration")

    // Only a map value is kept; any other shadow value yields no shadow.
    val shadow = safeStatic("shadow", resolveStaticValue("shadow") as? Map<*, *>) as Map<String, Any?>?

    val textAlign = safeString("textAlign")
    val textDirection = safeString("textDirection")
    val lineHeight = safeFloat("lineHeight")

    // The font family is passed on as the raw name, with no conversion.
    val fontFamily = safeString("fontFamily")

    // A color string that fails to resolve, or is absent, leaves color null and never reaches
    // ColorParser.
    return TextStyleData(
        color = color?.let { ColorParser.parse(it, isDarkTheme) }?.let { r1_2.i(it) },
        fontSize = fontSize?.let { w_2.e(it)}?.let { v1.v_2.b(it)},
        fontWeight = toFontWeight(fontWeight),
        fontStyle = fontStyle.toFontStyle(),
        fontSynthesis = when (fontSynthesis) {
            "All" -> androidx.compose.ui.text.font.v_2.e(androidx.compose.ui.text.font.v_2.b.a())
            "None" -> androidx.compose.ui.text.font.v_2.e(androidx.compose.ui.text.font.v_2.b.b())
            "Weight" -> androidx.compose.ui.text.font.v_2.e(androidx.compose.ui.text.font.v_2.b.d())
            "Style" -> androidx.compose.ui.text.font.v_2.e(androidx.compose.ui.text.font.v_2.b.c())
            else -> null
        },
        letterSpacing = letterSpacing?.let { w_2.e(it)}?.let { v1.v_2.b(it)},
        baselineShift = baselineShift?.let { a_2.c(it)}?.let { a_2.b(it)},
        background = background?.let { ColorParser.parse(it, isDarkTheme) }?.let { r1_2.i(it) },
        textDecoration = textDecoration.toTextDecoration(),
        shadow = shadow?.let { shadowMap ->
            val color = shadowMap["color"]?.toString()
            // toString then toFloatOrNull accepts both numbers and numeric strings; anything else,
            // or a missing key, becomes 0f.
            val x = shadowMap["offsetX"]?.toString()?.toFloatOrNull() ?: 0f
            // For offsetX 2 and offsetY 3, the raw bits 0x40000000 and 0x40400000 pack to
            // 0x4000000040400000. Masking y's bits stops a negative y from sign-extending into the
            // high half.
            val y = shadowMap["offsetY"]?.toString()?.toFloatOrNull() ?: 0f
            // Offset packs x into the high and y into the low 32 bits
            val xy = e_2.e((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
            // Blur radius is parsed like the offsets and defaults to 0f.
            val r = shadowMap["blurRadius"]?.toString()?.toFloatOrNull() ?: 0f
            // Without a shadow color no shadow is built, even when offsets or blur are given.
            color?.let {
                g3_2(ColorParser.parse(it, isDarkTheme), xy, r)
            }
        },
        textAlign = textAlign.toTextAlign(),
        textDirection = when (textDirection) {
            "Ltr" -> k_2.g(k_2.b.d())
            "Rtl" -> k_2.g(k_2.b.e())
            else -> null
        },
        lineHeight = lineHeight?.let { w_2.e(it)}?.let { v1.v_2.b(it)},
        fontFamily = fontFamily
    )
}
