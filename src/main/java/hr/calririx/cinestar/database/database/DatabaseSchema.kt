/*
 * Lists the Realm object classes kept in the local database: banners, centers, links, and films
 * together with their release, center, performance, seating-area and custom-field classes.
 */
package hr.calririx.cinestar.database.database

import hr.calririx.cinestar.database.model.banner.BannerEntity
import hr.calririx.cinestar.database.model.center.CenterEntity
import hr.calririx.cinestar.database.model.film.CustomFieldsEntity
import hr.calririx.cinestar.database.model.film.FilmCenterEntity
import hr.calririx.cinestar.database.model.film.FilmEntity
import hr.calririx.cinestar.database.model.film.FilmReleaseEntity
import hr.calririx.cinestar.database.model.film.PerformancesEntity
import hr.calririx.cinestar.database.model.film.SeatingAreaEntity
import hr.calririx.cinestar.database.model.link.LinkEntity
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/**
 * Being a Set, a class listed twice counts once, and the element type admits only Realm object
 * classes.
 */
val moduleSet: Set<KClass<out TypedRealmObject>> = setOf (
    BannerEntity::class,
    CenterEntity::class,
    LinkEntity::class,
    CustomFieldsEntity::class,
    FilmCenterEntity::class,
    FilmEntity::class,
    FilmReleaseEntity::class,
    PerformancesEntity::class,
    SeatingAreaEntity::class
)
