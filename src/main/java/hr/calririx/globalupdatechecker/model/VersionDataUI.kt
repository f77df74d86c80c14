/*
 * Serializable version notice for the UI, with a mutable isPopUpSeen flag.
 */
package hr.calririx.globalupdatechecker.model

import kotlinx.serialization.Serializable

@Serializable
data class VersionDataUI(
    val type: Int?,
    val title: String?,
    val message: String?,
    val url: String?,
    var isPopUpSeen: Boolean
)
