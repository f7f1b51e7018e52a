/*
 * Turns a template string into an AnnotatedString by replacing each @n{text} marker with its text,
 * linked or styled from the nth entry of items. The top helpers map style names to Compose enum
 * values and give null for anything unknown. buildStyledText walks the regex matches in order and
 * appends the plain text between them. For each marker it resolves the item's "url" or "text"
 * object, following "{name}" references through varUtils or resolveVariable and passing the result
 * through gradientUtils. Style maps become span styles through toTextStyle with the dark-theme
 * flag.
 */
package com.evritec.composeremote.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

import resolver.resolveVariable

// Helpers untuk Enum
fun toFontStyle(fontStyle: String?) = when (fontStyle) {
    "Italic" -> FontStyle.Italic
    "Normal" -> FontStyle.Normal
    else -> null
}

/**
 * The numeric strings "100" to "900" map to the same weights as "W100" to "W900". Matching is
 * case-sensitive, and anything unlisted, including null, gives null.
 */
fun toFontWeight(fontWeight: String?) = when (fontWeight) {
    "Bold" -> FontWeight.Bold
    "Normal" -> FontWeight.Normal
    "Light" -> FontWeight.Light
    "Medium" -> FontWeight.Medium
    "SemiBold" -> FontWeight.SemiBold
    "ExtraLight" -> FontWeight.ExtraLight
    "Thin" -> FontWeight.Thin
    "ExtraBold" -> FontWeight.ExtraBold
    "W800" -> FontWeight.W800
    "Black" -> FontWeight.Black
    "W900" -> FontWeight.W900
    "W400" -> FontWeight.W400
    "W300" -> FontWeight.W300
    "W500" -> FontWeight.W500
    "W600" -> FontWeight.W600
    "W700" -> FontWeight.W700
    "W100" -> FontWeight.W100
    "W200" -> FontWeight.W200
    "100" -> FontWeight.W100
    "200" -> FontWeight.W200
    "300" -> FontWeight.W300
    "400" -> FontWeight.W400
    "500" -> FontWeight.W500
    "600" -> FontWeight.W600
    "700" -> FontWeight.W700
    "800" -> FontWeight.W800
    "900" -> FontWeight.W900
    else -> null
}

/**
 * "Left" and "Right" are absolute, while "Start" and "End" follow the layout direction. Unknown
 * names and null give null.
 */
fun toTextAlign(
    textAlign: String?
): TextAlign? {
    return when (textAlign) {
        "Center" -> TextAlign.Center

        "Left" -> TextAlign.Left

        "Right" -> TextAlign.Right

        "Start" -> TextAlign.Start

        "End" -> TextAlign.End

        "Justify" -> TextAlign.Justify

        else -> null
    }
}

/**
 * "None" maps to an explicit no-decoration value, which differs from the null returned for unknown
 * input.
 */
fun toTextDecoration(
    textDecoration: String?
): TextDecoration? {
    return when (textDecoration) {
        "Underline" -> TextDecoration.Underline
        "LineThrough" -> TextDecoration.LineThrough
        "None" -> TextDecoration.None
        else -> null
    }
}


/**
 * Item values arrive as Any?, so every map cast below is unchecked beyond the Map type itself.
 */
@Suppress("UNCHECKED_CAST")
fun buildStyledText(
    content: String,
    items: List<Map<String, Any?>>,
    isDarkTheme: Boolean
): AnnotatedString {
    // Regex untuk mencari @n{teks}
    val matches = Regex("@(\\d+)\\{([^}]+)\\}").findAll(content).toList()

    // Group 2 is any non-empty run without a closing brace, so "@1{a{b}}" matches "@1{a{b}" and
    // the last "}" stays plain. "@1{}" does not match at all and stays literal.
    return buildAnnotatedString {
        // This is the end of the last consumed match. findAll returns non-overlapping matches in
        // ascending order, so each substring here starts at or after this index.
        var lastIndex = 0

        matches.forEach { matchResult ->
            // Append teks normal sebelum @n{...}
            append(content.substring(lastIndex, matchResult.range.first))

            // Ekstrak match group 1 (nomor index) dan match group 2 (teks konten)
            val nsStr = matchResult.groupValues[1]
            // Group 1 holds only digits, so toIntOrNull fails only on overflow; "@99999999999{x}"
            // gives -1 and is written as plain "x".
            val textContent = matchResult.groupValues[2]
            // @1{...} merujuk ke index 0 (ns - 1); nomor di bawah 1 menjadi -1
            val nsInt = nsStr.toIntOrNull()
            // For example, "@2{Hi}" selects items[1], while "@0{Hi}" gives -1 and is written as
            // plain "Hi".
            val (ns, textFallback) = Pair(if (nsInt != null && nsInt >= 1) nsInt - 1 else -1, textContent)

            // An index past the end also falls back, for example "@3{x}" when items holds two
            // entries.
            if (ns < 0 || ns >= items.size) {
                // Index tak valid: tulis teks apa adanya
                append(textFallback)
            } else {
                val field = items[ns]

                // A read that throws is printed and treated as a missing key.
                val urlValueRaw = runCatching { field["url"] }.onFailure { println("Error: ${it.message} - url") }.getOrNull()
                    ?: if (!field.containsKey("url")) null else null

                // A "{name}" string is a variable reference, looked up by varUtils when the name
                // contains "#" and by resolveVariable otherwise; both get an empty map when
                // "variables" is absent.
                val urlObj = if (urlValueRaw is String && urlValueRaw.startsWith("{") && urlValueRaw.endsWith("}")) {
                    // URL punya var-template interpolation
                    val varName = urlValueRaw.substring(1, urlValueRaw.lastIndex) // buang { dan }
                    // The variables come from this item, so each item resolves its references
                    // against its own map.
                    val fetched = if (varName.contains("#")) varUtils(field["variables"] as? Map<String, Any?> ?: emptyMap(), varName) else resolveVariable(field["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
                    // A reference that resolves to anything but a map gives null, and the link
                    // branch is skipped.
                    fetched as? Map<String, Any?>
                } else {
                    urlValueRaw as? Map<String, Any?>
                }

                // This is a hard cast, so gradientUtils must return a map or null, or a
                // ClassCastException ends the whole build.
                val urlResolved = urlObj?.let { gradientUtils(it, field, "url".startsWith("gradient")) } as Map<String, Any?>?

                val textValueRaw = runCatching { field["text"] }.onFailure { println("Error: ${it.message} - text") }.getOrNull()
                    ?: if (!field.containsKey("text")) null else null

                // The text object is resolved the same way and regardless of url, but it is used
                // only when url gives null.
                val textObj = if (textValueRaw is String && textValueRaw.startsWith("{") && textValueRaw.endsWith("}")) {
                    val varName = textValueRaw.substring(1, textValueRaw.lastIndex)
                    val fetched = if (varName.contains("#")) varUtils(field["variables"] as? Map<String, Any?> ?: emptyMap(), varName) else resolveVariable(field["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
                    fetched as? Map<String, Any?>
                } else {
                    textValueRaw as? Map<String, Any?>
                }

                val textResolved = textObj?.let { gradientUtils(it, field, "text".startsWith("gradient")) } as Map<String, Any?>?

                if (urlResolved != null) {
                    // Objek url -> teks ditulis sebagai link
                    val valueRawUrl = runCatching { urlResolved["value"] }.onFailure { println("Error: ${it.message} - value") }.getOrNull()
                        ?: if (!urlResolved.containsKey("value")) null else null

                    val valueResolvedUrl = if (valueRawUrl is String && valueRawUrl.startsWith("{") && valueRawUrl.endsWith("}")) {
                        val varName = valueRawUrl.substring(1, valueRawUrl.lastIndex)
                        // References inside the url object use that object's own "variables", not
                        // the item's.
                        val fetched = if (varName.contains("#")) varUtils(urlResolved["variables"] as? Map<String, Any?> ?: emptyMap(), varName) else resolveVariable(urlResolved["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
                        // The link target must resolve to a String. A map or number here yields
                        // null, which becomes an empty URL below.
                        fetched as? String
                    } else {
                        valueRawUrl as? String
                    }

                    // This is a hard cast, so gradientUtils must return a String or null here.
                    val valueFinal = valueResolvedUrl?.let { gradientUtils(it, urlResolved, "value".startsWith("gradient")) } as String?

                    val styleRawUrl = runCatching { urlResolved["style"] }.onFailure { println("Error: ${it.message} - style") }.getOrNull()
                        ?: if (!urlResolved.containsKey("style")) null else null
                    val styleResolvedUrl = if (styleRawUrl is String && styleRawUrl.startsWith("{") && styleRawUrl.endsWith("}")) {
                        val varName = styleRawUrl.substring(1, styleRawUrl.lastIndex)
                        val fetched = if (varName.contains("#")) varUtils(urlResolved["variables"] as? Map<String, Any?> ?: emptyMap(), varName) else resolveVariable(urlResolved["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
                        fetched as? Map<String, Any?>
                    } else {
                        styleRawUrl as? Map<String, Any?>
                    }

                    // toTextStyle receives null when the url object has no usable style.
                    val textStyle = toTextStyle(
                        styleResolvedUrl?.let { gradientUtils(it, urlResolved, "style".startsWith("gradient")) } as Map<String, Any?>?,
                        isDarkTheme
                    )
                    // The "url" branch is checked first, so when both objects resolve the text is
                    // rendered only as a link. A missing style falls back to a default SpanStyle
                    // for the link.
                    withLink(LinkAnnotation.Url(valueFinal ?: "", TextLinkStyles(textStyle ?: SpanStyle()))) {
                        // The marker's text is the visible label, and valueFinal is only the link
                        // target.
                        append(textFallback)
                    }

                } else if (textResolved != null) {
                    // Objek text -> teks ditulis dengan style
                    val styleRawText = runCatching { textResolved["style"] }.onFailure { println("Error: ${it.message} - style") }.getOrNull()
                        ?: if (!textResolved.containsKey("style")) null else null
                    val styleResolvedText = if (styleRawText is String && styleRawText.startsWith("{") && styleRawText.endsWith("}")) {
                        val varName = styleRawText.substring(1, styleRawText.lastIndex)
                        // Style references here use the text object's "variables".
                        val fetched = if (varName.contains("#")) varUtils(textResolved["variables"] as? Map<String, Any?> ?: emptyMap(), varName) else resolveVariable(textResolved["variables"] as? Map<String, Any?> ?: emptyMap(), varName)
                        fetched as? Map<String, Any?>
                    } else {
                        styleRawText as? Map<String, Any?>
                    }

                    val textStyle = toTextStyle(
                        styleResolvedText?.let { gradientUtils(it, textResolved, "style".startsWith("gradient")) } as Map<String, Any?>?,
                        isDarkTheme
                    )
                    // When the style object is absent or unconvertible, the text is appended
                    // unstyled rather than dropped.
                    if (textStyle != null) {
                        withStyle(textStyle) { append(textFallback) }
                    } else {
                        append(textFallback)
                    }
                } else {
                    // An item with neither object leaves the marker's text plain.
                    append(textFallback)
                }
            }

            // range.last is inclusive, so adding 1 skips the closing brace. For "a @1{b} c" the
            // match spans 2..6 and lastIndex becomes 7, leaving " c" for the tail.
            lastIndex = matchResult.range.last + 1
        }

        // Sisa string terakhir
        if (lastIndex < content.length) {
            // With no matches lastIndex stays 0, so the whole content is appended; empty content
            // yields an empty string.
            append(content.substring(lastIndex))
        }
    }
}
