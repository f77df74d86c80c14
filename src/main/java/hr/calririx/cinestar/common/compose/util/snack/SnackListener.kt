/*
 * Declares how code asks for a snack to be shown. Callers pass content and display options to
 * showSnack, and whoever reads snackChannel receives the resulting models.
 */
package hr.calririx.cinestar.common.compose.util.snack

import hr.calririx.cinestar.common.compose.enums.SnackTypeEnum
import hr.calririx.cinestar.common.compose.models.contracts.SnackModel
import kotlinx.coroutines.channels.Channel

interface SnackListener {
    val snackChannel: Channel<SnackModel>
    /**
     * The defaults give a top-anchored information snack with a duration of 4000 and no message,
     * icon or action.
     */
    fun showSnack(
        message: String? = null,
        icon: Int? = null,
        action: (() -> Unit)? = null,
        actionText: String? = null,
        isFromTop: Boolean = true,
        snackType: SnackTypeEnum = SnackTypeEnum.INFORMATION,
        duration: Long = 4000L
    )
}
