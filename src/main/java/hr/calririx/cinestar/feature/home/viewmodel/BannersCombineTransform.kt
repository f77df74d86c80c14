package hr.calririx.cinestar.feature.home.viewmodel

import hr.calririx.cinestar.feature.home.models.BannerUiModel
import kotlinx.coroutines.flow.FlowCollector

class BannersCombineTransform(private val bannerList: MutableList<BannerUiModel>) {
    suspend operator fun invoke(collector: FlowCollector<List<BannerUiModel>>, models: Array<BannerUiModel?>) {
        // Replaces the shared list's content, then emits a copy, so each emission is a new list.
        bannerList.clear()
        bannerList.addAll(models.filterNotNull())
        collector.emit(bannerList.toList())
    }
}
