package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * Persisted film record that also serves as the FilmModel contract, so each field overrides a
 * member of that interface. Every field has a non-null default because io_realm_kotlin_newInstance
 * builds the object with no arguments.
 */
open class FilmEntity: FilmModel, RealmObject {
    /**
     * The primary key is named in three places: this annotation, the "id" argument to
     * ClassInfo.create and io_realm_kotlin_primaryKey. Changing it means changing all three.
     */
    @PrimaryKey
    override var id: Int = 0
    override var filmNumber: Int = 0
    override var filmId: String = ""
    override var name: String = ""
    override var title: String = ""
    override var originalTitle: String = ""
    override var lengthInMinutes: Int = 0
    override var synopsis: String = ""
    override var genre: String = ""
    override var director: String = ""
    override var cast: String = ""
    override var country: String = ""
    override var imageUrl: String = ""
    override var url: String = ""
    override var nationwideStart: String = ""
    override var ageRating: String = ""
    override var posterUrl: String = ""
    override var productionYear: String = ""
    override var fullUrl: String = ""
    override var bannerUrl: String = ""
    override var backgroundUrl: String = ""
    override var trailerUrl: String = ""
    override var vastUrl: String = ""
    override var commercialUrl: String = ""
    override var commercialLink: String = ""
    override var commercialSkip: Int = 0
    override var event: String = ""
    override var eventColor: String = ""
    override var exception: String = ""
    override var announcement: Boolean = false
    override var isAnnouncementMonth: Boolean = false
    override var isAnnouncementGoldClass: Boolean = false
    override var isGoldClass: Boolean = false
    override var isAnnouncementIMAX: Boolean = false
    override var isIMAX: Boolean = false
    override var isAnnouncementReald3d: Boolean = false
    override var isReald3d: Boolean = false
    override var isAnnouncement4DX: Boolean = false
    override var is4DX: Boolean = false
    override var isAnnouncementScreenX: Boolean = false
    override var isScreenX: Boolean = false
    override var isUltimate: Boolean = false
    override var isEvent: Boolean = false
    override var isAnnouncementAtmos: Boolean = false
    override var isAtmos: Boolean = false
    override var isAnnouncementKids: Boolean = false
    override var isKids: Boolean = false
    override var isAnnouncementLive: Boolean = false
    override var isLive: Boolean = false
    override var isOV: Boolean = false
    override var isExtreme: Boolean = false
    override var premiere: Boolean = false
    override var presale: Boolean = false
    /**
     * The four lists start as empty unmanaged lists rather than null. Code reading a fresh
     * instance can therefore iterate them without a null check.
     */
    override var performances: RealmList<PerformancesEntity> = realmListOf()
    override var centers: RealmList<FilmCenterEntity> = realmListOf()
    override var customFields: RealmList<CustomFieldsEntity> = realmListOf()
    override var filmReleases: RealmList<FilmReleaseEntity> = realmListOf()
    override var sortOrder: Int = 0
    override var lastUpdate: Int = 0

    // Realm metadata for this class: class info, field accessors, primary key and schema.
    internal companion object : RealmObjectCompanion {
        /**
         * Lets the schema metadata be looked up from the class itself.
         */
        override val io_realm_kotlin_class: KClass<FilmEntity> = FilmEntity::class

        /**
         * Stored class name, repeated verbatim in ClassInfo.create below. The two strings must
         * stay equal, and renaming the Kotlin class does not change either of them.
         */
        override val io_realm_kotlin_className: String = "FilmEntity"

        /**
         * Each persisted property needs an entry here whose key is the exact property name used in
         * the schema list. The casts only erase the generic types, and the KClass in each pair
         * records the real value type. A wrong class would not fail at the cast; it would fail
         * only where the accessor is later used. List fields record just RealmList::class, and
         * their element class is given only in the schema entries.
         */
        override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, KMutableProperty1<RealmObject, Any?>>> = mapOf(
            "id" to Pair(Int::class, FilmEntity::id as KMutableProperty1<RealmObject, Any?>),
            "filmNumber" to Pair(Int::class, FilmEntity::filmNumber as KMutableProperty1<RealmObject, Any?>),
            "filmId" to Pair(String::class, FilmEntity::filmId as KMutableProperty1<RealmObject, Any?>),
            "name" to Pair(String::class, FilmEntity::name as KMutableProperty1<RealmObject, Any?>),
            "title" to Pair(String::class, FilmEntity::title as KMutableProperty1<RealmObject, Any?>),
            "originalTitle" to Pair(String::class, FilmEntity::originalTitle as KMutableProperty1<RealmObject, Any?>),
            "lengthInMinutes" to Pair(Int::class, FilmEntity::lengthInMinutes as KMutableProperty1<RealmObject, Any?>),
            "synopsis" to Pair(String::class, FilmEntity::synopsis as KMutableProperty1<RealmObject, Any?>),
            "genre" to Pair(String::class, FilmEntity::genre as KMutableProperty1<RealmObject, Any?>),
            "director" to Pair(String::class, FilmEntity::director as KMutableProperty1<RealmObject, Any?>),
            "cast" to Pair(String::class, FilmEntity::cast as KMutableProperty1<RealmObject, Any?>),
            "country" to Pair(String::class, FilmEntity::country as KMutableProperty1<RealmObject, Any?>),
            "imageUrl" to Pair(String::class, FilmEntity::imageUrl as KMutableProperty1<RealmObject, Any?>),
            "url" to Pair(String::class, FilmEntity::url as KMutableProperty1<RealmObject, Any?>),
            "nationwideStart" to Pair(String::class, FilmEntity::nationwideStart as KMutableProperty1<RealmObject, Any?>),
            "ageRating" to Pair(String::class, FilmEntity::ageRating as KMutableProperty1<RealmObject, Any?>),
            "posterUrl" to Pair(String::class, FilmEntity::posterUrl as KMutableProperty1<RealmObject, Any?>),
            "productionYear" to Pair(String::class, FilmEntity::productionYear as KMutableProperty1<RealmObject, Any?>),
            "fullUrl" to Pair(String::class, FilmEntity::fullUrl as KMutableProperty1<RealmObject, Any?>),
            "bannerUrl" to Pair(String::class, FilmEntity::bannerUrl as KMutableProperty1<RealmObject, Any?>),
            "backgroundUrl" to Pair(String::class, FilmEntity::backgroundUrl as KMutableProperty1<RealmObject, Any?>),
            "trailerUrl" to Pair(String::class, FilmEntity::trailerUrl as KMutableProperty1<RealmObject, Any?>),
            "vastUrl" to Pair(String::class, FilmEntity::vastUrl as KMutableProperty1<RealmObject, Any?>),
            "commercialUrl" to Pair(String::class, FilmEntity::commercialUrl as KMutableProperty1<RealmObject, Any?>),
            "commercialLink" to Pair(String::class, FilmEntity::commercialLink as KMutableProperty1<RealmObject, Any?>),
            "commercialSkip" to Pair(Int::class, FilmEntity::commercialSkip as KMutableProperty1<RealmObject, Any?>),
            "event" to Pair(String::class, FilmEntity::event as KMutableProperty1<RealmObject, Any?>),
            "eventColor" to Pair(String::class, FilmEntity::eventColor as KMutableProperty1<RealmObject, Any?>),
            "exception" to Pair(String::class, FilmEntity::exception as KMutableProperty1<RealmObject, Any?>),
            "announcement" to Pair(Boolean::class, FilmEntity::announcement as KMutableProperty1<RealmObject, Any?>),
            "isAnnouncementMonth" to Pair(Boolean::class, FilmEntity::isAnnouncementMonth as KMutableProperty1<RealmObject, Any?>),
            "isAnnouncementGoldClass" to Pair(Boolean::class, FilmEntity::isAnnouncementGoldClass as KMutableProperty1<RealmObject, Any?>),
            "isGoldClass" to Pair(Boolean::class, FilmEntity::isGoldClass as KMutableProperty1<RealmObject, Any?>),
            "isAnnouncementIMAX" to Pair(Boolean::class, FilmEntity::isAnnouncementIMAX as KMutableProperty1<RealmObject, Any?>),
            "isIMAX" to Pair(Boolean::class, FilmEntity::isIMAX as KMutableProperty1<RealmObject, Any?>),
            "isAnnouncementReald3d" to Pair(Boolean::class, FilmEntity::isAnnouncementReald3d as KMutableProperty1<RealmObject, Any?>),
            "isReald3d" to Pair(Boolean::class, FilmEntity::isReald3d as KMutableProperty1<RealmObject, Any?>),
            "isAnnouncement4DX" to Pair(Boolean::class, FilmEntity::isAnnouncement4DX as KMutableProperty1<RealmObject, Any?>),
            "is4DX" to Pair(Boolean::class, FilmEntity::is4DX as KMutableProperty1<RealmObject, Any?>),
            "isAnnouncementScreenX" to Pair(Boolean::class, FilmEntity::isAnnouncementScreenX as KMutableProperty1<RealmObject, Any?>),
            "isScreenX" to Pair(Boolean::class, FilmEntity::isScreenX as KMutableProperty1<RealmObject, Any?>),
            "isUltimate" to Pair(Boolean::class, FilmEntity::isUltimate as KMutableProperty1<RealmObject, Any?>),
            "isEvent" to Pair(Boolean::class, FilmEntity::isEvent as KMutableProperty1<RealmObject, Any?>),
            "isAnnouncementAtmos" to Pair(Boolean::class, FilmEntity::isAnnouncementAtmos as KMutableProperty1<RealmObject, Any?>),
            "isAtmos" to Pair(Boolean::class, FilmEntity::isAtmos as KMutableProperty1<RealmObject, Any?>),
            "isAnnouncementKids" to Pair(Boolean::class, FilmEntity::isAnnouncementKids as KMutableProperty1<RealmObject, Any?>),
            "isKids" to Pair(Boolean::class, FilmEntity::isKids as KMutableProperty1<RealmObject, Any?>),
            "isAnnouncementLive" to Pair(Boolean::class, FilmEntity::isAnnouncementLive as KMutableProperty1<RealmObject, Any?>),
            "isLive" to Pair(Boolean::class, FilmEntity::isLive as KMutableProperty1<RealmObject, Any?>),
            "isOV" to Pair(Boolean::class, FilmEntity::isOV as KMutableProperty1<RealmObject, Any?>),
            "isExtreme" to Pair(Boolean::class, FilmEntity::isExtreme as KMutableProperty1<RealmObject, Any?>),
            "premiere" to Pair(Boolean::class, FilmEntity::premiere as KMutableProperty1<RealmObject, Any?>),
            "presale" to Pair(Boolean::class, FilmEntity::presale as KMutableProperty1<RealmObject, Any?>),
            "performances" to Pair(RealmList::class, FilmEntity::performances as KMutableProperty1<RealmObject, Any?>),
            "centers" to Pair(RealmList::class, FilmEntity::centers as KMutableProperty1<RealmObject, Any?>),
            "customFields" to Pair(RealmList::class, FilmEntity::customFields as KMutableProperty1<RealmObject, Any?>),
            "filmReleases" to Pair(RealmList::class, FilmEntity::filmReleases as KMutableProperty1<RealmObject, Any?>),
            "sortOrder" to Pair(Int::class, FilmEntity::sortOrder as KMutableProperty1<RealmObject, Any?>),
            "lastUpdate" to Pair(Int::class, FilmEntity::lastUpdate as KMutableProperty1<RealmObject, Any?>)
        )

        override val io_realm_kotlin_primaryKey: KMutableProperty1<FilmEntity, Any?> =
            FilmEntity::id as KMutableProperty1<FilmEntity, Any?>

        /**
         * A standard, top-level class with its own primary key, not an embedded one.
         */
        override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.STANDARD

        /**
         * Uses the no-argument constructor, which is why every field above needs a default value.
         */
        override fun `io_realm_kotlin_newInstance`(): Any {
            return FilmEntity()
        }

        /**
         * Builds the stored schema by hand, so it has to be kept in step with the fields and with
         * io_realm_kotlin_fields. Adding, removing or renaming a property means editing the field
         * declaration, the map entry, the matching createPropertyInfo call and the count passed to
         * ClassInfo.create.
         */
        override fun `io_realm_kotlin_schema`(): Any {
        // 59L equals the number of persisted properties: id through lastUpdate declares 59 fields,
        // and the list below has 59 createPropertyInfo entries. Adding one field without raising
        // this count leaves the count and the list out of step.
        return RealmClassImpl(ClassInfo.create("FilmEntity", "id", 59L, false, false),
            listOf<PropertyInfo>(createPropertyInfo("id", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, true, false, false),
createPropertyInfo("filmNumber", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("filmId", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("name", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("title", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("originalTitle", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("lengthInMinutes", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("synopsis", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("genre", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("director", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("cast", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("country", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("imageUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("url", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("nationwideStart", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("ageRating", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("posterUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("productionYear", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("fullUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("bannerUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("backgroundUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("trailerUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("vastUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("commercialUrl", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("commercialLink", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("commercialSkip", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("event", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("eventColor", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("exception", "", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("announcement", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isAnnouncementMonth", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isAnnouncementGoldClass", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isGoldClass", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isAnnouncementIMAX", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isIMAX", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isAnnouncementReald3d", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isReald3d", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isAnnouncement4DX", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("is4DX", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isAnnouncementScreenX", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isScreenX", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isUltimate", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isEvent", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isAnnouncementAtmos", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isAtmos", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isAnnouncementKids", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isKids", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isAnnouncementLive", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isLive", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isOV", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("isExtreme", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("premiere", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("presale", "", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("performances", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_LIST,  PerformancesEntity::class, "", false, false, false, false),
createPropertyInfo("centers", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_LIST,  FilmCenterEntity::class, "", false, false, false, false),
createPropertyInfo("customFields", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_LIST,  CustomFieldsEntity::class, "", false, false, false, false),
createPropertyInfo("filmReleases", "", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_LIST,  FilmReleaseEntity::class, "", false, false, false, false),
createPropertyInfo("sortOrder", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false),
createPropertyInfo("lastUpdate", "", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, "", true, false, false, false))
        )
        }
    }
}
