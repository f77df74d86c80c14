/*
 * Shows an update prompt as a full-screen overlay. The public composable reads the Android context
 * and passes it, with the callbacks, to a private content function. The content draws a black
 * backdrop tinted with Constants.ALPHA_50, whose tap calls onDismissClick. It centres the update
 * card only when version data is present. The card's update button passes the data's url to
 * IntentUtil.openGooglePlay before notifying the caller, and a footer button calling onActionClick
 * is added unless the data's type is 2.
 */
package com.calririx.view.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.clickableWithoutRipple
import hr.calririx.cinestar.common.compose.util.IntentUtil
import hr.calririx.globalupdatechecker.model.VersionDataUI
import hr.calririx.globalupdatechecker.view.GlobalUpdateCheckerViewCompose
import hr.calririx.globalupdatechecker.view.RectangleButton

/**
 * onDismissClick defaults to a no-op, so backdrop taps do nothing unless the caller supplies a
 * handler. A null ui still shows the backdrop, but with no card.
 */
@Composable
fun GlobalUpdateChecker(
    ui: VersionDataUI?,
    onActionClick: () -> Unit,
    onUrlButtonClick: () -> Unit,
    onDismissClick: () -> Unit = {},
) {
    // LocalContext can only be read during composition. The update button's click lambda runs
    // later, so it uses this captured value.
    val context = LocalContext.current

    GlobalUpdateCheckerContent(
        context = context,
        ui = ui,
        onActionClick = onActionClick,
        onUrlButtonClick = onUrlButtonClick,
        onDismissClick = onDismissClick
    )
}

/**
 * Takes the context as a parameter so the non-composable click lambda below can use it.
 */
@Composable
private fun GlobalUpdateCheckerContent(
    context: Context,
    ui: VersionDataUI?,
    onActionClick: () -> Unit,
    onUrlButtonClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.black.copy(alpha = Constants.ALPHA_50))
            .clickableWithoutRipple { onDismissClick() },
        contentAlignment = Alignment.Center
    ) {
        // When ui is null the Box stays empty, yet it still covers the screen and takes taps.
        ui?.let {
            // Inside the button lambdas, `it` still refers to this VersionDataUI. A null url is
            // turned into an empty string by orEmpty before being passed on.
            GlobalUpdateCheckerViewCompose(
                versionDataUI = it,
                modifier = Modifier.padding(horizontal = AppTheme.dimens.default),
                backgroundColor = Color.White,
                cornerRadius = AppTheme.radius.medium,
                textColor = Color.Black,
                titleFontSize = 14,
                titleFontWeight = FontWeight.Bold,
                messageFontSize = 12,
                messageFontWeight = FontWeight.Medium,
                urlContent = {
                    RectangleButton(
                        onClick = {
                            IntentUtil.openGooglePlay(it.url.orEmpty(), context)
                            onUrlButtonClick()
                        },
                        text = stringResource(R.string.update),
                        textColor = AppColors.white,
                        textFontSize = 12,
                        containerColor = AppTheme.colorScheme.background,
                        cornerRadius = AppTheme.radius.medium,
                        verticalPadding = AppTheme.dimens.small
                    )
                },
                // Type 2 gets no dismiss button
                footerContent = if (it.type != 2) {
                    {
                        // This button is labelled with R.string.dismiss but calls onActionClick,
                        // not onDismissClick. The two callbacks are separate paths for the caller.
                        RectangleButton(
                            onClick = onActionClick,
                            text = stringResource(R.string.dismiss),
                            textColor = AppColors.white,
                            textFontSize = 12,
                            containerColor = AppTheme.colorScheme.background,
                            cornerRadius = AppTheme.radius.medium,
                            verticalPadding = AppTheme.dimens.small
                        )
                    }
                } else null
            )
        }
    }
}

@Composable
@Preview
private fun GlobalUpdateCheckerPreview() {
    // The preview uses type 1, so both buttons render. onDismissClick is left at its no-op
    // default.
    GlobalUpdateChecker(
        ui = VersionDataUI(
            1,
            "Nova verzija dostupna",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            "https://www.google.com",
            false
        ),
        onActionClick = {},
        onUrlButtonClick = {}
    )
}
