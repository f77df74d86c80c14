/*
 * Declares the one network fetch of all centers as a suspending call that returns an AppException
 * or the full list.
 */
package hr.calririx.cinestar.core.center.data.datasource.remote

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel

interface CenterRemoteDataSource {

    suspend fun fetchCenters(): Either<AppException, List<CenterModel>>

}
