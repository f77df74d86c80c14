/*
 * Defines the spacing scale and exposes it through a static composition local whose default is
 * compatDimens, so a read outside any theme still gets these values.
 */
package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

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

/**
 * Passed positionally, so this order must match the Dimens constructor's parameter order.
 */
val compatDimens = Dimens(
    0.dp,
    1.dp,
    2.dp,
    4.dp,
    6.dp,
    10.dp,
    12.dp,
    16.dp,
    20.dp,
    24.dp,
    30.dp,
    40.dp,
    60.dp,
    90.dp
)

/**
 * For example, AppTheme.dimens.default resolves to 16.dp, the eighth value passed above.
 */
val LocalDimens = staticCompositionLocalOf {
    compatDimens
}
