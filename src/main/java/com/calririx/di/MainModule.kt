/*
 * Declares app-level Koin singletons for build values, two navigators and the update checker, plus
 * the MainViewModel factory, which pulls several of them back in.
 */
package com.calririx.di

import com.calririx.viewmodel.MainViewModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.snack.SnackListener
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.navigation.AppNavigator
import hr.calririx.cinestar.navigation.AppNavigatorImpl
import hr.calririx.globalupdatechecker.CheckVersion
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val mainModule = module {

    // MainViewModel looks this value up by the same name, so renaming either side breaks the
    // lookup.
    single(named("VERSION_NAME")) { "1.0.2" }

    single(named("VERSION_CODE")) { 10 }

    single(named("FLAVOR")) { "kosGoogle" }

    // Two separate navigator instances, told apart only by the ROOT and MAIN qualifiers, so an
    // unqualified AppNavigator lookup matches neither.
    single<AppNavigator>(qualifier("ROOT")) { AppNavigatorImpl() }

    single<AppNavigator>(qualifier("MAIN")) { AppNavigatorImpl() }

    // The update base URL comes from a JVM system property at creation time, with an empty string
    // used when the property is unset.
    single {
        CheckVersion(
            context = androidContext(),
            applicationId = "com.calririx.CinestarCinemasKosovo",
            baseUrl = System.getProperty("cinestar.update.url") ?: "",
        )
    }

    // Builds a new instance for each ViewModel owner and passes the same application id literal
    // that CheckVersion receives.
    viewModel {
        MainViewModel(
            syncUseCase = get<SyncUseCase>(),
            resourceProvider = get<ResourceProvider>(),
            versionName = get(named("VERSION_NAME")),
            applicationId = "com.calririx.CinestarCinemasKosovo",
            checkVersion = get(),
            snackListener = get<SnackListener>()
        )
    }
}
