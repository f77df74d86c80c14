/*
 * Overwrites one list property of a managed SeatingAreaEntity with the elements of the RealmAny
 * stored at construction. invoke asks for the native list under the property key and empties it.
 * It then inserts all stored elements through a RealmAny list operator and hands back the result
 * of insertAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class SeatingAreaEntityListSetter2(private val obj: RealmObjectReference<SeatingAreaEntity>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any?> {
    override operator fun invoke(value: RealmAny): Any? {
        val newPointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying first makes the list equal to the source rather than a concatenation.
        RealmInterop.realm_list_clear(newPointer)
        val operator = realmAnyListOperator(obj.mediator, obj.owner, newPointer, false, false)
        // Index 0 on an empty list keeps the source order. A null or non-RealmAny stored value
        // makes the cast throw.
        return operator.insertAll(0, (this.value as RealmAny).asList(), updatePolicy, cache)
    }
}
