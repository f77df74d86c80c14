// Realm's internal accessor helpers are only reachable with these suppressions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/**
 * A callback that stores a ready-made RealmValue in the property identified by key on obj, and
 * does no import, copy or validity check itself.
 */
class SetScalarField2(
    private val obj: RealmObjectReference<FilmReleaseEntity>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    /**
     * On each call the key becomes a PropertyKey and the value is written unchanged.
     */
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
