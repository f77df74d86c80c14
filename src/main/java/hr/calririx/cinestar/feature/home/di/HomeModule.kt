/*
 * Registers the home tab's dependencies with Koin: a navigator for the tab, three UI mappers, the
 * home view model and its router. The router looks up the navigator by the HOME_TAB qualifier, so
 * it shares the one single instance. The mappers and the router are built anew on each request.
 */
package hr.calririx.cinestar.feature.home.di

import hr.calririx.cinestar.feature.home.mapper.BannerModelToBannerUiModelMapper
import hr.calririx.cinestar.feature.home.mapper.FilmModelToBannerUiModelMapper
import hr.calririx.cinestar.feature.home.mapper.FilmModelToMovieLightestUiModelMapper
import hr.calririx.cinestar.feature.home.navigation.HomeRouter
import hr.calririx.cinestar.feature.home.viewmodel.HomeViewModel
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.AppNavigatorImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val homeModule =
        module {
            // Because this is a single, every lookup with this qualifier returns the same
            // navigator, kept apart from other AppNavigator bindings.
            single<AppNavigator>(qualifier("HOME_TAB")) { AppNavigatorImpl() }
            // Mapper
            factory { FilmModelToBannerUiModelMapper() }
            factory { BannerModelToBannerUiModelMapper() }
            factory { FilmModelToMovieLightestUiModelMapper(get(), get()) }
            // Each argument is resolved by type through get(), so a missing definition fails only
            // when the view model is first created.
            viewModel {
                HomeViewModel(
                    bannerUseCase = get(),
                    router = get(),
                    centerUseCase = get(),
                    snackListener = get(),
                    syncUseCase = get(),
                    webViewLocalStorageUseCase = get(),
                    formatTypeEnumMapper = get(),
                    filmModelToBannerUiModelMapper = get(),
                    bannerModelToBannerUiModelMapper = get(),
                    userLoginUseCase = get(),
                    filmModelToMovieLightestUiModelMapper = get(),
                    filmUseCase = get(),
                    resourceProvider = get()
                )
            }

            factory {
                // The qualifier is required here, because an unqualified get() would not match
                // this binding.
                val navigator: AppNavigator = get(qualifier("HOME_TAB"))
                HomeRouter(
                    appNavigator = navigator
                )
            }
        }
