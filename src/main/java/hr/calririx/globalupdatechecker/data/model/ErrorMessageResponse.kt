package hr.calririx.globalupdatechecker.data.model

import kotlinx.serialization.Serializable

/**
 * Error details in JSON format
 */
@Serializable
data class ErrorMessageResponse(
    val status: Int? = null,
    val exception: String? = null
)
