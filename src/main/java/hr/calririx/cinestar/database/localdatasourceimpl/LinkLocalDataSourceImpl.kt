/*
 * Keeps link data in a Realm database reached through Database.checkRealm(). Reads stream the
 * stored LinkEntity rows as a Flow. Saving replaces every stored link with newly mapped entities,
 * and deleting clears them all.
 */
package hr.calririx.cinestar.database.localdatasourceimpl

import hr.calririx.cinestar.core.link.data.datasource.local.LinkLocalDataSource
import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.mappers.link.LinkModelToLinkEntity
import hr.calririx.cinestar.database.model.link.LinkEntity
import io.realm.kotlin.ext.query
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class LinkLocalDataSourceImpl(
    private val database: Database,
    private val dispatcher: CoroutineDispatcher,
    private val linkModelToLinkEntity: LinkModelToLinkEntity
) : LinkLocalDataSource {

    /**
     * The flow emits again whenever the query results change, and each emission's result list is
     * passed on as the current links.
     */
    override fun getLinks(): Flow<List<LinkModel>> =
        database.checkRealm().query<LinkEntity>()
            .asFlow().map { list -> list.list }

    override suspend fun saveLinks(links: List<LinkModel>) {
        withContext(dispatcher) {
            val linkEntities = links.map { linkModel -> linkModelToLinkEntity.map(linkModel) }
            // Old rows are removed in their own write before saveObjects runs, so observers of
            // getLinks may briefly see an empty list.
            with(database.checkRealm()) {
                writeBlocking {
                    delete(query<LinkEntity>().find())
                }
            }
            database.saveObjects(objects = linkEntities)
        }
    }

    /**
     * Unlike saveLinks, no dispatcher switch is made, so writeBlocking blocks the caller's thread
     * until the delete commits.
     */
    override fun deleteLinks() {
        with(database.checkRealm()) {
            writeBlocking {
                delete(query<LinkEntity>().find())
            }
        }
    }

}
