/*
 * Exposes BannerEntity's name property reference through its companion object.
 */
package hr.calririx.cinestar.database.model.banner

import kotlin.reflect.KMutableProperty1

internal val BannerEntity.Companion.name: KMutableProperty1<BannerEntity, String?>
            get() = BannerEntity::name
