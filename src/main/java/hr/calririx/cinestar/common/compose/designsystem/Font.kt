package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.ui.text.font.FontFamily

/**
 * Only one family; its weights are resolved inside the FontFamily.
 */
data class Font(
    val barlow: FontFamily
)
