/*
 * Shows a modal bottom sheet with a privacy policy heading and a single agree button.
 * PrivacyPolicyBottomSheet owns the sheet state and a coroutine scope and hands both to the
 * private content composable. The content's button hides the sheet through that scope and only
 * then calls the caller's callback. When adjustSystemBars is true, the ColorUtil bar helpers are
 * also called, and the preview builds its own state and scope to render the content alone.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package hr.calririx.cinestar.feature.splash.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import hr.calririx.cinestar.common.compose.R as CinestarR
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.util.ColorUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller gets one signal, onAgreeClicked, which fires after the hide animation; the given
 * modifier is always widened to full width.
 */
@Composable
fun PrivacyPolicyBottomSheet(
    onAgreeClicked: () -> Unit,
    modifier: Modifier = Modifier,
    adjustSystemBars: Boolean = true,
) {
    // The sheet can only be closed by agreeing, never dismissed by the user
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
        confirmValueChange = { it != SheetValue.Hidden },
    )
    // The scope is tied to this composition, so the suspending hide() launched from the click is
    // cancelled if the sheet leaves composition.
    val scope = rememberCoroutineScope()

    // onDismissRequest does nothing, so a dismiss request leaves the sheet open and agreeing is
    // the only outcome reported to the caller.
    ModalBottomSheet(
        onDismissRequest = {},
        modifier = modifier.fillMaxWidth(),
        sheetState = sheetState,
        shape = RoundedCornerShape(AppTheme.radius.default),
        containerColor = AppTheme.colorScheme.background,
    ) {
        PrivacyPolicyBottomSheetContent(
            onAgreeClicked = onAgreeClicked,
            scope = scope,
            state = sheetState,
        )
    }

    // Callers that manage system bar colors themselves pass false to skip these calls.
    if (adjustSystemBars) {
        ColorUtil.colorNavigationBar()
        ColorUtil.adjustStatusAndNavigationBarApperance()
    }
}

@Composable
private fun PrivacyPolicyBottomSheetContent(
    onAgreeClicked: () -> Unit,
    scope: CoroutineScope,
    state: SheetState,
    modifier: Modifier = Modifier,
) {
    // Horizontal padding comes first, then the system bar and navigation bar insets, which keeps
    // the content clear of both bars.
    Column(
        modifier = modifier
            .padding(horizontal = AppTheme.dimens.default)
            .systemBarsPadding()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(AppTheme.dimens.big))
        // The line height is the font size scaled by Constants.MEDIUM_SPACING.
        Text(
            text = stringResource(CinestarR.string.privacy_policy),
            style = AppTheme.typography.semiboldSmall,
            color = AppColors.white,
            lineHeight = AppTheme.typography.semiboldSmall.fontSize * Constants.MEDIUM_SPACING,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(Modifier.height(AppTheme.dimens.default))
        // The Row acts as the button: clickable comes after background and before padding, so the
        // whole yellow area is tappable.
        Row(
            modifier = Modifier
                .background(
                    color = AppColors.yellow,
                    shape = RoundedCornerShape(AppTheme.radius.default),
                )
                .clickable {
                    // Hide the sheet first, then notify once the animation has finished
                    scope.launch { state.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs when the hide job is cancelled, so the
                        // callback can fire without the animation finishing.
                        onAgreeClicked()
                    }
                }
                .padding(vertical = AppTheme.dimens.mediumSmallest)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A single line with ellipsis keeps long translations from making the button taller.
            Text(
                text = stringResource(CinestarR.string.agree_and_continue),
                style = AppTheme.typography.boldMediumDefault,
                color = AppColors.black,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Spacer(Modifier.height(AppTheme.dimens.veryBig))
    }
}

/**
 * Renders only the content, with an empty callback and a fresh state that has no
 * confirmValueChange guard.
 */
@Composable
private fun PrivacyPolicyBottomSheetPreview() {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
    )
    val scope = rememberCoroutineScope()
    PrivacyPolicyBottomSheetContent(
        onAgreeClicked = {},
        scope = scope,
        state = sheetState,
    )
}
