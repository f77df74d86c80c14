/*
 * Builds MainViewModel through the app's real Koin modules and watches its uiState for the update
 * popup. viewModel starts Koin with optional override modules, opens Realm and resolves the view
 * model. stop undoes this in reverse order: it closes Realm, then stops Koin.
 */
package com.calririx.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calririx.di.mainModule
import hr.calririx.cinestar.appsharedprefs.di.sharedPrefsModule
import hr.calririx.cinestar.common.compose.di.commonComposeModule
import hr.calririx.cinestar.common.core.di.commonCoreModule
import hr.calririx.cinestar.core.di.coreModule
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
import hr.calririx.cinestar.network.di.networkModule
import hr.calririx.cinestar.testutil.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** MainModule's view model against the update-check stand-in, which knows 1.0.3 as newest and 1.0.0 as lowest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainViewModelTest {
    private fun viewModel(vararg overrides: Module): MainViewModel {
        FakeAndroidKeyStore.install()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            // Overrides are listed after the app's modules, so their definitions of the same key
            // are the ones resolved.
            modules(listOf(mainModule, commonComposeModule, commonCoreModule, coreModule, networkModule, databaseModule, sharedPrefsModule) + overrides)
        }
        // Realm is opened before the view model is resolved, so the database is ready for anything
        // the view model does when it is created.
        GlobalContext.get().get<Database>().startRealm()
        return GlobalContext.get().get()
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between checks. It returns
     * the last state even if the popup never showed, which leaves the failure to the assertions.
     */
    private fun MainViewModel.awaitPopup(): MainUiState {
        val end = System.currentTimeMillis() + 10_000
        while (!uiState.value.shouldShowUpdateScreen && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return uiState.value
    }

    @After
    fun stop() {
        GlobalContext.get().get<Database>().closeRealm()
        stopKoin()
    }

    @Test
    fun olderVersionShowsTheOptionalPopupThatDismissCloses() {
        val model = viewModel()
        val state = model.awaitPopup()
        assertTrue(state.shouldShowUpdateScreen)
        // Type 1 is the optional popup. Dismissing it resets the state to its defaults.
        assertEquals(1, state.type)
        assertEquals("Nova verzija dostupna", state.checkerData?.title)
        model.onAction(MainAction.OnActionClick)
        assertEquals(MainUiState(), model.uiState.value)
    }

    @Test
    fun forcedPopupStaysOnDismiss() {
        // Version 0.9.9 is below the lowest accepted version, so the popup is forced (type 2).
        // Neither the action click nor a background tap closes it.
        val model = viewModel(module { single(named("VERSION_NAME")) { "0.9.9" } })
        assertEquals(2, model.awaitPopup().type)
        model.onAction(MainAction.OnActionClick)
        model.onAction(MainAction.OnBackgroundClick)
        assertTrue(model.uiState.value.shouldShowUpdateScreen)
    }
}
