/*
 * Maps a failure to user feedback through a SnackListener. An InternetException shows an error
 * snack with the no-internet text and icon, and any other AppException has no visible effect.
 */
package hr.calririx.cinestar.common.compose.util

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.enums.SnackTypeEnum
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.snack.SnackListener
import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.InternetException

object EitherFailUtil {

    fun handleFail(exception: AppException, resourceProvider: ResourceProvider, snackListener: SnackListener) {
        when (exception) {
            is InternetException -> snackListener.showSnack(resourceProvider.getString(R.string.internet_exception), R.drawable.ic_no_internet, snackType = SnackTypeEnum.ERROR)
        }
    }

}
