/*
 * Contract for a persisted privacy approval flag: read, write, clear.
 */
package hr.calririx.cinestar.core.platform.data.datasource

interface PlatformPrefsDataSource {

    var wasPrivacyApproved: Boolean

    fun clearPrivacyApproved()

}
