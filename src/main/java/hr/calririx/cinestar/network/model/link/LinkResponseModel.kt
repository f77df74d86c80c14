/*
 * Decodes one link entry from the API's JSON into a LinkModel; Name, Url and SortNivo map onto
 * fields, and lastUpdate, keyed by its own name, defaults to 0.
 */
package hr.calririx.cinestar.network.model.link

import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkResponseModel(
    @SerialName("Name")
    override val name: String? = null,
    @SerialName("Url")
    override val url: String? = null,
    @SerialName("SortNivo")
    override val sortLevel: Int? = null,
    override val lastUpdate: Long? = 0
) : LinkModel
