/*
 * Turns a loosely typed property map into a Material3 Text call. Each property goes through
 * readValue, which applies defaults, resolves "{...}" references against the map's "variables"
 * entry, converts numbers and passes the result to resolveValue. Styles are layered in order: the
 * local text style, then a parsed "textStyle" map, then top-level properties, with font size and
 * color applied last. The font family is fetched in a LaunchedEffect and kept in remembered state,
 * so text first draws without that family and recomposes once the family is set.
 */
package com.evritec.composeremote.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import color.parseColor
import font.FontProviderFactory
import resolver.getValueByPath

// Renders a text component described by a component map: reads its properties
// (resolving "{...}" variable references), builds the text style, loads the
// font family asynchronously and draws plain or annotated text.
@Composable
fun Text(
    componentMap: Map<String, Any?>,
    modifier: Modifier = Modifier
) {
    // The theme flag feeds color parsing in the annotated items, the textStyle map and the
    // top-level color, so a theme change re-parses all three.
    val isDarkTheme = isSystemInDarkTheme()

    // A missing or non-string content becomes the "" default before resolveValue runs.
    val content = componentMap.readValue("content", "") as String
    val maxLines = componentMap.readValue<Int>("maxLines", null)
    val annotatedStringContent = componentMap.readValue<AnnotatedString>("annotatedStringContent", null)
    val annotated = componentMap.readValue<Map<String, Any?>>("annotated", null)

    // An explicit annotated string wins; otherwise build one from the "annotated" map
    val annotatedText = annotatedStringContent ?: annotated?.let { annotatedMap ->
        val annotatedContent = annotatedMap.readValue("content", "") as String
        // Without "items" the list is empty, so the annotated content is styled with no item
        // styling.
        val items = annotatedMap.readValue<List<Map<String, Any>>>("items", emptyList()) as List<Map<String, Any>>
        buildStyledText(annotatedContent, items, isDarkTheme)
    }

    val textStyleMap = componentMap.readValue<Map<String, Any?>>("textStyle", null)

    // remember keeps one provider for the life of this composable instance instead of creating one
    // on every recomposition.
    val fontProvider = remember { FontProviderFactory.create() }
    // Null until the LaunchedEffect below assigns it; assigning it triggers recomposition.
    var fontFamilyCompose by remember { mutableStateOf<FontFamily?>(null) }
    // Re-parsed only when the textStyle map (by equality) or the theme changes.
    val parsedStyle = remember(textStyleMap, isDarkTheme) {
        textStyleMap?.let { toTextStyle2(it, isDarkTheme) }
    }

    // Null parsed fields become Unspecified or null rather than keeping the LocalTextStyle values,
    // so a textStyle map replaces every attribute listed here, including those it does not set.
    val baseStyle = if (parsedStyle != null) {
        LocalTextStyle.current.copy(
            color = parsedStyle.color ?: Color.Unspecified,
            fontSize = parsedStyle.fontSize ?: TextUnit.Unspecified,
            fontWeight = parsedStyle.fontWeight,
            fontStyle = parsedStyle.fontStyle,
            fontSynthesis = parsedStyle.fontSynthesis,
            letterSpacing = parsedStyle.letterSpacing ?: TextUnit.Unspecified,
            baselineShift = parsedStyle.baselineShift,
            background = parsedStyle.background ?: Color.Unspecified,
            textDecoration = parsedStyle.textDecoration,
            shadow = parsedStyle.shadow,
            textAlign = parsedStyle.textAlign ?: TextAlign.Unspecified,
            textDirection = parsedStyle.textDirection ?: TextDirection.Unspecified,
            lineHeight = parsedStyle.lineHeight ?: TextUnit.Unspecified
        )
    } else {
        LocalTextStyle.current
    }

    val colorValue = componentMap.readValue<String>("color", null)
    val fontSize = componentMap.readValue<Float>("fontSize", null)
    val fontWeight = componentMap.readValue<String>("fontWeight", null)
    val fontStyle = componentMap.readValue<String>("fontStyle", null)
    val textAlign = componentMap.readValue<String>("textAlign", null)
    val textDecoration = componentMap.readValue<String>("textDecoration", null)
    val fontFamily = componentMap.readValue<String>("fontFamily", null)

    val color: Color? = colorValue?.let { parseColor(it, isDarkTheme) }
    val fontSizeSp = fontSize?.sp
    val weight = toFontWeight(fontWeight)
    // The component's own font family wins over the one from its text style
    val font = fontFamily ?: parsedStyle?.fontFamily

    // The effect restarts only when the resolved font name changes; the weight is read from the
    // composition that launched it.
    LaunchedEffect(font) {
        font?.let { fontName ->
            val resolvedWeight = weight ?: parsedStyle?.fontWeight ?: FontWeight.Normal
            fontFamilyCompose = fontProvider.getFontFamily(fontName, listOf(resolvedWeight))
        }
    }

    // The top-level fontWeight, fontStyle, textDecoration and textAlign replace the
    // text-style values only when they are given.
    val styledText = baseStyle.copy(
        fontWeight = weight ?: baseStyle.fontWeight,
        fontStyle = toFontStyle(fontStyle) ?: baseStyle.fontStyle,
        fontFamily = fontFamilyCompose,
        textDecoration = toTextDecoration(textDecoration) ?: baseStyle.textDecoration,
        textAlign = toTextAlign(textAlign) ?: baseStyle.textAlign
    )
    // Top-level fontSize and color beat the textStyle values; for example, a textStyle size of 14
    // with "fontSize": 18 draws at 18sp.
    val sizedStyle = if (fontSizeSp != null) styledText.copy(fontSize = fontSizeSp) else styledText
    val finalStyle = if (color != null) sizedStyle.copy(color = color) else sizedStyle

    // When annotated text exists, "content" is ignored.
    if (annotatedText != null) {
        // A null maxLines becomes Int.MAX_VALUE, so the line count is not limited.
        Text(
            text = annotatedText,
            modifier = modifier.applyModifier(componentMap),
            color = finalStyle.color,
            fontFamily = finalStyle.fontFamily,
            textAlign = finalStyle.textAlign,
            maxLines = maxLines ?: Int.MAX_VALUE,
            overflow = TextOverflowParser.parse(componentMap),
            style = finalStyle
        )
    } else {
        Text(
            text = content,
            modifier = modifier.applyModifier(componentMap),
            color = finalStyle.color,
            fontFamily = finalStyle.fontFamily,
            textAlign = finalStyle.textAlign,
            maxLines = maxLines ?: Int.MAX_VALUE,
            overflow = TextOverflowParser.parse(componentMap),
            style = finalStyle
        )
    }
}

// Reads a property from the component map. A "{path}" string is looked up in the
// map's "variables"; numbers are converted when a numeric type is requested.
private inline fun <reified T : Any> Map<String, Any?>.readValue(key: String, default: T?): T? {
    // A failing map lookup is logged with its key and treated as null rather than thrown.
    var raw: Any? = runCatching { this[key] }
        .onFailure { println("Error: ${it.message} - $key") }
        .getOrNull()
    // The default is used here only for an absent key; a key that is present with a null value
    // still gets the default at the final step.
    if (raw == null && !containsKey(key)) {
        raw = default
    }

    // For example, "{user.name}" yields the path "user.name"; strings without both braces are used
    // as they are.
    val source: Any? = if (raw is String && raw.startsWith("{") && raw.endsWith("}")) {
        val path = raw.substring(1, raw.lastIndex)
        // Paths containing "#" go to resolveVariable; other paths are looked up by path. In both
        // cases "variables" is treated as an empty map when it is absent or not a map.
        if (path.contains("#")) {
            resolveVariable(this["variables"] as? Map<String, Any?> ?: emptyMap(), path)
        } else {
            getValueByPath(this["variables"] as? Map<String, Any?> ?: emptyMap(), path)
        }
    } else {
        raw
    }

    // Numbers convert across types: a stored Int 16 read as Float gives 16f, and a Double 2.9 read
    // as Int gives 2. A non-numeric source such as the string "16" fails the cast and becomes
    // null.
    val converted: T? = when (T::class) {
        Float::class -> if (source is Number) source.toFloat() as T else source as? T
        Double::class -> if (source is Number) source.toDouble() as T else source as? T
        Int::class -> if (source is Number) source.toInt() as T else source as? T
        Long::class -> if (source is Number) source.toLong() as T else source as? T
        else -> source as? T
    }

    // Null after conversion falls back to the default, and the result goes to resolveValue, with
    // the gradient flag set for keys that start with "gradient".
    return (converted ?: default)?.let { resolveValue(it, this, key.startsWith("gradient")) } as T?
}
