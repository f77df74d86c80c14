package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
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
     * Indexed because lookups by film number go through this field.
     */
    @Index
    override var filmNumber: Int? = 0 //FilmID
    override var filmId: String? = "" //FilmNational
    override var name: String? = "" //Name
    override var title: String? = "" //HRName
    override var originalTitle: String? = "" //OriginalName
    override var lengthInMinutes: Int? = 0 //Length
    override var synopsis: String? = "" //Story
    override var genre: String? = "" //Genre
    override var director: String? = "" //Director
    override var cast: String? = "" //Actors
    override var country: String? = "" //Country
    override var imageUrl: String? = "" //Image
    override var url: String? = "" //URL
    override var nationwideStart: String? = "" //NationwideStart
    override var ageRating: String? = "" //FSK
    override var posterUrl: String? = "" //ImageBill
    override var productionYear: String? = "" //ProductionYear
    override var fullUrl: String? = "" //FullUrl
    override var bannerUrl: String? = "" //ImageBillHeader
    override var backgroundUrl: String? = "" //ImageBack
    override var trailerUrl: String? = "" //PreviewUrl
    override var vastUrl: String? = "" //PreviewVast
    override var commercialUrl: String? = "" //CommercialUrl
    override var commercialLink: String? = "" //CommercialLink
    override var commercialSkip: Int? = 0 //CommercialSkip
    override var event: String? = "" //FilmEvent
    override var eventColor: String? = "" //FilmEventColor
    override var exception: String? = "" //Exception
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
     * Stored flag, separate from `announcement`.
     */
    override var premiere: Boolean? = false

    override var presale: Boolean? = false

    /**
     * Realm list fields must start as realmListOf() rather than null.
     */
    override var performances: RealmList<PerformancesEntity> = realmListOf()
    override var centers: RealmList<FilmCenterEntity> = realmListOf() // data from "CinemaID" for country id
    override var customFields: RealmList<CustomFieldsEntity> = realmListOf() // customFields
    override var filmReleases: RealmList<FilmReleaseEntity> = realmListOf() // FilmReleases
    override var sortOrder: Int? = 0
    override var lastUpdate: Long? = 0L
}
