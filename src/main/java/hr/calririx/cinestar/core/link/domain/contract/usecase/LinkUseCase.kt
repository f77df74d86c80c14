/*
 * Declares the link use-case contract with the same two calls as the repository: a link stream and
 * a refresh result.
 */
package hr.calririx.cinestar.core.link.domain.contract.usecase

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel
import kotlinx.coroutines.flow.Flow

interface LinkUseCase {

    fun getLinks(): Flow<List<LinkModel>>

    fun updateLinks(): Flow<Either<AppException, Boolean>>

}
