/*
 * Boots the app process: onCreate starts Koin with every feature, data and core module, then
 * plants a Timber debug tree, opens the Realm database and turns on WebView content debugging. The
 * database is fetched from Koin lazily, so it can only be resolved after startKoin has run, and
 * onTerminate closes that same instance.
 */
package com.calririx

import android.app.Application
import android.webkit.WebView
import com.calririx.di.analyticsModule
import com.calririx.di.mainModule
import hr.calririx.cinestar.appsharedprefs.di.sharedPrefsModule
import hr.calririx.cinestar.common.compose.di.commonComposeModule
import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.core.di.coreModule
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
import hr.calririx.cinestar.feature.citypicker.di.cityPickerModule
import hr.calririx.cinestar.feature.highlights.di.highlightsModule
import hr.calririx.cinestar.feature.home.di.homeModule
import hr.calririx.cinestar.feature.more.di.moreModule
import hr.calririx.cinestar.feature.moviedetails.di.movieDetailsModule
import hr.calririx.cinestar.feature.movies.di.moviesModule
import hr.calririx.cinestar.feature.splash.di.splashModule
import hr.calririx.cinestar.feature.video.di.videoModule
import hr.calririx.cinestar.feature.webview.di.webViewModule
import hr.calririx.cinestar.feture.club.di.clubModule
import hr.calririx.cinestar.navigation.di.navigationModule
import hr.calririx.cinestar.network.di.networkModule
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import timber.log.Timber

class CinestarApplication : Application() {

    /**
     * Resolved from the Koin scope on first access and then cached; the synchronized lazy stops
     * two concurrent first reads from each fetching it, and it must not be touched before
     * startKoin.
     */
    @OptIn(KoinInternalApi::class)
    private val database: Database by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Database>()
    }

    override fun onCreate() {
        super.onCreate()
        // Koin has to start first because startDatabase reads the lazy database, which is looked
        // up through Koin.
        startKoin()
        startTimber()
        startDatabase()
        startWebViewDebugging()
    }

    private fun startKoin() {
        // All modules are loaded in one startKoin call, so a definition can resolve dependencies
        // declared in any other listed module.
        startKoin {
            androidContext(androidContext = applicationContext)

            // module
            modules(
                // main modules
                mainModule,
                // feature modules
                commonComposeModule,
                commonCoreModule,
                navigationModule,
                splashModule,
                cityPickerModule,
                homeModule,
                moviesModule,
                webViewModule,
                clubModule,
                highlightsModule,
                moreModule,
                movieDetailsModule,
                videoModule,
                // data modules
                networkModule,
                databaseModule,
                sharedPrefsModule,
                // core
                analyticsModule,
                coreModule
            )
        }
    }

    private fun startDatabase() {
        database.startRealm()
    }

    /**
     * Android only calls onTerminate in emulated processes, so on real devices the Realm is not
     * closed here.
     */
    override fun onTerminate() {
        super.onTerminate()
        database.closeRealm()
    }

    private fun startTimber() {
        // Planted in every build type, not only in debug builds.
        Timber.plant(Timber.DebugTree())
    }

    private fun startWebViewDebugging() {
        // Switched on for every build type, which lets WebView pages be inspected from a connected
        // desktop browser.
        WebView.setWebContentsDebuggingEnabled(true)
    }
}
