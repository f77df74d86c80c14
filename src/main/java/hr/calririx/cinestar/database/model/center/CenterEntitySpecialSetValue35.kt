// Uses Realm's library-internal API, like the generated property accessors do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Sets the property at key on obj to a list holding the stored value's elements, taken as a
 * RealmAny list. realm_set_list provides the native list, realm_list_clear removes whatever it
 * held, and insertAll starting at index 0 adds the new elements with updatePolicy and cache; that
 * call's result is what invoke returns. The realmValue parameter is unused.
 */
class CenterEntitySpecialSetValue35(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any? {
    override fun invoke(realmValue: RealmAny): Any? {
        val ptr = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_list_clear(ptr)
        return realmAnyListOperator(obj.mediator, obj.owner, ptr, false, false).insertAll(0, (this.value as io.realm.kotlin.types.RealmAny).asList(), updatePolicy, cache)
    }
}
