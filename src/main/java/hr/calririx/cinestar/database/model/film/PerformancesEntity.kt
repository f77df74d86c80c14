/*
 * Stores one film screening as a Realm database object that also implements PerformancesModel, so
 * stored rows can be passed wherever that domain contract is expected. Every field is nullable but
 * starts with a non-null default.
 */
package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm's Kotlin SDK needs an empty constructor, which the defaults on every property supply.
 */
open class PerformancesEntity : PerformancesModel, RealmObject {
    /**
     * Realm keeps primary keys unique, so two objects left at the default id 0 cannot both be
     * stored as separate rows.
     */
    @PrimaryKey
    override var id: Int? = 0
    override var centerId: Int? = 0
    override var filmId: String? = ""
    override var performanceId: String? = ""
    override var performanceDateTime: String? = ""
    override var cinemaDate: String? = ""
    override var auditoriumName: String? = ""
    override var auditoriumNumber: String? = ""
    override var releaseTypeName: String? = ""
    override var shopUrl: String? = ""
    /**
     * The format flags are independent, so one screening can be both 3D and IMAX; null stays
     * distinct from false only if written explicitly.
     */
    override var is3D: Boolean? = false
    override var isGoldClass: Boolean? = false
    override var isIMAX: Boolean? = false
    override var isReald3d: Boolean? = false
    override var is4DX: Boolean? = false
    override var isScreenX: Boolean? = false
    override var isEvent: Boolean? = false
    override var isAtmos: Boolean? = false
    override var isKids: Boolean? = false
    override var isLive: Boolean? = false
    override var isOV: Boolean? = false
    override var isExtreme: Boolean? = false
    override var isUltimate: Boolean? = false
    override var isDigital: Boolean? = false
    override var iceBreakInMinutes: Int? = 0
    override var weekFilmType: String? = ""
    override var weekFilmSortOrderPrio: Int? = 0
    override var event: String? = ""
    override var exception: String? = ""
}
