/*
 * Declares local banner storage: a flow of saved banners, a suspending bulk save and a
 * non-suspending delete.
 */
package hr.calririx.cinestar.core.banner.data.datasource.local

import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import kotlinx.coroutines.flow.Flow

interface BannerLocalDataSource {

    fun getBanners(): Flow<List<BannerModel>>

    suspend fun saveBanners(banners: List<BannerModel>)

    fun deleteBanners()
}
