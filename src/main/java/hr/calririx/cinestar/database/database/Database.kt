/*
 * Wraps one Realm database file. The constructor values feed a configuration built on first use,
 * and every read, write and delete goes through checkRealm, which reuses the instance from
 * startRealm while it is open. Reads return queries or flows that re-emit when matching objects
 * change, saves upsert, and deletes run as blocking transactions. Call startRealm before
 * closeRealm, since realm is only assigned there.
 */
package hr.calririx.cinestar.database.database

import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.migration.AutomaticSchemaMigration
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class Database(
    private val databaseName: String,
    private val databaseMigration: AutomaticSchemaMigration,
    private val schemaVersion: Long,
    private val directory: String
) {
    /**
     * Rejects the name at construction, so a name such as "movies.db" throws before any
     * configuration exists.
     */
    init {
        if (!databaseName.endsWith(".realm")) {
            throw Throwable("Incompatible file name, make sure databaseName ends with .realm")
        }
    }

    /**
     * Built once, on first access, and shared by every open and by deleteRealm.
     */
    private val realmConfig by lazy {
        RealmConfiguration.Builder(moduleSet)
            .directory(directory)
            .name(databaseName)
            .migration(databaseMigration)
            .schemaVersion(schemaVersion)
            .build()
    }

    lateinit var realm: Realm

    // Returns the started realm while it is open, otherwise opens a new instance.
    fun checkRealm(): Realm {
        // A freshly opened instance is never stored in realm, so each call made before startRealm
        // or after closeRealm opens another one.
        return if (::realm.isInitialized && !realm.isClosed()) realm
        else Realm.open(realmConfig)
    }

    fun startRealm() {
        realm = Realm.open(realmConfig)
    }

    fun closeRealm() {
        realm.close()
    }

    fun resetRealm() {
        Realm.deleteRealm(realmConfig)
    }

    /**
     * A filter given without values falls back to TRUEPREDICATE, so getObjects<T>("id == 3")
     * matches every T; only a filter with placeholders such as $0 and its values narrows the
     * results.
     */
    inline fun <reified T : RealmObject> getObjects(
        query: String? = null,
        vararg value: Any,
    ): Flow<RealmResults<T>> =
        checkRealm().query<T>(
            if (query == null || value.isEmpty()) "TRUEPREDICATE" else query,
            *(if (query == null) emptyArray<Any>() else value)
        ).asFlow().map { it.list }

    /**
     * Emits the first match as it changes, or null while none matches.
     */
    inline fun <reified T : RealmObject> getObject(
        query: String? = null,
        vararg value: Any,
    ): Flow<T?> =
        checkRealm().query<T>(
            if (query == null || value.isEmpty()) "TRUEPREDICATE" else query,
            *(if (query == null) emptyArray<Any>() else value)
        ).first().asFlow().map { it.obj }

    inline fun <reified T : RealmObject> queryRealm(
        query: String? = null,
        vararg value: Any,
    ): RealmQuery<T> =
        checkRealm().query<T>(
            if (query == null || value.isEmpty()) "TRUEPREDICATE" else query,
            *(if (query == null) emptyArray<Any>() else value)
        )

    /**
     * All objects go into one write transaction, and UpdatePolicy.ALL overwrites a stored object
     * with the same primary key instead of failing.
     */
    suspend fun <T : RealmObject> saveObjects(objects: List<T>) {
        checkRealm().write {
            objects.forEach { copyToRealm(it, updatePolicy = UpdatePolicy.ALL) }
        }
    }

    suspend fun <T : RealmObject> saveObject(instance: T) {
        checkRealm().write {
            copyToRealm(instance, updatePolicy = UpdatePolicy.ALL)
        }
    }

    /**
     * Deletes every T whose id equals the argument; if none matches, nothing is deleted.
     */
    inline fun <reified T : RealmObject> deleteObject(id: Int) {
        checkRealm().writeBlocking {
            val objects = query<T>("id == $0", id).find()
            delete(objects)
        }
    }

    inline fun <reified T : RealmObject> deleteObjects(objects: Array<Int>) {
        checkRealm().writeBlocking {
            val objectsQuery = query<T>("id IN $0", objects.toList()).find()
            delete(objectsQuery)
        }
    }

    inline fun <reified T : RealmObject> deleteClassObjects() {
        checkRealm().writeBlocking {
            delete(query<T>("TRUEPREDICATE").find())
        }
    }

    /**
     * Clearing and saving are separate transactions, so if saving fails the class stays empty.
     */
    suspend inline fun <reified T : RealmObject> deleteAndSaveObjects(objects: List<T>) {
        checkRealm().writeBlocking {
            delete(query<T>("TRUEPREDICATE").find())
        }
        saveObjects(objects)
    }

    suspend inline fun <reified T : RealmObject> deleteAndSaveObject(instance: T) {
        checkRealm().writeBlocking {
            delete(query<T>("TRUEPREDICATE").find())
        }
        saveObject(instance)
    }
}
