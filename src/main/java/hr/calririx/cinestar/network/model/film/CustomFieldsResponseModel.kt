/*
 * JSON shape of one custom field record, mapped onto the CustomFieldsModel contract. Every
 * property defaults to null, so a record that lacks any of these keys still decodes.
 */
package hr.calririx.cinestar.network.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.CustomFieldsModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomFieldsResponseModel(
    @SerialName("FilmId") override val filmId: String? = null,
    @SerialName("PerformanceId") override val performanceId: String? = null,
    @SerialName("Name") override val name: String? = null,
    @SerialName("Type") override val type: String? = null,
    @SerialName("Value") override val value: String? = null,
) : CustomFieldsModel
