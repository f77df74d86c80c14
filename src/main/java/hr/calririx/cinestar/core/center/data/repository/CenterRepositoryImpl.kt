/*
 * Serves cinema center and city data to the domain layer. It reads from a local center store and
 * two preference stores, and refreshes the local store from a remote source. Most reads are Flows
 * built from the local center list and reshaped by mapping, grouping or sorting, and many run on
 * the injected dispatcher through flowOn. Writes go straight to the matching data source.
 * updateCenters is the path by which remote center data reaches the local store.
 */
package hr.calririx.cinestar.core.center.data.repository

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.extensions.classes.singleFlow
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.core.center.data.datasource.local.CenterLocalDataSource
import hr.calririx.cinestar.core.center.data.datasource.local.CenterPrefsDataSource
import hr.calririx.cinestar.core.center.data.datasource.local.CityPrefsDataSource
import hr.calririx.cinestar.core.center.data.datasource.remote.CenterRemoteDataSource
import hr.calririx.cinestar.core.center.data.mapper.CenterModelListToCityFormatMapMapper
import hr.calririx.cinestar.core.center.data.mapper.CenterModelToCenterLiteModelMapper
import hr.calririx.cinestar.core.center.domain.contract.repository.CenterRepository
import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModel
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModelImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

internal class CenterRepositoryImpl(
    private val localDataSource: CenterLocalDataSource,
    private val remoteDataSource: CenterRemoteDataSource,
    private val cityPrefsDataSource: CityPrefsDataSource,
    private val centerPrefsDataSource: CenterPrefsDataSource,
    private val centerModelListToCityFormatMapMapper: CenterModelListToCityFormatMapMapper,
    private val centerModelToCenterLiteModelMapper: CenterModelToCenterLiteModelMapper,
    private val dispatcher: CoroutineDispatcher,
) : CenterRepository {

    override fun getCenters(): Flow<List<CenterModel>> =
        localDataSource.getCenters().flowOn(dispatcher)

    /**
     * filterNotNull drops null emissions, so collectors wait until a default center is stored
     * instead of receiving null.
     */
    override fun getDefaultCenterFromDB(): Flow<CenterModel> =
        localDataSource.getDefaultCenter().filterNotNull()

    override fun getDefaultCenterId(): Flow<String> =
        getDefaultCity().flatMapLatest {
            // Looks up the default center of the current default city. A city change cancels the
            // previous lookup through flatMapLatest, a missing center gives an empty id, and
            // take(1) completes the flow after the first id.
            localDataSource.getDefaultCenterForCity(it).map { centerModel -> centerModel?.winticketId ?: "" }
        }.take(1).flowOn(dispatcher)

    /**
     * take(1) makes this a one-shot read that completes after the first value, which may be null.
     */
    override fun getCenterById(centerId: Int): Flow<CenterModel?> =
        localDataSource.getCenterById(centerId).take(1).flowOn(dispatcher)

    override fun getDefaultCenter(): Flow<Pair<Int, String>?> =
        centerPrefsDataSource.getDefaultCenter().flowOn(dispatcher)

    /**
     * The CenterModel overload writes to the local store, while the Pair overload below writes to
     * preferences. getDefaultCenterFromDB and getDefaultCenter read from those same sources.
     */
    override fun setDefaultCenter(center: CenterModel) =
        localDataSource.setDefaultCenter(center)

    override fun setDefaultCenter(center: Pair<Int, String>) =
        centerPrefsDataSource.setDefaultCenter(center)

    override fun clearDefaultCenter() =
        centerPrefsDataSource.clearDefaultCenter()

    override fun updateCenters(): Flow<Either<AppException, Boolean>> =
        singleFlow {
            when (val result = remoteDataSource.fetchCenters()) {
                is Either.Success -> {
                    // Saving comes before emitting, so a collector reacting to true sees refreshed
                    // local data. A Fail is passed on unchanged and nothing is saved.
                    localDataSource.saveCenters(result.value)
                    emit(Either.success(true))
                }
                is Either.Fail -> emit(result)
            }
        }

    /**
     * Null city names become empty strings, and distinct keeps the first-seen order of cities.
     */
    override fun getCities(): Flow<List<String>> = localDataSource.getCenters()
        .map { list -> list.map { it.cityName.orEmpty() }.distinct() }

    /**
     * groupBy keeps cities in first-appearance order, and a null city name is shown as an empty
     * string.
     */
    override fun getCitiesAndCenters(): Flow<List<CitiesWithCentersModel>> = localDataSource.getCenters()
        .map { list -> list.groupBy { it.cityName }
            .map { (key, value) -> CitiesWithCentersModelImpl(key.orEmpty(), value.map { centerModelToCenterLiteModelMapper.map(it) }) } }

    override fun getDefaultCity(): Flow<String> =
        cityPrefsDataSource.getDefaultCityFlow().flowOn(dispatcher)

    override fun setDefaultCity(city: String) = cityPrefsDataSource.setDefaultCity(city)

    override fun getFormatsForCity(city: String): Flow<Map<String, Boolean>> =
        localDataSource.getCentersForCity(city).map {
            val formats = centerModelListToCityFormatMapMapper.map(it)
            // The sort order comes only from the first center of the city. An empty city yields an
            // empty sorting list, so the map is returned unsorted.
            sortMapByCenterFormatSort(formats, it.firstOrNull()?.formatsSort.orEmpty())
        }.flowOn(dispatcher)

    override fun getFormatsForCenter(centerId: Int): Flow<Map<String, Boolean>> =
        localDataSource.getCenterById(centerId)
            .map {
                // listOfNotNull lets the list mapper handle a single center, and a missing center
                // yields an empty map.
                val formats = centerModelListToCityFormatMapMapper.map(listOfNotNull(it))
                sortMapByCenterFormatSort(formats, it?.formatsSort.orEmpty())
            }.flowOn(dispatcher)

    override fun getCenterIdListForCity(city: String): Flow<List<Int>> =
        localDataSource.getCentersForCity(city)
            .map { list -> list.map { it.id.orZero() }.filter { it != 0 } }

    override fun getCentersListForCity(city: String): Flow<List<CenterModel>> = localDataSource.getCentersForCity(city)


    // Formats missing from the sorting list are placed last.
    private fun sortMapByCenterFormatSort(map: Map<String, Boolean>, sortingList: List<String>) : Map<String, Boolean> {
        // If either input is empty, the map is returned as is.
        return if (sortingList.isNotEmpty() && map.isNotEmpty()) {
            // sortedBy is stable, so formats with equal rank, such as all unmatched ones at
            // Int.MAX_VALUE, keep their relative order. toMap then preserves the sorted order.
            map.toList().sortedBy { (first, _) ->
                val index  =  sortingList.indexOfFirst {
                    // For example, with the sorting list ["GC","2D"], the key "goldclass" matches
                    // "GOLDCLASS" at rank 0 and "2D" gets rank 1. Other entries are compared
                    // unchanged, so they only match when already uppercase.
                    normalizeKey(it) == first.uppercase()
                }
                if (index == -1) Int.MAX_VALUE else index

            }.toMap()
        } else map
    }

    /**
     * Expands the two listed short codes to uppercase long names and returns any other key
     * unchanged.
     */
    private  fun normalizeKey(key: String) : String {
        val formatsMapper = mapOf(
            "GC" to "GoldClass".uppercase(),
            "3D" to "Reald3d".uppercase()
        )
        return  formatsMapper[key] ?: key
    }
}
