/*
 * Writes an already converted RealmValue straight into the FilmEntity property identified by key,
 * with no copying, cache or update policy involved; the file-level Suppress lets it call Realm's
 * internal helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class FilmEntitySpecialValueSetter177(
    private val obj: RealmObjectReference<FilmEntity>,
    private val key: Long
) : Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue): Unit =
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
}
