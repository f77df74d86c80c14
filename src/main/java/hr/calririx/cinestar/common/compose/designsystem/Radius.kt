package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.ui.unit.Dp

/**
 * Corner radii in Dp. Default is the largest, not a middle value.
 */
data class Radius(
    val smallest: Dp,
    val small: Dp,
    val medium: Dp,
    val default: Dp
)
