package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import io.realm.kotlin.types.RealmObject

// MAIN ENTITY STORED ON DISK AND HANDLED BY REALM
// Realm's compiler plugin generates the managed accessors for these properties
class FilmEntity : RealmObject, FilmModel {

    /**
     * Every field defaults to null so Realm can create the object through its required no-argument
     * constructor.
     */
    override var name: String? = null

    override var synopsis: String? = null

    override var genre: String? = null

    override var director: String? = null

    override var cast: String? = null

    override var country: String? = null

    override var imageUrl: String? = null

}
