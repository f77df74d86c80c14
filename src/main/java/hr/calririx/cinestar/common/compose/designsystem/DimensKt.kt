package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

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

val LocalDimens = staticCompositionLocalOf {
    compatDimens
}
