/*
 * Version payload whose four fields default to null, so missing JSON keys still decode.
 */
package hr.calririx.globalupdatechecker.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VersionDataResponseModel(
    val type: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val url: String? = null
)
