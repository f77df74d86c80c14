/*
 * Provides a composable title row, typed as a LazyItemScope content lambda so a lazy list can
 * place it as an item, showing the localized format-pick string in bold, centered across the full
 * width.
 */
package hr.calririx.cinestar.common.compose.ui.bottomsheets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.designsystem.typography
import java.util.Locale

/**
 * The title text is uppercased with Locale.ROOT, so the result does not shift with the device
 * locale (Turkish "i", for example, stays "I"). It is capped at one ellipsized line so a long
 * translation cannot wrap, and the very big bottom padding spaces it from the items below.
 */
object FormatBottomSheetComposables {

    // Title item of the format picker list
    internal val formatPickerTitle: @Composable() (LazyItemScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.format_pick).uppercase(Locale.ROOT),
            textAlign = TextAlign.Center,
            style = typography.boldMedium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = AppTheme.dimens.small,
                    bottom = AppTheme.dimens.veryBig
                ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
