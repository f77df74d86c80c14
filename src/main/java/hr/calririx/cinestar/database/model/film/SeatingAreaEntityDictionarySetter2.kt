/*
 * Overwrites one dictionary property of a managed SeatingAreaEntity with the entries of the
 * RealmAny given at construction. invoke asks for the native map of the property key and clears
 * it. Through a RealmAny map operator it then puts all stored entries, using the given update
 * policy and the shared object cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class SeatingAreaEntityDictionarySetter2(private val obj: RealmObjectReference<SeatingAreaEntity>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override operator fun invoke(value: RealmAny) {
        val newPointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing before the copy leaves the map holding only the new entries.
        RealmInterop.realm_dictionary_clear(newPointer)
        val operator = realmAnyMapOperator(obj.mediator, obj.owner, newPointer, false, false)
        // The stored value must be a non-null RealmAny, or the cast throws.
        operator.putAll((this.value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
