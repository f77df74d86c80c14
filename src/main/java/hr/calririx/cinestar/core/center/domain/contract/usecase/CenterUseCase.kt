/*
 * Declares what callers of the center use case may request. It largely mirrors CenterRepository
 * but differs in a few shapes, such as format lookup and setting the default center.
 */
package hr.calririx.cinestar.core.center.domain.contract.usecase

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModel
import kotlinx.coroutines.flow.Flow

interface CenterUseCase {

    fun updateCenters(): Flow<Either<AppException, Boolean>>

    fun getCenters(): Flow<List<CenterModel>>
    fun getCentersForCity(city: String): Flow<List<CenterModel>>
    fun getCenterById(centerId: Int): Flow<CenterModel?>
    fun getDefaultCenter(): Flow<Pair<Int, String>?>
    fun getDefaultCenterFromDB(): Flow<CenterModel>
    fun getDefaultCenterId(): Flow<String>
    fun getCities(): Flow<List<String>>
    fun getCitiesAndCenters(): Flow<List<CitiesWithCentersModel>>
    fun getFormatsForCity(city: String): Flow<Map<String, Boolean>>
    /**
     * centerId is optional and defaults to null, so callers may ask by city alone. No separate
     * per-center format method is declared here, unlike in the repository.
     */
    fun getFormatsForCityOrCenter(city: String, centerId: Int? = null): Flow<Map<String, Boolean>>
    fun getDefaultCity(): Flow<String>
    /**
     * Unlike the repository's pair setter, this one also takes a city along with the center pair.
     */
    fun setDefaultCenter(city: String, center: Pair<Int, String>)
    fun setDefaultCenter(center: CenterModel)
    fun setDefaultCity(city: String)
    fun getCenterIdListForCity(city: String): Flow<List<Int>>

}
