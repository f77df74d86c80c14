/*
 * Registers with Koin how to build the movie details mappers and view model. Each mapper is a
 * factory, so every lookup builds a fresh instance and Koin resolves its constructor arguments by
 * type. The view model takes five parameters from the caller, which must match the declared order
 * and types. Its router is built anew for each view model from two navigators found by qualifier;
 * the other arguments are resolved by type.
 */
package hr.calririx.cinestar.feature.moviedetails.di

import hr.calririx.cinestar.feature.moviedetails.mapper.FilmCenterModelToCinemaUiModelMapper
import hr.calririx.cinestar.feature.moviedetails.mapper.FilmModelToMovieUiModelMapper
import hr.calririx.cinestar.feature.moviedetails.mapper.PerformanceModelToFilmFormatMapMapper
import hr.calririx.cinestar.feature.moviedetails.mapper.PerformancesModelToPerformanceUiModelMapper
import hr.calririx.cinestar.feature.moviedetails.mapper.PerformancesWithCenterModelToPerformancesUiModelMapper
import hr.calririx.cinestar.feature.moviedetails.navigation.MovieDetailsRouter
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

/**
 * Every type asked for through get() must be defined in some loaded module, or Koin throws when
 * that definition is first resolved.
 */
val movieDetailsModule = module {

    factory {
        FilmModelToMovieUiModelMapper(
            get(),
            get()
        )
    }

    factory {
        PerformancesWithCenterModelToPerformancesUiModelMapper(
            get(),
            get()
        )
    }

    // This mapper takes one dependency from the graph, resolved by type, so only one definition
    // may match it.
    factory {
        PerformancesModelToPerformanceUiModelMapper(get())
    }

    factory {
        PerformanceModelToFilmFormatMapMapper()
    }

    factory {
        FilmCenterModelToCinemaUiModelMapper()
    }

    // The first two parameters are the qualifiers of the two AppNavigator instances used by the router
    viewModel { (navigatorQualifier: String, rootNavigatorQualifier: String, filmId: Int, format: String?, date: String?) ->
        MovieDetailsViewModel(
            filmId,
            format,
            date,
            MovieDetailsRouter(
                get(qualifier(navigatorQualifier)),
                get(qualifier(rootNavigatorQualifier))
            ),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
