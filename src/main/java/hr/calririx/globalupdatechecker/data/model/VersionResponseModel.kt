/*
 * Wraps a required data payload with optional responseDetails, read from the JSON key
 * response_details and null when absent.
 */
package hr.calririx.globalupdatechecker.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VersionResponseModel(
    val data: VersionDataResponseModel,
    @SerialName("response_details")
    val responseDetails: ErrorMessageResponse? = null
)
