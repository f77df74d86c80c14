package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.ui.unit.Dp

/**
 * Spacing sizes in Dp, smallest first; compatDimens passes them in this order.
 */
data class Dimens(
    val ultraSmallest: Dp,
    val ultraSmall: Dp,
    val smallest: Dp,
    val small: Dp,
    val half: Dp,
    val mediumSmallest: Dp,
    val medium: Dp,
    val default: Dp,
    val big: Dp,
    val veryBig: Dp,
    val double: Dp,
    val extra: Dp,
    val huge: Dp,
    val veryLarge: Dp
)
