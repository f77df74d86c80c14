/*
 * Domain use case for links with no logic of its own: both calls go straight to the injected
 * LinkRepository, so reading links and refreshing them behave exactly as the repository does.
 */
package hr.calririx.cinestar.core.link.domain.usecase

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.link.domain.contract.repository.LinkRepository
import hr.calririx.cinestar.core.link.domain.contract.usecase.LinkUseCase
import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel
import kotlinx.coroutines.flow.Flow

class LinkUseCaseImpl(
    private val linkRepository: LinkRepository
) : LinkUseCase {

    override fun getLinks(): Flow<List<LinkModel>> = linkRepository.getLinks()

    override fun updateLinks(): Flow<Either<AppException, Boolean>> = linkRepository.updateLinks()

}
