/*
 * Stores banners in Realm through database.checkRealm(): getBanners streams the stored
 * BannerEntity rows, saveBanners replaces them with mapped models, and deleteBanners removes them
 * all.
 */
package hr.calririx.cinestar.database.localdatasourceimpl

import hr.calririx.cinestar.core.banner.data.datasource.local.BannerLocalDataSource
import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.mappers.banner.BannerModelToBannerEntity
import hr.calririx.cinestar.database.model.banner.BannerEntity
import io.realm.kotlin.ext.query
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class BannerLocalDataSourceImpl(
    private val database: Database,
    private val dispatcher: CoroutineDispatcher,
    private val bannerModelToBannerEntity: BannerModelToBannerEntity
) : BannerLocalDataSource {

    override fun getBanners(): Flow<List<BannerModel>> {
        // asFlow emits again whenever the stored banners change, and each emission is sorted by
        // ascending sortLevel. The list is returned as BannerModel, which compiles only if
        // BannerEntity implements BannerModel.
        return database.checkRealm().query<BannerEntity>().asFlow().map { results ->
            results.list.sortedBy { it.sortLevel }
        }
    }

    // Replaces all stored banners with the given ones
    override suspend fun saveBanners(banners: List<BannerModel>) {
        withContext(dispatcher) {
            // Mapping runs before any write, so if mapping fails the stored banners stay
            // untouched.
            val entities = banners.map(bannerModelToBannerEntity::map)

            database.checkRealm().writeBlocking {
                this.delete(
                    this.query<BannerEntity>().find()
                )
            }

            // Deleting and saving are separate transactions, so a getBanners collector can briefly
            // see an empty list.
            database.saveObjects(entities)
        }
    }

    /**
     * Unlike saveBanners, this blocks the calling thread.
     */
    override fun deleteBanners() {
        database.checkRealm().writeBlocking {
            this.delete(
                this.query<BannerEntity>().find()
            )
        }
    }
}
