/*
 * Replaces the dictionary in one FilmEntity property with the entries of the RealmAny held in
 * value, applying updatePolicy and cache to the entries it copies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

class FilmEntitySetter100(
    private val obj: RealmObjectReference<FilmEntity>,
    private val key: Long,
    private val value: kotlin.Any?,
    private val updatePolicy: io.realm.kotlin.UpdatePolicy,
    private val cache: kotlin.collections.MutableMap<io.realm.kotlin.types.BaseRealmObject, io.realm.kotlin.types.BaseRealmObject>
) : kotlin.Function1<RealmAny, kotlin.Unit> {

    override operator fun invoke(realmValue: RealmAny): Unit = obj.let {
        val nativePointer: io.realm.kotlin.internal.interop.NativePointer<io.realm.kotlin.internal.interop.RealmMapT> =
            io.realm.kotlin.internal.interop.RealmInterop.realm_set_dictionary(
                obj.objectPointer, io.realm.kotlin.internal.interop.PropertyKey(key)
            )
        // Clearing first makes the write a replacement: without it, keys missing from the new
        // dictionary would keep their old values.
        io.realm.kotlin.internal.interop.RealmInterop.realm_dictionary_clear(
            nativePointer
        )
        // value must be a RealmAny, or the cast throws ClassCastException.
        realmAnyMapOperator(obj.mediator, obj.owner, nativePointer, false, false)
            .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }

}
