/*
 * Rebuilds a list property of a managed CenterEntity from the RealmAny captured at construction.
 * It gets the property's native list, empties it, and inserts every element through a RealmAny
 * list operator bound to the object's mediator and owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a list property of a managed [CenterEntity] with the list held in [value].
 */
class CenterEntitySpecialSetValue83(
    private val obj: RealmObjectReference<CenterEntity>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Any?> {
    override operator fun invoke(realmValue: RealmAny): Any? {
        // realm_set_list yields the native list for this property of the object, which the next
        // steps refill.
        val nativePointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement: with old [x, y] and new [a, b], the result is
        // [a, b], not [a, b, x, y].
        RealmInterop.realm_list_clear(nativePointer)
        // Inserting at index 0 of the emptied list keeps the source order, and insertAll's result
        // is returned. The captured value must be a RealmAny, or the cast throws.
        return realmAnyListOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache
        )
    }
}
