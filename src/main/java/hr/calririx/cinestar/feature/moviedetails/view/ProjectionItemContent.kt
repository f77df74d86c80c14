package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import hr.calririx.cinestar.feature.moviedetails.models.PerformanceUiModel
import hr.calririx.cinestar.feature.moviedetails.models.PerformancesWithCenterUiModel

/**
 * Lazy list item content that shows the projection section of a single performance.
 * Captured variables are final fields.
 */
internal class ProjectionItemContent(
    private val performance: PerformancesWithCenterUiModel,
    private val onProjectionClicked: (PerformanceUiModel) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Renders the performance and click handler fixed at construction, so every call shows the
        // same item with the same handler.
        ProjectionSection(performance, onProjectionClicked)
    }
}
