/*
 * Overwrites a RealmAny dictionary property on a managed object with the entries of the stored
 * value. The native dictionary for the key is fetched and emptied. It is then wrapped in a map
 * operator that receives all the new entries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class FilmEntityMapSetter168(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Replace the stored dictionary with the entries of the new value
        RealmInterop.realm_dictionary_clear(ptr)
        val dictionary = realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false)
        // The cast fails for a null or non-RealmAny value; entries are written with the given
        // updatePolicy and cache.
        dictionary.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
