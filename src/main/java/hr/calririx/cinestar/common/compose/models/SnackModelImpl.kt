/*
 * Gives every SnackModel field a default. A snack built with no arguments has no message, icon or
 * action, appears from the top as an information snack, and has a duration of 4000.
 */
package hr.calririx.cinestar.common.compose.models

import hr.calririx.cinestar.common.compose.enums.SnackTypeEnum
import hr.calririx.cinestar.common.compose.models.contracts.SnackModel

data class SnackModelImpl(
    override val message: String? = null,
    override val icon: Int? = null,
    override val action: (() -> Unit)? = null,
    override val actionText: String? = null,
    override val isFromTop: Boolean = true,
    override val snackType: SnackTypeEnum = SnackTypeEnum.INFORMATION,
    override val duration: Long = 4000L
): SnackModel
