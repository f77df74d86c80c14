/*
 * Registers the splash view model with Koin and builds a new SplashRouter on each request.
 */
package hr.calririx.cinestar.feature.splash.di

import hr.calririx.cinestar.feature.splash.navigation.SplashRouter
import hr.calririx.cinestar.feature.splash.viewmodel.SplashViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val splashModule = module {
    viewModelOf(::SplashViewModel)
    // The router gets the navigator bound under the ROOT qualifier.
    factory { SplashRouter(get(qualifier("ROOT"))) }
}
