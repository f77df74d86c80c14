/*
 * Binds one object reference and property key so that a later call can pass any prepared
 * RealmValue straight to RealmObjectHelper.setValueTransportByKey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.database.model.center

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

/** Writes a value transport into the property with the given key. */
public class CenterEntitySetValue1(private val `$obj`: RealmObjectReference<*>, private val
    `$key`: Long) : Function1<RealmValue, Unit> {
  /**
   * Nothing is validated or converted here, and the transport is written exactly as given.
   */
  public override fun invoke(realmValue: RealmValue) {
    RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), realmValue)
  }
}
