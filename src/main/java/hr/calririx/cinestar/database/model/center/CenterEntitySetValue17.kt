/*
 * Holds an object reference and property key so that a single call passes a prepared RealmValue to
 * RealmObjectHelper.setValueTransportByKey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/** Writes a value transport into the property with the given key. */
public class CenterEntitySetValue17(private val `$obj`: RealmObjectReference<*>, private val
    `$key`: Long) : Function1<RealmValue, Unit> {
  /**
   * No checking or conversion happens before the write, so the transport goes in as supplied.
   */
  public override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), realmValue)
  }
}
