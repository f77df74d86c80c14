/*
 * Supplies one sample of each CinestarHeaderType variant as Compose preview parameters, so a
 * preview using this provider renders both layouts.
 */
package hr.calririx.cinestar.common.compose.ui.headers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors

internal class HeadersProvider : PreviewParameterProvider<CinestarHeaderType> {
    /**
     * The getter builds a new sequence on every access. chevronIcon is passed explicitly, so the
     * preview shows the chevron even when the flavor default would be null.
     */
    override val values: Sequence<CinestarHeaderType>
        get() = sequenceOf(
            CinestarHeaderType.HeaderWithBack(
                text = "O filmu",
                iconId = R.drawable.ic_chevron_left,
                backgroundColor = AppColors.darkBlue,
            ),
            CinestarHeaderType.HeaderWithThreeIcons(
                text = "Zagreb",
                backgroundColor = AppColors.darkBlue,
                startIcon = R.drawable.ic_logo,
                chevronIcon = R.drawable.ic_chevron_down,
                endIcon = R.drawable.ic_user,
            ),
        )
}
