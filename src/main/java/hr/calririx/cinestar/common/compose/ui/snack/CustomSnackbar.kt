/*
 * Shows an animated banner that slides in from the top or bottom edge and hides itself after a
 * timeout. The public composable keeps its own saved visibility flag and drives it with a
 * coroutine keyed on the caller's flag. It passes that flag to a private composable that handles
 * the animation and layout. Because the effect restarts only when the key changes, a caller must
 * set isVisible to false and back to true to show the banner again.
 */
package hr.calririx.cinestar.common.compose.ui.snack

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.constants.TimeConstants
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.designsystem.iconSizeDimens
import hr.calririx.cinestar.common.compose.designsystem.typography
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage

import kotlinx.coroutines.delay

/**
 * The duration is in milliseconds because it goes straight to delay, so the default of 4000 keeps
 * the banner up for four seconds.
 */
@Composable
fun CustomSnackbar(
  modifier: Modifier = Modifier,
  isVisible: Boolean = false,
  message: String? = null,
  @DrawableRes icon: Int? = null,
  backgroundColor: Color = Color.Black.copy(alpha = Constants.ALPHA_80),
  duration: Long = 4000L,
  fromTop: Boolean = true
) {
  // when the visibility turns true it shows the snackbar
  // and hides it again after the given duration
  var shouldBeVisible by rememberSaveable { mutableStateOf(false) }

  // A change of key cancels the running coroutine, so a hide still pending from an earlier showing
  // cannot fire during a newer one.
  LaunchedEffect(isVisible) {
    // hide the snackbar and stop executing the code when the visibility is set to false
    if (!isVisible) {
      shouldBeVisible = false
      return@LaunchedEffect
    }

    // if the snackbar is already shown, hide it first
    if (shouldBeVisible) {
      shouldBeVisible = false
      // wait until we finished the animation of hiding the snackbar
      delay(TimeConstants.DELAY_300)
    }

    shouldBeVisible = true
    delay(duration)
    // From here the banner stays hidden even though isVisible is still true, so only a change of
    // value shows it again.
    shouldBeVisible = false
  }

  CustomSnackbarContent(
    modifier = modifier,
    isVisible = shouldBeVisible,
    message = message,
    backgroundColor = backgroundColor,
    icon = icon,
    fromTop = fromTop
  )
}

@Composable
private fun CustomSnackbarContent(
  modifier: Modifier = Modifier,
  isVisible: Boolean = false,
  message: String? = null,
  backgroundColor: Color,
  @DrawableRes icon: Int? = null,
  fromTop: Boolean = true
) {
  // The lambda receives the content height, so a negative offset starts the banner fully above its
  // place and a positive one fully below. The exit mirrors the entry.
  val enter = slideInVertically(initialOffsetY = { if (fromTop) -it else it }) + fadeIn(initialAlpha = 0f)
  val exit = slideOutVertically(targetOffsetY = { if (fromTop) -it else it }) + fadeOut(targetAlpha = 0f)

  // This modifier keeps the banner below the status bar. The caller's modifier is applied to the
  // inner Row instead.
  AnimatedVisibility(
    visible = isVisible,
    modifier = Modifier
      .statusBarsPadding()
      .padding(top = AppTheme.dimens.medium)
      .fillMaxWidth(),
    enter = enter,
    exit = exit
  ) {
    Row(
      modifier = modifier
        .fillMaxWidth()
        .background(
          color = backgroundColor,
          shape = RoundedCornerShape(AppTheme.radius.small)
        )
        .padding(horizontal = 0.dp, vertical = AppTheme.dimens.medium),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The Row has zero horizontal padding, so this spacer provides the leading inset.
      Spacer(Modifier.width(AppTheme.dimens.default))
      if (icon != null) {
        CustomImage(
          imageVector = ImageVector.vectorResource(id = icon),
          modifier = Modifier.size(iconSizeDimens.default),
          colorFilter = ColorFilter.tint(AppColors.white)
        )
        Spacer(Modifier.width(AppTheme.dimens.half))
      }
      // If both icon and message are null, the banner shows only the spacer and its vertical
      // padding.
      if (message != null) {
        // A weight with fill false lets the text take at most the remaining width without
        // stretching. Long messages then wrap to two lines and end in an ellipsis instead of
        // pushing past the end padding.
        Text(
          text = message,
          modifier = Modifier
            .padding(end = AppTheme.dimens.default)
            .weight(weight = 1F, fill = false),
          color = AppColors.white,
          textAlign = TextAlign.Center,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = typography.semiboldMedium
        )
      }
    }
  }
}

/**
 * Calls the content directly, so the preview shows the banner without the timer.
 */
@Preview(showBackground = true)
@Composable
private fun CustomSnackbarContentPreview() {
  CustomSnackbarContent(
    isVisible = true,
    message = "Nema neta frende",
    backgroundColor = Color.Black.copy(alpha = Constants.ALPHA_80),
    icon = R.drawable.ic_no_internet
  )
}
