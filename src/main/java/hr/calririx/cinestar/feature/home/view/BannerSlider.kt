/*
 * Renders a swipeable carousel of banner images. Each page shows a bottom gradient, an uppercase
 * title and optional age and running-time badges, and a row of page dots sits below the pager.
 * BannerSlider owns the pager state and the last measured image size, and passes both into
 * BannerSliderContent with a callback that writes the size back. When an image is laid out, its
 * pixel size updates that state, which recomposes the content with a gradient sized to the real
 * image height. DotsIndicator reads the pager's current page on each recomposition to pick the
 * highlighted dot, and Dot draws each circle.
 */
package hr.calririx.cinestar.feature.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.extensions.compose.clickableWithoutRipple
import hr.calririx.cinestar.common.compose.ui.BorderCircleWithNumber
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil
import hr.calririx.cinestar.feature.home.models.BannerUiModel

@OptIn(ExperimentalPagerApi::class)
@Composable
fun BannerSlider(
    modifier: Modifier = Modifier,
    banners: List<BannerUiModel> = listOf(),
    onBannerClicked: ((BannerUiModel) -> Unit)? = null,
    initialPage: Int = 0
) {
    // rememberPagerState keeps the page position across recompositions, and initialPage is only
    // read when the state is first created, so changing the argument later does not move the
    // pager.
    val state = rememberPagerState(initialPage)
    // Stays IntSize.Zero until the first banner image reports its size, so until then both
    // gradient bounds are 0.
    var size by remember { mutableStateOf(IntSize.Zero) }

    // The state lives here and the content composable stays stateless, which is what lets the
    // preview call it directly with a fixed size and a no-op size callback.
    BannerSliderContent(
        modifier = modifier,
        banners = banners,
        state = state,
        size = size,
        onBannerClicked = onBannerClicked,
        onSizeChanged = {
            size = it
        }
    )
}

@OptIn(ExperimentalPagerApi::class, ExperimentalGlideComposeApi::class)
@Composable
private fun BannerSliderContent(
    state: PagerState,
    size: IntSize,
    onSizeChanged: (IntSize) -> Unit,
    modifier: Modifier = Modifier,
    banners: List<BannerUiModel> = listOf(),
    onBannerClicked: ((BannerUiModel) -> Unit)? = null
) {
    // Darkens the lower part of the banner image so the overlaid text stays readable
    val brush =
        Brush.verticalGradient(
            colors = listOf(
                AppColors.transparent,
                AppColors.black,
            ),
            startY = size.height.toFloat() / Constants.GRADIENT_HEIGHT_START_DIVIDER,
            endY = size.height.toFloat(),
        )

    // The gradient fade runs from the image height divided by GRADIENT_HEIGHT_START_DIVIDER down
    // to the full height, so a larger divider starts the darkening higher on the image.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxWidth(),
    ) {
        // The pager has one page per banner, so page always indexes inside the list; with an empty
        // list there are no pages and the dots row draws nothing.
        HorizontalPager(
            count = banners.size,
            state = state,
        ) { page ->
            val banner = banners[page]

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // ContentScale.Inside only scales an image down to fit the 16:9 area, never up,
                // and the logo placeholder is shown both while loading and after a failed load. A
                // tap does nothing when onBannerClicked is null.
                GlideImage(
                    model = banner.bannerUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .aspectRatio(Constants.ASPECT_RATIO_16_9)
                        .clickableWithoutRipple {
                            onBannerClicked?.invoke(banner)
                        }
                        .onGloballyPositioned {
                            // Every page reports into the same size state, so the single brush
                            // follows whichever image was positioned last. All pages are laid out
                            // under the same width and 16:9 ratio.
                            onSizeChanged(it.size)
                        },
                    loading = placeholder(R.drawable.ic_logo),
                    failure = placeholder(R.drawable.ic_logo)
                )

                // matchParentSize takes the Box size after the image has been measured, so the
                // overlay covers the image area without enlarging the Box. It is declared after
                // the image, so it draws on top of it.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(brush = brush)
                )

                // The title and the info row below both align BottomStart and are kept apart only
                // by their different bottom paddings, extra here and veryBig on the row.
                Text(
                    text = banner.name.uppercase(),
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = AppTheme.dimens.default, bottom = AppTheme.dimens.extra),
                    style = AppTheme.typography.boldLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.BottomStart)
                        .padding(start = AppTheme.dimens.default, bottom = AppTheme.dimens.veryBig)
                ) {
                    // isNullOrEmpty treats null and "" alike, hiding the badge and its trailing
                    // spacer together, so the clock icon starts flush when there is no age.
                    if (!banner.age.isNullOrEmpty()) {
                        // When BuildFlavorUtil.isKosovo() returns true, the age is shown as text
                        // formatted through age_restriction_value. Otherwise it is drawn as a
                        // number inside a bordered circle.
                        if (BuildFlavorUtil.isKosovo()) {
                            Text(
                                text = stringResource(R.string.age_restriction_value, banner.age),
                                color = AppColors.white,
                                style = AppTheme.typography.regularMediumSmall,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        } else {
                            BorderCircleWithNumber(number = banner.age)
                        }

                        Spacer(Modifier.width(AppTheme.dimens.medium))
                    }

                    // The same rule applies to length: null or empty hides the clock icon, its
                    // spacer and the text together.
                    if (!banner.length.isNullOrEmpty()) {
                        CustomImage(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_time),
                        )

                        Spacer(Modifier.width(AppTheme.dimens.half))

                        Text(
                            text = banner.length,
                            color = AppColors.white,
                            style = AppTheme.typography.boldMediumSmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(AppTheme.dimens.default))

        // Reading state.currentPage during composition subscribes this content to page changes, so
        // swiping recomposes the dots with the new highlight.
        DotsIndicator(
            count = banners.size,
            currentPage = state.currentPage,
            modifier = Modifier.padding(
                horizontal = AppTheme.dimens.smallest,
                vertical = AppTheme.dimens.ultraSmall
            )
        )
    }
}

@Composable
private fun DotsIndicator(
    count: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
    activeColor: Color = AppColors.white,
    inactiveColor: Color = AppColors.lightGrayBlue25,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = modifier.wrapContentSize(),
        verticalAlignment = Alignment.Top
    ) {
        // Example: with count 3 and currentPage 1, the dots are inactive, active, inactive, with
        // gaps after index 0 and index 1 only. A count of 0 draws no dots.
        repeat(count) { index ->
            val color = if (index == currentPage) activeColor else inactiveColor

            Dot(size = Constants.DOT_SIZE.dp, color = color)

            // Skipping the last index avoids a trailing gap that would push the row off-centre
            // inside its wrapped width.
            if (index != count - 1) {
                // A Spacer has no content, so horizontal padding of small on each side makes the
                // gap twice the small dimension wide.
                val padding = Modifier.padding(horizontal = AppTheme.dimens.small)
                Spacer(padding)
            }
        }
    }
}

@Composable
private fun Dot(
    size: Dp,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Clipping before background makes the fill paint only inside the circle. In the reverse order
    // the colour would fill the full square.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(color)
    )
}

@OptIn(ExperimentalPagerApi::class)
@Preview
@Composable
fun BannerSliderContentPreview() {
    // The preview passes IntSize.Zero and an empty size callback, so the gradient bounds stay 0.
    // The images come from remote URLs, and the logo placeholder appears if they cannot be loaded.
    val state = rememberPagerState(0)

    val banners = listOf(
        BannerUiModel(
            id = 1,
            name = "Bubimir",
            filmNumber = 1,
            bannerUrl = "https://www.novagra.hr/wp-content/uploads/2024/09/457735251_525282196688634_8574613293721189369_n-e1725537498264.jpg",
            length = "1:20",
        ),
        BannerUiModel(
            id = 2,
            name = "Joker 2",
            filmNumber = 2,
            bannerUrl = "https://www.rollingstone.com/wp-content/uploads/2024/09/JFAD-NT-22686r-1.jpg?w=1581&h=1054&crop=1",
            length = "2:09"
        ),
        BannerUiModel(
            id = 3,
            name = "Lee",
            filmNumber = 3,
            bannerUrl = "https://filmhounds.co.uk/wp-content/uploads/2024/07/Lee-Kate-Winslet-Trailer-1024x556.jpg",
            length = "1:54"
        )
    )

    BannerSliderContent(
        state = state,
        size = IntSize.Zero,
        onSizeChanged = {},
        banners = banners
    )
}
