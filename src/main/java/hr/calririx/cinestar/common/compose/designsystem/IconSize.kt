package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.ui.unit.Dp

/**
 * Sizes in Dp. Field names don't indicate order; see iconSizeDimens for actual values.
 */
data class IconSize(
    val mediumSmallest: Dp,
    val defaultMedium: Dp,
    val default: Dp,
    val big: Dp,
    val extra: Dp,
    val extraBig: Dp
)
