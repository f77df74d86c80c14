/*
 * Rebuilds a dictionary property of a managed CenterEntity from the RealmAny captured at
 * construction. It gets the property's native map, empties it, and copies every entry in through a
 * RealmAny map operator bound to the object's mediator and owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a dictionary property of a managed [CenterEntity] with the dictionary held in [value].
 */
class CenterEntitySpecialSetValue84(
    private val obj: RealmObjectReference<CenterEntity>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override operator fun invoke(realmValue: RealmAny) {
        // realm_set_dictionary yields the native map for this property of the object, which the
        // next steps refill.
        val nativePointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first drops stale keys: old {x: 1, y: 2} with new {y: 3} ends as {y: 3}.
        RealmInterop.realm_dictionary_clear(nativePointer)
        // putAll copies each entry with the given update policy and cache, and its result is
        // dropped because invoke returns Unit. The captured value must be a RealmAny, or the cast
        // throws.
        realmAnyMapOperator(
            obj.mediator,
            obj.owner,
            nativePointer,
            false,
            false
        ).putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }
}
