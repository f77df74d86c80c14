/*
 * Stores and reads cinema centers in a Realm database obtained through database.checkRealm().
 * Reads are live queries turned into Flows, so collectors get the current CenterEntity results and
 * fresh ones after each change, with entities emitted as CenterModel directly. Writes convert
 * models with centerModelToCenterEntity and pass them to database.saveObjects on the injected
 * dispatcher, while deletion runs a blocking Realm write. getFormatsForCity builds on
 * getCentersForCity rather than querying on its own.
 */
package hr.calririx.cinestar.database.localdatasourceimpl

import hr.calririx.cinestar.core.center.data.datasource.local.CenterLocalDataSource
import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.mappers.center.CenterModelToCenterEntity
import hr.calririx.cinestar.database.model.center.CenterEntity
import hr.calririx.cinestar.database.util.DatabaseUtil
import io.realm.kotlin.ext.query
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class CenterLocalDataSourceImpl(
    private val database: Database,
    private val dispatcher: CoroutineDispatcher,
    private val centerModelToCenterEntity: CenterModelToCenterEntity
): CenterLocalDataSource {

    private companion object {
        /**
         * Separator inside a center's formats string; getFormatsForCity trims each piece after
         * splitting, so spaces around it are tolerated.
         */
        const val FORMAT_DELIMITER = ","
    }

    override fun getCenters(): Flow<List<CenterModel>> {
        return database.checkRealm().query<CenterEntity>().asFlow().map { it.list }
    }

    override suspend fun saveCenters(centers: List<CenterModel>) {
        withContext(dispatcher) {
            // Mapping happens inside withContext, so the conversion as well as the save runs on
            // the injected dispatcher.
            val centerEntities = centers.map { centerModelToCenterEntity.map(it) }
            database.saveObjects(centerEntities)
        }
    }

    override fun setDefaultCenter(center: CenterModel) {
        TODO("Not implemented yet")
    }

    override fun getDefaultCenterForCity(city: String): Flow<CenterModel?> {
        // first() limits the query to one matching center; the Flow emits null while no center has
        // that cityName.
        return database
            .checkRealm()
            .query<CenterEntity>(DatabaseUtil.createPropertyRealmQueryParameter("cityName"), city)
            .first()
            .asFlow()
            .map { it.obj }
    }

    override fun getCenterById(centerId: Int): Flow<CenterModel?> {
        return database
            .checkRealm()
            .query<CenterEntity>(DatabaseUtil.createPropertyRealmQueryParameter("id"), centerId)
            .first()
            .asFlow()
            .map { it.obj }
    }

    override fun getDefaultCenter(): Flow<CenterModel?> {
        TODO("Not yet implemented")
    }

    override fun getCentersForCity(city: String): Flow<List<CenterModel>> {
        return database
            .checkRealm()
            .query<CenterEntity>(DatabaseUtil.createPropertyRealmQueryParameter("cityName"), city)
            .asFlow()
            .map { it.list }
    }

    /**
     * Example: formats "2D, 3D" and "3D,IMAX" give 2D, 3D, 3D, IMAX after trimming, and distinct
     * keeps 2D, 3D, IMAX in first-seen order; centers with null formats add nothing.
     */
    override fun getFormatsForCity(city: String): Flow<List<String>> = getCentersForCity(city).map { centers ->
        centers.flatMap { center -> center.formats?.split(FORMAT_DELIMITER).orEmpty() }.map { format ->
            format.trim()
        }.distinct()
    }

    override fun deleteCenters() {
        database.checkRealm().writeBlocking {
            this.delete(
                this.query<CenterEntity>("TRUEPREDICATE").find()
            )
        }
    }
}
