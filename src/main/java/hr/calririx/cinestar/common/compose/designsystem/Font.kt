/*
 * Defines the app's Barlow font family with four weights, mapping each FontWeight to its own font
 * resource, and exposes it to Compose through LocalAppFonts, which defaults to this instance.
 */
package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import hr.calririx.cinestar.common.compose.R

data class Font(
    val barlow: FontFamily
)

val font = Font(
    barlow = FontFamily(
        androidx.compose.ui.text.font.Font(R.font.barlow, FontWeight.Normal),
        androidx.compose.ui.text.font.Font(R.font.barlow_medium, FontWeight.Medium),
        androidx.compose.ui.text.font.Font(R.font.barlow_semibold, FontWeight.SemiBold),
        androidx.compose.ui.text.font.Font(R.font.barlow_bold, FontWeight.Bold)
    )
)

val LocalAppFonts = staticCompositionLocalOf { font }
