/*
 * Holds one film release decoded from JSON with kotlinx.serialization, mapping the server's
 * capitalized keys onto the FilmReleaseModel properties.
 */
package hr.calririx.cinestar.network.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmReleaseModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding still succeeds when a key is absent, and callers
 * must handle null values, including a missing customFields list.
 */
@Serializable
data class FilmReleasesResponseModel(
    @SerialName("FilmId")
    override val filmId: String? = null,
    @SerialName("FilmReleaseId")
    override val filmReleaseId: String? = null,
    @SerialName("ReleaseTypeNumber")
    override val releaseTypeNumber: Int? = null,
    @SerialName("ReleaseTypeName")
    override val releaseTypeName: String? = null,
    @SerialName("CustomFields")
    override val customFields: List<CustomFieldsResponseModel>? = null
) : FilmReleaseModel
