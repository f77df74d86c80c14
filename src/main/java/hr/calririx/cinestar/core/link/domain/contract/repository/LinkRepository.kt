/*
 * Declares the link repository contract: getLinks streams the link list, and updateLinks emits
 * either an AppException or a Boolean.
 */
package hr.calririx.cinestar.core.link.domain.contract.repository

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel
import kotlinx.coroutines.flow.Flow

interface LinkRepository {

    fun getLinks(): Flow<List<LinkModel>>

    fun updateLinks(): Flow<Either<AppException, Boolean>>

}
