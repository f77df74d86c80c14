/*
 * Links one object, taken from a RealmAny, into the property at key on the managed object $obj. An
 * unmanaged object is copied into $obj's realm first, a managed one must share $obj's owner, and
 * null clears the link. The resulting reference is sent to the native setter wrapped in a
 * transport.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject

/**
 * $updatePolicy and $cache are used only by copyToRealm, where the cache lets objects already
 * copied in the same import be reused.
 */
internal class FilmEntitySpecialSetValue210(@JvmField val `$obj`: RealmObjectReference<*>, @JvmField val key: Long, @JvmField val `$updatePolicy`: io.realm.kotlin.UpdatePolicy, @JvmField val `$cache`: MutableMap<io.realm.kotlin.types.BaseRealmObject, io.realm.kotlin.types.BaseRealmObject>) : Function1<io.realm.kotlin.types.RealmAny, kotlin.Unit>  {
   override fun invoke(realmAny: io.realm.kotlin.types.RealmAny) : Unit {		
                    var realmObject: BaseRealmObject? = realmAny.asRealmObject(BaseRealmObject::class)
                    // Validated before mediator and owner are read, so an invalid target fails
                    // ahead of any copy.
                    `$obj`.checkValid()
                    val mediator = `$obj`.mediator
                    val owner = `$obj`.owner
                    if (realmObject != null) {
                        val realmObjectReference = realmObject.realmObjectReference
                        if (realmObjectReference != null) {
                            // objects managed by another realm version can't be linked
                            if (realmObjectReference.owner != owner) {
                                throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                            }
                        } else {
                            // The managed copy takes realmObject's place, so its reference is what
                            // gets stored.
                            realmObject = copyToRealm(
                                mediator,
                                owner.asValidLiveRealmReference(),
                                realmObject,
                                `$updatePolicy`,
                                `$cache`
                            )
                        }
                    }
                    // A null input is left as null and stored as a null link.
                    val reference = if (realmObject != null) realmObject.realmObjectReference else null
                    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                    RealmObjectHelper.setValueTransportByKey(
                        `$obj`,
                        io.realm.kotlin.internal.interop.PropertyKey(key),
                        allocator.realmObjectTransport(reference)
                    )
                    // Freed after the set, because the transport allocated here must remain valid
                    // until the native write has used it.
                    allocator.free()
	}
}
