package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectReference

/**
 * Writes an already converted RealmValue straight into the property at key, with no copying or
 * checks here.
 */
internal class FilmEntitySpecialSetValue209(@JvmField val `$obj`: RealmObjectReference, @JvmField val key: Long) : Function1<io.realm.kotlin.internal.interop.RealmValue, kotlin.Unit>  {
   override fun invoke(realmValue: io.realm.kotlin.internal.interop.RealmValue) : Unit {		
                    io.realm.kotlin.internal.RealmObjectHelper.`setValueTransportByKey_WQPMd18$io_realm_kotlin_library`(
                        `$obj`,
                        key,
                        realmValue.unbox_impl()
                    )
	}
}
