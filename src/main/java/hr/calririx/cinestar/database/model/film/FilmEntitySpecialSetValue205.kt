/*
 * Writes an already built RealmValue transport straight to the property at key on $obj, with no
 * validation, copying or allocation of its own, so the caller keeps ownership of the transport's
 * memory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectReference

internal class FilmEntitySpecialSetValue205(@JvmField val `$obj`: RealmObjectReference<*>, @JvmField val key: Long) : Function1<io.realm.kotlin.internal.interop.RealmValue, kotlin.Unit>  {
   override fun invoke(realmValue: io.realm.kotlin.internal.interop.RealmValue) : Unit {		
                    io.realm.kotlin.internal.RealmObjectHelper.setValueTransportByKey(
                        `$obj`,
                        io.realm.kotlin.internal.interop.PropertyKey(key),
                        realmValue
                    )
	}
}
