/*
 * Replaces the contents of a RealmAny list property on a managed object. invoke gets the native
 * list for the property key and clears it. It then wraps the list in a list operator and inserts
 * the elements of the stored value starting at index zero.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class FilmEntityListSetter163(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any> {
    override fun invoke(realmValue: RealmAny): Any {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Replace the stored list with the elements of the new value
        RealmInterop.realm_list_clear(ptr)
        val list = realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false)
        // value must be a non-null RealmAny holding a list, otherwise the cast throws; insertAll's
        // result is returned as is.
        return list.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
