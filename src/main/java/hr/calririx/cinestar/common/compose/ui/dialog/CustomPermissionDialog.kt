/*
 * Shows a permission prompt as a Material 3 AlertDialog whose confirm and dismiss texts call the
 * caller's onGrant and onDismiss.
 */
package hr.calririx.cinestar.common.compose.ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.designsystem.radiusDimens
import hr.calririx.cinestar.common.compose.designsystem.typography

/**
 * The default labels come from string resources, which works because defaults are evaluated inside
 * this composable. dismissOnClickOutside defaults to false, so an outside tap is ignored unless
 * the caller opts in, while a back press still reaches onDismissRequest.
 */
@Composable
fun CustomPermissionDialog(
    title: String? = null,
    message: String,
    onGrant: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String = stringResource(R.string.apply),
    dismissText: String = stringResource(R.string.deny),
    dismissOnClickOutside: Boolean = false
) {
    // onDismiss serves both the dismiss text and system dismiss requests, so the caller cannot
    // tell them apart. The dialog stays shown until the caller stops composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Text(
                modifier = Modifier.clickable { onGrant() },
                text = confirmText,
                color = AppTheme.colorScheme.background,
                style = typography.boldMediumSmall
            )
        },
        dismissButton = {
            Text(
                modifier = Modifier.clickable { onDismiss() },
                text = dismissText,
                color = AppTheme.colorScheme.background,
                style = typography.boldMediumSmall
            )
        },
        title = {
            title?.let {
                // With a null title, this slot emits nothing.
                Text(
                    text = it,
                    color = AppColors.black,
                    style = typography.boldMedium
                )
            }
        },
        text = {
            Text(
                text = message,
                color = AppColors.black,
                style = typography.regularMedium
            )
        },
        shape = RoundedCornerShape(radiusDimens.small),
        containerColor = AppColors.white,
        properties = DialogProperties(
            dismissOnClickOutside = dismissOnClickOutside
        )
    )
}
