package hr.calririx.cinestar.core.film.domain.model.contract

/**
 * Text, numbers, flags and the centers, customFields, filmReleases and performances lists are all
 * nullable. Each isAnnouncement flag is a separate property from the matching is flag; neither is derived
 * from the other here.
 */
interface FilmModel {
    val ageRating: String?
    val announcement: Boolean?
    val backgroundUrl: String?
    val bannerUrl: String?
    val cast: String?
    val centers: List<FilmCenterModel>?
    val commercialLink: String?
    val commercialSkip: Int?
    val commercialUrl: String?
    val country: String?
    val customFields: List<CustomFieldsModel>?
    val director: String?
    val event: String?
    val eventColor: String?
    val exception: String?
    val filmId: String?
    val filmNumber: Int?
    val filmReleases: List<FilmReleaseModel>?
    val fullUrl: String?
    val genre: String?
    val id: Int?
    val imageUrl: String?
    val lastUpdate: Long?
    val lengthInMinutes: Int?
    val name: String?
    val nationwideStart: String?
    // A film's release date is its nationwide start
    val releaseDate: String? get() = nationwideStart
    val originalTitle: String?
    val performances: List<PerformancesModel>?
    val posterUrl: String?
    val premiere: Boolean?
    val presale: Boolean?
    val productionYear: String?
    val sortOrder: Int?
    val synopsis: String?
    val title: String?
    val trailerUrl: String?
    val url: String?
    val vastUrl: String?
    val is4DX: Boolean?
    val isAnnouncement4DX: Boolean?
    val isAnnouncementAtmos: Boolean?
    val isAnnouncementGoldClass: Boolean?
    val isAnnouncementIMAX: Boolean?
    val isAnnouncementKids: Boolean?
    val isAnnouncementLive: Boolean?
    val isAnnouncementMonth: Boolean?
    val isAnnouncementReald3d: Boolean?
    val isAnnouncementScreenX: Boolean?
    val isAtmos: Boolean?
    val isEvent: Boolean?
    val isExtreme: Boolean?
    val isGoldClass: Boolean?
    val isIMAX: Boolean?
    val isKids: Boolean?
    val isLive: Boolean?
    val isOV: Boolean?
    val isReald3d: Boolean?
    val isScreenX: Boolean?
    val isUltimate: Boolean?
}
