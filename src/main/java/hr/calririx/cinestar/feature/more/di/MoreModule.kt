/*
 * Registers the More feature's Koin bindings: one long-lived tab navigator, a new mapper and
 * router for each request, and a view model built from the link use case, the mapper, the router
 * and build values resolved by name.
 */
package hr.calririx.cinestar.feature.more.di

import hr.calririx.cinestar.core.link.domain.contract.usecase.LinkUseCase
import hr.calririx.cinestar.feature.more.mapper.LinkModelToMoreRowUiModelMapper
import hr.calririx.cinestar.feature.more.navigation.MoreRouter
import hr.calririx.cinestar.feature.more.viewmodel.MoreViewModel
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.AppNavigatorImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val moreModule = module {

    // A single instance is kept under the MORE_TAB qualifier and shared by every lookup.
    single<AppNavigator>(qualifier("MORE_TAB")) { AppNavigatorImpl() }

    factoryOf(::LinkModelToMoreRowUiModelMapper)

    factory {
        // The router gets the navigator qualified as ROOT, not the MORE_TAB one above.
        MoreRouter(navigator = get(qualifier("ROOT")))
    }

    viewModel {
        MoreViewModel(
            linkUseCase = get<LinkUseCase>(),
            linkModelToMoreRowUiModelMapper = get(),
            router = get(),
            versionCode = get(named("VERSION_CODE")),
            versionName = get(named("VERSION_NAME")),
            flavor = get(named("FLAVOR")),
        )
    }

}
