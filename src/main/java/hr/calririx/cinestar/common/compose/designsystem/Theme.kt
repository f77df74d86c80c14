/*
 * ApplicationTheme binds colors, typography, spacing, radius, icon sizes and fonts to composition
 * locals, and AppTheme reads them back where they are used. Outside the theme, dimens and
 * typography fall back to defaults equal to what is provided here.
 */
package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable

@Composable
fun ApplicationTheme(content: @Composable () -> Unit) {
    // Dark scheme is always provided. Static locals recompose all content if any provided value
    // changes.
    CompositionLocalProvider(
        LocalAppColorScheme provides DarkColorScheme,
        LocalAppTypography provides typography,
        LocalDimens provides compatDimens,
        LocalRadius provides radiusDimens,
        LocalIconSize provides iconSizeDimens,
        LocalAppFonts provides font,
        content = content
    )
}

/**
 * Reads the values ApplicationTheme provides.
 */
object AppTheme {
    /**
     * These are getters rather than stored values, so each read returns the nearest provided value
     * at that point. ReadOnlyComposable lets them be read without starting a composition group.
     */
    val colorScheme: AppColorSchemes
        @Composable @ReadOnlyComposable get() = LocalAppColorScheme.current
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
    val dimens: Dimens
        @Composable @ReadOnlyComposable get() = LocalDimens.current
    val radius: Radius
        @Composable @ReadOnlyComposable get() = LocalRadius.current
    val iconSize: IconSize
        @Composable @ReadOnlyComposable get() = LocalIconSize.current
    val font: Font
        @Composable @ReadOnlyComposable get() = LocalAppFonts.current
}
