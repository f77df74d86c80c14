package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.SeatingAreaModel
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * SeatingArea database entity model.
 */
class SeatingAreaEntity : SeatingAreaModel, RealmObject {

    /**
     * Realm primary key, so only one stored seating area can hold a given seatingAreaId; the
     * defaults let Realm build the object without arguments.
     */
    @PrimaryKey
    override var seatingAreaId: Int? = 0

    override var priceIncludesAdvanceSaleFee: Boolean? = false

    override var price: Double? = 0.0

    override var currencyCode: String? = ""

    /**
     * Starts as an empty Realm list rather than null, unlike the nullable fields above.
     */
    override var customFields: RealmList<CustomFieldsEntity> = realmListOf()
}
