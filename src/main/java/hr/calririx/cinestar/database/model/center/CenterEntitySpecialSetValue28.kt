// Uses Realm's library-internal API, like the generated property accessors do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Overwrites the property at key on obj with the entries of the stored value, read as a RealmAny
 * dictionary. realm_set_dictionary gives the native dictionary for that property,
 * realm_dictionary_clear drops any existing keys so only the new entries remain, and putAll then
 * copies them in using updatePolicy and cache. The realmValue argument passed to invoke is
 * ignored.
 */
class CenterEntitySpecialSetValue28(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        RealmInterop.realm_dictionary_clear(ptr)
        realmAnyMapOperator(obj.mediator, obj.owner, ptr, false, false).putAll((value as io.realm.kotlin.types.RealmAny).asDictionary(), updatePolicy, cache)
    }
}
