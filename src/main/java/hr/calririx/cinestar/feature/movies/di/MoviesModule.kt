/*
 * Wires the movies feature into Koin. One navigator is registered under the "MOVIES_TAB"
 * qualifier. Each MoviesRouter combines that navigator with the one registered under "HOME_TAB",
 * and the film mapper is built fresh for each injection. Building a router fails unless some
 * loaded module provides a "HOME_TAB" navigator, so this module must load alongside the one that
 * registers it.
 */
package hr.calririx.cinestar.feature.movies.di

import hr.calririx.cinestar.common.compose.mapper.FormatMapToFormatTypeEnumListMapper
import hr.calririx.cinestar.common.compose.mapper.StringDateToDateUiModelMapper
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.snack.SnackListener
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.film.domain.contract.usecase.FilmUseCase
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.core.user.domain.contract.UserLoginUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import hr.calririx.cinestar.feature.movies.mapper.FilmModelToMovieLightUiModelMapper
import hr.calririx.cinestar.feature.movies.navigation.MoviesRouter
import hr.calririx.cinestar.feature.movies.viewmodel.MoviesViewModel
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.AppNavigatorImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every MoviesViewModel request must pass the picked format title (or null) as a parameter; the rest of its
 * dependencies come from the graph.
 */
val moviesModule = module {
    // Being single, one navigator instance is shared by every router the factory below creates.
    // The cast registers it as AppNavigator, so lookups for that type with this qualifier find it.
    single(named("MOVIES_TAB")) { AppNavigatorImpl() as AppNavigator }
    // A new router is built per request, but its navigators are the shared singletons, so routers
    // stay interchangeable.
    factory {
        MoviesRouter(
            moviesAppNavigator = get(named("MOVIES_TAB")),
            homeAppNavigator = get(named("HOME_TAB"))
        )
    }
    // The constructor's ResourceProvider and StringValuesToMovieTypeUiModel are resolved from the
    // graph, and a new mapper is created on each injection.
    factoryOf(::FilmModelToMovieLightUiModelMapper)

    // ViewModels
    viewModel { (pickedFormatTitle: String?) ->
        MoviesViewModel(
            router = get<MoviesRouter>(),
            centerUseCase = get<CenterUseCase>(),
            resourceProvider = get<ResourceProvider>(),
            pickedFormatTitle = pickedFormatTitle,
            stringDateToDateUiModelMapper = get<StringDateToDateUiModelMapper>(),
            formatTypeEnumMapper = get<FormatMapToFormatTypeEnumListMapper>(),
            syncUseCase = get<SyncUseCase>(),
            snackListener = get<SnackListener>(),
            filmModelToMovieLightUiModelMapper = get<FilmModelToMovieLightUiModelMapper>(),
            filmUseCase = get<FilmUseCase>(),
            userLoginUseCase = get<UserLoginUseCase>(),
            webViewLocalStorageUseCase = get<WebViewLocalStorageUseCase>()
        )
    }
}
