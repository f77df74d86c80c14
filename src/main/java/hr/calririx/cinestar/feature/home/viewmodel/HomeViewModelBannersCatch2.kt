package hr.calririx.cinestar.feature.home.viewmodel

import hr.calririx.cinestar.feature.home.models.BannerUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class HomeViewModelBannersCatch2 {
    /**
     * Never emits, so after an error downstream receives no banner list.
     */
    suspend operator fun invoke(collector: FlowCollector<List<BannerUiModel>>, e: Throwable) {
        // The error is ignored and nothing is emitted
    }
}
