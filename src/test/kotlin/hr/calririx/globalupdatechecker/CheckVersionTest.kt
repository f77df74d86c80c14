package hr.calririx.globalupdatechecker

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import hr.calririx.cinestar.testutil.okHttpLogOf
import hr.calririx.globalupdatechecker.enrcyptionmanager.EncryptionManager
import hr.calririx.globalupdatechecker.enums.TokenType
import hr.calririx.globalupdatechecker.model.GlobalCheckerData
import hr.calririx.globalupdatechecker.model.VersionDataUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Against the update-check stand-in (stubs/UpdateCheck.java), which knows CinestarCinemasKosovo 1.0.3, lowest 1.0.0. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckVersionTest {
    private val url = System.getProperty("cinestar.update.url")!!

    private fun checker(baseUrl: String = url, apiPath: String = "/GlobalUpdateChecker/VersionCheck", tokenType: TokenType = TokenType.BASIC) =
        CheckVersion(ApplicationProvider.getApplicationContext(), "com.calririx.CinestarCinemasKosovo", baseUrl, apiPath, tokenType = tokenType)

    /** Runs one encrypted check, as the app does, and returns what the callback got. */
    private fun CheckVersion.ask(version: String): VersionDataUI? {
        val data = GlobalCheckerData(version, "CinestarCinemasKosovo", language = "ks")
        var answer: List<VersionDataUI?>? = null
        initializeGlobalUpdateChecker(data, { answer = listOf(it) }, EncryptionManager(globalCheckerData = data).encrypt(), false)
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answer!!.single()
    }

    @Test
    fun currentVersionAndSeenOptionalPopupGiveNoneForcedOneAlwaysShows() {
        val checker = checker()
        assertNull(checker.ask("1.0.3"))
        assertEquals(1, checker.ask("1.0.2")!!.type)
        checker.saveUpdatePopupSeen(true)
        assertNull(checker.ask("1.0.2"))
        assertEquals(2, checker.ask("0.9.9")!!.type)
        checker.saveUpdatePopupSeen(true)
        assertEquals(2, checker.ask("0.9.9")!!.type)
    }

    @Test
    fun popupSeenWithNothingStoredLeavesLaterChecksAnswering() {
        val checker = checker()
        checker.saveUpdatePopupSeen(true)
        assertEquals(2, checker.ask("0.9.9")!!.type)
    }

    @Test
    fun refusedMissingAndUnreachableServerGiveNoPopup() {
        assertNull(checker(tokenType = TokenType.BARIER).ask("1.0.2"))
        assertNull(checker(apiPath = "/GlobalUpdateChecker/Missing").ask("1.0.2"))
        assertNull(checker(baseUrl = "http://127.0.0.1:1").ask("1.0.2"))
    }

    @Test
    fun checkInANonDebuggableAppLogsNoAuthorizationHeader() {
        val logged = okHttpLogOf { assertEquals(1, checker().ask("1.0.2")!!.type) }
        assertTrue(logged.none { it.startsWith("Authorization") })
    }
}
