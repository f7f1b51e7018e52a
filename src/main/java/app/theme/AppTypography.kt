/*
 * Defines the app's text styles as top-level values built by one helper, with sizes and weights
 * only and no colour. Some of them are also exposed as members of AppTypography, and one bold
 * style is added on Material's Typography.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Line height defaults to six sp above the size: style(16) gives 16sp text on 22sp lines, and
 * style(28) gives 34sp lines.
 */
private fun style(size: Int, weight: FontWeight = FontWeight.Normal, line: Int = size + 6) =
    TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = line.sp)

// Text styles that the screens import one by one. Colour comes from the caller or the theme.
val body = style(16)
val bodyLarge = style(16, FontWeight.Medium)
val bodyTextStyle = style(14)
val faqTextStyle = style(14)
val labelSmall = style(12, FontWeight.Medium)
val labelLarge = style(14, FontWeight.Medium)
val labelTextStyle = style(13)
val keyLabelStyle = style(14, FontWeight.SemiBold)
val buttonLabel = style(16, FontWeight.SemiBold)
/**
 * These aliases are the same instance as buttonLabel, so they cannot drift apart; faqTextStyle, by
 * contrast, is a separate value built from the same arguments as bodyTextStyle.
 */
val buttonTextStyle = buttonLabel
val mainButtonText = buttonLabel
val textButtonStyle = style(14, FontWeight.SemiBold)
val shortcutTextStyle = style(12, FontWeight.SemiBold)
val searchTextStyle = style(16)
val textStyle = style(16)
val ItemTextStyle = style(16, FontWeight.Medium)
val remoteNameTextStyle = style(14, FontWeight.SemiBold)
val subtitleStyle = style(13)
val title = style(20, FontWeight.SemiBold)
val titleMedium = style(18, FontWeight.SemiBold)
val titleStyle = style(18, FontWeight.Bold)
val titleTextStyle = titleStyle
val headingTextStyle = style(22, FontWeight.Bold)
val displayTextStyle = style(28, FontWeight.Bold)
val toolbarTitleStyle = style(20, FontWeight.SemiBold)
val topBarTitleStyle = toolbarTitleStyle
val stTypography = style(24, FontWeight.Bold)
val speedTextTypography = style(28, FontWeight.Bold)
val mbpsTypography = style(16, FontWeight.Medium)

/** The styles some screens read as members of one object. */
object AppTypography {
    // Names that match a top-level value are written fully qualified, because an unqualified name
    // inside the object would refer to the member being declared.
    val textStyle = app.theme.textStyle
    val searchLabel = searchTextStyle
    val bodyMedium = bodyTextStyle
    val bodyLarge = app.theme.bodyLarge
    val body = app.theme.body
    val topBarTitle = toolbarTitleStyle
    val title = app.theme.title
    val titleStyle = app.theme.titleStyle
    val button = buttonLabel
    val buttonTextStyle = buttonLabel
    val textButtonStyle = app.theme.textButtonStyle
    val labelTextStyle = app.theme.labelTextStyle
    val label = app.theme.labelTextStyle
    val labelStyle = app.theme.labelTextStyle
    val smallLabelStyle = labelSmall
    val bodyStyle = bodyTextStyle
    val valueStyle = titleMedium
}

/** Material's typography for the theme, and the one style screens read from it by name. */
val appMaterialTypography = Typography()

/**
 * A getter, not a stored value, so each read builds a new 14sp bold style on 20sp lines and
 * ignores the receiver's own styles.
 */
val Typography.bodyBoldS: TextStyle
    get() = style(14, FontWeight.Bold)
