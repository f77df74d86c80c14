/*
 * Turns a domain banner into a custom-type home banner card, filling null name, image, link and
 * film number with defaults so the UI model's non-null fields always get a value.
 */
package hr.calririx.cinestar.feature.home.mapper

import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import hr.calririx.cinestar.feature.home.models.BannerTypeEnum
import hr.calririx.cinestar.feature.home.models.BannerUiModel

class BannerModelToBannerUiModelMapper {

    /**
     * Length and age are not set here, so they stay null.
     */
    fun map(origin: BannerModel): BannerUiModel {
        return BannerUiModel(
            // Custom banners are not tied to a film, so they get no id
            id = -1,
            name = origin.name.orEmpty(),
            filmNumber = origin.filmNumber.orZero(),
            bannerUrl = origin.imageUrl.orEmpty(),
            type = BannerTypeEnum.CUSTOM,
            url = origin.url.orEmpty()
        )
    }
}
