/*
 * Ties each snack type to one display colour from AppColors.
 */
package hr.calririx.cinestar.common.compose.enums

import androidx.compose.ui.graphics.Color
import hr.calririx.cinestar.common.compose.constants.Constants

import hr.calririx.cinestar.common.compose.designsystem.AppColors

enum class SnackTypeEnum(val color: Color) {

    SUCCESS(
        color = AppColors.darkGreen
    ),

    ERROR(
        color = AppColors.red
    ),

    /**
     * copy leaves AppColors.black unchanged and builds a new Color whose alpha is replaced by
     * Constants.ALPHA_80.
     */
    INFORMATION(
        color = AppColors.black.copy(alpha = Constants.ALPHA_80)
    ),
}
