/*
 * Declares a Koin module in which one class, AppSharedPreferences, serves as the implementation of
 * eight preference data source interfaces. Code that asks Koin for any of those interfaces gets an
 * AppSharedPreferences built from the Android context.
 */
package hr.calririx.cinestar.appsharedprefs.di

import hr.calririx.cinestar.appsharedprefs.shared_prefs.AppSharedPreferences
import hr.calririx.cinestar.core.authorization.data.datasource.localdatasource.AuthorizationPrefsDataSource
import hr.calririx.cinestar.core.center.data.datasource.local.CenterPrefsDataSource
import hr.calririx.cinestar.core.center.data.datasource.local.CityPrefsDataSource
import hr.calririx.cinestar.core.cookieconsent.data.datasource.localdatasource.CookieConsentPrefsDataSource
import hr.calririx.cinestar.core.platform.data.datasource.PlatformPrefsDataSource
import hr.calririx.cinestar.core.sync.data.datasource.localdatasource.LastUpdateTimePrefsDataSource
import hr.calririx.cinestar.core.user.data.local.UserLoginPrefsDataSource
import hr.calririx.cinestar.core.webviewlocalstorage.data.datasource.localdatasource.WebViewLocalStoragePrefsDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each single is created on first lookup and reused after that. androidContext() needs a context
 * registered when Koin starts, or resolution fails.
 */
val sharedPrefsModule = module {
    // Every binding calls its own constructor, so the eight interfaces resolve to eight separate
    // AppSharedPreferences objects rather than one shared instance.
    single<AuthorizationPrefsDataSource> { AppSharedPreferences(androidContext()) }
    single<CityPrefsDataSource> { AppSharedPreferences(androidContext()) }
    single<CenterPrefsDataSource> { AppSharedPreferences(androidContext()) }
    single<WebViewLocalStoragePrefsDataSource> { AppSharedPreferences(androidContext()) }
    single<LastUpdateTimePrefsDataSource> { AppSharedPreferences(androidContext()) }
    single<CookieConsentPrefsDataSource> { AppSharedPreferences(androidContext()) }
    single<PlatformPrefsDataSource> { AppSharedPreferences(androidContext()) }
    single<UserLoginPrefsDataSource> { AppSharedPreferences(androidContext()) }
}
