package hr.calririx.globalupdatechecker

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hr.calririx.globalupdatechecker.enrcyptionmanager.EncryptionManager
import hr.calririx.globalupdatechecker.model.GlobalCheckerData
import hr.calririx.globalupdatechecker.model.VersionDataUI
import hr.calririx.globalupdatechecker.view.GlobalUpdateCheckerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The library's classic-View popup, fed as in the README's example by the update-check stand-in (1.0.3 newest, 1.0.0 lowest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalUpdateCheckerViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The README's example lines: asks the stand-in about [version] and shows its answer in a new popup. */
    private fun popupFor(version: String, onDismiss: () -> Unit = {}, onStore: () -> Unit = {}): GlobalUpdateCheckerView {
        val popup = GlobalUpdateCheckerView(activity)
        var answered = false
        val data = GlobalCheckerData(version = version, applicationId = "CinestarCinemasKosovo", language = "ks")
        CheckVersion(activity, "com.calririx.CinestarCinemasKosovo", baseUrl = System.getProperty("cinestar.update.url") ?: "")
            .initializeGlobalUpdateChecker(data, { answer ->
                answer?.let { popup.showCheckerPopUp(it, clickListener = onDismiss, webButtonListener = onStore, activity = activity) }
                answered = true
            }, EncryptionManager(globalCheckerData = data).encrypt(), isNeedToCheckTime = false)
        val end = System.currentTimeMillis() + 10_000
        while (!answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return popup
    }

    private fun GlobalUpdateCheckerView.button(id: Int) = requireViewById<Button>(id)

    @Test
    fun optionalUpdateOffersLaterAndUpdateForcedOneOnlyUpdateWhichOpensTheStore() {
        var dismissed = 0
        val optional = popupFor("1.0.2", onDismiss = { dismissed++ })
        assertEquals("Nova verzija dostupna", optional.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("Kasnije", optional.button(R.id.button).text.toString())
        assertEquals("Ažuriraj", optional.button(R.id.buttonUrl).text.toString())
        optional.button(R.id.button).performClick()
        assertEquals(1, dismissed)

        var updated = 0
        val forced = popupFor("0.9.9", onStore = { updated++ })
        assertEquals(View.GONE, forced.button(R.id.button).visibility)
        assertEquals(View.VISIBLE, forced.button(R.id.buttonUrl).visibility)
        assertEquals("Ažuriraj", forced.button(R.id.buttonUrl).text.toString())
        forced.button(R.id.buttonUrl).performClick()
        assertEquals(1, updated)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.calririx.CinestarCinemasKosovo", intent.dataString)
    }

    @Test
    fun forcedPopupWithoutUrlHidesBothButtons() {
        val view = GlobalUpdateCheckerView(activity)
        view.showCheckerPopUp(VersionDataUI(2, "t", "m", null, false), clickListener = {}, webButtonListener = {}, activity = activity)
        assertEquals(View.GONE, view.button(R.id.button).visibility)
        assertEquals(View.GONE, view.button(R.id.buttonUrl).visibility)
    }

    @Test
    fun attachedPopupGetsTheBackgroundAndTheWindowKeepsItsOwn() {
        val view = GlobalUpdateCheckerView(activity).also { activity.setContentView(it) }
        val windowBackground = activity.window.decorView.background
        view.showCheckerPopUp(VersionDataUI(1, "t", "m", null, false), clickListener = {}, webButtonListener = {}, activity = activity)
        assertNotNull(view.background)
        assertSame(windowBackground, activity.window.decorView.background)
    }

    @Test
    fun urlNoAppCanOpenStillCallsTheWebButtonListener() {
        shadowOf(activity.application).checkActivities(true)
        var updated = 0
        val view = GlobalUpdateCheckerView(activity)
        view.showCheckerPopUp(VersionDataUI(2, "t", "m", "play.google.com/store/apps", false), clickListener = {}, webButtonListener = { updated++ }, activity = activity)
        view.button(R.id.buttonUrl).performClick()
        assertEquals(1, updated)
    }
}
