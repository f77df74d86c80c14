/*
 * Pairs each screening format with a drawable resource id for its icon and a display title.
 */
package hr.calririx.cinestar.common.compose.enums

import hr.calririx.cinestar.common.compose.R

enum class FormatTypeEnum(val icon: Int, val title: String) {

    /**
     * The constant name and its title differ here, so code that matches displayed text must
     * compare against title, not name.
     */
    DX4(
        icon = R.drawable.ic_4dx,
        title = "4DX"
    ),

    IMAX(
        icon = R.drawable.ic_imax,
        title = "IMAX"
    ),

    SCREENX(
        icon = R.drawable.ic_screenx_new,
        title = "ScreenX"
    ),

    GOLDCLASS(
        icon = R.drawable.ic_goldclass,
        title = "GoldClass"
    ),

    EXTREME(
        icon = R.drawable.ic_extreme,
        title = "Extreme"
    ),

    REALD3D(
        icon = R.drawable.ic_reald3d,
        title = "Reald3d"
    ),

    ULTIMATE(
        icon = R.drawable.ic_ultimate,
        title = "Ultimate"
    ),
}
