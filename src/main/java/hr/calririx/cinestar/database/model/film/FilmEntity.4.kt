package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.types.RealmObject

/**
 * Each Boolean? property is stored in its backing field while the object is unmanaged, and read
 * and written through Realm once a reference is attached.
 */
internal class FilmEntity() : FilmModel, RealmObject, RealmObjectInternal {
    /**
     * Null means unmanaged. Every accessor below branches on this reference.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<FilmEntity>? = null

    /**
     * This field has no Realm accessor, so its value is held only in this instance.
     */
    private var name: String? = null

    // Unmanaged objects keep the value in the backing field; managed ones read and write through Realm.
    override var isAnnouncementLive: Boolean? = null
      get() {
        val objRef = io_realm_kotlin_objectReference ?: return field
        // The string must match the schema property name. Renaming the Kotlin property without the
        // string breaks the lookup.
        val key = objRef.propertyInfoOrThrow("isAnnouncementLive").key
        val getterResult: RealmValue = RealmInterop.realm_get_value(JvmMemAllocator, objRef.objectPointer, key)
        // A stored null maps to null
        return if (getterResult.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else getterResult.value.get_boolean()
      }
      set(value) {
        // Only managed objects reach this branch. Validity is checked before the key lookup and
        // the write.
        io_realm_kotlin_objectReference?.let { objRef ->
            objRef.checkValid()
            val key = objRef.propertyInfoOrThrow("isAnnouncementLive").key
            val metadata = objRef.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            // Primary key values cannot be changed on managed objects
            if (primaryKey != null && key == primaryKey) {
                // This relies on the metadata having an entry for its own primary key.
                val propertyName = metadata[primaryKey]!!.name
                throw IllegalArgumentException("Cannot update primary key property '" + objRef.className + "." + propertyName + "'")
            }
            // The transport memory comes from this allocator, so free() must run only after
            // setValueTransportByKey has used it.
            val allocator = JvmMemTrackingAllocator()
            // Null is written as a null transport, which clears the column rather than storing
            // false.
            if (value == null) {
                RealmObjectHelper.setValueTransportByKey(objRef, key, allocator.nullTransport())
            } else {
                RealmObjectHelper.setValueTransportByKey(objRef, key, allocator.booleanTransport(value))
            }
            allocator.free()
        } ?: run {
            field = value
        }
      }
    /**
     * This follows the same managed/unmanaged pattern as isAnnouncementLive.
     */
    override var isLive: Boolean? = null
      get() {
        val objRef = io_realm_kotlin_objectReference ?: return field
        val key = objRef.propertyInfoOrThrow("isLive").key
        val getterResult: RealmValue = RealmInterop.realm_get_value(JvmMemAllocator, objRef.objectPointer, key)
        return if (getterResult.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else getterResult.value.get_boolean()
      }
      set(value) {
        io_realm_kotlin_objectReference?.let { objRef ->
            objRef.checkValid()
            val key = objRef.propertyInfoOrThrow("isLive").key
            val metadata = objRef.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val propertyName = metadata[primaryKey]!!.name
                throw IllegalArgumentException("Cannot update primary key property '" + objRef.className + "." + propertyName + "'")
            }
            val allocator = JvmMemTrackingAllocator()
            if (value == null) {
                RealmObjectHelper.setValueTransportByKey(objRef, key, allocator.nullTransport())
            } else {
                RealmObjectHelper.setValueTransportByKey(objRef, key, allocator.booleanTransport(value))
            }
            allocator.free()
        } ?: run {
            field = value
        }
      }
    /**
     * This follows the same managed/unmanaged pattern as isAnnouncementLive.
     */
    override var isOV: Boolean? = null
      get() {
        val objRef = io_realm_kotlin_objectReference ?: return field
        val key = objRef.propertyInfoOrThrow("isOV").key
        val getterResult: RealmValue = RealmInterop.realm_get_value(JvmMemAllocator, objRef.objectPointer, key)
        return if (getterResult.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else getterResult.value.get_boolean()
      }
      set(value) {
        io_realm_kotlin_objectReference?.let { objRef ->
            objRef.checkValid()
            val key = objRef.propertyInfoOrThrow("isOV").key
            val metadata = objRef.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val propertyName = metadata[primaryKey]!!.name
                throw IllegalArgumentException("Cannot update primary key property '" + objRef.className + "." + propertyName + "'")
            }
            val allocator = JvmMemTrackingAllocator()
            if (value == null) {
                RealmObjectHelper.setValueTransportByKey(objRef, key, allocator.nullTransport())
            } else {
                RealmObjectHelper.setValueTransportByKey(objRef, key, allocator.booleanTransport(value))
            }
            allocator.free()
        } ?: run {
            field = value
        }
      }
    /**
     * This follows the same managed/unmanaged pattern as isAnnouncementLive.
     */
    override var isExtreme: Boolean? = null
      get() {
        val objRef = io_realm_kotlin_objectReference ?: return field
        val key = objRef.propertyInfoOrThrow("isExtreme").key
        val getterResult: RealmValue = RealmInterop.realm_get_value(JvmMemAllocator, objRef.objectPointer, key)
        return if (getterResult.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else getterResult.value.get_boolean()
      }
      set(value) {
        io_realm_kotlin_objectReference?.let { objRef ->
            objRef.checkValid()
            val key = objRef.propertyInfoOrThrow("isExtreme").key
            val metadata = objRef.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val propertyName = metadata[primaryKey]!!.name
                throw IllegalArgumentException("Cannot update primary key property '" + objRef.className + "." + propertyName + "'")
            }
            val allocator = JvmMemTrackingAllocator()
            if (value == null) {
                RealmObjectHelper.setValueTransportByKey(objRef, key, allocator.nullTransport())
            } else {
                RealmObjectHelper.setValueTransportByKey(objRef, key, allocator.booleanTransport(value))
            }
            allocator.free()
        } ?: run {
            field = value
        }
      }
    /**
     * This is read-only, with no setter. On an unmanaged instance it always returns null. On a
     * managed one it returns the stored value, which may also be null.
     */
    override val premiere: Boolean? = null
      get() {
        val objRef = io_realm_kotlin_objectReference ?: return field
        val key = objRef.propertyInfoOrThrow("premiere").key
        val getterResult: RealmValue = RealmInterop.realm_get_value(JvmMemAllocator, objRef.objectPointer, key)
        return if (getterResult.value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else getterResult.value.get_boolean()
      }
}
