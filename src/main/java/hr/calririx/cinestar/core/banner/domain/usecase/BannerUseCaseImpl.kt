/*
 * Passes banner reads and refreshes straight to BannerRepository and adds no logic of its own. Any
 * caching, mapping or error handling therefore lives in the repository, and this class only fits
 * it to the BannerUseCase contract.
 */
package hr.calririx.cinestar.core.banner.domain.usecase

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.banner.domain.contract.repository.BannerRepository
import hr.calririx.cinestar.core.banner.domain.contract.usecase.BannerUseCase
import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import kotlinx.coroutines.flow.Flow

internal class BannerUseCaseImpl(
    private val bannerRepository: BannerRepository
) : BannerUseCase {

    override fun getBanners(): Flow<List<BannerModel>> {
        return bannerRepository.getBanners()
    }

    /**
     * The Either lets a failed refresh reach callers as an AppException value inside the flow,
     * beside the Boolean result of a successful one.
     */
    override fun updateBanners(): Flow<Either<AppException, Boolean>> {
        return bannerRepository.updateBanners()
    }

}
