/*
 * Requests one runtime permission when the composable first appears and, if the user refuses,
 * covers the screen with a dimmed dialog that shows the caller's explanation and a button to the
 * app's system settings page. OptionalPermission owns the flow. The launcher's callback sets a
 * remembered flag, and that flag decides whether OptionalPermissionContent is drawn. onResult is
 * called only when the permission is granted, so callers never receive false.
 */
package hr.calririx.cinestar.common.compose.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.constants.TimeConstants
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.designsystem.iconSizeDimens
import hr.calririx.cinestar.common.compose.designsystem.typography
import kotlinx.coroutines.delay

@Composable
fun OptionalPermission(
    permission: String,
    descriptionText: String,
    onResult: (Boolean) -> Unit = {}
) {
    val context = LocalContext.current
    // Starts false, so nothing is drawn until the launcher reports a refusal; remember keeps the
    // value across recompositions.
    var showSettings by remember { mutableStateOf(false) }

    // A denied request shows a prompt that leads to the app's system settings
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            // A refusal only sets the flag and skips onResult. A grant clears the flag, which
            // hides the dialog, and then reports true.
            if (!it) showSettings = true else {
                showSettings = false
                onResult(it)
            }
        }

    // Request the permission once, shortly after entering the composition
    LaunchedEffect(Unit) {
        // If the composable leaves the composition during this wait, the effect is cancelled and
        // launch is never called.
        delay(TimeConstants.DELAY_100)
        launcher.launch(permission)
    }

    // While the request is pending, or after a grant, this emits nothing.
    if (showSettings) OptionalPermissionContent(context, descriptionText)
}

/**
 * The context is used to read the package name for the settings URI and to start the settings
 * activity.
 */
@Composable
fun OptionalPermissionContent(
    context: Context, descriptionText: String,
) {
    // A full-screen translucent black scrim with the white card centred inside it.
    Box(modifier = Modifier
        .background(Color.Black.copy(alpha = Constants.ALPHA_40))
        .fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimens.double)
                .background(Color.White, RoundedCornerShape(AppTheme.radius.medium))
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(AppTheme.dimens.double))
            Icon(
                imageVector = Icons.Filled.CameraAlt, contentDescription = "",
                modifier = Modifier
                    .size(iconSizeDimens.extraBig)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(AppTheme.dimens.big))
            Text(
                text = descriptionText,
                modifier = Modifier
                    .padding(AppTheme.dimens.half)
                    .align(Alignment.CenterHorizontally),
                color = Color.Black,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = typography.semiboldMedium
            )
            Spacer(Modifier.height(AppTheme.dimens.big))
            // clickable comes after padding, so the horizontal margin does not respond to taps.
            // background comes after clickable, so the coloured area matches the tappable area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.big)
                    .clickable {
                        // The "package" scheme plus this app's package name opens the details page
                        // of this app rather than a general settings screen.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", context.packageName, null)
                            // Needed because the context may not be an Activity, and starting an
                            // activity from a non-Activity context requires a new task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // Returning from settings does not hide the overlay, because only a
                        // granted launcher result clears showSettings.
                        context.startActivity(intent)
                    }
                    .background(color = AppTheme.colorScheme.background, RoundedCornerShape(AppTheme.radius.small))
            ) {
                Text(
                    text = "Postavke",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = AppTheme.dimens.half),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.boldMedium
                )
            }
            Spacer(Modifier.height(AppTheme.dimens.veryBig))
        }
    }
}
