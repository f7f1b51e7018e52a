/*
 * Defines the app's color palette for Jetpack Compose as a set of fixed ARGB constants, two
 * Material 3 color schemes (light and dark), and a composition local that carries an
 * AppColorScheme of app-specific color roles. Each extension property on ColorScheme reads its
 * value from LocalAppColors.current at the point of use, not from the ColorScheme it is called on,
 * so the role colors come from whatever AppColorScheme the nearest provider supplies. When no
 * provider is present, the default from createAppColorScheme applies, and every role resolves to
 * Color.Unspecified. Many constants repeat the same value under different names, and each one is a
 * separate value that can be changed on its own.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Because this uses staticCompositionLocalOf, reads of .current are not tracked one by one.
 * Providing a new AppColorScheme recomposes the whole subtree under the provider. The factory
 * lambda runs only when a read finds no provider above it in the composition.
 */
val LocalAppColors: ProvidableCompositionLocal<AppColorScheme> = staticCompositionLocalOf { createAppColorScheme() }

/**
 * Compose's Color(Long) reads the literal as ARGB with alpha in the top byte. Constants with a
 * leading 0xFF, like most below, are opaque. This one and others such as 0x99D9E2F2, 0xE661616A
 * and 0x6B928686 are partly transparent.
 */
val ColorB3000000 = Color(0xB3000000)
val Color266D29 = Color(0xFF266D29)
val ColorBFCEFF = Color(0xFFBFCEFF)
val Color514EF1 = Color(0xFF514EF1)
val ColorCED8FF = Color(0xFFCED8FF)
val ColorE7EBF0 = Color(0xFFE7EBF0)
val ColorB42D2D = Color(0xFFB42D2D)
val Color5B59FE = Color(0xFF5B59FE)
val Color99D9E2F2 = Color(0x99D9E2F2)
val ColorD4DEEC = Color(0xFFD4DEEC)
val Color589B00 = Color(0xFF589B00)
/**
 * The constants from White through White14 all hold the same opaque white. Changing one of them
 * does not change the others or any code that uses another name.
 */
val White = Color(0xFFFFFFFF)
val Color565353 = Color(0xFF565353)
val ColorDADADA = Color(0xFFDADADA)
val Color903A35 = Color(0xFF903A35)
/**
 * This has the same value as Color514EF1 above, but it is a separate constant. Code using one name
 * does not follow edits made to the other.
 */
val Color514EF1Alt = Color(0xFF514EF1)
/**
 * The 0x80 alpha byte gives 128/255, about 50% opacity, over the 6B68FF color. Color806B68FFAlt
 * repeats this exact value.
 */
val Color806B68FF = Color(0x806B68FF)
val Color434185 = Color(0xFF434185)
val Color7C50E3 = Color(0xFF7C50E3)
val ColorDBE8F9 = Color(0xFFDBE8F9)
val Color9392FF = Color(0xFF9392FF)
val ColorE0E3E7 = Color(0xFFE0E3E7)
/**
 * This is the light scheme's background and surface. It equals ColorE8ECF0, but only this name is
 * wired into materialLightScheme, so editing ColorE8ECF0 leaves the theme unchanged.
 */
val LightBackground = Color(0xFFE8ECF0)
val ColorE8ECF0 = Color(0xFFE8ECF0)
val ColorF4F7FB = Color(0xFFF4F7FB)
val Color6B68FF = Color(0xFF6B68FF)
val White2 = Color(0xFFFFFFFF)
val Color4845F3 = Color(0xFF4845F3)
/**
 * This feeds onSurfaceVariant in materialLightScheme and holds the same value as Color565353.
 */
val LightOnSurfaceVariant = Color(0xFF565353)
val Color5C5959 = Color(0xFF5C5959)
val Color6B68FFAlt = Color(0xFF6B68FF)
val Color4BB0EF = Color(0xFF4BB0EF)
val Color7D44E7 = Color(0xFF7D44E7)
val Color766EFF = Color(0xFF766EFF)
val ColorB2B2B2 = Color(0xFFB2B2B2)
/**
 * This is used as onSurface in the light scheme. It has the same opaque black as Black and Black2.
 */
val LightOnSurface = Color(0xFF000000)
val Color807F93 = Color(0xFF807F93)
val White3 = Color(0xFFFFFFFF)
val Color493EFF = Color(0xFF493EFF)
val ColorE2E5EA = Color(0xFFE2E5EA)
val ColorFAFBFC = Color(0xFFFAFBFC)
val ColorDBDBDB = Color(0xFFDBDBDB)
val ColorE1E4E9 = Color(0xFFE1E4E9)
val White4 = Color(0xFFFFFFFF)
val ColorD7DEE6 = Color(0xFFD7DEE6)
val ColorF2F5F9 = Color(0xFFF2F5F9)
val ColorFEFEFE = Color(0xFFFEFEFE)
val ColorF0F0F0 = Color(0xFFF0F0F0)
val White5 = Color(0xFFFFFFFF)
val White6 = Color(0xFFFFFFFF)
val ColorE1E1E1 = Color(0xFFE1E1E1)
val White7 = Color(0xFFFFFFFF)
val ColorE4E4E4 = Color(0xFFE4E4E4)
val ColorF0F0F0Alt = Color(0xFFF0F0F0)
val Color59586E = Color(0xFF59586E)
val ColorF1F1F1 = Color(0xFFF1F1F1)
val ColorFCFCFC = Color(0xFFFCFCFC)
val ColorC72D2D = Color(0xFFC72D2D)
val ColorF8F9FA = Color(0xFFF8F9FA)
val ColorE661616A = Color(0xE661616A)
val ColorBFFF1F = Color(0xFFBFFF1F)
val Color36365C = Color(0xFF36365C)
val ColorBDCBFF = Color(0xFFBDCBFF)
val Color1B1B4E = Color(0xFF1B1B4E)
val Color111216 = Color(0xFF111216)
val ColorFB6464 = Color(0xFFFB6464)
val Color615EFF = Color(0xFF615EFF)
val Color23232B = Color(0xFF23232B)
val Color1D1D25 = Color(0xFF1D1D25)
val ColorBFFF1FAlt = Color(0xFFBFFF1F)
val Color272727 = Color(0xFF272727)
val ColorA2A3B2 = Color(0xFFA2A3B2)
val Color272727Alt = Color(0xFF272727)
val Color862C27 = Color(0xFF862C27)
val Color8785FF = Color(0xFF8785FF)
val Color806B68FFAlt = Color(0x806B68FF)
val Color363496 = Color(0xFF363496)
val Color5C5AFF = Color(0xFF5C5AFF)
val Color222140 = Color(0xFF222140)
val White8 = Color(0xFFFFFFFF)
val Color101010 = Color(0xFF101010)
/**
 * This is the dark scheme's background and surface. Its value differs from the near-black
 * constants nearby, such as Color111216 and Color101010, so it is not interchangeable with them.
 */
val DarkBackground = Color(0xFF111214)
val Black = Color(0xFF000000)
val Color1C1C1D = Color(0xFF1C1C1D)
val Color6B68FFAlt2 = Color(0xFF6B68FF)
val Color1C1C1DAlt = Color(0xFF1C1C1D)
val White9 = Color(0xFFFFFFFF)
/**
 * This feeds onSurfaceVariant in materialDarkScheme.
 */
val DarkOnSurfaceVariant = Color(0xFFF1EFEF)
val Color8E8E93 = Color(0xFF8E8E93)
val Color4845FF = Color(0xFF4845FF)
val Color49AEEC = Color(0xFF49AEEC)
val Color3C1784 = Color(0xFF3C1784)
val Color766EFFAlt = Color(0xFF766EFF)
val Color525252 = Color(0xFF525252)
/**
 * This is used as onSurface in the dark scheme. Its value is opaque white, the same as the White
 * constants.
 */
val DarkOnSurface = Color(0xFFFFFFFF)
val White10 = Color(0xFFFFFFFF)
val White11 = Color(0xFFFFFFFF)
val White12 = Color(0xFFFFFFFF)
val Color0C0C0C = Color(0xFF0C0C0C)
val Color151515 = Color(0xFF151515)
val Color070707 = Color(0xFF070707)
val Color1C1C1DAlt2 = Color(0xFF1C1C1D)
val White13 = Color(0xFFFFFFFF)
val Color212122 = Color(0xFF212122)
val White14 = Color(0xFFFFFFFF)
val Color6B928686 = Color(0x6B928686)
val Color1E1E1E = Color(0xFF1E1E1E)
val ColorEE4444 = Color(0xFFEE4444)
val Color1C1C1DAlt3 = Color(0xFF1C1C1D)
val Color060505 = Color(0xFF060505)
val Color2E2E2E = Color(0xFF2E2E2E)
val Color312F2F = Color(0xFF312F2F)
val Black2 = Color(0xFF000000)
val Color282828 = Color(0xFF282828)
val Color1E1E1EAlt = Color(0xFF1E1E1E)
val Color333233 = Color(0xFF333233)
val Color262626 = Color(0xFF262626)
val Color262626Alt = Color(0xFF262626)

/**
 * This is built once, at file initialization, from lightColorScheme. Roles not named here keep the
 * library's light defaults. Background and surface share LightBackground, so changing that one
 * constant moves both.
 */
val materialLightScheme: ColorScheme = lightColorScheme(
    primary = Color(0xFF003ADA),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFF2754FF),
    onPrimaryContainer = Color(0xFFFFFFFF),
    inversePrimary = Color(0xFFB9C3FF),

    secondary = Color(0xFF9ECAFF),
    onSecondary = Color(0xFFFFFFFF),
    secondaryContainer = Color(0xFFE8F3FF),
    onSecondaryContainer = Color(0xFF676C7A),

    tertiary = Color(0xFF586400),
    onTertiary = Color(0xFFFFFFFF),
    tertiaryContainer = Color(0xFFE1FF00),
    onTertiaryContainer = Color(0xFF93A600),

    background = LightBackground,
    onBackground = Color(0xFF1C1B1C),
    surface = LightBackground,
    onSurface = LightOnSurface,
    surfaceVariant = Color(0xFFE1E2E7),
    onSurfaceVariant = LightOnSurfaceVariant,
    inverseSurface = Color(0xFF313030),
    inverseOnSurface = Color(0xFFF3F0F0),

    error = Color(0xFFAE2A00),
    onError = Color(0xFFFFFFFF),
    errorContainer = Color(0xFFDA3700),
    onErrorContainer = Color(0xFFFFFBFF),

    outline = Color(0xFF79747E),
    outlineVariant = Color(0xFFC5C6CB),
    scrim = Color(0xFF000000),

    surfaceBright = Color(0xFFFCF8F8),
    surfaceContainer = Color(0xFFF0EDED),
    surfaceContainerHigh = Color(0xFFEBE7E7),
    surfaceContainerHighest = Color(0xFFE5E2E1),
    surfaceContainerLow = Color(0xFFF6F3F2),
    surfaceContainerLowest = Color(0xFFFFFFFF),
    surfaceDim = Color(0xFFDCD9D9)
)


/**
 * This is the dark counterpart, built with darkColorScheme. Roles not named here take the
 * library's dark defaults. Background and surface share DarkBackground. Here the secondary,
 * tertiary and onTertiary roles are all set to opaque white.
 */
val materialDarkScheme: ColorScheme = darkColorScheme(
    primary = Color(0xFFB9C3FF),
    onPrimary = Color(0xFF19324F),
    primaryContainer = Color(0xFF1F41C4),
    onPrimaryContainer = Color(0xFF292E3D),
    inversePrimary = Color(0xFF1147F5),


    secondary = Color(0xFFFFFFFF),
    onSecondary = Color(0xFF2B303C),
    secondaryContainer = Color(0xFFDEE2F2),
    onSecondaryContainer = Color(0xFF5F6471),

    tertiary = Color(0xFFFFFFFF),
    onTertiary = Color(0xFFFFFFFF),
    tertiaryContainer = Color(0xFF748700),
    onTertiaryContainer = Color(0xFFBBD21F),

    background = DarkBackground,
    onBackground = Color(0xFFE5E2E1),
    surface = DarkBackground,
    onSurface = DarkOnSurface,
    surfaceVariant = Color(0xFF44474B),
    onSurfaceVariant = DarkOnSurfaceVariant,
    inverseSurface = Color(0xFFE5E2E1),
    inverseOnSurface = Color(0xFF313030),

    error = Color(0xFFFFB5A1),
    onError = Color(0xFF611300),
    errorContainer = Color(0xFFFF6136),
    onErrorContainer = Color(0xFF480C00),

    outline = Color(0xFF8F9195),
    outlineVariant = Color(0xFF44474B),
    scrim = Color(0xFF000000),

    surfaceBright = Color(0xFF3A3939),
    surfaceContainer = Color(0xFF201F20),
    surfaceContainerHigh = Color(0xFF2A2A2A),
    surfaceContainerHighest = Color(0xFF353535),
    surfaceContainerLow = Color(0xFF1C1B1C),
    surfaceContainerLowest = Color(0xFF0E0E0E),
    surfaceDim = Color(0xFF131313)
)

/**
 * This is called by the LocalAppColors default factory, so every read outside a provider builds a
 * fresh instance through it. It returns an AppColorScheme with every role set to
 * Color.Unspecified, whose isSpecified is false. UI that reads a role without a provider therefore
 * gets no real color.
 */
fun createAppColorScheme(): AppColorScheme {
    // The arguments are positional, 60 in total across 12 rows of 5. While they are all
    // Color.Unspecified the order does not matter. Once real colors go here, they must follow the
    // parameter order of AppColorScheme's constructor.
    return AppColorScheme(
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified
    )
}

val ColorScheme.wifiConnectedGreen: Color
    @Composable
    get() = LocalAppColors.current.wifiConnectedGreen

/**
 * This resolves to the provided AppColorScheme's scrimColor, not to the scrim role set in
 * materialLightScheme or materialDarkScheme. The two can differ.
 */
val ColorScheme.scrimColor: Color
    @Composable
    get() = LocalAppColors.current.scrimColor

val ColorScheme.dotExpandedColor: Color
    @Composable
    get() = LocalAppColors.current.dotExpandedColor

val ColorScheme.onSurfaceHighlight: Color
    @Composable
    get() = LocalAppColors.current.onSurfaceHighlight

val ColorScheme.pairingSheetGradient1: Color
    @Composable
    get() = LocalAppColors.current.pairingSheetGradient1

val ColorScheme.pairingSheetGradient2: Color
    @Composable
    get() = LocalAppColors.current.pairingSheetGradient2

val ColorScheme.pairingEditTextBorderError: Color
    @Composable
    get() = LocalAppColors.current.pairingEditTextBorderError

val ColorScheme.mainButtonBlue: Color
    @Composable
    get() = LocalAppColors.current.mainButtonBlue

val ColorScheme.wifiDialogBg: Color
    @Composable
    get() = LocalAppColors.current.wifiDialogBg

val ColorScheme.wifiDialogSection: Color
    @Composable
    get() = LocalAppColors.current.wifiDialogSection

val ColorScheme.customHighlightVariant: Color
    @Composable
    get() = LocalAppColors.current.customHighlightVariant

val ColorScheme.stCardColor: Color
    @Composable
    get() = LocalAppColors.current.stCardColor

val ColorScheme.zeroTextColor: Color
    @Composable
    get() = LocalAppColors.current.zeroTextColor

val ColorScheme.speedArcTrackColor: Color
    @Composable
    get() = LocalAppColors.current.speedArcTrackColor

/**
 * This reads error2 from the composition local. It is separate from ColorScheme.error and
 * customError, so changing one does not change the others.
 */
val ColorScheme.error2: Color
    @Composable
    get() = LocalAppColors.current.error2

val ColorScheme.bg: Color
    @Composable
    get() = LocalAppColors.current.bg

val ColorScheme.bg3: Color
    @Composable
    get() = LocalAppColors.current.bg3

val ColorScheme.menuItemBg: Color
    @Composable
    get() = LocalAppColors.current.menuItemBg

val ColorScheme.menuItem: Color
    @Composable
    get() = LocalAppColors.current.menuItem

val ColorScheme.choive: Color
    @Composable
    get() = LocalAppColors.current.choive

val ColorScheme.pro: Color
    @Composable
    get() = LocalAppColors.current.pro

val ColorScheme.cardBg: Color
    @Composable
    get() = LocalAppColors.current.cardBg

val ColorScheme.cardBorder: Color
    @Composable
    get() = LocalAppColors.current.cardBorder

val ColorScheme.subText: Color
    @Composable
    get() = LocalAppColors.current.subText

val ColorScheme.subText2: Color
    @Composable
    get() = LocalAppColors.current.subText2

val ColorScheme.primaryButtonColor: Color
    @Composable
    get() = LocalAppColors.current.primaryButtonColor

val ColorScheme.borderColor1: Color
    @Composable
    get() = LocalAppColors.current.borderColor1

val ColorScheme.borderColor2: Color
    @Composable
    get() = LocalAppColors.current.borderColor2

val ColorScheme.buttonDisable: Color
    @Composable
    get() = LocalAppColors.current.buttonDisable

/**
 * The role named text is distinct from textInverted, textDisabled and textCol below. Each reads
 * its own field of the provided AppColorScheme.
 */
val ColorScheme.text: Color
    @Composable
    get() = LocalAppColors.current.text

val ColorScheme.textInverted: Color
    @Composable
    get() = LocalAppColors.current.textInverted

val ColorScheme.textDisabled: Color
    @Composable
    get() = LocalAppColors.current.textDisabled

val ColorScheme.textCol: Color
    @Composable
    get() = LocalAppColors.current.textCol

val ColorScheme.navIconColor: Color
    @Composable
    get() = LocalAppColors.current.navIconColor

val ColorScheme.customHighlight: Color
    @Composable
    get() = LocalAppColors.current.customHighlight

val ColorScheme.nav: Color
    @Composable
    get() = LocalAppColors.current.nav

val ColorScheme.nav1: Color
    @Composable
    get() = LocalAppColors.current.nav1

val ColorScheme.navDivider2: Color
    @Composable
    get() = LocalAppColors.current.navDivider2

val ColorScheme.itemBg: Color
    @Composable
    get() = LocalAppColors.current.itemBg

val ColorScheme.iconRemote: Color
    @Composable
    get() = LocalAppColors.current.iconRemote

val ColorScheme.iconRemoteStroke: Color
    @Composable
    get() = LocalAppColors.current.iconRemoteStroke

val ColorScheme.iconRemoteBg: Color
    @Composable
    get() = LocalAppColors.current.iconRemoteBg

/**
 * customError comes from the composition local, so outside a provider it is Color.Unspecified even
 * though the surrounding ColorScheme defines error.
 */
val ColorScheme.customError: Color
    @Composable
    get() = LocalAppColors.current.customError

val ColorScheme.bgIllustrationButton: Color
    @Composable
    get() = LocalAppColors.current.bgIllustrationButton

val ColorScheme.bgIllustrationButton2: Color
    @Composable
    get() = LocalAppColors.current.bgIllustrationButton2

val ColorScheme.bgIllustrationButton3: Color
    @Composable
    get() = LocalAppColors.current.bgIllustrationButton3

val ColorScheme.bgIllustrationButton4: Color
    @Composable
    get() = LocalAppColors.current.bgIllustrationButton4

val ColorScheme.bgIllustrationButtonStroke: Color
    @Composable
    get() = LocalAppColors.current.bgIllustrationButtonStroke

val ColorScheme.bgIllustrationButtonStroke2: Color
    @Composable
    get() = LocalAppColors.current.bgIllustrationButtonStroke2

val ColorScheme.bgIllustrationAir: Color
    @Composable
    get() = LocalAppColors.current.bgIllustrationAir

val ColorScheme.bgIllustrationAir2: Color
    @Composable
    get() = LocalAppColors.current.bgIllustrationAir2

val ColorScheme.bgIllustrationAir3: Color
    @Composable
    get() = LocalAppColors.current.bgIllustrationAir3

val ColorScheme.accentColor: Color
    @Composable
    get() = LocalAppColors.current.accentColor

val ColorScheme.ppGradient1: Color
    @Composable
    get() = LocalAppColors.current.ppGradient1

val ColorScheme.ppGradient2: Color
    @Composable
    get() = LocalAppColors.current.ppGradient2

val ColorScheme.gradientStart: Color
    @Composable
    get() = LocalAppColors.current.gradientStart

val ColorScheme.gradientEnd: Color
    @Composable
    get() = LocalAppColors.current.gradientEnd

val ColorScheme.topBarTitle: Color
    @Composable
    get() = LocalAppColors.current.topBarTitle

/**
 * screenBackground is read from the composition local, not from ColorScheme.background. It can
 * differ from LightBackground or DarkBackground unless the provided AppColorScheme sets it to
 * match.
 */
val ColorScheme.screenBackground: Color
    @Composable
    get() = LocalAppColors.current.screenBackground

/**
 * This follows the same lookup as the getters above. A new role needs a matching field in
 * AppColorScheme, a matching positional argument in createAppColorScheme, and a getter like this
 * one.
 */
val ColorScheme.textButtonColor: Color
    @Composable
    get() = LocalAppColors.current.textButtonColor
