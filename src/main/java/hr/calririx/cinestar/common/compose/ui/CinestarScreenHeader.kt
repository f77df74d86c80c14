/*
 * Draws a header column centred across its width: a gap, the logo at a fixed width, another gap,
 * the title in one underlined upper-case line, then a closing gap. With the default dimens the
 * gaps are 24, 30 and 20 dp.
 */
package hr.calririx.cinestar.common.compose.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage

/**
 * The logo above the screen's underlined, uppercased title.
 */
@Composable
fun CinestarScreenHeader(@StringRes title: Int, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(AppTheme.dimens.veryBig))
        // FillWidth scales the logo to the Constants.LOGO_WIDTH width and lets its height follow
        // the image's aspect ratio.
        CustomImage(
            imageVector = ImageVector.vectorResource(R.drawable.ic_logo),
            modifier = Modifier.width(Constants.LOGO_WIDTH.dp),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.double))
        // Kotlin's uppercase() ignores the device locale, so locale-specific casing is not
        // applied. A title wider than the column is cut with an ellipsis instead of wrapping,
        // which keeps the header height fixed.
        Text(
            text = stringResource(title).uppercase(),
            style = AppTheme.typography.semiboldMediumDefault,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.big))
    }
}
