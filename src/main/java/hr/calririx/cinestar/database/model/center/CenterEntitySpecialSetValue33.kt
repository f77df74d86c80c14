// Uses Realm's library-internal API, like the generated property accessors do.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

/**
 * Passes an already prepared RealmValue transport directly to
 * RealmObjectHelper.setValueTransportByKey for the property at key on obj. Nothing is converted,
 * checked or copied in this class, so whatever transport the caller builds is what gets stored.
 */
class CenterEntitySpecialSetValue33(private val obj: RealmObjectReference<BaseRealmObject>, private val key: Long) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
