/*
 * Writes a ready-made native value into one FilmEntity property, chosen by its key, by handing it
 * to RealmObjectHelper; the suppression lets this file call Realm's internal APIs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference

class FilmEntitySetter1(
    private val obj: RealmObjectReference<FilmEntity>,
    private val key: Long
) : kotlin.Function1<io.realm.kotlin.internal.interop.RealmValue, kotlin.Unit> {

     /**
      * The incoming value is passed through unchanged, with no conversion or validation.
      */
     override operator fun invoke(realmValue: io.realm.kotlin.internal.interop.RealmValue): Unit = obj.let {
         RealmObjectHelper.setValueTransportByKey(
             obj,
             io.realm.kotlin.internal.interop.PropertyKey(key),
             realmValue
         )
     }

}
