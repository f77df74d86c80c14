/*
 * Defines LazyListScope content blocks for the city picker list: a header with logo and title, and
 * a loading spinner. Each block is stored as a value and adds one item when it is invoked inside a
 * lazy list builder. Because they are private, only code in this file can use them.
 */
package hr.calririx.cinestar.feature.citypicker.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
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
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage

/**
 * A receiver lambda lets a block be called as PickCityHeader() from within any LazyListScope.
 */
private typealias LazyListContent = LazyListScope.() -> Unit

/**
 * The spacers, logo and title share one item, so they scroll as a single row.
 */
private val PickCityHeader: LazyListContent = {
    item {
        Spacer(modifier = Modifier.height(AppTheme.dimens.veryBig))
        CustomImage(
            ImageVector.vectorResource(R.drawable.ic_logo),
            modifier = Modifier.width(Constants.LOGO_WIDTH.dp),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.double))
        // The string resource is uppercased at composition time and kept to one line, with an
        // ellipsis if it is too long.
        Text(
            text = stringResource(R.string.pick_city).uppercase(),
            style = AppTheme.typography.semiboldMediumDefault,
            textAlign = TextAlign.Center,
            textDecoration = TextDecoration.Underline,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.big))
    }
}

/**
 * The spinner is a separate list item, so callers can append it after the header or in place of
 * the content.
 */
private val Loading: LazyListContent = {
    item {
        CircularProgressIndicator(
            modifier = Modifier.size(AppTheme.dimens.default),
            color = AppColors.white
        )
    }
}
