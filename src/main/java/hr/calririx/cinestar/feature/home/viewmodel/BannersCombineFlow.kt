// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.home.viewmodel

import hr.calririx.cinestar.feature.home.models.BannerUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class BannersCombineFlow(
    private val flows: Array<Flow<BannerUiModel?>>,
    private val bannerList: MutableList<BannerUiModel>
) : Flow<List<BannerUiModel>> {
    override suspend fun collect(collector: FlowCollector<List<BannerUiModel>>) {
        // A new transform is made per collection, but every collection refills the same
        // bannerList.
        val transform = BannersCombineTransform(bannerList)
        // The transform first runs once every flow has emitted; each slot then holds that flow's
        // latest value.
        val step: suspend FlowCollector<List<BannerUiModel>>.(Array<BannerUiModel?>) -> Unit = { models -> transform(this, models) }
        collector.combineInternal(
            flows,
            BannersCombineArrayFactory(flows),
            step
        )
    }
}
