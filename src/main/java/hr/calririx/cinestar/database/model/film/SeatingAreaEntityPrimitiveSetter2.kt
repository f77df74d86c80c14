/*
 * Sets one property of a managed SeatingAreaEntity, picked by the stored numeric key, to a
 * RealmValue the caller has already converted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class SeatingAreaEntityPrimitiveSetter2(private val obj: RealmObjectReference<SeatingAreaEntity>, private val key: Long) : Function1<RealmValue, Unit> {
    override operator fun invoke(value: RealmValue) {
        // Nothing is converted here, so the value must already match the property's type.
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), value)
    }
}
