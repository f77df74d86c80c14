/*
 * Exposes BannerEntity's imageUrl property reference through its companion object.
 */
package hr.calririx.cinestar.database.model.banner

import kotlin.reflect.KMutableProperty1

internal val BannerEntity.Companion.imageUrl: KMutableProperty1<BannerEntity, String?>
            get() = BannerEntity::imageUrl
