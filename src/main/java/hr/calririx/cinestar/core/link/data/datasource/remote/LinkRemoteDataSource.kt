/*
 * Declares the remote link source, whose single suspending fetch returns either an AppException or
 * the fetched list of links.
 */
package hr.calririx.cinestar.core.link.data.datasource.remote

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel

interface LinkRemoteDataSource {

    suspend fun fetchLinks(): Either<AppException, List<LinkModel>>

}
