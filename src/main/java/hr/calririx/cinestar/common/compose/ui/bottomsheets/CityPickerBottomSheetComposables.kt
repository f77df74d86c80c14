package hr.calririx.cinestar.common.compose.ui.bottomsheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.util.ScreenUtil
import java.util.Locale

/**
 * Holds the city picker's header row: logo, then title. On API 35 and above, the top spacer takes
 * the notch height instead of a fixed gap, so the logo stays below the display cutout. The title
 * is uppercased with Locale.ROOT so the result does not change with the device language. It is
 * capped at one line with an ellipsis, so a long translation cannot push the list down.
 */
object `ComposableSingletons$CityPickerBottomSheetKt` {

    // Header item of the city picker list: logo and title
    internal val `lambda-1`: @Composable() (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(
                if (android.os.Build.VERSION.SDK_INT < 35) AppTheme.dimens.veryBig else ScreenUtil.getNotchHeightInDp()
            )
        )
        CustomImage(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_logo),
            modifier = Modifier.width(160.dp),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.double))
        Text(
            text = stringResource(id = R.string.pick_city).uppercase(Locale.ROOT),
            style = AppTheme.typography.semiboldMediumDefault,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.big))
    }
}
