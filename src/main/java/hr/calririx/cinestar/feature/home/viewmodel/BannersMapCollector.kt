/*
 * Maps each upstream film to a banner UI model with the view model's mapper and this banner's
 * image URL, then forwards the result.
 */
package hr.calririx.cinestar.feature.home.viewmodel

import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.feature.home.models.BannerUiModel
import kotlinx.coroutines.flow.FlowCollector

class BannersMapCollector(
    private val collector: FlowCollector<BannerUiModel?>,
    private val viewModel: HomeViewModel,
    private val banner: BannerModel
) : FlowCollector<FilmModel?> {
    override suspend fun emit(value: FilmModel?) {
        // Null films stay null, and the combine step later filters them out.
        val model = value?.let { viewModel.filmModelToBannerUiModelMapper.map(it, banner.imageUrl) }
        collector.emit(model)
    }
}
