/*
 * Fetches the app's version information from a remote endpoint and decides what to pass to the
 * caller's callback. initializeGlobalUpdateChecker either first checks the stored last-check time
 * or goes straight to token generation. The token then drives either an encrypted request built
 * from a hash or a plain request built from GlobalCheckerData, both made through
 * VersionRepository. After each successful response the check time is stored, and the result is
 * compared with the model kept in preferences, so a popup the user already saw comes back as null.
 * saveUpdatePopupSeen and deletePrefsData let the caller change or clear that shared preferences
 * state.
 */
package hr.calririx.globalupdatechecker

import android.content.Context
import android.content.pm.ApplicationInfo
import hr.calririx.globalupdatechecker.data.VersionAPI
import hr.calririx.globalupdatechecker.data.VersionRepository
import hr.calririx.globalupdatechecker.data.model.VersionDataMapper
import hr.calririx.globalupdatechecker.enums.TokenType
import hr.calririx.globalupdatechecker.factory.TokenFactory
import hr.calririx.globalupdatechecker.factory.TokenFactoryUseCase
import hr.calririx.globalupdatechecker.model.GlobalCheckerData
import hr.calririx.globalupdatechecker.model.VersionDataUI
import hr.calririx.globalupdatechecker.network.createNetworkClient
import hr.calririx.globalupdatechecker.prefs.PreferencesDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Retrofit

class CheckVersion(
    context: Context,
    applicationId: String,
    private val baseUrl: String = "",
    private val apiPath: String = "/GlobalUpdateChecker/VersionCheck",
    private val shouldGoToDev: Boolean = false,
    private val tokenType: TokenType = TokenType.BASIC
) {

    /**
     * Holds the latest token coroutine. Each new call cancels the previous one before replacing
     * it.
     */
    private lateinit var tokenJob: Job
    /**
     * Holds the latest time-check coroutine, cancelled and replaced the same way as tokenJob.
     */
    private lateinit var updateTimeJob: Job
    /**
     * The client is built once, at construction. An empty baseUrl picks PROD_URL, or DEV_URL when
     * shouldGoToDev is true. A non-empty baseUrl is used as given.
     */
    private val retrofit: Retrofit =
        createNetworkClient(getBaseUrl(), context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
    /**
     * Retrofit generates the VersionAPI implementation from the interface, using the client built
     * above.
     */
    private val versionAPI: VersionAPI = retrofit.create(VersionAPI::class.java)

    /**
     * The repository gets the API, a mapper and preferences keyed by applicationId. CheckVersion
     * reaches all of them only through CheckVersionUseCase.
     */
    private val checkVersionUseCase: CheckVersionUseCase = VersionRepository(
        versionAPI = versionAPI,
        versionDataMapper = VersionDataMapper(),
        preferencesDataSource = PreferencesDataSource(
            context = context,
            applicationId = applicationId
        )
    )

    private val tokenFactoryUseCase: TokenFactoryUseCase = TokenFactory()

    private fun getBaseUrl(): String {
        return when {
            baseUrl.isEmpty() && !shouldGoToDev -> PROD_URL
            baseUrl.isEmpty() && shouldGoToDev -> DEV_URL
            else -> baseUrl
        }
    }

    /**
     * Entry point. With isNeedToCheckTime true, the request waits on the stored-time check using
     * time in milliseconds, which defaults to 3,600,000 (one hour). With it false, the request
     * starts at once. Results reach response on the main dispatcher and may be null.
     */
    fun initializeGlobalUpdateChecker(
        globalCheckerData: GlobalCheckerData,
        response: (model: VersionDataUI?) -> Unit,
        hash: String,
        isNeedToCheckTime: Boolean,
        time: Int = MILLISECONDS_PER_HOUR
    ) {
        if (isNeedToCheckTime) {
            checkedUpdateTime(
                globalCheckerData = globalCheckerData,
                response = response,
                time = time,
                hash = hash
            )
        } else {
            generateTokenAndCheckVersion(
                globalCheckerData = globalCheckerData,
                response = response,
                hash = hash
            )
        }
    }

    /**
     * If token generation throws, the coroutine exits and response is never called. A non-empty
     * token takes the hash path and an empty one takes the GlobalCheckerData path. Both paths
     * catch their own errors and report null.
     */
    private fun generateTokenAndCheckVersion(
        globalCheckerData: GlobalCheckerData,
        response: (model: VersionDataUI?) -> Unit,
        hash: String
    ) {
        // The isInitialized guard is needed because reading an unset lateinit throws on the very
        // first call.
        if (::tokenJob.isInitialized) tokenJob.cancel()
        tokenJob = CoroutineScope(Dispatchers.Main).launch {
            val token = try {
                tokenFactoryUseCase.generateToken(
                    username = AUTHORIZATION_KEY,
                    password = AUTHORIZATION_KEY2,
                    type = tokenType
                )
            } catch (e: Exception) {
                return@launch
            }

            try {
                if (token.isNotEmpty()) checkVersionEncrypted(
                    token = token,
                    hash = hash,
                    callback = response
                )
                else checkVersion(
                    token = token,
                    callback = response,
                    globalCheckerData = globalCheckerData
                )
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Launches in a new scope that is not a child of tokenJob, so cancelling tokenJob later does
     * not stop this request. Any exception from the request or the preferences ends in
     * callback(null).
     */
    private fun checkVersionEncrypted(
        token: String,
        hash: String,
        callback: (model: VersionDataUI?) -> Unit,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val model =
                    checkVersionUseCase.checkVersionEncrypted(
                        hash = hash,
                        apiPath = apiPath,
                        token = token
                    )
                // The time is saved before filtering, so shouldCheckUpdate counts from the last
                // successful response even when nothing is shown.
                checkVersionUseCase.saveUpdateTimeToPrefs(System.currentTimeMillis().toString())
                // This is read before saveModel overwrites it, so the comparison is against the
                // previous response.
                val modelFromPrefs = checkVersionUseCase.getVersionModelFromPrefs()

                // Type 2 is always reported; types 1 and 0 are skipped if the same popup was already seen
                when (model.type) {
                    2 -> {
                        callback(model)
                        saveModel(model = model)
                    }

                    // A type other than 0, 1 or 2 matches no branch, so the callback is not called
                    // and nothing is saved.
                    1, 0 -> {
                        // Example: the stored model has the same message, title, url and type, and
                        // isPopUpSeen is true. The result is null and the stored model, with its
                        // flag, stays as it is.
                        if (checkModel(model) && modelFromPrefs != null && modelFromPrefs.isPopUpSeen) {
                            callback(null)
                        } else {
                            // A message of "   " trims to empty, so the result is null. The model
                            // is still saved, so a later identical response is compared against
                            // it.
                            if (model.message?.trim().isNullOrEmpty()) {
                                callback(null)
                            } else {
                                callback(model)
                            }
                            saveModel(model = model)
                        }
                    }
                }
            } catch (_: Exception) {
                callback(null)
            }
        }
    }

    /**
     * Works the same as checkVersionEncrypted, including the filtering, but builds the request
     * from globalCheckerData instead of a hash.
     */
    private fun checkVersion(
        token: String,
        callback: (model: VersionDataUI?) -> Unit,
        globalCheckerData: GlobalCheckerData
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val model = checkVersionUseCase.checkVersion(
                    apiPath = apiPath,
                    token = token,
                    globalCheckerData = globalCheckerData
                )
                checkVersionUseCase.saveUpdateTimeToPrefs(System.currentTimeMillis().toString())
                val modelFromPrefs = checkVersionUseCase.getVersionModelFromPrefs()
                // The same type rules apply as in the encrypted path. Types other than 0, 1 or 2
                // leave the callback uncalled.
                when (model.type) {
                    2 -> {
                        callback(model)
                        saveModel(model = model)
                    }

                    1, 0 -> {
                        if (checkModel(model) && modelFromPrefs != null && modelFromPrefs.isPopUpSeen) {
                            callback(null)
                        } else {
                            if (model.message?.trim().isNullOrEmpty()) {
                                callback(null)
                            } else {
                                callback(model)
                            }
                            saveModel(model = model)
                        }
                    }
                }
            } catch (_: Exception) {
                callback(null)
            }
        }
    }

    private fun saveModel(model: VersionDataUI?) {
        checkVersionUseCase.saveModelToPrefs(model)
    }

    /**
     * If the repository says the interval has not passed, nothing is requested and response is
     * never called.
     */
    private fun checkedUpdateTime(
        globalCheckerData: GlobalCheckerData,
        response: (model: VersionDataUI?) -> Unit,
        time: Int,
        hash: String
    ) {
        if (::updateTimeJob.isInitialized) updateTimeJob.cancel()
        updateTimeJob = CoroutineScope(Dispatchers.Main).launch {
            if (checkVersionUseCase.shouldCheckUpdate(time = time)) generateTokenAndCheckVersion(
                globalCheckerData = globalCheckerData,
                response = response,
                hash = hash
            )
        }
    }

    /**
     * In the type 0 and 1 branches, type is 0 or 1, so with no stored model this always returns
     * false.
     */
    private fun checkModel(versionModelFromApi: VersionDataUI): Boolean =
        versionModelFromApi.isModelEqual(versionModel = checkVersionUseCase.getVersionModelFromPrefs())

    /**
     * Compares field by field and leaves out isPopUpSeen, so a saved seen flag does not affect
     * equality.
     */
    private fun VersionDataUI?.isModelEqual(
        versionModel: VersionDataUI?,
    ): Boolean {
        return this?.message == versionModel?.message &&
                this?.title == versionModel?.title &&
                this?.url == versionModel?.url &&
                this?.type == versionModel?.type
    }

    /**
     * Reads the stored model, sets the flag and writes it back. When nothing is stored, null is
     * passed to saveModelToPrefs.
     */
    fun saveUpdatePopupSeen(isPopUpSeen: Boolean) {
        val model = checkVersionUseCase.getVersionModelFromPrefs()
        model?.isPopUpSeen = isPopUpSeen
        checkVersionUseCase.saveModelToPrefs(model)
    }

    fun deletePrefsData() {
        checkVersionUseCase.deletePrefsData()
    }

    private companion object {
        private const val PROD_URL = "https://prod.vendor.example"
        private const val DEV_URL = "https://dev.vendor.example"
        private const val AUTHORIZATION_KEY = "YOUR_TOKEN_KEY"
        private const val AUTHORIZATION_KEY2 = "YOUR_TOKEN_KEY_2"
        /**
         * 60 × 60 × 1000 = 3,600,000 ms, which is the default interval for the time check.
         */
        const val MILLISECONDS_PER_HOUR = 3600000
    }
}
