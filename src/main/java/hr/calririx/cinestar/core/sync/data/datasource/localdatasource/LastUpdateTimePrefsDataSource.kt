/*
 * Contract for the stored last sync time, kept as a nullable string.
 */
package hr.calririx.cinestar.core.sync.data.datasource.localdatasource

interface LastUpdateTimePrefsDataSource {

    var lastUpdateTime: String?

    fun clearLastUpdateTime()

}
