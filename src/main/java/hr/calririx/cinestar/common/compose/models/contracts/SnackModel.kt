/*
 * Describes one snack message: optional text, action label, action and icon, plus duration, type
 * and top placement.
 */
package hr.calririx.cinestar.common.compose.models.contracts

import hr.calririx.cinestar.common.compose.enums.SnackTypeEnum

interface SnackModel {
    val message: String?
    val actionText: String?
    val duration: Long
    val action: (() -> Unit)?
    val snackType: SnackTypeEnum
    val icon: Int?
    val isFromTop: Boolean
}
