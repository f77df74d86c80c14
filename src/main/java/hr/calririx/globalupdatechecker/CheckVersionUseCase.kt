/*
 * Declares what CheckVersion needs from its repository. There are two suspend requests that return
 * a VersionDataUI, plus preference accessors for the saved model, last check time and popup-seen
 * flag, and a delete operation.
 */
package hr.calririx.globalupdatechecker

import hr.calririx.globalupdatechecker.model.GlobalCheckerData
import hr.calririx.globalupdatechecker.model.VersionDataUI

interface CheckVersionUseCase {
    suspend fun checkVersion(
        apiPath: String,
        token: String,
        globalCheckerData: GlobalCheckerData
    ): VersionDataUI

    suspend fun checkVersionEncrypted(hash: String, apiPath: String, token: String): VersionDataUI
    fun saveModelToPrefs(value: VersionDataUI?)
    fun getVersionModelFromPrefs(): VersionDataUI?
    fun saveUpdateTimeToPrefs(value: String)
    /**
     * CheckVersion passes its time argument here, in milliseconds.
     */
    fun shouldCheckUpdate(time: Int): Boolean
    fun saveUpdatePopupSeen(value: Boolean)
    fun getIsUpdatePopupSeen(): Boolean
    fun deletePrefsData()
}
