/*
 * Replaces the list stored in one FilmEntity property with the elements of the RealmAny list held
 * in value, and returns whatever insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

class FilmEntitySetter103(
    private val obj: RealmObjectReference<FilmEntity>,
    private val key: Long,
    private val value: kotlin.Any?,
    private val updatePolicy: io.realm.kotlin.UpdatePolicy,
    private val cache: kotlin.collections.MutableMap<io.realm.kotlin.types.BaseRealmObject, io.realm.kotlin.types.BaseRealmObject>
) : kotlin.Function1<RealmAny, Any?> {

    override operator fun invoke(realmValue: RealmAny): Any? = obj.let {
        val
                nativePointer: io.realm.kotlin.internal.interop.NativePointer<io.realm.kotlin.internal.interop.RealmListT> =
            io.realm.kotlin.internal.interop.RealmInterop
                .realm_set_list(
                    obj.objectPointer, io.realm.kotlin.internal.interop.PropertyKey(key)
                )
        // Emptying the native list first makes the new elements replace the old ones instead of
        // being added after them.
        io.realm.kotlin.internal.interop.RealmInterop.realm_list_clear(
            nativePointer
        )
        // Inserting at index 0 into the cleared list keeps the source order: a list [a, b, c] is
        // stored as a, b, c.
        realmAnyListOperator(
            obj.mediator, obj.owner, nativePointer, false,
            false
        ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }

}
