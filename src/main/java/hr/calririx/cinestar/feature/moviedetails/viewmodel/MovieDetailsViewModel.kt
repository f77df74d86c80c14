/*
 * Drives the movie details screen: it loads the film's formats, tracks the default city, default
 * center and cookie consents, and writes everything into one MutableStateFlow of
 * MovieDetailsUiState. The city, center and consent flows start collecting eagerly at
 * construction, and each emission copies its value into that state. User actions from onAction
 * either change the state or navigate. getPerformancesForFilterChange watches the picked date, the
 * picked format and the center list, and runs a new performance query on each change, cancelling
 * the previous one. A projection click is held back until cookie consent is seen, and only then
 * builds a ticket URL and opens it in a web view.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.mapper.FormatMapToFormatTypeEnumListMapper
import hr.calririx.cinestar.common.compose.mapper.StringDateToDateUiModelMapper
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.EitherFailUtil
import hr.calririx.cinestar.common.compose.util.IntentUtil
import hr.calririx.cinestar.common.compose.util.snack.SnackListener
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.util.DateUtil
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.cookieconsent.domain.contract.usecase.CookieConsentUseCase
import hr.calririx.cinestar.core.cookieconsent.domain.model.CookieConsentTypeEnum
import hr.calririx.cinestar.core.film.domain.contract.usecase.FilmUseCase
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesWithCenterModel
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import hr.calririx.cinestar.feature.moviedetails.mapper.FilmModelToMovieUiModelMapper
import hr.calririx.cinestar.feature.moviedetails.mapper.PerformancesWithCenterModelToPerformancesUiModelMapper
import hr.calririx.cinestar.feature.moviedetails.navigation.MovieDetailsRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * id is read only in init to load the film. pickedFormatTitle and date are applied as the initial
 * selection once formats and dates arrive.
 */
class MovieDetailsViewModel(
    id: Int,
    private val pickedFormatTitle: String?,
    private val date: String?,
    private val router: MovieDetailsRouter,
    internal val centerUseCase: CenterUseCase,
    private val resourceProvider: ResourceProvider,
    private val snackListener: SnackListener,
    private val syncUseCase: SyncUseCase,
    private val webViewLocalStorageUseCase: WebViewLocalStorageUseCase,
    private val cookieConsentUseCase: CookieConsentUseCase,
    private val formatTypeEnumMapper: FormatMapToFormatTypeEnumListMapper,
    private val stringDateToDateUiModelMapper: StringDateToDateUiModelMapper,
    internal val filmModelToMovieUiModelMapper: FilmModelToMovieUiModelMapper,
    private val performancesUiModelMapper: PerformancesWithCenterModelToPerformancesUiModelMapper,
    internal val filmUseCase: FilmUseCase,
) : ViewModel() {

    /**
     * Read by the video action, setupDateList and the filter queries. Reading a lateinit property
     * before it is assigned throws, so those paths need the film to be loaded first.
     */
    internal lateinit var filmModel: FilmModel
    /**
     * Holds the newest filter query so the next filter change can cancel it before starting its
     * own.
     */
    private var performancesJob: Job? = null

    /**
     * Every writer uses getAndUpdate with copy. That is an atomic compare-and-set which reruns the
     * lambda on contention, so updates arriving at the same time from different flows don't drop
     * each other's fields.
     */
    internal val _uiState: MutableStateFlow<MovieDetailsUiState> by lazy { MutableStateFlow(MovieDetailsUiState()) }
    /**
     * Mirrors _uiState for the UI and keeps the upstream for 5000 ms after the last subscriber
     * leaves. The filter code reads _uiState directly instead.
     */
    internal val uiState: StateFlow<MovieDetailsUiState> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = _uiState.value,
    )

    /**
     * Starts as an empty string until getDefaultCity emits. If the flow fails, catch logs the
     * error, and the state keeps whatever value it last held.
     */
    internal val defaultCity: StateFlow<String> = centerUseCase.getDefaultCity().catch { e ->
        Log.e(this::class.simpleName, "DefaultCity Flow Exception:", e)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = "",
    )

    /**
     * Each emitted default center, as an id and name pair, is copied into pickedCenter. The filter
     * path uses that id to choose between a center query and a city-only date list.
     */
    private val defaultCenter: StateFlow<Pair<Int, String>?> = centerUseCase.getDefaultCenter().onEach {
        _uiState.getAndUpdate { currentState ->
            currentState.copy(pickedCenter = it)
        }
    }.catch { e ->
        Log.e(this::class.simpleName, "DefaultCenter Flow Exception:", e)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null,
    )

    private val cookieConsent: StateFlow<Map<CookieConsentTypeEnum, Boolean>?> =
        cookieConsentUseCase.getCookieConsents().onEach {
            // Only a non-null, non-empty consent map sets wasCookieConsentSeen. Nothing here ever
            // sets it back to false.
            if (!it.isNullOrEmpty()) {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(wasCookieConsentSeen = true)
                }
            }
        }.catch { e ->
            Log.e(this::class.simpleName, "CookieConsents Flow Exception:", e)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    /**
     * transformLatest cancels the previous city's centers query when the city changes.
     */
    private val centersForCity: Job = defaultCity
        .transformLatest { city -> emitCentersForCity(this, city) }.onEach {
            // Each city's list of centers replaces centerList. That change then feeds
            // CenterListFlow in getPerformancesForFilterChange.
            _uiState.getAndUpdate { currentState ->
                currentState.copy(centerList = it)
            }
        }.catch { e ->
            Log.e(this::class.simpleName, "DefaultCity Async Exception:", e)
        }.launchIn(viewModelScope)

    /**
     * Holds the center id and performance id of a projection clicked before consent was seen. It
     * keeps its initial Pair(0, "") until such a click happens.
     */
    var pendingProjectionIds = Pair(0, "")

    /**
     * Runs after all the property initializers above, so the eager flows and _uiState already
     * exist when the film and local storage loads start.
     */
    init {
        getFilmById(id)
        getWebViewLocalStorage()
    }

    /**
     * Each branch either copies new fields into _uiState, navigates through router, or starts a
     * flow in viewModelScope.
     */
    internal fun onAction(action: MovieDetailsActions) {
        when (action) {
            is MovieDetailsActions.OnBackClicked -> {
                router.navigateBack()
            }

            is MovieDetailsActions.OnVideoPlayClicked -> {
                // filmModel must already be assigned here. A null trailerUrl gives an empty
                // videoUrl.
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(
                        shouldShowVideoBottomSheet = true,
                        videoUrl = filmModel.trailerUrl.orEmpty(),
                    )
                }
            }

            is MovieDetailsActions.OnShareClicked -> {
                IntentUtil.share(action.url, action.context)
            }

            is MovieDetailsActions.OnProjectionClicked -> {
                // Reloads the web view local storage into state on every projection click, taking
                // only the first emission.
                getWebViewLocalStorage()
                // Without seen consent, the projection is stored in pendingProjectionIds and the consent sheet is
                // shown. OnCookieConsentClicked later uses pendingProjectionIds to continue.
                if (_uiState.value.wasCookieConsentSeen) {
                    prepareProjectionClick(action.projection.centerId, action.projection.performanceId)
                } else {
                    pendingProjectionIds = Pair(action.projection.centerId, action.projection.performanceId)
                    _uiState.getAndUpdate { currentState ->
                        currentState.copy(shouldShowCookieConsent = true)
                    }
                }
            }

            is MovieDetailsActions.OnDateClicked -> {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(pickedDate = action.date)
                }
            }

            is MovieDetailsActions.OnFormatClearBottomSheetClicked -> {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(pickedFormat = null, showFormatBottomSheet = false)
                }
            }

            is MovieDetailsActions.OnNewFormatClicked -> {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(
                        pickedFormat = if (action.format == currentState.pickedFormat) {
                            null
                        } else {
                            action.format
                        },
                        showFormatBottomSheet = false,
                    )
                }
            }

            is MovieDetailsActions.OnDismissVideoBottomSheet -> {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(
                        shouldShowVideoBottomSheet = false,
                    )
                }
            }

            is MovieDetailsActions.OnDismissFormatBottomSheet -> {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(
                        showFormatBottomSheet = false,
                    )
                }
            }

            is MovieDetailsActions.OnFormatClicked -> {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(
                        showFormatBottomSheet = true,
                    )
                }
            }

            is MovieDetailsActions.OnResumeLifecycle -> {
                // Every resume launches a new sync collection. Fail results are turned into a
                // snack message, and exceptions thrown by the flow are only logged.
                syncUseCase.sync().onEach { either ->
                    if (either is Either.Fail) {
                        EitherFailUtil.handleFail(
                            exception = either.value,
                            resourceProvider = resourceProvider,
                            snackListener = snackListener,
                        )
                    }
                }.catch { e ->
                    Log.e(this::class.simpleName, "SyncUseCase Flow Exception:", e)
                }.launchIn(viewModelScope)
            }

            is MovieDetailsActions.OnCookieConsentClicked -> {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(shouldShowCookieConsent = false)
                }
                // The consents are saved before the projection continues, so that
                // prepareProjectionClick's read of the stored consents can include them.
                cookieConsentUseCase.saveCookieConsents(action.value)
                prepareProjectionClick(pendingProjectionIds.first, pendingProjectionIds.second)
            }
        }
    }

    /**
     * take(1) ends the collection after the first storage value, so repeated calls don't leave
     * long-running collectors behind.
     */
    private fun getWebViewLocalStorage() {
        webViewLocalStorageUseCase.getWebViewLocalStorageData().onEach { storage ->
            _uiState.getAndUpdate { currentState ->
                currentState.copy(localStorageData = storage)
            }
        }.take(1).cancellable().catch { e ->
            Log.e(this::class.simpleName, "WebViewLocalStorage Async Exception:", e)
        }.launchIn(viewModelScope)
    }

    private fun prepareProjectionClick(centerId: Int, performanceId: String) {
        // take(1) makes the navigation happen once even if the center flow emits again. A null
        // center gives an empty winticketId. The consents are read as stored, since the
        // cookieConsent state may not yet hold the answer just saved.
        centerUseCase.getCenterById(centerId).onEach { center ->
            router.navigateToWeb(
                url = generatePerformanceUrl(
                    center?.winticketId.orEmpty(),
                    performanceId,
                    cookieConsentUseCase.getCookieConsents().first(),
                ),
                title = resourceProvider.getString(R.string.tickets),
                type = "TICKET",
            )
        }.take(1).launchIn(viewModelScope)
    }

    /**
     * The centerId parameter receives the center's winticketId from prepareProjectionClick. The
     * template tokens are replaced one at a time with plain string replace.
     */
    private fun generatePerformanceUrl(
        centerId: String,
        performanceId: String,
        cookieConsents: Map<CookieConsentTypeEnum, Boolean>?,
    ): String {
        val baseUrl = "https://iframe.shop.ticketing.example/landingpage?center={centerId}&language={languageId}&page=seatingplan&performance={performanceId}&cs={cookies}".replace(
            oldValue = "{centerId}",
            newValue = centerId,
        ).replace(
            oldValue = "{languageId}",
            newValue = "ks",
        ).replace(
            oldValue = "{performanceId}",
            newValue = performanceId,
        )

        // When cookieConsents is null, no encoding is done and the {cookies} token is left as it
        // is. A null encoding result replaces the token with an empty string.
        return cookieConsents?.let {
            val encodedCookieConsentBody = cookieConsentUseCase.convertAndEncodeCookieConsentsToString(it)
            baseUrl.replace("{cookies}", encodedCookieConsentBody.orEmpty())
        } ?: baseUrl
    }

    /**
     * The scope parameter lets the filter job pass its own scope, so this collection is cancelled
     * together with that job. The inner launchIn(this) makes the collection a child of the
     * launched coroutine.
     */
    internal fun setupDateList(film: FilmModel, scope: CoroutineScope = viewModelScope) {
        scope.launch {
            // Waits until getDefaultCity has replaced the StateFlow's empty initial value.
            filmUseCase.getPerformancesForCity(defaultCity.first { it.isNotEmpty() }, film)
                .onEach { performances ->
                    val list = performances?.map { performance ->
                        performance ?: return@onEach
                    }
                    // If any element in an emission is null, return@onEach skips that whole
                    // emission, so onPerformancesLoaded only ever sees a fully non-null list or
                    // null.
                    onPerformancesLoaded(list)
                }.cancellable().catch { e ->
                    Log.e(this::class.simpleName, "Performance Exception:", e)
                }.launchIn(this)
        }
    }

    /**
     * transformLatest drops the format load of an older film emission when a new one arrives.
     * take(1) then applies only the first formats result together with the initial format and date
     * picks.
     */
    private fun getFilmById(id: Int) {
        filmUseCase.getFilmById(id).transformLatest<FilmModel, Map<String, Boolean>?> { filmModel ->
            loadFormatsForFilm(this, filmModel)
        }.take(1).onEach { formats ->
            formats?.let {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(
                        formatList = formatTypeEnumMapper.map(formats).filterNotNull(),
                    )
                }
            }

            // The format title is matched against FormatTypeEnum titles. A title with no match
            // sets pickedFormat to null.
            if (pickedFormatTitle.isNullOrEmpty().not()) {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(
                        pickedFormat = FormatTypeEnum.entries.find { it.title == pickedFormatTitle },
                    )
                }
            }

            // Falls back to the first date in the list when the given date isn't there. The result
            // is null while dateList is still empty.
            if (date.isNullOrEmpty().not()) {
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(
                        pickedDate = _uiState.value.dateList.find { it.date == date } ?: _uiState.value.dateList.firstOrNull(),
                    )
                }
            }
        }.cancellable().catch { e ->
            Log.e(this::class.simpleName, "Film Async Exception:", e)
        }.launchIn(viewModelScope)
    }

    /**
     * A null list leaves the state unchanged. Each non-null list rebuilds dateList from scratch.
     */
    internal fun prepareDatePicker(performancesWithCentersList: List<PerformancesWithCenterModel>?) {
        performancesWithCentersList?.let { performancesWithCenterList ->
            val datesSorted: MutableList<DateUiModel> = mutableSetOf<DateUiModel>().apply {
                performancesWithCenterList.forEach { performanceWithCenter ->
                    performanceWithCenter.performanceList?.forEach { performance ->
                        add(stringDateToDateUiModelMapper.map(performance.performanceDateTime))
                    }
                }
            }.let {
                if (it.isNotEmpty()) {
                    it.sortedBy { dateUiModel ->
                        // Sort by the parsed calendar date
                        DateUtil.parseDate(
                            dateInStringInServerFormat = dateUiModel.date + dateUiModel.year,
                        )
                    }.toMutableList()
                } else {
                    it.toMutableList()
                }
            }

            // For example, 7 distinct dates get 3 blank DateUiModels, for 10 entries. 10 dates get
            // none, and 0 dates get none, which leaves pickedDate null.
            val itemsToAdd = differenceToNextMultipleOfFive(datesSorted.size)

            repeat(itemsToAdd) {
                datesSorted.add(DateUiModel())
            }

            // Each rebuild of the list keeps the picked date if the list still holds it, else sets
            // the date the screen was opened with, else the first entry, which may be a padding
            // blank only when there are no real dates. The list is built after the film's formats
            // arrive, so the date is kept here.
            _uiState.getAndUpdate { currentState ->
                currentState.copy(
                    dateList = datesSorted,
                    pickedDate = currentState.pickedDate?.takeIf { it in datesSorted }
                        ?: datesSorted.find { it.date == date } ?: datesSorted.firstOrNull(),
                )
            }
        }
    }

    /**
     * For example, 12 gives roundedNumber (12 / 5 + 1) * 5 = 15 and returns 3. 15 returns 0.
     */
    private fun differenceToNextMultipleOfFive(number: Int): Int {
        // Round the number up to the next multiple of 5
        val roundedNumber = if (number % 5 == 0) {
            number
        } else {
            ((number / 5) + 1) * 5
        }

        // Return the difference between the rounded number and the original number
        return roundedNumber - number
    }

    /**
     * combine emits only after each of the three flows has produced a value. After that, any
     * distinct change to the date, the format or the center list restarts the query. The returned
     * Job is the collection of those changes.
     */
    internal fun getPerformancesForFilterChange(): Job {
        return combine(
            PickedDateFlow(_uiState).distinctUntilChanged(),
            PickedFormatFlow(_uiState).distinctUntilChanged(),
            CenterListFlow(_uiState).distinctUntilChanged(),
        ) { _, _, _ ->
            performancesJob?.cancel()
            performancesJob = viewModelScope.launch {
                // An empty cityName means the picked center must first be resolved by id.
                if (_uiState.value.cityName.isEmpty()) {
                    // When no default center is in state, -1 is used as the id. If no center is
                    // found, only the date list is rebuilt and no filtered query runs.
                    // Both run in this job, so the next change cancels them.
                    centerUseCase.getCenterById(_uiState.value.pickedCenter?.first ?: -1)
                        .onEach { centerModel ->
                            if (centerModel != null) {
                                // This collects until the combined queries complete, and it stays
                                // inside performancesJob so the next change cancels it.
                                getPerformancesForCenterAndCity()
                            } else {
                                setupDateList(filmModel, this)
                            }
                        }
                        .take(1)
                        .cancellable()
                        .launchIn(this)
                } else {
                    getPerformancesForCenterAndCity()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Two queries run side by side: one with the picked format and one without it. The second one
     * only decides hasPrePerformance, which is true when that query returns any performance.
     */
    private suspend fun getPerformancesForCenterAndCity() {
        combine(
            filmUseCase.getPerformanceForFilter(
                filterMap = handleFilter(),
                filmModel = filmModel,
            ),
            filmUseCase.getPerformanceForFilter(
                filterMap = handleFilter(
                    shouldIncludeFormat = false,
                ),
                filmModel = filmModel,
            ),
        ) { performance, prePerformance ->
            performance?.map { performanceWithCenterModel ->
                performancesUiModelMapper.map(
                    origin = performanceWithCenterModel,
                    // The center's name2 from the city's centers, empty when the center isn't there
                    centerName = _uiState.value.centerList.firstOrNull { center ->
                        center.id == performanceWithCenterModel.centerModel?.id
                    }?.name2.orEmpty(),
                )
            }?.sortedBy { performancesUiModel ->
                performancesUiModel.cinema?.name
            }.also { performanceList ->
                _uiState.getAndUpdate { currentState ->
                    currentState.copy(
                        performancesList = performanceList,
                        hasPrePerformance = !prePerformance.isNullOrEmpty(),
                        loadingPerformances = false,
                    )
                }
            }
        }.cancellable().catch { e ->
            Log.e(this::class.simpleName, "Performance Filter Exception:", e)
            // A failed query clears the list rather than keeping the previous filter's results.
            clearPerformancesForCenterAndCity(this, e)
        }.collect()
    }

    /**
     * Builds the query filter map. The city is always added, the format only when
     * shouldIncludeFormat is true and a format is picked, and the date only when a date is picked.
     */
    private suspend fun handleFilter(shouldIncludeFormat: Boolean = true): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            // Reads _uiState: the shared uiState copy lags behind the pick that triggered this.
            val state = _uiState.value
            // A StateFlow always holds a value, so firstOrNull returns the current city at once
            // rather than waiting for one.
            defaultCity.firstOrNull()?.let {
                put("centers.cityName", it)
            }
            // With shouldIncludeFormat false the format is left out even when picked. This gives
            // the format-free query used for hasPrePerformance.
            state.pickedFormat?.let { format ->
                if (shouldIncludeFormat) {
                    put("format", format.title)
                }
            }
            // The date and year strings are concatenated and converted, the same way
            // prepareDatePicker parses them for sorting.
            state.pickedDate?.let { date ->
                put(
                    "performances.cinemaDate",
                    DateUtil.convertDateToAppropriateFormat(
                        date.date + date.year,
                    ),
                )
            }
        }
    }
}
