/*
 * Robolectric end-to-end checks that launch MainActivity, get past the splash and drive the
 * Compose UI on a fixed 411x891 dp screen. startAppToHome is the shared entry point: it installs
 * the fake key store, launches the activity, then keeps pumping the main looper and answering each
 * newly registered network callback until the Home tab label appears. visibleTexts flattens the
 * semantics tree into its texts, and inGrid picks out Home's movie grid. Each test stops Koin
 * afterwards, so the next launch can start it again.
 */
package com.calririx

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.core.view.children
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calririx.view.MainActivity
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.testutil.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/**
 * Starts the app as the launcher does and waits until the splash has passed to the Home tab, playing
 * the device's part: a registered network callback hears that the network is available.
 */
internal fun ComposeTestRule.startAppToHome(): ActivityScenario<MainActivity> {
    // Runs before launch, so it is already installed when the app starts.
    FakeAndroidKeyStore.install()
    val scenario = ActivityScenario.launch(MainActivity::class.java)
    val connectivity = shadowOf(ApplicationProvider.getApplicationContext<CinestarApplication>().getSystemService(ConnectivityManager::class.java))
    val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
    // Each pass idles the main looper, tells every callback registered since the last pass that
    // network 1 is available, then looks for the Home label. told::add returns false for a
    // callback that was already told, so each callback hears onAvailable only once. The wait gives
    // up after 30 s.
    waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        connectivity.networkCallbacks.filter(told::add).forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        onAllNodesWithText(string(R.string.home)).fetchSemanticsNodes().isNotEmpty()
    }
    return scenario
}

internal fun string(id: Int): String = ApplicationProvider.getApplicationContext<CinestarApplication>().getString(id)

/** The texts the screen shows, in drawing order. */
internal fun ComposeTestRule.visibleTexts(): List<String> {
    // A node's own texts come before its children's, and the children keep their order.
    fun SemanticsNode.texts(): List<String> =
        config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + children.flatMap { it.texts() }
    // The unmerged tree keeps each text on its own node instead of folding it into a clickable
    // parent. Blank texts are dropped.
    return onRoot(useUnmergedTree = true).fetchSemanticsNode().texts().filter { it.isNotBlank() }
}

// Home's movie grid: a lazy collection that doesn't scroll by itself
private val inGrid = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.CollectionInfo) and !hasScrollAction())

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startShowsHomeWithTheStandInsData() {
        compose.startAppToHome().use {
            // the stand-in's first centre's city, and its three films playing there
            compose.waitUntil(30_000) { compose.onAllNodes(hasClickAction() and inGrid).fetchSemanticsNodes().size == 3 }
            val texts = compose.visibleTexts()
            // The failure message lists every visible text, so a mismatch shows what was on
            // screen.
            assertTrue(texts.toString(), texts.containsAll(listOf("Zagreb", string(R.string.movies), string(R.string.club))))
        }
    }

    @Test
    fun bottomBarOpensEachTabASecondHomeTapReturnsHomeToItsStartAndMoresLinksTheirPages() {
        compose.startAppToHome().onActivity { activity ->
            fun shown(text: String) = compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
            }
            fun tab(title: Int) = compose.onNodeWithText(string(title)).performClick()
            fun loadedUrl(): String? {
                // Depth-first search of the view hierarchy for the first WebView.
                fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
                compose.waitForIdle()
                // Falls back to the base URL of loadDataWithBaseURL when no plain URL load was
                // recorded. Returns null while no WebView is attached.
                return find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl ?: shadowOf(it).lastLoadDataWithBaseURL?.baseUrl }
            }
            // the stand-in's newer version shows the optional update first
            compose.onNodeWithText(string(R.string.dismiss)).performClick()

            // Each tab is checked by what it shows or loads: Movies shows the "soon" section,
            // while Club and Highlights load pages whose URLs contain the given path parts.
            tab(R.string.movies)
            shown(string(R.string.soon))
            tab(R.string.club)
            compose.waitUntil(30_000) { loadedUrl()?.contains("zg-centar") == true }
            tab(R.string.highlights)
            compose.waitUntil(30_000) { loadedUrl()?.contains("pikat-kryesore") == true }
            tab(R.string.home)
            // a format in Home's slider opens the Movies list inside the Home tab
            val format = hasClickAction() and hasAnyAncestor(hasScrollAction()) and !inGrid and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Role)
            compose.waitUntil(30_000) { compose.onAllNodes(format).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(format)[0].performClick()
            shown(string(R.string.soon))
            // Tapping Home again must return Home to its start: the "soon" text goes away and the
            // on-program section shows.
            tab(R.string.home)
            compose.waitUntil(30_000) { compose.onAllNodesWithText(string(R.string.soon), ignoreCase = true).fetchSemanticsNodes().isEmpty() }
            shown(string(R.string.on_program))

            // More's links open over the bottom bar in the root graph's web screen
            tab(R.string.more)
            // The More screen shows the app's version label.
            shown("1.0.2_v10_KOSGOOGLE")
            compose.onNodeWithText("Pravila privatnosti").performClick()
            compose.waitUntil(30_000) { loadedUrl() == "https://cinema.example/privatnost" }
        }
    }
}
