package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import io.realm.kotlin.types.RealmObject

// Accessors of these properties read from and write to the managed Realm object once attached.
open class FilmEntity : FilmModel, RealmObject {
    private var name: String? = null

    /**
     * Nullable, so an unset flag stays null rather than reading as false.
     */
    override var isAnnouncementAtmos: Boolean? = null

    override var isAtmos: Boolean? = null

    override var isAnnouncementKids: Boolean? = null

    override var isKids: Boolean? = null
}
