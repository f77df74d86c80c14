/*
 * Realm-stored record of a cinema center linked to a film, exposed through the FilmCenterModel
 * contract.
 */
package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmCenterModel
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The no-argument constructor lets Realm create instances when reading rows.
 */
open class FilmCenterEntity() : FilmCenterModel, RealmObject {
    /**
     * Realm keys rows by id, so each stored center needs a distinct id rather than the default 0.
     */
    @PrimaryKey
    override var id: Int? = 0
    override var filmId: String? = ""
    override var name: String? = ""
    override var timezone: String? = ""
    override var cityName: String? = ""
    override var winticketId: String? =""
    override var longitude: Double? = 0.0
    override var latitude: Double? = 0.0
    override var currencyCode: String? = ""
    override var shortName: String? = ""
    override var countryCode: String? = ""
    override var defaultCulture: String? = ""
    override var smartName: String? = ""
}
