package hr.calririx.cinestar.core.center.domain.usecase

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.center.domain.contract.repository.CenterRepository
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModel

import kotlinx.coroutines.flow.Flow

/**
 * Delegates to the repository; only the default-selection setters and the format lookup add logic
 * of their own.
 */
class CenterUseCaseImpl (private val centerRepository: CenterRepository) : CenterUseCase {


    // Fetch centers
    override fun getCenters(): Flow<List<CenterModel>> {
        return centerRepository.getCenters()
    }

    // Fetch default center from storage
    override fun getDefaultCenterFromDB(): Flow<CenterModel> {
        return centerRepository.getDefaultCenterFromDB()
    }

    // Fetch Default Center Id
    override fun getDefaultCenterId(): Flow<String> {
        return centerRepository.getDefaultCenterId()
    }

    // Fetch center by centerId
    override fun getCenterById(centerId: Int): Flow<CenterModel?> {
        return centerRepository.getCenterById(centerId)
    }

    // Get default center
    override fun getDefaultCenter(): Flow<Pair<Int, String>?> {
        return centerRepository.getDefaultCenter()
    }

    // Set default center from center model
    override fun setDefaultCenter(center: CenterModel) {
        centerRepository.setDefaultCenter(center)
    }

    // Set default center from city and pair
    override fun setDefaultCenter(city: String, center: Pair<Int, String>) {
        // The city and the center are stored together, so the default city matches the default
        // center.
        centerRepository.setDefaultCity(city)
        centerRepository.setDefaultCenter(center)
    }

    // Set default city and clear default center
    override fun setDefaultCity(city: String) {
        // Clearing first means a center from the previously chosen city never stays the default
        // once the city changes.
        centerRepository.clearDefaultCenter()
        centerRepository.setDefaultCity(city)
    }


    // Update Centers
    override fun updateCenters(): Flow<Either<AppException, Boolean>> {
        return centerRepository.updateCenters()
    }

    // Get all city names
    override fun getCities(): Flow<List<String>> {
        return centerRepository.getCities()
    }

    // Get all cities and their centers
    override fun getCitiesAndCenters(): Flow<List<CitiesWithCentersModel>> {
        return centerRepository.getCitiesAndCenters()
    }

    // Get default city name
    override fun getDefaultCity(): Flow<String> {
        return centerRepository.getDefaultCity()
    }

    // Get formats for city
    override fun getFormatsForCity(city: String): Flow<Map<String, Boolean>> {
        return centerRepository.getFormatsForCity(city)
    }

    // Get formats for city or center
    override fun getFormatsForCityOrCenter(city: String, centerId: Int?): Flow<Map<String, Boolean>> {
        // A null centerId means no single center is chosen, so formats come from the whole city;
        // otherwise only that center's formats are returned.
        return if (centerId == null) {
            centerRepository.getFormatsForCity(city)
        } else {
            centerRepository.getFormatsForCenter(centerId)
        }
    }

    // Get all center ids for city
    override fun getCenterIdListForCity(city: String): Flow<List<Int>> {
        return centerRepository.getCenterIdListForCity(city)
    }

    // Get centers for city
    override fun getCentersForCity(city: String): Flow<List<CenterModel>> {
        return centerRepository.getCentersListForCity(city)
    }

}
