package hr.calririx.cinestar.network.model.banner

import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "Url" decodes as null like the other fields; lastUpdate reads
 * "lastUpdate", else 0.
 */
@Serializable
data class BannerResponseModel(
    @SerialName("Name") override val name: String? = null,
    @SerialName("FilmNumber") override val filmNumber: Int? = null,
    @SerialName("Url") override val url: String? = null,
    @SerialName("ImageUrl") override val imageUrl: String? = null,
    @SerialName("SortNivo") override val sortLevel: Int? = null,
    override val lastUpdate: Long? = 0
) : BannerModel
