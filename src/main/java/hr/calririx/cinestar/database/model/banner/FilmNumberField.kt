/*
 * Exposes BannerEntity's filmNumber property reference through its companion object.
 */
package hr.calririx.cinestar.database.model.banner

import kotlin.reflect.KMutableProperty1

internal val BannerEntity.Companion.filmNumber: KMutableProperty1<BannerEntity, Int?>
            get() = BannerEntity::filmNumber
