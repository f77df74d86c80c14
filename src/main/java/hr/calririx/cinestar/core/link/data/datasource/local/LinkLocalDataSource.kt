/*
 * Declares local link storage: an observable stream of the stored list, a non-suspending delete
 * and a suspending save.
 */
package hr.calririx.cinestar.core.link.data.datasource.local

import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel
import kotlinx.coroutines.flow.Flow

interface LinkLocalDataSource {

    fun getLinks(): Flow<List<LinkModel>>

    fun deleteLinks()

    suspend fun saveLinks(links: List<LinkModel>)

}
