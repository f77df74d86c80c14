package hr.calririx.cinestar.database.model.center

import kotlin.reflect.KMutableProperty1

/** Primary key property of [CenterEntity]. */
internal val CenterEntityPrimaryKey: KMutableProperty1<CenterEntity, Int?> = CenterEntity::id
