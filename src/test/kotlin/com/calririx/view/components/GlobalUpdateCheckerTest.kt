/*
 * Checks the update popup composable on its own. The first VersionDataUI value chooses an optional
 * popup (1) or a forced one (2), and the two lambdas count dismiss and update taps. Robolectric
 * records started activities, so the test can read back the view intent that the update button
 * sends.
 */
package com.calririx.view.components

import android.content.Intent
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import hr.calririx.globalupdatechecker.model.VersionDataUI
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlobalUpdateCheckerTest {
    @get:Rule
    val compose = createComposeRule()

    private val url = "https://play.google.com/store/apps/details?id=com.calririx.CinestarCinemasKosovo"

    @Test
    fun updateOpensTheStorePageAndDismissCallsItsAction() {
        var updates = 0
        var dismisses = 0
        compose.setContent {
            // The dismiss lambda comes before the update lambda.
            GlobalUpdateChecker(VersionDataUI(1, "Nova verzija", "Poruka", url, false), { dismisses++ }, { updates++ })
        }
        compose.onNodeWithText("Ažuriraj").performClick()
        // Returns the intent the update tap started, here a view of the store URL.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
        assertEquals(1, updates)
        compose.onNodeWithText("Kasnije").performClick()
        assertEquals(1, dismisses)
    }

    @Test
    fun forcedPopupHasNoDismissButton() {
        // Type 2 is forced: only the update button is drawn.
        compose.setContent { GlobalUpdateChecker(VersionDataUI(2, "Nova verzija", "Poruka", url, false), {}, {}) }
        compose.onNodeWithText("Ažuriraj").assertExists()
        compose.onNodeWithText("Kasnije").assertDoesNotExist()
    }

    @Test
    fun urlNoAppCanOpenStillCallsTheUpdateAction() {
        // With checkActivities on, starting an intent that no activity resolves throws. The update
        // lambda must still run exactly once.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).checkActivities(true)
        var updates = 0
        compose.setContent { GlobalUpdateChecker(VersionDataUI(2, "Nova verzija", "Poruka", "play.google.com/store/apps", false), {}, { updates++ }) }
        compose.onNodeWithText("Ažuriraj").performClick()
        assertEquals(1, updates)
    }
}
