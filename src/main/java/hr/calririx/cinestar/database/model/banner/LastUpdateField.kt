/*
 * Exposes BannerEntity's lastUpdate property reference through its companion object.
 */
package hr.calririx.cinestar.database.model.banner

import kotlin.reflect.KMutableProperty1

internal val BannerEntity.Companion.lastUpdate: KMutableProperty1<BannerEntity, Long?>
            get() = BannerEntity::lastUpdate
