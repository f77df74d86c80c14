/*
 * Describes the three kinds of clickable row as immutable data: plain text, icon only, and text
 * with an icon. Each kind carries its own top and bottom line visibility and padding, and most
 * fields default to values from the design system, so callers usually pass only a title or an
 * icon.
 */
package hr.calririx.cinestar.common.compose.ui.rows

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.compatDimens
import hr.calririx.cinestar.common.compose.designsystem.typography

/**
 * Sealed, so a `when` over a row type can be exhaustive without an else branch, and adding a
 * variant makes every such `when` fail to compile until it handles it.
 */
sealed interface CinestarClickableRowType {
    /**
     * Text-only variant where only title is required; for example, Row(title = "Zagreb") gets
     * white text, mediumMedium style, default padding and both lines shown.
     */
    data class Row(
        val isTopLineVisible: Boolean = true,
        val isBottomLineVisible: Boolean = true,
        val title: String,
        val textStyle: TextStyle = typography.mediumMedium,
        val padding: Dp = compatDimens.default,
        val textColor: Color = AppColors.white,
        val useShortLine: Boolean = false
    ) : CinestarClickableRowType

    /**
     * Icon-only variant with no title; icon must be a drawable resource id and has no default.
     */
    data class IconRow(
        val isTopLineVisible: Boolean = true,
        val isBottomLineVisible: Boolean = true,
        @DrawableRes val icon: Int,
        val iconSize: Dp = 28.dp,
        val padding: Dp = compatDimens.big,
        val isChecked: Boolean = false
    ) : CinestarClickableRowType

    /**
     * Text plus icon variant; the icon defaults to the right chevron, so only title is required.
     */
    data class RowWithIcon(
        val isTopLineVisible: Boolean = true,
        val isBottomLineVisible: Boolean = true,
        val title: String,
        val iconSize: Dp = 28.dp,
        val isTitleInCenter: Boolean = false,
        @DrawableRes val icon: Int = R.drawable.ic_chevron_right,
        val iconColor: Color = AppColors.white,
        val textStyle: TextStyle = typography.mediumMedium,
        val padding: Dp = compatDimens.default,
        val textColor: Color = AppColors.white,
        val isIconCentered: Boolean = false
    ) : CinestarClickableRowType
}
