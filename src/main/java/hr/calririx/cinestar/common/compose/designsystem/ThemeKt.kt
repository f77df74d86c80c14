package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ApplicationTheme(content: @Composable () -> Unit) {
    // Dark scheme is always provided. Static locals recompose all content if any provided value
    // changes.
    CompositionLocalProvider(
        LocalAppColorScheme provides darkColorScheme,
        LocalAppTypography provides typography,
        LocalDimens provides compatDimens,
        LocalRadius provides radiusDimens,
        LocalIconSize provides iconSizeDimens,
        LocalAppFonts provides font,
        content = content
    )
}
