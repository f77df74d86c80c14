/*
 * Exposes BannerEntity's filmNumber property reference through the companion, under the name
 * filmNumberPrimaryKey.
 */
package hr.calririx.cinestar.database.model.banner

import kotlin.reflect.KMutableProperty1

internal val BannerEntity.Companion.filmNumberPrimaryKey: KMutableProperty1<BannerEntity,
            Int?>
            get() = BannerEntity::filmNumber
