package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.CenterModel
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.core.film.domain.model.contract.PerformanceModel
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm builds this class through its no-argument constructor, so every stored property needs a
 * default value.
 */
open class FilmEntity : RealmObject, FilmModel {
    /**
     * Primary key. Objects left at the default 0 share one key, so each needs a real id before it
     * is inserted or upserted.
     */
    @PrimaryKey
    override var id: Int? = 0 //Id
    /**
     * Indexed because lookups by film number go through this field. getMFilmNumber exposes it
     * unchanged.
     */
    @Index
    var filmNumber: Int? = 0 //FilmID
    var filmId: String = "" //FilmNational
    var name: String = "" //Name
    var title: String = "" //HRName
    var originalTitle: String = "" //OriginalName
    var lengthInMinutes: Int? = 0 //Length
    var synopsis: String = "" //Story
    var genre: String = "" //Genre
    var director: String = "" //Director
    var cast: String = "" //Actors
    var country: String = "" //Country
    var imageUrl: String = "" //Image
    var url: String = "" //URL
    var nationwideStart: String = "" //NationwideStart
    var ageRating: String = "" //FSK
    var posterUrl: String = "" //ImageBill
    var productionYear: String = "" //ProductionYear
    var fullUrl: String = "" //FullUrl
    var bannerUrl: String = "" //ImageBillHeader
    var backgroundUrl: String = "" //ImageBack
    var trailerUrl: String = "" //PreviewUrl
    var vastUrl: String = "" //PreviewVast
    var commercialUrl: String = "" //CommercialUrl
    var commercialLink: String = "" //CommercialLink
    var commercialSkip: Int? = 0 //CommercialSkip
    var event: String = "" //FilmEvent
    var eventColor: String = "" //FilmEventColor
    var exception: String = "" //Exception
    override var announcement: Boolean? = false //Premiere
    override var isAnnouncementMonth: Boolean? = false //Nationwide
    override var isAnnouncementGoldClass: Boolean? = false //GoldClassAvailable
    override var isGoldClass: Boolean? = false //GoldClass
    override var isAnnouncementIMAX: Boolean? = false //IMAXAvailable
    override var isIMAX: Boolean? = false //IMAX
    override var isAnnouncementReald3d: Boolean? = false //REALD3DAvailable
    override var isReald3d: Boolean? = false //REALD3D
    override var isAnnouncement4DX: Boolean? = false //Film4DXAvailable
    override var is4DX: Boolean? = false //Film4DX
    override var isAnnouncementScreenX: Boolean? = false //FilmScreenXAvailable
    override var isScreenX: Boolean? = false //FilmScreenX
    override var isUltimate: Boolean? = false //Ultimate
    override var isEvent: Boolean? = false //film event
    override var isAnnouncementAtmos: Boolean? = false //ATMOSAvailable
    override var isAtmos: Boolean? = false //ATMOS
    override var isAnnouncementKids: Boolean? = false //FilmKidsAvailable
    override var isKids: Boolean? = false //FilmKids
    override var isAnnouncementLive: Boolean? = false //FilmLiveAvailable
    override var isLive: Boolean? = false //FilmLive
    override var isOV: Boolean? = false //FilmOV
    override var isExtreme: Boolean? = false //isExtreme

    /**
     * Stored flag behind getPremiere, separate from `announcement`.
     */
    override var premiere: Boolean? = false

    /**
     * Stored flag behind getPresale.
     */
    override var presale: Boolean? = false

    /**
     * Realm list fields must start as realmListOf() rather than null.
     */
    var performances: RealmList<PerformancesEntity> = realmListOf()
    var centers: RealmList<FilmCenterEntity> = realmListOf() // data from "CinemaID" for country id
    var customFields: RealmList<CustomFieldsEntity> = realmListOf() // customFields
    var filmReleases: RealmList<FilmReleaseEntity> = realmListOf() // FilmReleases
    var sortOrder: Int? = 0
    var lastUpdate: Long? = 0L

    @Ignore
    override val getPremiere: Boolean?
        get() {
            return premiere
        }

    @Ignore
    override val getPresale: Boolean?
        get() {
            return presale
        }

    /**
     * No distance is stored here, so this is always null.
     */
    override fun getMFilmModelDistance(): Float? {
        return null
    }

    @Ignore
    override val getName: String?
        get() {
            return name
        }

    /**
     * Always null, even when `centers` holds rows, because FilmCenterEntity items are not mapped
     * to CenterModel here.
     */
    override fun getMCenters(): MutableList<CenterModel>? {
        return null
    }

    // Always returns a new empty list.
    @Ignore
    override val getMFilmPerformances: MutableList<PerformanceModel>
        get() {
            // Adding to or removing from the returned list never changes `performances`.
            val result: MutableList<PerformanceModel> = arrayListOf()
            return result
        }

    // Always returns a new empty list.
    @Ignore
    override val getPesrformancesOnSelectedDay: MutableList<PerformanceModel>
        get() {
            val result: MutableList<PerformanceModel> = arrayListOf()
            return result
        }

    // Always returns a new empty list.
    @Ignore
    override val getPerformancesOnSelectedDay: MutableList<PerformanceModel>
        get() {
            val result: MutableList<PerformanceModel> = arrayListOf()
            return result
        }

    @Ignore
    override val getMFilmNumber: Int?
        get() {
            return filmNumber
        }

}
