/*
 * Runs the movies screen: one MoviesUiState in a MutableStateFlow, filled from use-case flows and
 * changed by UI actions. The init block turns the default city, default center, login state and
 * formats into eagerly started StateFlows, then starts collectors. Changes of pickedCity or
 * pickedCenter reload films, or announcements, from FilmUseCase. Changes of pickedDate or
 * pickedFormat re-filter the cached cityMovieWholeList in memory. onAction writes new defaults
 * through CenterUseCase, and these come back through the default flows rather than being set on
 * the state directly; filmJob and announcementJob hold the current load, so starting a new one
 * cancels the old.
 */
package hr.calririx.cinestar.feature.movies.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.enums.DefaultCenterIdByCountryEnum
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.mapper.FormatMapToFormatTypeEnumListMapper
import hr.calririx.cinestar.common.compose.mapper.StringDateToDateUiModelMapper
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil
import hr.calririx.cinestar.common.compose.util.DateUtil
import hr.calririx.cinestar.common.compose.util.EitherFailUtil
import hr.calririx.cinestar.common.compose.util.snack.SnackListener
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.common.core.util.UrlUtil
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.film.domain.contract.usecase.FilmUseCase
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.core.user.domain.contract.UserLoginUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import hr.calririx.cinestar.feature.movies.enums.MenuTabEnum
import hr.calririx.cinestar.feature.movies.mapper.FilmModelToMovieLightUiModelMapper
import hr.calririx.cinestar.feature.movies.navigation.MoviesRouter

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * pickedFormatTitle is a mutable constructor value that retrievePickedFormat turns into the picked
 * format; choosing a city, center or format sets it to null so later state rebuilds stop restoring
 * it.
 */
internal class MoviesViewModel(
    private val router: MoviesRouter,
    private val centerUseCase: CenterUseCase,
    private val resourceProvider: ResourceProvider,
    private var pickedFormatTitle: String? = null,
    private val snackListener: SnackListener,
    private val syncUseCase: SyncUseCase,
    private val userLoginUseCase: UserLoginUseCase,
    private val webViewLocalStorageUseCase: WebViewLocalStorageUseCase,
    private val stringDateToDateUiModelMapper: StringDateToDateUiModelMapper,
    private val formatTypeEnumMapper: FormatMapToFormatTypeEnumListMapper,
    internal val filmModelToMovieLightUiModelMapper: FilmModelToMovieLightUiModelMapper,
    private val filmUseCase: FilmUseCase
) : ViewModel() {

    /**
     * Starts with every MenuTabEnum entry as a tab; every other field keeps the MoviesUiState
     * defaults until the collectors started in init write to it.
     */
    internal val _uiState: MutableStateFlow<MoviesUiState> by lazy {
        MutableStateFlow(
            MoviesUiState(
                tabList = MenuTabEnum.entries,
            )
        )
    }
    /**
     * Read-only view of the same flow; all writes go through _uiState.update.
     */
    internal val uiState: StateFlow<MoviesUiState> = _uiState

    /**
     * Holds the empty string until the first city arrives, and keeps the last value if the
     * upstream fails, because the error is swallowed.
     */
    private val defaultCity: StateFlow<String>
    /**
     * First is the center id and second its name; null means no center is chosen, and filtering
     * then uses every center of the default city.
     */
    private val defaultCenter: StateFlow<Pair<Int, String>?>
    private var announcementJob: Job? = null
    private var filmJob: Job? = null
    private val isUserLoggedIn: StateFlow<Boolean>
    /**
     * Keyed by strings with Boolean values; formatTypeEnumMapper turns it into the format list
     * shown to the user.
     */
    private val formats: StateFlow<Map<String, Boolean>>

    /**
     * The four flows must be assigned before the calls below, because prepareUiState and the film
     * filters read them and their .value.
     */
    init {
        // SharingStarted.Eagerly starts collecting in viewModelScope at once, so .value stays
        // current for the synchronous reads in handleFilms and handleAnnouncements, even with no
        // subscriber.
        defaultCity = centerUseCase.getDefaultCity()
            .catch { }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")

        defaultCenter = centerUseCase.getDefaultCenter()
            .catch { }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // Eager sharing keeps this onEach running, so the state's isUserLoggedIn field follows the
        // stored login flag even though the StateFlow itself is not read here.
        isUserLoggedIn = userLoginUseCase.getUserLoggedIn()
            .onEach { loggedIn ->
                _uiState.update {
                    it.copy(isUserLoggedIn = loggedIn)
                }
            }
            .catch { }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // Re-queries formats whenever either the city or the center changes; flatMapLatest cancels
        // the query for the previous pair.
        formats = combine(defaultCity, defaultCenter) { city, center ->
            city to center
        }.flatMapLatest { (city, center) ->
            flow {
                // The center id is passed as null when no center is chosen, so the formats are
                // then asked for the whole city.
                emitAll(centerUseCase.getFormatsForCityOrCenter(city, center?.first))
            }
        }
            .catch { }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

        // StateFlows hand their current value to new collectors, so each collector started here
        // runs once right away, and getFilmForCityChange starts the first film load.
        prepareUiState()
        getFilmForFilterChange()
        getFilmForCityChange()
        getWebViewLocalStorage()
        getCities()
    }

    internal fun onAction(action: MoviesActions) {
        when (action) {
            MoviesActions.OnCityClicked -> _uiState.update { it.copy(showCityPickerBottomSheet = true) }
            MoviesActions.OnUserIconClicked -> {
                // Reloads one snapshot of the stored web-view data before the user sheet opens, so
                // the sheet sees the latest saved values.
                getWebViewLocalStorage()
                setupUserClicked()
            }
            MoviesActions.OnDismissFormatBottomSheet -> _uiState.update { it.copy(showFormatBottomSheet = false) }
            is MoviesActions.OnMovieClicked -> {
                // Empty strings are sent when no format or date is picked.
                router.navigateToMovieDetails(id = action.id, format = _uiState.value.pickedFormat?.title.orEmpty(), date = _uiState.value.pickedDate?.date.orEmpty())
            }
            is MoviesActions.OnNewFormatClicked -> _uiState.update {
                pickedFormatTitle = null
                it.copy(
                    showFormatBottomSheet = false,
                    pickedFormat = if (action.format == it.pickedFormat) null else action.format
                )
            }
            is MoviesActions.OnFormatIconClicked -> _uiState.update { it.copy(showFormatBottomSheet = true) }
            is MoviesActions.OnMenuTabClicked -> {
                // MOVIES reloads without rebuilding the date picker, so the current pickedDate and
                // dateList stay.
                when(action.menuTab){
                    MenuTabEnum.MOVIES -> getFilmsForFilter()
                    MenuTabEnum.ANNOUNCEMENTS -> getAnnouncements()
                }

                // getFilmForCityChange reads this flag to decide whether a later city or center
                // change loads films or announcements.
                _uiState.update { it.copy(isMoviesTabPicked = action.menuTab == MenuTabEnum.MOVIES) }
            }
            is MoviesActions.OnDateClicked -> {
                // Nothing loads here; the pickedDate change is seen by getFilmForFilterChange,
                // which re-filters the cached list.
                _uiState.update { it.copy(pickedDate = action.date) }
            }

            is MoviesActions.OnWebViewDataChanged -> webViewLocalStorageUseCase.saveWebViewLocalStorageData(action.localStorageData)
            is MoviesActions.OnNewCityClicked -> {
                // The title must be cleared as well, or prepareUiState would restore the old
                // format when the new city comes back through defaultCity.
                pickedFormatTitle = null
                _uiState.update {
                    it.copy(
                        pickedFormat = null,
                    )
                }

                // pickedCity is not set here; the new value comes back through defaultCity,
                // prepareUiState and then getFilmForCityChange.
                centerUseCase.setDefaultCity(action.city)

                _uiState.update {
                    it.copy(
                        showCityPickerBottomSheet = false,
                    )
                }
            }

            MoviesActions.OnDismissCityPickerBottomSheet -> _uiState.update { it.copy(showCityPickerBottomSheet = false) }
            MoviesActions.OnFormatClearBottomSheetClicked -> _uiState.update { it.copy(showFormatBottomSheet = false, pickedFormat = null) }
            MoviesActions.OnDismissUserWebViewBottomSheet -> _uiState.update { it.copy(showUserWebViewBottomSheet = false) }
            MoviesActions.OnBackClicked -> router.navigateBack()
            MoviesActions.OnResumeLifecycle -> {
                // Each resume starts its own sync collection in viewModelScope; success needs
                // nothing further, failures are shown as a snack, and thrown exceptions are
                // swallowed.
                syncUseCase.sync()
                    .onEach { result ->
                        when (result) {
                            is Either.Success -> {

                            }

                            is Either.Fail -> {
                                EitherFailUtil.handleFail(result.value, resourceProvider, snackListener)
                            }
                        }
                    }
                    .catch { }
                    .launchIn(viewModelScope)
            }
            is MoviesActions.OnCenterClicked -> {
                pickedFormatTitle = null
                _uiState.update {
                    it.copy(
                        pickedFormat = null,
                    )
                }

                // A missing center id becomes 0 and a missing name becomes an empty string before
                // being stored as the default center.
                centerUseCase.setDefaultCenter(city = action.city, center = action.center.centerId.orZero() to action.center.centerName.orEmpty())

                _uiState.update {
                    it.copy(
                        showCityPickerBottomSheet = false,
                    )
                }
            }

            is MoviesActions.OnLogin -> { userLoginUseCase.saveUserLoggedIn(true) }
            // The state's web-view data is emptied at once, without waiting for the two launched
            // coroutines that clear the stored login flag and stored data.
            MoviesActions.OnLogout -> {
                viewModelScope.launch {
                    userLoginUseCase.saveUserLoggedIn(false)
                }

                viewModelScope.launch {
                    webViewLocalStorageUseCase.clearWebViewLocalStorageData()
                }
                _uiState.update {
                    it.copy(
                        localStorageData = mapOf()
                    )
                }
            }
        }
    }

    /**
     * Cancelling the previous job first keeps a slower earlier request from writing results after
     * a newer one; launchIn(this) makes the collection a child of announcementJob, so cancelling
     * the job stops it.
     */
    private fun getAnnouncements() {
        announcementJob?.cancel()
        announcementJob = viewModelScope.launch {
            filmUseCase.getAnnouncements()
                .onEach { films -> applyAnnouncements(films) }
                .onCompletion { }
                .cancellable()
                .catch { announcementsClear(this, it) }
                .launchIn(this)
        }
    }

    /**
     * Each side is passed through distinctUntilChanged, so only a real change of city or center
     * triggers work; shouldUpdateDatePicker rebuilds the dates and resets pickedDate to the first
     * date for the new place.
     */
    private fun getFilmForCityChange() = combine(_uiState.map { it.pickedCity }.distinctUntilChanged(), _uiState.map { it.pickedCenter }.distinctUntilChanged()) { _, _ ->
        if (uiState.value.isMoviesTabPicked) getFilmsForNewCityOrCenter(shouldUpdateDatePicker = true) else getAnnouncements()
    }
        .catch { }
        .launchIn(viewModelScope)

    /**
     * Re-filters cityMovieWholeList without a network call, and only when a date or a format is
     * set.
     */
    private fun getFilmForFilterChange() = combine(_uiState.map { it.pickedDate }.distinctUntilChanged(), _uiState.map { it.pickedFormat }.distinctUntilChanged()) { pickedDate, pickedFormat ->
        if (pickedDate != null || pickedFormat != null) {
            _uiState.update { it.copy(moviesList = handleFilms(uiState.value.cityMovieWholeList).map(filmModelToMovieLightUiModelMapper::map)) }
        }
    }
        .catch { }
        .launchIn(viewModelScope)

    /**
     * Keeps films whose nationwide start has not come yet and that have a performance in a center
     * of the default city; a film with no centers or no performances is dropped.
     */
    internal fun handleAnnouncements(films: List<FilmModel>): List<FilmModel> {
        return films
            .filterNot { DateUtil.didMovieStartPerforming(it.nationwideStart) }
            .filter { film ->
                val centerIds = film.centers?.filter { it.cityName == defaultCity.value }?.map { it.id }
                return@filter film.performances?.any { perf ->
                    return@any (perf.centerId in centerIds.orEmpty())
                } ?: false
            }
    }

    /**
     * Uses defaultCity and defaultCenter, not the state's pickedCity and pickedCenter, to choose
     * the allowed center ids.
     */
    private fun handleFilms(films: List<FilmModel>, shouldFilterByDate: Boolean = true): List<FilmModel> {
        return films
            .filter { film ->
                film.performances?.any {
                    // Performance time and current date are compared as plain Strings; a missing
                    // time becomes an empty string.
                    return@any (it.performanceDateTime.orEmpty() >= DateUtil.currentDate())
                } ?: false
            }
            .filter { film ->
                val pickedCenterId = defaultCenter.value?.let { listOf(defaultCenter.value?.first) }
                val centerIds = pickedCenterId ?: film.centers?.filter { it.cityName == defaultCity.value }?.map { it.id }

                return@filter film.performances?.any { perf ->
                    if (centerIds.isNullOrEmpty()) {
                        return@any false
                    }

                    if (perf.centerId in centerIds) {
                        // The picked day is rebuilt as date plus year before comparing; with no
                        // picked date, or when shouldFilterByDate is false, every day passes.
                        val forDate = if (shouldFilterByDate && uiState.value.pickedDate != null) {
                            DateUtil.isSameDay(
                                performanceDate = perf.performanceDateTime.orEmpty(),
                                pickedDate = uiState.value.pickedDate?.let { it.date + it.year }.orEmpty()
                            )
                        } else {
                            true
                        }

                        if (!forDate) {
                            return@any false
                        }

                        // A performance passes only if it has the picked format's flag; with no
                        // format picked, any performance in an allowed center on the right day
                        // passes.
                        if (uiState.value.pickedFormat != null) {
                            return@any when (uiState.value.pickedFormat) {
                                FormatTypeEnum.DX4 -> perf.is4DX == true
                                FormatTypeEnum.IMAX -> perf.isIMAX == true
                                FormatTypeEnum.SCREENX -> perf.isScreenX == true
                                FormatTypeEnum.GOLDCLASS -> perf.isGoldClass == true
                                FormatTypeEnum.EXTREME -> perf.isExtreme == true
                                FormatTypeEnum.REALD3D -> perf.isReald3d == true
                                else -> {
                                    if (BuildFlavorUtil.isKosovo()) perf.isUltimate == true
                                    else true
                                }
                            }
                        } else {
                            return@any true
                        }
                    } else {
                        return@any false
                    }
                } ?: false
            }
    }

    /**
     * Shares filmJob with getFilmsForFilter, so starting either load cancels whichever film load
     * is still running.
     */
    private fun getFilmsForNewCityOrCenter(shouldUpdateDatePicker: Boolean = false) {
        filmJob?.cancel()
        filmJob = viewModelScope.launch {
            filmUseCase.getFilmsForCityOrCenter(
                city = uiState.value.pickedCity.orEmpty(),
                centerId = uiState.value.pickedCenter?.first
            )
                .onEach { films ->
                    _uiState.update {
                        // Built inside the same update so dateList and pickedDate change
                        // together.
                        val dates = if (shouldUpdateDatePicker) createDateListForPickedCenter(films) else it.dateList
                        it.copy(
                            cityMovieWholeList = films,
                            dateList = dates,
                            pickedDate = if (shouldUpdateDatePicker) dates.firstOrNull() else it.pickedDate,
                        )
                    }
                    // Runs after the update above because handleFilms reads
                    // uiState.value.pickedDate; this way a new center filters by its first date,
                    // not by the old one.
                    _uiState.update { it.copy(moviesList = handleFilms(films).map(filmModelToMovieLightUiModelMapper::map)) }
                }
                .onCompletion { }
                .cancellable()
                .catch { }
                .launchIn(this)
        }
    }

    /**
     * Its only caller uses the default false, so the date picker and pickedDate are left as they
     * are and only the lists are replaced.
     */
    private fun getFilmsForFilter(shouldUpdateDatePicker: Boolean = false) {
        filmJob?.cancel()
        filmJob = viewModelScope.launch {
            filmUseCase.getFilmsForCityOrCenter(
                city = uiState.value.pickedCity.orEmpty(),
                centerId = uiState.value.pickedCenter?.first
            )
                .onEach { films ->
                    _uiState.update { it.copy(cityMovieWholeList = films) }
                    if (shouldUpdateDatePicker) prepareDatePicker(films)
                    _uiState.update { it.copy(moviesList = handleFilms(films).map(filmModelToMovieLightUiModelMapper::map)) }
                }
                .onCompletion { }
                .cancellable()
                .catch { }
                .launchIn(this)
        }
    }

    /**
     * The set removes repeated cinema dates across all films before they are mapped and sorted by
     * calendar day.
     */
    private fun prepareDatePicker(films: List<FilmModel>?) {
        if(films == null) return

        val dates = films.asSequence()
            .flatMap { movie -> movie.performances.orEmpty() }
            .map { performance -> performance.cinemaDate }
            .toSet()

        val result: MutableList<DateUiModel> = dates
            .map { date -> stringDateToDateUiModelMapper.map(date) }
            .sortedBy { DateUtil.toCalendar(it.date + it.year) }
            .toMutableList()

        // pad the picker so the dates fill complete rows of five
        if (result.isNotEmpty()) {
            repeat(differenceToNextMultipleOfFive(result.size)) {
                result.add(DateUiModel())
            }
        } else {
            // When no performance dates exist, a ten-day list from DateUtil fills the picker.
            result.addAll(DateUtil.createTenDayDateUiModelList(resourceProvider))
        }

        // An existing pickedDate is kept; only a null one becomes the first date in the list.
        _uiState.update {
            it.copy(
                pickedDate = it.pickedDate ?: result.first(),
                dateList = result,
            )
        }
    }

    /**
     * Returns the list instead of writing it, so getFilmsForNewCityOrCenter can set dateList and
     * pickedDate in one update.
     */
    private fun createDateListForPickedCenter(films: List<FilmModel>?): List<DateUiModel> {
        if(films == null) return emptyList()

        val dates = films.asSequence()
            .flatMap { movie ->
                val performances = movie.performances.orEmpty()
                if (uiState.value.pickedCenter != null) {
                    // Only the picked center's performances count, so the picker shows just that
                    // center's days; a performance with no center id never matches.
                    return@flatMap performances.filter { it.centerId?.orZero() == uiState.value.pickedCenter?.first }
                } else {
                    return@flatMap performances
                }
            }
            .map { performance -> performance.cinemaDate }
            .toSet()

        val result: MutableList<DateUiModel> = dates
            .map { date -> stringDateToDateUiModelMapper.map(date) }
            .sortedBy { DateUtil.toCalendar(it.date + it.year) }
            .toMutableList()

        if (result.isNotEmpty()) {
            repeat(differenceToNextMultipleOfFive(result.size)) {
                result.add(DateUiModel())
            }
        } else {
            result.addAll(DateUtil.createTenDayDateUiModelList(resourceProvider))
        }

        return result
    }

    /**
     * For 7 it gives (7 / 5 + 1) * 5 = 10 and returns 3 blank slots; for 10 or 0 it returns 0.
     */
    private fun differenceToNextMultipleOfFive(number: Int) : Int {
        val subsequentMultiple = if (number % 5 == 0) number else (number / 5 + 1) * 5
        return subsequentMultiple - number
    }

    /**
     * Fires on any change of city, formats or center and rewrites pickedFormat from
     * pickedFormatTitle, so such a change also replaces a format picked since then with the
     * restored one or null.
     */
    private fun prepareUiState() = combine(defaultCity, formats, defaultCenter) {
            city, formatMap, center ->
        _uiState.update {
            it.copy(
                formatList = formatTypeEnumMapper.map(formatMap).filterNotNull(),
                pickedFormat = retrievePickedFormat(),
                pickedCity = city,
                pickedCenter = center,
            )
        }
    }
        .catch { }
        .launchIn(viewModelScope)

    /**
     * A null title, or one that matches no FormatTypeEnum title, gives null.
     */
    private fun retrievePickedFormat(): FormatTypeEnum? {
        return pickedFormatTitle?.let { title: String ->
            FormatTypeEnum.entries.find { e -> e.title == title }
        }
    }

    /**
     * Keeps collecting for the life of viewModelScope, so later city or center changes reach the
     * picker.
     */
    private fun getCities() {
        centerUseCase.getCitiesAndCenters()
            .onEach { cities ->
                _uiState.update { it.copy(cityList = cities) }
            }
            .cancellable()
            .catch { }
            .launchIn(viewModelScope)
    }

    /**
     * take(1) builds the URL from the first center id only; the Croatia and Serbia flavors use
     * fixed ids from DefaultCenterIdByCountryEnum instead of the stored center.
     */
    private fun setupUserClicked() {
        centerUseCase.getDefaultCenterId()
            .onEach { centerId ->
                val profileTitle = resourceProvider.getString(R.string.profile_title)
                val id = if (BuildFlavorUtil.isHrvatska()) DefaultCenterIdByCountryEnum.CROATIA.value
                else if (BuildFlavorUtil.isSrbija()) DefaultCenterIdByCountryEnum.SERBIA.value
                else centerId

                val (title, url) = profileTitle to UrlUtil.createUserUrl(id, "ks")

                _uiState.update { it.copy(userWebViewData = title to url, showUserWebViewBottomSheet = true) }
            }
            .take(1)
            .cancellable()
            .catch { }
            .launchIn(viewModelScope)
    }

    /**
     * take(1) reads one snapshot; OnWebViewDataChanged saves new data without touching the state,
     * so it only shows up the next time this runs.
     */
    private fun getWebViewLocalStorage() {
        webViewLocalStorageUseCase.getWebViewLocalStorageData()
            .onEach { data ->
                _uiState.update { it.copy(localStorageData = data) }
            }
            .take(1)
            .cancellable()
            .catch { }
            .launchIn(viewModelScope)
    }
}
