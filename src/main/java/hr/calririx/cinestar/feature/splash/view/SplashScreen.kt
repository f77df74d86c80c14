/*
 * Shows the splash screen: a full-screen background image, a logo that grows and fades in, and a
 * privacy policy bottom sheet when the view model's state asks for one. SplashScreen collects
 * uiState from the Koin-provided view model and flips a local flag after a short delay to start
 * the logo animation. After a separate delay it sends a Navigate action. Tapping agree in the
 * sheet is sent back to the view model as OnAgreeClicked.
 */
package hr.calririx.cinestar.feature.splash.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.delay

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.constants.TimeConstants
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.util.ColorUtil
import hr.calririx.cinestar.feature.splash.viewmodel.SplashActions
import hr.calririx.cinestar.feature.splash.viewmodel.SplashUiState
import hr.calririx.cinestar.feature.splash.viewmodel.SplashViewModel

@Composable
internal fun SplashScreen(
    model: SplashViewModel = koinViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Starting at false makes the first frame draw the logo at zero scale and alpha, and remember
    // keeps the flag across recompositions.
    var startAnimation by remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once when the screen enters composition, not on every
    // recomposition, and setting the flag is what starts AnimatedImage's animation.
    LaunchedEffect(key1 = Unit) {
        delay(TimeConstants.DELAY_30)
        startAnimation = true
    }

    SplashScreenContent(
        state = uiState,
        visible = startAnimation,
        onAgreeClick = { model.onAction(SplashActions.OnAgreeClicked) },
    )

    // Also runs once. Navigate is sent on this timer whether or not the privacy sheet has been
    // agreed to.
    LaunchedEffect(key1 = Unit) {
        delay(TimeConstants.DELAY_2000)
        model.onAction(SplashActions.Navigate)
    }
}

@Composable
private fun SplashScreenContent(
    state: SplashUiState,
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    onAgreeClick: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.image_splash),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillHeight,
        )

        AnimatedImage(
            iconRes = R.drawable.ic_logo,
            visible = visible,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.extra),
        )
    }

    when {
        // When the sheet is hidden, the navigation bar colour is set to transparent instead, and
        // this runs again on every recomposition of this branch.
        state.showPrivacyPolicyBottomSheet -> PrivacyPolicyBottomSheet(
            onAgreeClicked = onAgreeClick,
        )
        else -> ColorUtil.colorNavigationBar(Color.Transparent)
    }
}

@Composable
private fun AnimatedImage(
    iconRes: Int,
    modifier: Modifier = Modifier,
    visible: Boolean = false,
) {
    // One value drives both scale and alpha, so at 0.5 the logo is half size and half opaque. On
    // first composition the value starts at its target, which means that if visible were already
    // true, nothing would animate.
    val scale by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(TimeConstants.DURATION_1000),
        label = ""
    )

    CustomImage(
        imageVector = ImageVector.vectorResource(iconRes),
        modifier = modifier
            .scale(scale)
            .alpha(scale)
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimens.veryBig),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Because visible is true from the start, the preview shows the logo fully drawn with the sheet
 * over it.
 */
@Preview(showSystemUi = true)
@Composable
private fun SplashScreenContentPreview() {
    SplashScreenContent(
        state = SplashUiState(showPrivacyPolicyBottomSheet = true),
        visible = true,
        onAgreeClick = {}
    )
}
