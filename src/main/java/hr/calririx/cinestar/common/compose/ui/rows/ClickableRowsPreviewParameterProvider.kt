/*
 * Feeds sample row values to Compose previews, which render one preview per value of the sequence.
 */
package hr.calririx.cinestar.common.compose.ui.rows

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.typography

/**
 * Internal, so previews in other files of this module can use it.
 */
internal class ClickableRowsPreviewParameterProvider : PreviewParameterProvider<CinestarClickableRowType> {
    /**
     * The getter builds a new sequence on each read. The first three samples show each variant
     * with its defaults, and the last shows overrides: a centred, uppercase, yellow title with a
     * centred yellow icon. `uppercase()` does not depend on the device locale.
     */
    override val values: Sequence<CinestarClickableRowType>
        get() = sequenceOf(
            CinestarClickableRowType.IconRow(
                icon = R.drawable.ic_imax,
            ),
            CinestarClickableRowType.Row(
                title = "Zagreb",
            ),
            CinestarClickableRowType.RowWithIcon(
                title = "Zagreb",
            ),
            CinestarClickableRowType.RowWithIcon(
                title = "Odaberi Format".uppercase(),
                textStyle = typography.semiboldMedium,
                textColor = AppColors.yellow,
                isTitleInCenter = true,
                isIconCentered = true,
                iconColor = AppColors.yellow,
            )
        )
}
