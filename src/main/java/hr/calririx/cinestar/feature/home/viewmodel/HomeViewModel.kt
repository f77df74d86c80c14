/*
 * Drives the home screen by turning the stored city, center, login flag, banners and films into
 * one HomeUiState and by mapping user actions onto navigation, bottom-sheet flags and persisted
 * settings. Several eager StateFlows start when the ViewModel is built, and setupUiState merges
 * five of them, so any change to banners, city, center, formats or films rewrites the state.
 * Choosing a city or center only writes through centerUseCase. The new choice comes back through
 * the default-city and default-center streams, and flatMapLatest then reloads films and formats.
 * Web view local storage is read as a one-shot snapshot on resume, on a user-icon click and when
 * the user sheet is dismissed.
 */
package hr.calririx.cinestar.feature.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.constants.TimeConstants
import hr.calririx.cinestar.common.compose.enums.DefaultCenterIdByCountryEnum
import hr.calririx.cinestar.common.compose.mapper.FormatMapToFormatTypeEnumListMapper
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil
import hr.calririx.cinestar.common.compose.util.DateUtil
import hr.calririx.cinestar.common.compose.util.EitherFailUtil
import hr.calririx.cinestar.common.compose.util.snack.SnackListener
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.common.core.util.UrlUtil
import hr.calririx.cinestar.core.banner.domain.contract.usecase.BannerUseCase
import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.film.domain.contract.usecase.FilmUseCase
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.core.user.domain.contract.UserLoginUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import hr.calririx.cinestar.feature.home.mapper.BannerModelToBannerUiModelMapper
import hr.calririx.cinestar.feature.home.mapper.FilmModelToBannerUiModelMapper
import hr.calririx.cinestar.feature.home.mapper.FilmModelToMovieLightestUiModelMapper
import hr.calririx.cinestar.feature.home.models.BannerTypeEnum
import hr.calririx.cinestar.feature.home.models.BannerUiModel
import hr.calririx.cinestar.feature.home.models.MovieLightestUiModel
import hr.calririx.cinestar.feature.home.navigation.HomeRouter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Opting in is needed for flatMapLatest (ExperimentalCoroutinesApi) and debounce (FlowPreview).
 * bannerUseCase is not kept as a property because it is used only to build the banners flow, and
 * BannersMapFlow receives this instance.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class HomeViewModel(
    bannerUseCase: BannerUseCase,
    private val router: HomeRouter,
    private val centerUseCase: CenterUseCase,
    private val snackListener: SnackListener,
    private val syncUseCase: SyncUseCase,
    private val webViewLocalStorageUseCase: WebViewLocalStorageUseCase,
    private val formatTypeEnumMapper: FormatMapToFormatTypeEnumListMapper,
    internal val filmModelToBannerUiModelMapper: FilmModelToBannerUiModelMapper,
    private val bannerModelToBannerUiModelMapper: BannerModelToBannerUiModelMapper,
    private val userLoginUseCase: UserLoginUseCase,
    private val filmModelToMovieLightestUiModelMapper: FilmModelToMovieLightestUiModelMapper,
    private val filmUseCase: FilmUseCase,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    //region UI State

    private val _uiState by lazy { MutableStateFlow(HomeUiState()) }
    /**
     * WhileSubscribed stops collecting _uiState once the last subscriber has been gone for
     * STOP_TIME_MILLIS. The initial value is _uiState's value at construction, and reading it here
     * is what creates the lazy MutableStateFlow.
     */
    internal val uiState: StateFlow<HomeUiState> = _uiState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(TimeConstants.STOP_TIME_MILLIS),
            initialValue = _uiState.value
        )

    //endregion

    //region Private Variables

    private val defaultCity: StateFlow<String> = centerUseCase.getDefaultCity()
        .catch { Timber.e(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * The onEach side effect is the part that matters: every login value is copied into _uiState.
     * Eagerly keeps this running for the ViewModel's whole life, even with no UI collector.
     */
    private val isUserLoggedIn: StateFlow<Boolean> = userLoginUseCase.getUserLoggedIn()
        .onEach { isLoggedIn ->
            _uiState.update { it.copy(isUserLoggedIn = isLoggedIn) }
        }.catch {
            // An error ends the upstream, so later login changes no longer reach the state. The
            // StateFlow keeps its last value.
            Timber.e(it)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The pair holds a center id and name, as written at OnCenterClicked. Null stands for no
     * chosen center and is also the value until the stored center arrives.
     */
    private val defaultCenter: StateFlow<Pair<Int, String>?> =
        centerUseCase.getDefaultCenter()
            .catch { Timber.e(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * combine emits as soon as both inputs have a value. Because both start from stateIn defaults,
     * the first query runs with the defaults and runs again when the stored values arrive.
     * flatMapLatest cancels the running query whenever city or center changes.
     */
    private val films: StateFlow<List<FilmModel>> =
        combine(defaultCity, defaultCenter) { city, center -> Pair(city, center) }
            .flatMapLatest {
                // The null check keeps the id conversion out of the no-center case, because
                // calling toString on a null id gives the text "null". With center (5, name),
                // cinemaId becomes "5".
                if (it.second == null) {
                    filmUseCase.getAllFilms(city = it.first, cinemaId = "")
                } else {
                    filmUseCase.getAllFilms(
                        city = it.first,
                        cinemaId = it.second?.first.toString()
                    )
                }
            }
            .catch { Timber.e(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * This follows the same city and center pattern as films, but the center id is passed as a
     * nullable Int instead of text.
     */
    private val formats: StateFlow<Map<String, Boolean>> =
        combine(defaultCity, defaultCenter) { city, center -> Pair(city, center) }
            .flatMapLatest {
                if (it.second == null) {
                    centerUseCase.getFormatsForCityOrCenter(
                        city = it.first,
                        centerId = null
                    )
                } else {
                    centerUseCase.getFormatsForCityOrCenter(
                        city = it.first,
                        centerId = it.second?.first
                    )
                }
            }
            .catch { Timber.e(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Each new banner list replaces the per-banner flows built for the previous list, because
     * flatMapLatest cancels them.
     */
    private val banners: StateFlow<List<BannerUiModel>> =
        bannerUseCase.getBanners().flatMapLatest {
            // Indexes are assigned after mapBanners drops null results. If three banners come in
            // and the second maps to null, the remaining two get listIndex 0 and 1.
            bannerModelToBannerUiModelMapper.mapBanners(it).map {list ->
                list.mapIndexed { index, bannerUiModel ->
                    bannerUiModel.copy(listIndex = index)
                }
            }
        }
            .catch { Timber.e(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    //endregion

    //region Life Cycle

    init {
        // The init block sits after the property initializers, so the StateFlows combined here
        // already exist. If it were moved above them, combine would read uninitialized fields.
        setupUiState()
        // Collection is never limited, so every change to cities or centers refreshes the picker
        // list.
        getCities()
    }

    //endregion

    //region Public Functions

    internal fun onAction(action: HomeActions) {
        when (action) {
            is HomeActions.OnMovieClicked -> router.navigateToMovieDetails(action.id)
            is HomeActions.OnBannerClicked -> {
                // A MOVIE banner navigates by its film number. A CUSTOM banner opens its url in a
                // bottom sheet.
                when (action.banner.type) {
                    BannerTypeEnum.MOVIE -> router.navigateToMovieDetails(action.banner.filmNumber)
                    BannerTypeEnum.CUSTOM -> {
                        // A custom banner with no url returns from onAction and changes nothing.
                        val url = action.banner.url ?: return
                        _uiState.update {
                            it.copy(
                                bannerWebViewData = Pair(
                                    action.banner.name,
                                    url
                                ),
                                showBannerWebViewBottomSheet = true
                            )
                        }
                    }
                }
            }

            HomeActions.OnCityClicked -> _uiState.update { it.copy(showCityPickerBottomSheet = true) }
            is HomeActions.OnFormatClicked -> router.navigateToMovies(action.type.title)
            // Two independent one-shot collections start here: one for local storage and one for
            // the profile URL. Their completion order is not fixed.
            HomeActions.OnUserIconClicked -> {
                getWebViewLocalStorage()
                setupUserClicked()
            }
            HomeActions.OnDismissCityPickerBottomSheet -> _uiState.update { it.copy(showCityPickerBottomSheet = false) }
            is HomeActions.OnNewCityClicked -> {
                // pickedCity is not set here. It changes only when defaultCity emits the stored
                // value, which also reloads films and formats.
                centerUseCase.setDefaultCity(action.city)
                _uiState.update { it.copy(showCityPickerBottomSheet = false) }
            }

            HomeActions.OnDismissUserWebViewBottomSheet -> {
                // The snapshot is read again so that data saved from the web view while the sheet
                // was open reaches the state.
                getWebViewLocalStorage()
                _uiState.update { it.copy(showUserWebViewBottomSheet = false) }
            }
            HomeActions.OnDismissBannerWebViewBottomSheet -> _uiState.update { it.copy(showBannerWebViewBottomSheet = false) }
            is HomeActions.OnWebViewDataChanged -> {
                // Only storage is written here. _uiState picks the data up on the next
                // getWebViewLocalStorage call.
                webViewLocalStorageUseCase.saveWebViewLocalStorageData(action.localStorageData)
            }
            HomeActions.OnResumeLifecycle -> {
                getWebViewLocalStorage()
                // debounce(1500) passes on a sync result only after 1500 ms with no newer one, so
                // a burst yields just its last value. A Fail result is turned into a snack
                // message. Each resume launches its own collection in viewModelScope.
                syncUseCase.sync()
                    .debounce(1500)
                    .onEach { either ->
                        if (either is Either.Fail) {
                            EitherFailUtil.handleFail(
                                either.value,
                                resourceProvider,
                                snackListener,
                            )
                        }
                    }
                    .catch {
                        Timber.e(it)
                    }.launchIn(viewModelScope)
            }

            is HomeActions.OnCenterClicked -> {
                // The pair matches defaultCenter's (id, name) shape. A missing id becomes 0
                // through orZero.
                centerUseCase.setDefaultCenter(
                    action.city,
                    Pair(action.center.centerId.orZero(), action.center.centerName.orEmpty())
                )
                _uiState.update { it.copy(showCityPickerBottomSheet = false) }
            }

            is HomeActions.OnLogin -> userLoginUseCase.saveUserLoggedIn(true)
            HomeActions.OnLogout -> {
                // The two launches run concurrently. The state update below does not wait for
                // them, so the UI drops the local storage data at once.
                viewModelScope.launch { userLoginUseCase.saveUserLoggedIn(false) }
                viewModelScope.launch { webViewLocalStorageUseCase.clearWebViewLocalStorageData() }
                _uiState.update { it.copy(localStorageData = emptyMap()) }
            }
        }
    }

    //endregion

    //region Private Functions

    private fun setupUserClicked() {
        // take(1) uses only the current default center id, so later center changes do not reopen
        // the profile sheet.
        centerUseCase.getDefaultCenterId()
            .onEach { defaultCenterId ->
                val title = resourceProvider.getString(R.string.profile_title)
                // Country flavors always open the profile for their fixed default center
                val centerId =
                    if (BuildFlavorUtil.isHrvatska()) DefaultCenterIdByCountryEnum.CROATIA.value
                    else if (BuildFlavorUtil.isSrbija()) DefaultCenterIdByCountryEnum.SERBIA.value
                    else defaultCenterId

                val url = UrlUtil.createUserUrl(centerId, "ks")
                // The sheet title comes from resources and the URL from the center id chosen
                // above.
                _uiState.update {
                    it.copy(
                        userWebViewData = Pair(first = title, second = url),
                        showUserWebViewBottomSheet = true
                    )
                }
            }.take(1).cancellable()
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }

    private fun getCities() {
        centerUseCase.getCitiesAndCenters()
            .onEach { cities ->
                _uiState.update { it.copy(cityList = cities) }
            }
            .cancellable()
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }

    /**
     * combine loses the five element types, so they are packed into a list and cast back by
     * position. The list order here must match the indexes read below, or the casts fail or fields
     * receive the wrong values.
     */
    private fun setupUiState(): Job {
        return combine(
            banners,
            defaultCity,
            formats,
            films,
            defaultCenter
        ) { banners, city, formats, films, center ->
            listOf(banners, city, formats, films, center)
        }.onEach {
            // Every emission rebuilds all five fields. handleFilms therefore refilters and resorts
            // the films even when only the banners changed, and null format mappings are dropped.
            _uiState.update { uiState ->
                uiState.copy(
                    bannerList = it[0] as List<BannerUiModel>,
                    formatList = formatTypeEnumMapper.map(it[2] as Map<String, Boolean>).filterNotNull(),
                    moviesList = handleFilms(it[3] as List<FilmModel>),
                    pickedCity = it[1] as String,
                    pickedCenter = it[4] as Pair<Int, String>?
                )
            }
        }.catch {
            // An error ends this combined collection, and the state stops following its sources
            // from then on.
            Timber.e(it)
        }.launchIn(viewModelScope)
    }

    /**
     * A banner with a film number shows that film with the banner's image (BannersMapFlow); one
     * without is a custom banner. Each emission replaces the list, and an empty list still emits,
     * so the state is not held back.
     */
    private fun BannerModelToBannerUiModelMapper.mapBanners(banners: List<BannerModel>): Flow<List<BannerUiModel>> =
        if (banners.isEmpty()) flowOf(emptyList())
        else combine(banners.map { banner ->
            if (banner.filmNumber.orZero() == 0) flowOf(map(banner))
            else BannersMapFlow(filmUseCase.getFilmById(banner.filmNumber.orZero()), this@HomeViewModel, banner)
        }) { it.filterNotNull() }

    /**
     * Holds the most recent snapshot read so that the next read can cancel it first.
     */
    private var localStorageJob: Job? = null
    private fun getWebViewLocalStorage() {
        // Cancelling first stops an older, slower read from finishing later and overwriting a
        // newer snapshot.
        localStorageJob?.cancel()
        // take(1) turns the storage stream into a single snapshot that is copied into
        // localStorageData.
        localStorageJob = webViewLocalStorageUseCase.getWebViewLocalStorageData()
            .onEach { localStorage ->
                _uiState.update { it.copy(localStorageData = localStorage) }
            }
            .take(1)
            .cancellable()
            .catch {
                Timber.e(it)
            }.launchIn(viewModelScope)
    }

    // Keeps only films that still have an upcoming performance
    private fun handleFilms(items: List<FilmModel>): List<MovieLightestUiModel> =
        items.filter { filmModel ->
            filmModel.performances?.any { performance -> (performance.performanceDateTime ?: "") >= DateUtil.currentDate() } == true
        }.sortedByDescending { it.releaseDate }.map { filmModelToMovieLightestUiModelMapper.map(it) }

    //endregion

}
