/*
 * Entry point for a data sync; passing true skips the eight-hour freshness check in
 * SyncUseCaseImpl.
 */
package hr.calririx.cinestar.core.sync.domain.contract

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import kotlinx.coroutines.flow.Flow

interface SyncUseCase {

    fun sync(shouldForceUpdate: Boolean = false): Flow<Either<AppException, Boolean>>

}
