/*
 * Koin module that creates the city picker view model from three injected dependencies and a new
 * router per request, bound to the "ROOT" navigator.
 */
package hr.calririx.cinestar.feature.citypicker.di

import hr.calririx.cinestar.feature.citypicker.navigation.CityPickerRouter
import hr.calririx.cinestar.feature.citypicker.viewmodel.CityPickerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val cityPickerModule = module {
    viewModel {
        CityPickerViewModel(
            get(),
            get(),
            get()
        )
    }

    factory {
        CityPickerRouter(get(qualifier = qualifier("ROOT")))
    }
}
