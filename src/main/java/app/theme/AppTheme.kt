/*
 * Chooses light or dark once per composition and provides a matching pair: the app's role colours
 * through LocalAppColors and Material's scheme through MaterialTheme. Content below can read
 * either.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** Light roles, in AppColorScheme's order, from the light values of AppColors.kt. */
val lightAppColors = AppColorScheme(
    ColorB3000000, Color266D29, ColorBFCEFF, Color514EF1, ColorCED8FF,
    ColorE7EBF0, ColorB42D2D, Color5B59FE, Color99D9E2F2, ColorD4DEEC,
    Color589B00, White, Color565353, ColorDADADA, Color903A35,
    Color514EF1Alt, Color806B68FF, Color434185, Color7C50E3, ColorDBE8F9,
    LightOnSurface, LightBackground, ColorE8ECF0, ColorF4F7FB, ColorF2F5F9,
    Color6B68FF, White2, Color4845F3, White3, ColorE2E5EA,
    LightOnSurfaceVariant, Color5C5959, Color6B68FFAlt, ColorE0E3E7, ColorDBDBDB,
    ColorB2B2B2, LightOnSurface, White4, Color807F93, White,
    Color493EFF, Color766EFF, ColorFAFBFC, ColorE1E4E9, Color4BB0EF,
    White5, Color7D44E7, ColorD7DEE6, White6, ColorC72D2D,
    ColorFEFEFE, ColorF0F0F0, ColorE1E1E1, White7, ColorE4E4E4,
    ColorF0F0F0Alt, ColorF1F1F1, ColorFCFCFC, ColorF8F9FA, Color9392FF
)

/** Dark roles, in the same order, from the dark values of AppColors.kt. */
val darkAppColors = AppColorScheme(
    ColorE661616A, ColorBFFF1F, Color36365C, ColorBDCBFF, Color1B1B4E,
    Color111216, ColorFB6464, Color615EFF, Color23232B, Color1D1D25,
    ColorBFFF1FAlt, Color272727, ColorA2A3B2, Color272727Alt, Color862C27,
    Color8785FF, Color806B68FFAlt, Color363496, Color5C5AFF, Color222140,
    DarkOnSurface, DarkBackground, Color101010, Color1C1C1D, Color1C1C1DAlt,
    Color6B68FFAlt2, White8, Color4845FF, Color1E1E1E, Color2E2E2E,
    DarkOnSurfaceVariant, Color8E8E93, Color766EFFAlt, Color312F2F, Color333233,
    Color525252, DarkOnSurface, Black, Color8E8E93, White9,
    Color49AEEC, Color3C1784, Color151515, Color212122, Color6B928686,
    White10, Color766EFFAlt, Color282828, Color1C1C1DAlt2, ColorEE4444,
    Color0C0C0C, Color070707, Color1C1C1DAlt3, Color060505, Color262626,
    Color262626Alt, Color1E1E1EAlt, Black2, White11, White12
)

/**
 * The app's theme: Material's light or dark scheme with the app's typography, and the app's own
 * roles in LocalAppColors, following the system setting unless told otherwise.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // The provider wraps MaterialTheme, so the content sees the same set of colours as
    // MaterialTheme does; both sets are built once at file level and only picked here.
    // AppColorScheme takes its roles by position and every argument is a colour. Listing two
    // arguments in a different order still compiles, but it silently swaps those roles on screen.
    CompositionLocalProvider(LocalAppColors provides if (darkTheme) darkAppColors else lightAppColors) {
        // The same darkTheme flag picks both the Material scheme and the app's set, so the two
        // never disagree. Its default reads the system setting each time this composes.
        MaterialTheme(
            colorScheme = if (darkTheme) materialDarkScheme else materialLightScheme,
            typography = appMaterialTypography,
            content = content
        )
    }
}
