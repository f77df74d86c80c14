package hr.calririx.globalupdatechecker

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hr.calririx.globalupdatechecker.model.VersionDataUI
import hr.calririx.globalupdatechecker.view.GlobalUpdateCheckerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalUpdateCheckerViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val view = GlobalUpdateCheckerView(activity)

    @Test
    fun popupShowsTheVersionDataAndItsButtonsCallTheirListeners() {
        var clicks = 0
        var webClicks = 0
        view.showCheckerPopUp(
            VersionDataUI(1, "New version", "Please update.", "https://example.org/app", false),
            clickListener = { clicks++ },
            webButtonListener = { webClicks++ },
            activity = activity
        )
        assertEquals("New version", view.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("Please update.", view.requireViewById<TextView>(R.id.description).text.toString())
        view.requireViewById<Button>(R.id.button).performClick()
        assertEquals(1, clicks)
        view.requireViewById<Button>(R.id.buttonUrl).performClick()
        assertEquals(1, webClicks)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org/app", intent.dataString)
    }

    @Test
    fun forcedPopupWithoutUrlHidesBothButtons() {
        view.showCheckerPopUp(VersionDataUI(2, "t", "m", null, false), clickListener = {}, webButtonListener = {}, activity = activity)
        assertEquals(View.GONE, view.requireViewById<Button>(R.id.button).visibility)
        assertEquals(View.GONE, view.requireViewById<Button>(R.id.buttonUrl).visibility)
    }
}
