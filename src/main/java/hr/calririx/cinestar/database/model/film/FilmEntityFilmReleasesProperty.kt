package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FilmEntityFilmReleasesProperty : MutablePropertyReference1Impl(
    FilmEntity::class.java,
    "filmReleases",
    "getFilmReleases()Lio/realm/kotlin/types/RealmList;",
    0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FilmEntity).filmReleases
    }

    /**
     * The cast is non-null, so passing null throws; list element types are
     * not checked at runtime.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmEntity).filmReleases =
            value as RealmList<FilmReleaseEntity>
    }

}
