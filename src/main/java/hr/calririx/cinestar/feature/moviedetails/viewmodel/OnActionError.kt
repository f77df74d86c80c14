/*
 * Private suspending handler for a collector of Either results; it receives a throwable and emits
 * nothing.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Either<AppException, Boolean>>.onActionError(e: Throwable) {

}
