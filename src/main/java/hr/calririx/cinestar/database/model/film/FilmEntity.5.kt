package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.CollectionOperatorType
import io.realm.kotlin.internal.ManagedRealmList
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.platform.realmObjectCompanionOrNull
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Film record that works both as a plain object and as a database-backed one. While
 * io_realm_kotlin_objectReference is null, every property reads and writes its own backing field.
 * Once it is set, each access goes to the stored object instead, so reads always see the current
 * stored value.
 */
public open class FilmEntity : FilmModel,
    RealmObject,
    RealmObjectInternal {
    public var name: String? = null
        public get() {
            val objRef = io_realm_kotlin_objectReference
            return if (objRef == null) {
                field
            } else {
                val allocator: MemAllocator = JvmMemAllocator
                // Throws if "name" is missing from the schema, so the string literal must match
                // the stored property name.
                val key = objRef.propertyInfoOrThrow("name").key
                val transport: realm_value_t = RealmInterop.realm_get_value_Kih35ds(allocator, objRef.objectPointer, key)
                // A stored null comes back as RLM_TYPE_NULL and is mapped to Kotlin null. Any
                // other value is read as a string.
                if (transport.type == ValueType.RLM_TYPE_NULL.nativeValue) null else transport.get_string()
            }
        }
        public set(value) {
            val objRef = io_realm_kotlin_objectReference
            if (objRef == null) {
                field = value
            } else {
                // Writes to a managed object are checked for validity first, so a deleted or
                // closed object fails here before anything is written.
                objRef.checkValid()
                val key = objRef.propertyInfoOrThrow("name").key
                // A managed object's primary key cannot be changed
                val metadata: ClassMetadata = objRef.metadata
                val primaryKey: PropertyKey? = metadata.primaryKeyProperty?.key
                // Changing the primary key in place is rejected with IllegalArgumentException,
                // because the key identifies the stored row.
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyMetadata: PropertyMetadata = metadata[primaryKey]!!
                    throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${primaryKeyMetadata.name}'")
                }
                val updatePolicy = UpdatePolicy.ALL
                val cache = mutableMapOf<BaseRealmObject, BaseRealmObject>()
                // This allocator owns the native memory behind the value being written. It is
                // released right after the write, once the value has been handed over.
                val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                // Null is written as an explicit null value, so the stored property is cleared
                // rather than left as it was.
                if (value == null) {
                    RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.nullTransport_uWG8uMY())
                } else {
                    RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.stringTransport_ajuLxiE(value))
                }
                allocator.free()
            }
        }

    override var premiere: Boolean? = null
        get() {
            val objRef = io_realm_kotlin_objectReference
            return if (objRef == null) {
                field
            } else {
                val allocator: MemAllocator = JvmMemAllocator
                val key = objRef.propertyInfoOrThrow("premiere").key
                val transport: realm_value_t = RealmInterop.realm_get_value_Kih35ds(allocator, objRef.objectPointer, key)
                // A stored null maps back to Kotlin null, so a flag that was never set reads as
                // null, not false.
                if (transport.type == ValueType.RLM_TYPE_NULL.nativeValue) null else transport.get_boolean()
            }
        }
        set(value) {
            val objRef = io_realm_kotlin_objectReference
            if (objRef == null) {
                field = value
            } else {
                // The same validity check and primary key guard as for name apply before the flag
                // is written.
                objRef.checkValid()
                val key = objRef.propertyInfoOrThrow("premiere").key
                // A managed object's primary key cannot be changed
                val metadata: ClassMetadata = objRef.metadata
                val primaryKey: PropertyKey? = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyMetadata: PropertyMetadata = metadata[primaryKey]!!
                    throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${primaryKeyMetadata.name}'")
                }
                val updatePolicy = UpdatePolicy.ALL
                val cache = mutableMapOf<BaseRealmObject, BaseRealmObject>()
                val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                if (value == null) {
                    RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.nullTransport_uWG8uMY())
                } else {
                    // For a Boolean value the else branch is the one taken, and it writes a
                    // boolean value.
                    when (val boxed: Any = value) {
                        is String -> RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.stringTransport_ajuLxiE(boxed))
                        is ByteArray -> RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.byteArrayTransport_ajuLxiE(boxed))
                        is Long -> RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.longTransport_ajuLxiE(boxed))
                        else -> RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.booleanTransport_ajuLxiE(value))
                    }
                }
                allocator.free()
            }
        }

    public override var presale: Boolean? = null
        get() {
            val objRef = io_realm_kotlin_objectReference
            return if (objRef == null) {
                field
            } else {
                val allocator: MemAllocator = JvmMemAllocator
                val key = objRef.propertyInfoOrThrow("presale").key
                val transport: realm_value_t = RealmInterop.realm_get_value_Kih35ds(allocator, objRef.objectPointer, key)
                // As with premiere, a stored null reads back as Kotlin null rather than false.
                if (transport.type == ValueType.RLM_TYPE_NULL.nativeValue) null else transport.get_boolean()
            }
        }
        set(value) {
            val objRef = io_realm_kotlin_objectReference
            if (objRef == null) {
                field = value
            } else {
                objRef.checkValid()
                val key = objRef.propertyInfoOrThrow("presale").key
                // A managed object's primary key cannot be changed
                val metadata: ClassMetadata = objRef.metadata
                val primaryKey: PropertyKey? = metadata.primaryKeyProperty?.key
                if (primaryKey != null && key == primaryKey) {
                    val primaryKeyMetadata: PropertyMetadata = metadata[primaryKey]!!
                    throw IllegalArgumentException("Cannot update primary key property '${objRef.className}.${primaryKeyMetadata.name}'")
                }
                val updatePolicy = UpdatePolicy.ALL
                val cache = mutableMapOf<BaseRealmObject, BaseRealmObject>()
                val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                // Assigning null clears the stored flag instead of writing false.
                if (value == null) {
                    RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.nullTransport_uWG8uMY())
                } else {
                    when (val boxed: Any = value) {
                        is String -> RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.stringTransport_ajuLxiE(boxed))
                        is ByteArray -> RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.byteArrayTransport_ajuLxiE(boxed))
                        is Long -> RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.longTransport_ajuLxiE(boxed))
                        else -> RealmObjectHelper.setValueTransportByKey_WQPMd18(objRef, key, allocator.booleanTransport_ajuLxiE(value))
                    }
                }
                allocator.free()
            }
        }

    override var performances: RealmList<PerformancesEntity> = realmListOf()
        get() {
            val objRef = io_realm_kotlin_objectReference
            return if (objRef == null) {
                field
            } else {
                val elementClass = PerformancesEntity::class
                val companion: RealmObjectCompanion? = realmObjectCompanionOrNull(elementClass)
                // Choose the list operator from the element kind
                val type = if (companion == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
                // For a managed object this returns the stored list rather than the backing field.
                // Changes made through it are written to the database, not to a local copy.
                RealmObjectHelper.getListByKey(objRef, objRef.propertyInfoOrThrow("performances"), elementClass, type)
            }
        }
        set(value) {
            val objRef = io_realm_kotlin_objectReference
            if (objRef == null) {
                field = value
            } else {
                val updatePolicy = UpdatePolicy.ALL
                val cache = mutableMapOf<BaseRealmObject, BaseRealmObject>()
                val elementClass = PerformancesEntity::class
                val companion: RealmObjectCompanion? = realmObjectCompanionOrNull(elementClass)
                val type = if (companion == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
                val list: ManagedRealmList<PerformancesEntity> = RealmObjectHelper.getListByKey(objRef, objRef.propertyInfoOrThrow("performances"), elementClass, type)
                // Skip the copy when the same managed list is assigned back
                if (value !is ManagedRealmList || !RealmInterop.realm_equals(list.nativePointer, value.nativePointer)) {
                    list.clear()
                    // After the clear, list.size is zero, so the elements are appended in their
                    // original order. UpdatePolicy.ALL makes elements whose primary key already
                    // exists overwrite the stored copy rather than fail as duplicates. The cache
                    // is shared by every element of this one insert.
                    list.operator.insertAll(list.size, value, updatePolicy, cache)
                }
            }
        }

    override var centers: RealmList<FilmCenterEntity> = realmListOf()
        get() {
            val objRef = io_realm_kotlin_objectReference
            return if (objRef == null) {
                field
            } else {
                val elementClass = FilmCenterEntity::class
                val companion: RealmObjectCompanion? = realmObjectCompanionOrNull(elementClass)
                val type = if (companion == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
                RealmObjectHelper.getListByKey(objRef, objRef.propertyInfoOrThrow("centers"), elementClass, type)
            }
        }
        set(value) {
            val objRef = io_realm_kotlin_objectReference
            if (objRef == null) {
                field = value
            } else {
                val updatePolicy = UpdatePolicy.ALL
                val cache = mutableMapOf<BaseRealmObject, BaseRealmObject>()
                val elementClass = FilmCenterEntity::class
                val companion: RealmObjectCompanion? = realmObjectCompanionOrNull(elementClass)
                val type = if (companion == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
                val list: ManagedRealmList<FilmCenterEntity> = RealmObjectHelper.getListByKey(objRef, objRef.propertyInfoOrThrow("centers"), elementClass, type)
                // This uses the same self-assignment guard as performances. Without it,
                // reassigning the managed centers list to itself would clear it.
                if (value !is ManagedRealmList || !RealmInterop.realm_equals(list.nativePointer, value.nativePointer)) {
                    list.clear()
                    list.operator.insertAll(list.size, value, updatePolicy, cache)
                }
            }
        }

    override var customFields: RealmList<CustomFieldsEntity> = realmListOf()
        get() {
            val objRef = io_realm_kotlin_objectReference
            return if (objRef == null) {
                field
            } else {
                val elementClass = CustomFieldsEntity::class
                val companion: RealmObjectCompanion? = realmObjectCompanionOrNull(elementClass)
                val type = if (companion == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
                RealmObjectHelper.getListByKey(objRef, objRef.propertyInfoOrThrow("customFields"), elementClass, type)
            }
        }
        set(value) {
            val objRef = io_realm_kotlin_objectReference
            if (objRef == null) {
                field = value
            } else {
                val updatePolicy = UpdatePolicy.ALL
                val cache = mutableMapOf<BaseRealmObject, BaseRealmObject>()
                val elementClass = CustomFieldsEntity::class
                val companion: RealmObjectCompanion? = realmObjectCompanionOrNull(elementClass)
                val type = if (companion == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
                val list: ManagedRealmList<CustomFieldsEntity> = RealmObjectHelper.getListByKey(objRef, objRef.propertyInfoOrThrow("customFields"), elementClass, type)
                // This uses the same self-assignment guard as the other list setters, so assigning
                // the managed customFields list to itself keeps its contents.
                if (value !is ManagedRealmList || !RealmInterop.realm_equals(list.nativePointer, value.nativePointer)) {
                    list.clear()
                    list.operator.insertAll(list.size, value, updatePolicy, cache)
                }
            }
        }

    /**
     * Read-only, so there is no setter that replaces the list. Callers change the contents in
     * place, through the backing list while unmanaged or the stored list once managed.
     */
    override val filmReleases: RealmList<FilmReleaseEntity> = realmListOf()
        get() {
            val objRef = io_realm_kotlin_objectReference
            return if (objRef == null) {
                field
            } else {
                val elementClass = FilmReleaseEntity::class
                val companion: RealmObjectCompanion? = realmObjectCompanionOrNull(elementClass)
                val type = if (companion == null) {
                    if (elementClass == RealmAny::class) CollectionOperatorType.REALM_ANY else CollectionOperatorType.PRIMITIVE
                } else if (companion.io_realm_kotlin_classKind == RealmClassKind.EMBEDDED) {
                    CollectionOperatorType.EMBEDDED_OBJECT
                } else {
                    CollectionOperatorType.REALM_OBJECT
                }
                RealmObjectHelper.getListByKey(objRef, objRef.propertyInfoOrThrow("filmReleases"), elementClass, type)
            }
        }

    /**
     * Null means the object is unmanaged and all accessors use their backing fields. A non-null
     * value switches every accessor to the stored object, so this is the single flag they all
     * branch on.
     */
    public override var io_realm_kotlin_objectReference: RealmObjectReference<FilmEntity>? = null
}
