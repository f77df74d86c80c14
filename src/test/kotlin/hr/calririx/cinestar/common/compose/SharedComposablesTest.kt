/*
 * Renders shared Compose components inside ApplicationTheme and checks what they show or report
 * through their callbacks. styleOf reads the style a text was drawn with, so colours can be
 * compared. One test starts Koin with only the shared compose module, and tearDown stops Koin
 * after every test.
 */
package hr.calririx.cinestar.common.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import hr.calririx.cinestar.common.compose.di.commonComposeModule
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.ui.DateSlider
import hr.calririx.cinestar.common.compose.ui.EmptyState
import hr.calririx.cinestar.common.compose.ui.FormatHorizontalSlider
import hr.calririx.cinestar.common.compose.ui.bottomsheets.CityPickerBottomSheet
import hr.calririx.cinestar.common.compose.ui.headers.CinestarHeaderType
import hr.calririx.cinestar.common.compose.ui.headers.Headers
import hr.calririx.cinestar.common.compose.ui.snack.CustomSnackbar
import hr.calririx.cinestar.common.compose.util.EitherFailUtil
import hr.calririx.cinestar.common.compose.util.snack.SnackEffects
import hr.calririx.cinestar.common.compose.util.snack.SnackListener
import hr.calririx.cinestar.common.core.errorhandling.AppException
import hr.calririx.cinestar.common.core.errorhandling.InternetException
import hr.calririx.cinestar.core.center.domain.model.CenterLiteModelImpl
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModelImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedComposablesTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The GetTextLayoutResult action fills the list with the text's layout result, whose input
     * style includes its colour. onNodeWithText throws if no node, or more than one node, has this
     * text.
     */
    private fun styleOf(text: String): TextStyle {
        val layouts = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.first().layoutInput.style
    }

    @Test
    fun dateSliderMarksThePickedDateAndTheErrorStateAndSnackbarShowTheirTexts() {
        val dates = listOf(DateUiModel("21.10.", "DANAS", "2024"), DateUiModel("22.10.", "SUTRA", "2024"))
        val error = NetworkErrorModel()
        compose.setContent {
            ApplicationTheme {
                Column {
                    DateSlider(dateList = dates, onDateClicked = {}, selectedDate = dates[1])
                    // One of the error model's texts is the internet-exception string checked
                    // below.
                    EmptyState(icon = error.icon, title = error.getTitle(context), message = error.getMessage(context))
                    CustomSnackbar(isVisible = true, message = "Spremljeno")
                }
            }
        }
        // The picked date (22.10.) is drawn in yellow, and the other date in white.
        assertEquals(AppColors.yellow, styleOf("22.10.").color)
        assertEquals(AppColors.white, styleOf("21.10.").color)
        compose.onNodeWithText(context.getString(R.string.internet_exception)).assertExists()
        compose.onNodeWithText("Spremljeno").assertExists()
    }

    @Test
    fun theEmptyStatesButtonTheHeadersDropDownFlagAndHidingTheSnackbarDoWhatTheCallerAsks() {
        var retries = 0
        var cityTaps = 0
        // Snapshot state, so changing it from the test recomposes the snackbar.
        var snackbar by mutableStateOf(true)
        compose.setContent {
            ApplicationTheme {
                Column {
                    Headers(CinestarHeaderType.HeaderWithThreeIcons("Zagreb", shouldShowDropDownIcon = false,
                        chevronIcon = R.drawable.ic_chevron_down), onCityClicked = { cityTaps++ })
                    EmptyState(title = "Nema filmova", action = { retries++ }, actionLabel = "Osvježi")
                    CustomSnackbar(isVisible = snackbar, message = "Spremljeno")
                }
            }
        }
        compose.onNodeWithText("Osvježi").performClick()
        assertEquals(1, retries)

        // with the drop-down icon off, nothing in the header opens the city picker
        repeat(compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size) { compose.onAllNodes(hasClickAction())[it].performClick() }
        assertEquals(0, cityTaps)

        compose.onNodeWithText("Spremljeno").assertExists()
        // The rule waits for recomposition before the next assertion, so the text is already gone
        // when it is checked.
        snackbar = false
        compose.onNodeWithText("Spremljeno").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun aTappedFormatSlidesToTheMiddleOfTheScreen() {
        // 21 formats cycle through the enum, which makes the row wider than the screen so it can
        // scroll.
        val formats = List(21) { FormatTypeEnum.entries[it % FormatTypeEnum.entries.size] }
        compose.setContent { ApplicationTheme { FormatHorizontalSlider(formatList = formats, shouldSlideToPickedPosition = true) } }
        // The semantics id is captured so the same chip is still found after scrolling moves it.
        val id = compose.onAllNodes(hasClickAction())[4].fetchSemanticsNode().id
        val picked = compose.onNode(SemanticsMatcher("format 4") { it.id == id })
        picked.performClick()
        compose.waitForIdle()

        // the picked format starts at the screen's middle, after the row's padding
        val left = picked.getBoundsInRoot().left - context.resources.configuration.screenWidthDp.dp / 2
        assertTrue("$left", left >= 0.dp && left <= 16.dp)
    }

    @Test
    fun internetFailureReachesTheSnackbarThroughTheSharedListener() {
        // Only the shared compose module is loaded, which provides SnackListener and
        // ResourceProvider.
        val koin = startKoin { androidContext(context); modules(commonComposeModule) }.koin
        val listener = koin.get<SnackListener>()
        // A generic AppException sends nothing, so the channel stays empty and tryReceive fails.
        EitherFailUtil.handleFail(AppException(), koin.get<ResourceProvider>(), listener)
        assertTrue("only an internet failure is told", listener.snackChannel.tryReceive().isFailure)

        // SnackEffects collects the channel once it is composed, so the internet failure sent
        // afterwards shows its message.
        compose.setContent { ApplicationTheme { SnackEffects(listener.snackChannel) } }
        EitherFailUtil.handleFail(InternetException(), koin.get<ResourceProvider>(), listener)
        compose.onNodeWithText(context.getString(R.string.internet_exception)).assertExists()
    }

    @Test
    fun citySheetReportsThePickedCityAfterHiding() {
        var picked: String? = null
        val cities = listOf(
            CitiesWithCentersModelImpl("Rijeka", listOf(CenterLiteModelImpl(1, "Rijeka"))),
            CitiesWithCentersModelImpl("Zagreb", listOf(CenterLiteModelImpl(2, "Arena"), CenterLiteModelImpl(3, "Branimir"))),
        )
        compose.setContent {
            ApplicationTheme {
                CityPickerBottomSheet(onDismissRequest = {}, cityList = cities, onNewCityClicked = { picked = it },
                    onCenterClicked = { _, _ -> })
            }
        }
        // A city with one center lists no center row; one with more lists each.
        assertEquals(1, compose.onAllNodesWithText("Rijeka").fetchSemanticsNodes().size)
        compose.onNodeWithText("Branimir").assertExists()

        // picked is checked only after waitForIdle, because the city is reported once the sheet
        // has hidden.
        compose.onNodeWithText("Rijeka").performClick()
        compose.waitForIdle()
        assertEquals("Rijeka", picked)
    }
}
