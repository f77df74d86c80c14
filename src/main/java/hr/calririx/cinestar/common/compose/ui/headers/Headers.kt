/*
 * Draws the top bar of a screen as one of two Compose layouts, picked by the kind of
 * CinestarHeaderType passed in. Headers is the only public entry point: it copies the header
 * type's fields into HeaderWithIcon or HeaderWithThreeIcons and hands each one only the callbacks
 * it has controls for. Both layouts are a full-width Column with a background colour, one content
 * row and an optional bottom divider. HeadersPreview renders Headers for each value from
 * HeadersProvider.
 */
package hr.calririx.cinestar.common.compose.ui.headers

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import hr.calririx.cinestar.common.compose.designsystem.iconSizeDimens
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.extensions.compose.applyIf
import hr.calririx.cinestar.common.compose.extensions.compose.clickableWithoutRipple
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil

/**
 * This picks the layout from the header type. Callbacks that the chosen variant has no control for
 * are ignored: HeaderWithBack never uses onCityClicked or onUserIconClicked.
 */
@Composable
fun Headers(
    headerType: CinestarHeaderType,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    onCityClicked: (() -> Unit)? = null,
    onUserIconClicked: (() -> Unit)? = null,
) = when (val type = headerType) {
    is CinestarHeaderType.HeaderWithBack -> {
        // onBackClick becomes the single icon's click, and iconId decides whether that icon is
        // drawn at all.
        HeaderWithIcon(
            text = type.text,
            textStyle = type.textStyle,
            modifier = modifier,
            lineColor = type.lineColor,
            backgroundColor = type.backgroundColor,
            verticalPadding = type.verticalPadding,
            bottomLineVisible = type.isBottomLineVisible,
            iconId = type.iconId,
            onIconClick = onBackClick,
        )
    }
    is CinestarHeaderType.HeaderWithThreeIcons -> {
        // takeIf turns chevronIcon into null when shouldShowDropDownIcon is false, so the chevron
        // and the spacer after it are both left out, while the location text can still call
        // onCityClicked.
        HeaderWithThreeIcons(
            pickedLocationName = type.text,
            textStyle = type.textStyle,
            modifier = modifier,
            verticalPadding = type.verticalPadding,
            backgroundColor = type.backgroundColor,
            bottomLineVisible = type.isBottomLineVisible,
            lineColor = type.lineColor,
            endIconColor = type.headerIconColor,
            shouldShowBackButton = type.showBack,
            startIcon = type.startIcon,
            chevronIcon = type.chevronIcon.takeIf { type.shouldShowDropDownIcon },
            endIcon = type.endIcon,
            onBackClick = onBackClick,
            onChevronClick = onCityClicked,
            onEndIconClick = onUserIconClicked,
        )
    }
}

/**
 * The title is centred, and an optional icon is pinned to the start edge on top of it. If iconId
 * is null, no icon is drawn, and a given onIconClick is never called.
 */
@Composable
private fun HeaderWithIcon(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    lineColor: Color = AppColors.midDarkBlue,
    backgroundColor: Color = AppColors.transparent,
    verticalPadding: Dp = AppTheme.dimens.medium,
    bottomLineVisible: Boolean = true,
    @DrawableRes
    iconId: Int? = null,
    onIconClick: (() -> Unit)? = null,
) {
    // The background is applied before fillMaxWidth, so it covers the padded row and the divider
    // across the full width.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Box stacks its children, so the icon below is drawn over the Row rather than beside
        // it, and both share the horizontal padding.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimens.default,
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The Row holds only the title and its two spacers, so the title's centring does not
            // depend on whether an icon is present.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This spacer and the one after the title have the same width, which keeps the
                // weighted title centred and leaves a free band at the start where the overlaid
                // icon sits.
                Spacer(modifier = Modifier.width(width = AppTheme.dimens.big))
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(
                            weight = 1f,
                        )
                        .padding(
                            vertical = verticalPadding,
                        ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle,
                )
                Spacer(modifier = Modifier.width(width = AppTheme.dimens.big))
            }
            // The icon is clickable even when onIconClick is null; a tap then does nothing.
            iconId?.let {
                CustomImage(
                    imageVector = ImageVector.vectorResource(it),
                    alignment = Alignment.CenterStart,
                    modifier = Modifier.clickable {
                        onIconClick?.invoke()
                    },
                )
            }
        }
        // The divider sits outside the padded Box, so it spans the full width with no horizontal
        // inset.
        if (bottomLineVisible) {
            HorizontalDivider(
                thickness = AppTheme.dimens.ultraSmallest,
                color = lineColor,
            )
        }
    }
}

/**
 * The row goes left to right: back button or a small gap, optional start icon, the location name
 * filling the leftover width, an optional chevron, and an optional end icon. Both the name and the
 * chevron call onChevronClick.
 */
@Composable
private fun HeaderWithThreeIcons(
    pickedLocationName: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    verticalPadding: Dp = AppTheme.dimens.medium,
    backgroundColor: Color = AppColors.transparent,
    bottomLineVisible: Boolean = true,
    lineColor: Color = AppColors.midDarkBlue,
    endIconColor: Color = Color.Gray,
    shouldShowBackButton: Boolean = false,
    @DrawableRes
    startIcon: Int? = null,
    chevronIcon: Int? = null,
    endIcon: Int? = null,
    onBackClick: (() -> Unit)? = null,
    onChevronClick: (() -> Unit)? = null,
    onEndIconClick: (() -> Unit)? = null,
) {
    // fillMaxWidth comes before background here, but the Column is full width either way, so the
    // colour covers the whole bar.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor),
        horizontalAlignment = Alignment.Start,
    ) {
        // Vertical padding is applied to the whole row here, while HeaderWithIcon pads only its
        // title text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimens.medium,
                    vertical = verticalPadding
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button always uses the fixed ic_chevron_left drawable, whatever icons the
            // header type supplies.
            if (shouldShowBackButton) {
                CustomImage(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron_left),
                    modifier = Modifier.clickable {
                        onBackClick?.invoke()
                    },
                )
            } else {
                // Without a back button, the start keeps a gap of half minus ultraSmallest, the
                // same amount as the divider thickness, so the first item does not touch the
                // padded edge.
                Spacer(
                    Modifier.width(
                        width = AppTheme.dimens.half - AppTheme.dimens.ultraSmallest,
                    ),
                )
            }
            // The start icon is drawn with its height set to iconSizeDimens.extra, and it is
            // scaled with Fit so it keeps its aspect ratio.
            startIcon?.let {
                CustomImage(
                    imageVector = ImageVector.vectorResource(it),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .height(height = iconSizeDimens.extra)
                        .padding(start = AppTheme.dimens.half),
                )
            }
            // The weight of 1f makes the text take all the width left by the icons, and
            // TextAlign.End pushes the name against the chevron. A long name is cut to one line
            // with an ellipsis.
            Text(
                text = pickedLocationName,
                modifier = Modifier
                    .applyIf(!BuildFlavorUtil.isKosovo()) {
                        clickableWithoutRipple {
                            onChevronClick?.invoke()
                        }
                    }
                    .weight(
                        weight = 1f,
                    ),
                color = AppColors.white,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle,
            )
            Spacer(modifier = Modifier.width(width = AppTheme.dimens.half))
            // The chevron and its trailing spacer live inside the same let, so both appear or
            // disappear together.
            chevronIcon?.let {
                CustomImage(
                    imageVector = ImageVector.vectorResource(it),
                    alignment = Alignment.CenterEnd,
                    modifier = Modifier.clickableWithoutRipple {
                        onChevronClick?.invoke()
                    },
                )
                Spacer(modifier = Modifier.width(width = AppTheme.dimens.default))
            }
            // Only the end icon is tinted with endIconColor; the back, start and chevron icons
            // keep their drawable colours.
            endIcon?.let {
                CustomImage(
                    imageVector = ImageVector.vectorResource(it),
                    alignment = Alignment.CenterEnd,
                    colorFilter = ColorFilter.tint(endIconColor),
                    modifier = Modifier.clickable {
                        onEndIconClick?.invoke()
                    },
                )
            }
        }
        // This divider sits outside the padded Row, so it runs edge to edge under the whole
        // header.
        if (bottomLineVisible) {
            HorizontalDivider(
                thickness = AppTheme.dimens.ultraSmallest,
                color = lineColor,
            )
        }
    }
}

/**
 * Each CinestarHeaderType from HeadersProvider is rendered inside ApplicationTheme and a Surface.
 * No callbacks are passed, so taps in the preview do nothing.
 */
@Composable
private fun HeadersPreview(
    @PreviewParameter(HeadersProvider::class) headerType: CinestarHeaderType,
) {
    ApplicationTheme {
        Surface {
            Headers(headerType = headerType)
        }
    }
}
