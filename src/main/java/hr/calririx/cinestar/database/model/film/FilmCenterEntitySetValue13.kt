/*
 * Callable that writes a ready RealmValue into the FilmCenterEntity property whose key it stores,
 * via RealmObjectHelper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class FilmCenterEntitySetValue13(private val `$obj`: RealmObjectReference<FilmCenterEntity>, private val `$key`: Long) : (RealmValue) -> Unit {
    override operator fun invoke(realmValue: RealmValue) {
        // Nothing is converted here; the caller supplies the transport value.
        RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), realmValue)  }

}
