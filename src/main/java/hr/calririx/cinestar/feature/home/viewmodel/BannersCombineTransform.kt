package hr.calririx.cinestar.feature.home.viewmodel

import hr.calririx.cinestar.feature.home.models.BannerUiModel
import kotlinx.coroutines.flow.FlowCollector

class BannersCombineTransform(private val bannerList: MutableList<BannerUiModel>) {
    suspend operator fun invoke(collector: FlowCollector<List<BannerUiModel>>, models: Array<BannerUiModel?>) {
        // Appends to the shared list instead of replacing it, then emits that same list instance.
        bannerList.addAll(models.filterNotNull())
        collector.emit(bannerList)
    }
}
