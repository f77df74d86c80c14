/*
 * Answers film queries by passing most of them straight to FilmRepository and by filtering an
 * already loaded FilmModel in memory. Performance queries keep the film's centers that match a
 * city, pair each center with its performances and emit that list once from a cold flow. Format
 * availability for a city builds on those pairs: a mapper turns each performance into a
 * format-to-flag map, and the maps are merged. The class holds no mutable state, so each call
 * builds a new flow.
 */
package hr.calririx.cinestar.core.film.domain.usecase

import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.film.domain.contract.repository.FilmRepository
import hr.calririx.cinestar.core.film.domain.contract.usecase.FilmUseCase
import hr.calririx.cinestar.core.film.domain.mapper.PerformanceModelToFormatMapMapper
import hr.calririx.cinestar.core.film.domain.model.PerformancesWithCenterModelImpl
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel
import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesWithCenterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class FilmUseCaseImpl(
    private val filmRepository: FilmRepository,
    private val performanceModelToFormatMapMapper: PerformanceModelToFormatMapMapper

) : FilmUseCase {

    override fun getFilmsForCity(city: String): Flow<List<FilmModel>> {
        return filmRepository.getFilmsForCity(city)
    }

    override fun getFilmsForCityOrCenter(city: String, centerId: Int?): Flow<List<FilmModel>> {
        return when (centerId) {
            // With no center given, the city-wide list is used.
            null -> getFilmsForCity(city)
            else -> filmRepository.getFilmsForCenter(centerId = centerId)
        }
    }

    override fun getAllFilms(city: String, cinemaId: String): Flow<List<FilmModel>> {
        // A non-numeric cinemaId such as "all" becomes null and yields the city's films, while
        // "12" selects center 12.
        return getFilmsForCityOrCenter(city, cinemaId.toIntOrNull())
    }

    override fun getFilmsForFilter(filter: Map<String, Any>): Flow<List<FilmModel>> {
        return filmRepository.getFilmsForFilter(filter)
    }

    override fun getFilmById(filmId: Int): Flow<FilmModel> {
        return filmRepository.getFilmById(filmId)
    }

    override fun getAnnouncements(): Flow<List<FilmModel>> {
        return filmRepository.getAnnouncements()
    }

    override fun getPerformancesForCity(city: String, model: FilmModel): Flow<List<PerformancesWithCenterModel>?> {
        // Emits null when the film has no centers. A center whose performances don't match still
        // gets an entry with an empty list. Centers are dropped only when the film's performances
        // are null.
        return flow { emit(model.centers?.filter { it.cityName == city }?.mapNotNull { center ->
            model.performances?.filter { it.centerId == center.id }?.let {
                PerformancesWithCenterModelImpl(performanceList = it, centerModel = center)
            }
        }) }
    }

    override fun getPerformanceForFilter(
        filter: Map<String, Any?>,
        model: FilmModel,
    ): Flow<List<PerformancesWithCenterModel>?> {
        // The filter is read by the keys "centers.cityName", "performances.cinemaDate" and
        // "format". Unlike getPerformancesForCity, a center with no remaining performances gets no
        // entry, because the grouping has no key for it.
        return flow { emit( model.centers
            ?.filter { it.cityName == filter["centers.cityName"] }
            ?.let { centers ->
                (if (filter["performances.cinemaDate"] != null) {
                    model.performances
                        ?.filter {
                            // A performance is kept only if its date equals the filter value
                            // exactly.
                            it.cinemaDate == filter["performances.cinemaDate"]
                        }
                        ?: model.performances
                } else { model.performances }
                ).let { datePerformances ->
                    (if (filter["format"] != null) {
                        datePerformances?.filter{ performance ->
                            if (filter.size > 2) {
                                filter["format"].toString().let { format ->
                                    handleFormat(format, performance)
                                }
                            } else { true }
                        }
                    } else { datePerformances })
                }
                ?.groupBy { it.centerId }
                .let { performancesByCenters ->
                    centers.mapNotNull { center ->
                        performancesByCenters?.get(center.id)?.let {
                            PerformancesWithCenterModelImpl(performanceList = it, centerModel = center)
                        }
                    }
                }
            }) }
    }

    /**
     * Unknown formats match nothing, and a null flag counts as false, so such performances are
     * dropped.
     */
    private fun handleFormat(format: String, model: PerformancesModel): Boolean{
        return when (format) {
            "Ultimate" -> model.isUltimate == true
            "Reald3d" -> model.isReald3d == true
            "ScreenX" -> model.isScreenX == true
            "4DX" -> model.is4DX == true
            "IMAX" -> model.isIMAX == true
            "Extreme" -> model.isExtreme == true
            "GoldClass" -> model.isGoldClass == true
            else -> false
        }
    }

    override fun getFormatsForFilm(filmId: Int): Flow<Map<String, Boolean>?> {
        return filmRepository.getFormatsForFilm(filmId)
    }

    override fun getFormatsForFilm(
        city: String,
        model: FilmModel,
    ): Flow<Map<String, Boolean>?> {
        // Emits null when getPerformancesForCity emits null.
        return getPerformancesForCity(
            city = city,
            model = model
        ).map { formatList ->
            formatList?.let { performancesWithCenters ->
                mutableMapOf<String, Boolean>().let { formatMap ->
                    performancesWithCenters.flatMap { performances ->
                        performances.performanceList?.map {
                            performanceModelToFormatMapMapper.map(it)
                        }?.toList() ?: emptyList()
                    }.forEach { map ->
                        map.filter { it.value }.forEach {
                            // Only true flags are copied, so a format is true if any performance
                            // has it. A format that is false or absent on every performance is
                            // missing from the map rather than false. For example, flags
                            // {IMAX=true, 4DX=false} and {IMAX=false} merge to {IMAX=true}.
                            formatMap[it.key] = true
                        }
                    }
                    formatMap
                }
            }
        }
    }

    /**
     * The repository's result is passed on unchanged, and failures arrive as the error side of the
     * Either.
     */
    override fun updateFilms(): Flow<Either<AppException, Boolean>> {
        return filmRepository.updateFilms()
    }
}
