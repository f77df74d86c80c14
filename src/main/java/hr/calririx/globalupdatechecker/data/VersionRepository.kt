/*
 * Serves CheckVersionUseCase by calling VersionAPI, passing each response through
 * VersionDataMapper, and keeping local state in PreferencesDataSource under three keys. That state
 * is the last check time, whether the update popup was seen, and a cached VersionDataUI. The check
 * methods and the preference methods share no state, so callers decide when to cache a fetched
 * model or record the check time.
 */
package hr.calririx.globalupdatechecker.data

import hr.calririx.globalupdatechecker.CheckVersionUseCase
import hr.calririx.globalupdatechecker.data.model.VersionDataMapper
import hr.calririx.globalupdatechecker.model.GlobalCheckerData
import hr.calririx.globalupdatechecker.model.VersionDataUI
import hr.calririx.globalupdatechecker.prefs.PreferencesDataSource

class VersionRepository(
    private val versionAPI: VersionAPI,
    private val versionDataMapper: VersionDataMapper,
    private val preferencesDataSource: PreferencesDataSource
) : CheckVersionUseCase {
    override suspend fun checkVersionEncrypted(
        hash: String,
        apiPath: String,
        token: String
    ): VersionDataUI {
        val checkVersionDataModel = versionAPI.checkVersionEncrypted(
            apiPath = apiPath,
            value = hash,
            token = token
        )
        return versionDataMapper.versionDataResponseModelToVersionDataUIModel(checkVersionDataModel)
    }

    override suspend fun checkVersion(
        apiPath: String,
        token: String,
        globalCheckerData: GlobalCheckerData
    ): VersionDataUI {
        // Unpacks GlobalCheckerData into the four query parameters that the plain endpoint
        // expects.
        val checkVersionDataModel = versionAPI.checkVersion(
            apiPath = apiPath,
            version = globalCheckerData.version,
            applicationId = globalCheckerData.applicationId,
            platform = globalCheckerData.platform,
            language = globalCheckerData.language,
            token = token
        )
        return versionDataMapper.versionDataResponseModelToVersionDataUIModel(checkVersionDataModel)
    }

    /**
     * shouldCheckUpdate parses this string as epoch milliseconds, so value must be a whole number
     * in that form.
     */
    override fun saveUpdateTimeToPrefs(value: String) {
        preferencesDataSource.savePrefs(UPDATE_CHECKER_TIME, value)
    }

    override fun shouldCheckUpdate(time: Int): Boolean {
        // The time argument is an interval in milliseconds. With an interval of 3600000, a check
        // saved at T and a current time of T+7200000, the cutoff is T+3600000, which is later than
        // T, so the result is true.
        val currentTimeToMS = System.currentTimeMillis().minus((time))
        val storedTimeMS = getUpdateTimeFromPrefs()
        return storedTimeMS < currentTimeToMS
    }

    private fun getUpdateTimeFromPrefs(): Long {
        val timeString = preferencesDataSource.getPrefsData(UPDATE_CHECKER_TIME)
        // A missing or blank value reads as 0, which is below any cutoff, so shouldCheckUpdate
        // returns true when nothing has been saved.
        return if (!timeString.isNullOrBlank()) timeString.toLong() else 0L
    }

    override fun saveUpdatePopupSeen(value: Boolean) {
        preferencesDataSource.savePrefs(POPUP_SEEN, value.toString())
    }

    override fun getIsUpdatePopupSeen(): Boolean {
        val popupSeen = preferencesDataSource.getPrefsData(POPUP_SEEN)
        // toBoolean gives true only for the text "true" in any letter case, so any other stored
        // value counts as not seen.
        return if (!popupSeen.isNullOrBlank()) popupSeen.toBoolean() else false
    }

    override fun saveModelToPrefs(value: VersionDataUI?) {
        preferencesDataSource.saveModel(CHECK_VERSION_DATA, value)
    }

    override fun getVersionModelFromPrefs(): VersionDataUI? {
        return preferencesDataSource.getPrefsModel(CHECK_VERSION_DATA)
    }

    override fun deletePrefsData() {
        preferencesDataSource.deletePrefsData()
    }

    private companion object {
        @Deprecated("Use PreferencesDataSource")
        const val CHECK_VERSION_DATA = "CHECK_VERSION_DATA"
        @Deprecated("Use PreferencesDataSource")
        const val POPUP_SEEN = "POPUP_SEEN"
        @Deprecated("")
        const val UPDATE_CHECKER_TIME = "UPDATE_CHECKER_TIME"
    }
}
