/*
 * Provides a Realm automatic schema migration whose callback only reads the old realm's schema
 * version.
 */
package hr.calririx.cinestar.database.database

import io.realm.kotlin.migration.AutomaticSchemaMigration

val migration = AutomaticSchemaMigration { migrationContext ->
    migrationContext.oldRealm.schemaVersion()
}
