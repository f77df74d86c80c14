/*
 * Immutable set of eight role colors for a theme; each role defaults to Color.Unspecified, so
 * AppColorSchemes() holds no real color and copy() can override single roles.
 */
package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.ui.graphics.Color

data class AppColorSchemes(
    val primary: Color = Color.Unspecified,
    val onPrimary: Color = Color.Unspecified,
    val secondary: Color = Color.Unspecified,
    val onSecondary: Color = Color.Unspecified,
    val background: Color = Color.Unspecified,
    val onBackground: Color = Color.Unspecified,
    val error: Color = Color.Unspecified,
    val success: Color = Color.Unspecified,
)
