/*
 * Links an object property of a managed CenterEntity to the object held in a RealmAny. The invoke
 * path extracts the object and validates the target. It rejects a managed object whose owner is a
 * different realm reference and copies an unmanaged one in through copyToRealm. It then writes a
 * link transport built by a temporary allocator, which is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Sets an object property of a managed [CenterEntity] to the object held by a [RealmAny];
 * unmanaged objects are copied into the realm first.
 */
class CenterEntitySpecialSetValue86(
    private val obj: RealmObjectReference<CenterEntity>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override operator fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        obj.checkValid()
        // The target is validated before its mediator and owner are read, since both feed the
        // ownership check and the import below.
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // A managed value is accepted only if its owner is the same RealmReference as the
                // target's; otherwise the exception points the caller to findLatest.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged values are copied into the live realm with the given update policy,
                // and the cache map, which pairs source objects with their copies, is handed on.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // When the RealmAny yields no object, reference stays null and the link transport is built
        // from null.
        val reference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj, PropertyKey(key),
            allocator.realmObjectTransport(reference)
        )
        // The allocator is freed only after the write, because the transport was allocated from
        // it.
        allocator.free()
    }
}
