/*
 * Declares the domain's single access point to centers and cities. One refresh call reports a
 * Boolean or an AppException. Flow-based reads cover centers, cities, formats and the defaults,
 * and setters store the default city and center.
 */
package hr.calririx.cinestar.core.center.domain.contract.repository

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModel
import kotlinx.coroutines.flow.Flow

interface CenterRepository {

    fun updateCenters(): Flow<Either<AppException, Boolean>>

    fun getCenters(): Flow<List<CenterModel>>
    fun getCentersListForCity(city: String): Flow<List<CenterModel>>
    fun getCenterById(centerId: Int): Flow<CenterModel?>
    /**
     * The default center comes in two shapes: an id and name pair here, which can be null, and a
     * non-nullable full model from getDefaultCenterFromDB.
     */
    fun getDefaultCenter(): Flow<Pair<Int, String>?>
    fun getDefaultCenterFromDB(): Flow<CenterModel>
    /**
     * Here the default center id is a String, unlike the Int ids used by the other methods.
     */
    fun getDefaultCenterId(): Flow<String>
    fun getCities(): Flow<List<String>>
    fun getCitiesAndCenters(): Flow<List<CitiesWithCentersModel>>
    fun getFormatsForCity(city: String): Flow<Map<String, Boolean>>
    fun getFormatsForCenter(centerId: Int): Flow<Map<String, Boolean>>
    fun getDefaultCity(): Flow<String>
    fun setDefaultCenter(center: Pair<Int, String>)
    /**
     * These overloads let the default be set from the pair form or from a full model.
     */
    fun setDefaultCenter(center: CenterModel)
    fun setDefaultCity(city: String)
    fun clearDefaultCenter()
    fun getCenterIdListForCity(city: String): Flow<List<Int>>

}
