/*
 * Declares the local store of cinema centers. It has a suspending bulk save, a plain delete and
 * flow-based reads filtered by city or id. It also exposes a stored default center and the format
 * names for each city.
 */
package hr.calririx.cinestar.core.center.data.datasource.local

import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import kotlinx.coroutines.flow.Flow

interface CenterLocalDataSource {

    /**
     * Unlike saveCenters, this is not a suspend function.
     */
    fun deleteCenters()
    suspend fun saveCenters(centers: List<CenterModel>)
    fun getCenters(): Flow<List<CenterModel>>
    fun getCentersForCity(city: String): Flow<List<CenterModel>>
    /**
     * Emits null when no stored center has the given id.
     */
    fun getCenterById(centerId: Int): Flow<CenterModel?>
    fun getDefaultCenter(): Flow<CenterModel?>
    fun setDefaultCenter(center: CenterModel)
    /**
     * Takes a city and emits a whole center model, possibly null.
     */
    fun getDefaultCenterForCity(city: String): Flow<CenterModel?>
    /**
     * The list itself is nullable, which is separate from an empty list of formats.
     */
    fun getFormatsForCity(city: String): Flow<List<String>?>

}
