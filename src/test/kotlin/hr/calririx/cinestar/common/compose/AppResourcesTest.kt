package hr.calririx.cinestar.common.compose

import android.content.ComponentName
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import hr.calririx.globalupdatechecker.R as CheckerR

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The ids of the named fields of one R class, as the code reads them. */
    private fun ids(type: Class<*>, names: String) = names.split(" ").map { type.getField(it).getInt(null) }

    @Test
    fun mainActivityThemeAndEveryResourceTheCodeUsesResolve() {
        val activity = context.packageManager.getActivityInfo(ComponentName(context, "com.calririx.view.MainActivity"), 0)
        val noTitle = TypedValue()
        ContextThemeWrapper(context, activity.themeResource).theme
            .resolveAttribute(androidx.appcompat.R.attr.windowNoTitle, noTitle, true)
        assertTrue("an AppCompat theme without an action bar", noTitle.data != 0)

        ids(R.string::class.java, "about_movie age_restriction_value agree_and_continue all_formats apply auditorium_value cities_title " +
            "club cookie_consent deny director dismiss empty_list_description empty_performance_list_description " +
            "format_pick formats highlights home internet_exception less_shrink more more_expand more_title " +
            "movies no_performance_term on_program performance_in_other_cinemas pick_city pick_format " +
            "pick_performance premiere_preview presale privacy_policy profile_title roles showing_date_start soon " +
            "tickets today tomorrow update")
            .forEach { assertTrue(context.getString(it, "12").isNotBlank()) }
        assertTrue(context.getString(R.string.auditorium_value, "7").endsWith("7"))

        ids(R.drawable::class.java, "ic_4dx ic_chevron_down ic_chevron_left ic_chevron_right ic_club ic_extreme ic_goldclass " +
            "ic_highlights ic_home ic_imax ic_logo ic_more ic_movies ic_no_internet ic_play ic_reald3d " +
            "ic_screenx_new ic_share ic_time ic_ultimate ic_user image_splash")
            .forEach { ImageVector.vectorResource(context.theme, context.resources, it) }
        assertNotNull(context.getDrawable(CheckerR.drawable.background_rounded_corners))

        ids(R.font::class.java, "barlow barlow_medium barlow_semibold barlow_bold")
            .forEach { assertNotNull(ResourcesCompat.getFont(context, it)) }
        listOf(R.anim.slide_in_right, R.anim.slide_out_left).forEach { AnimationUtils.loadAnimation(context, it) }

        val popup = LayoutInflater.from(ContextThemeWrapper(context, CheckerR.style.Theme_GlobalUpdateChecker))
            .inflate(CheckerR.layout.global_update_checker_popup_view, null)
        listOf(CheckerR.id.title, CheckerR.id.description).forEach { assertTrue(popup.findViewById<TextView>(it) != null) }
        listOf(CheckerR.id.button, CheckerR.id.buttonUrl).forEach { assertTrue(popup.findViewById<Button>(it) != null) }
        assertNotNull(popup.findViewById<ImageView>(CheckerR.id.icon))
        assertTrue(context.getColor(CheckerR.color.white) != context.getColor(CheckerR.color.black))
    }
}
