/*
 * Builds a performance row of a lazy list from its index. The list and click handler are fixed at
 * construction, so a row drawn later still reads the list it was built with. Each call casts the
 * entry and hands it to ProjectionSection.
 */
package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import hr.calririx.cinestar.feature.moviedetails.models.PerformanceUiModel
import hr.calririx.cinestar.feature.moviedetails.models.PerformancesWithCenterUiModel

/**
 * Item content for a list of performances: shows the projection section of the item at the given index.
 * External references are final fields.
 */
class ProjectionItemAtIndex(
    private val items: List<Any?>,
    private val onProjectionClicked: (PerformanceUiModel) -> Unit,
) {
    @Composable
    operator fun invoke(
        `$this$item`: LazyItemScope,
        index: Int,
    ) {
        // The items list must hold only PerformancesWithCenterUiModel; a null or other item fails
        // the cast, and a bad index throws.
        ProjectionSection(items[index] as PerformancesWithCenterUiModel, onProjectionClicked)
    }
}
