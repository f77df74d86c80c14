/*
 * Describes the two header layouts as immutable data. Each variant holds the text, style, padding,
 * colors, visibility flags and drawable ids for one header, with design-system defaults, so
 * callers override only the fields that differ.
 */
package hr.calririx.cinestar.common.compose.ui.headers

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.compatDimens
import hr.calririx.cinestar.common.compose.designsystem.typography
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil

/**
 * Sealed, so a when over header types can be exhaustive with exactly these two variants.
 */
sealed interface CinestarHeaderType {

    /**
     * Every field has a default, so HeaderWithBack() with no arguments is valid: empty text, a
     * visible bottom line and a left chevron icon.
     */
    data class HeaderWithBack(
        val text: String = "",
        val textStyle: TextStyle = typography.boldMedium,
        val verticalPadding: Dp = compatDimens.big,
        val lineColor: Color = AppColors.midDarkBlue,
        val backgroundColor: Color = AppColors.transparent,
        val isBottomLineVisible: Boolean = true,
        @DrawableRes val iconId: Int = R.drawable.ic_chevron_left,
    ) : CinestarHeaderType

    /**
     * text is the only required field. chevronIcon defaults to null when
     * BuildFlavorUtil.isKosovo() returns true, and that check runs on every construction.
     * shouldShowDropDownIcon stays true either way.
     */
    data class HeaderWithThreeIcons(
        val text: String,
        val textStyle: TextStyle = typography.semiboldMediumDefault,
        val verticalPadding: Dp = compatDimens.medium,
        val lineColor: Color = AppColors.midDarkBlue,
        val backgroundColor: Color = AppColors.transparent,
        val isBottomLineVisible: Boolean = true,
        val showBack: Boolean = false,
        val shouldShowDropDownIcon: Boolean = true,
        val headerIconColor: Color = Color.Gray,
        @DrawableRes val endIcon: Int = R.drawable.ic_user,
        @DrawableRes val startIcon: Int = R.drawable.ic_logo,
        @DrawableRes val chevronIcon: Int? =
            if (BuildFlavorUtil.isKosovo()) null else R.drawable.ic_chevron_down,
    ) : CinestarHeaderType
}
