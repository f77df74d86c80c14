/*
 * Wraps a film flow so that collecting it collects the source through a BannersMapCollector,
 * turning films into banner UI models for one banner.
 */
package hr.calririx.cinestar.feature.home.viewmodel

import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.feature.home.models.BannerUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannersMapFlow(
    private val flow: Flow<FilmModel?>,
    private val viewModel: HomeViewModel,
    private val banner: BannerModel
) : Flow<BannerUiModel?> {
    override suspend fun collect(collector: FlowCollector<BannerUiModel?>) {
        // Each collect call starts a new collection of the source flow.
        flow.collect(BannersMapCollector(collector, viewModel, banner))
    }
}
