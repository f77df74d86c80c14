/*
 * Turns a BannerModel into a new BannerEntity by copying its five display fields one to one.
 */
package hr.calririx.cinestar.database.mappers.banner

import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import hr.calririx.cinestar.database.model.banner.BannerEntity

class BannerModelToBannerEntity {

    fun map(origin: BannerModel): BannerEntity {
        val bannerEntity: BannerEntity = BannerEntity()

        bannerEntity.filmNumber = origin.filmNumber
        bannerEntity.name = origin.name
        bannerEntity.url = origin.url
        bannerEntity.imageUrl = origin.imageUrl
        bannerEntity.sortLevel = origin.sortLevel
        // lastUpdate is not read from the model; it is stamped with the current epoch
        // milliseconds, so it records when the banner was mapped.
        bannerEntity.lastUpdate = System.currentTimeMillis()

        return bannerEntity
    }
}
