/*
 * Renders the "more" screen as one scrollable column. MoreScreen gets a Koin-provided
 * MoreViewModel and collects its uiState. It passes that state to the stateless MoreScreenContent,
 * along with a callback that wraps each clicked row in MoreActions.OnMoreRowClicked and sends it
 * to the view model's onAction. The content stacks a version label, a logo, an uppercase title and
 * one clickable row per entry in the state's rowList. A preview feeds the content a fixed two-row
 * state with a click handler that does nothing.
 */
package hr.calririx.cinestar.feature.more.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRowType
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRows
import hr.calririx.cinestar.feature.more.model.MoreRowUiModel
import hr.calririx.cinestar.feature.more.viewmodel.MoreActions
import hr.calririx.cinestar.feature.more.viewmodel.MoreUiState
import hr.calririx.cinestar.feature.more.viewmodel.MoreViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun MoreScreen(model: MoreViewModel = koinViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started. Reading
    // .value here makes each new state trigger a recomposition.
    val state = model.uiState.collectAsStateWithLifecycle().value

    MoreScreenContent(
        state = state,
        onRowClick = {
            model.onAction(MoreActions.OnMoreRowClicked(it))
        }
    )
}

@Composable
private fun MoreScreenContent(
    state: MoreUiState,
    onRowClick: (MoreRowUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The status and navigation bar paddings are applied before verticalScroll, so the insets stay
    // fixed while the content scrolls inside them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(Modifier.height(AppTheme.dimens.half))

        // Align.End overrides the column's center alignment for the version text alone. The text
        // is kept to one line and ellipsized if it is too long.
        Text(
            text = state.version,
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = AppTheme.dimens.default),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.regularSmall,
        )

        Spacer(Modifier.height(AppTheme.dimens.medium))

        // The width is fixed at Constants.LOGO_WIDTH dp, and FillWidth scales the vector to that
        // width while keeping its aspect ratio.
        CustomImage(
            imageVector = ImageVector.vectorResource(R.drawable.ic_logo),
            modifier = Modifier.width(Constants.LOGO_WIDTH.dp),
            contentScale = ContentScale.FillWidth
        )

        Spacer(Modifier.height(AppTheme.dimens.double))

        // The title string is uppercased in code, so the resource itself can stay in normal case.
        Text(
            text = stringResource(R.string.more_title).uppercase(),
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.semiboldMediumDefault,
        )

        // When rowList is empty, both the big spacer and the rows are skipped, so the title is
        // followed directly by the bottom spacer.
        if (state.rowList.isNotEmpty()) {
            Spacer(Modifier.height(AppTheme.dimens.big))

            state.rowList.forEach {
                // Each row shows the model's name with a chevron icon, and rows appear in list
                // order. A click passes the whole MoreRowUiModel, url included, back through
                // onRowClick.
                CinestarClickableRows(
                    rowType = CinestarClickableRowType.RowWithIcon(
                        title = it.name,
                        icon = R.drawable.ic_chevron_right,
                        textStyle = AppTheme.typography.semiboldMediumDefault
                    ),
                    onClick = { onRowClick(it) }
                )
            }
        }

        // Trailing space below the last row, or below the title when there are no rows.
        Spacer(Modifier.height(AppTheme.dimens.extra))
    }
}

@Preview(showSystemUi = true)
@Composable
private fun MoreScreenContentPreview() {
    // Only rowList is set here, so every other MoreUiState field, such as version, takes its
    // default. The urls are never read, because the preview's click handler does nothing.
    val state = MoreUiState(
        rowList = listOf(
            MoreRowUiModel(
                name = "O nama",
                url = ""
            ),
            MoreRowUiModel(
                name = "Rođendani",
                url = ""
            )
        )
    )

    MoreScreenContent(
        state = state,
        onRowClick = {}
    )
}
