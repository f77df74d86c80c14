/*
 * Realm-persisted record of a cinema center that implements CenterModel, so stored objects can be
 * passed wherever that contract is expected. Each property is a mutable var with a default value,
 * which gives the class the no-argument constructor that Realm uses to create and fill instances.
 */
package hr.calririx.cinestar.database.model.center

import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class CenterEntity : CenterModel, RealmObject {

    /**
     * Realm identifies stored objects by this id, so two centers sharing an id map to one stored
     * object.
     */
    @PrimaryKey
    override var id: Int? = 0
    override var cityName: String? = ""
    override var name2: String? = ""
    override var mobileName: String? = ""
    override var formats: String? = ""
    /**
     * Unlike the other properties, this one is a non-null Realm list that starts empty.
     */
    override var formatsSort: RealmList<String> = realmListOf()
    override var theater: String? = ""
    override var sortLevel: Int? = 0
    override var isExtreme: Boolean? = false
    override var isReald3d: Boolean? = false
    override var isIMAX: Boolean? = false
    override var isGoldClass: Boolean? = false
    override var is4DX: Boolean? = false
    override var isScreenX: Boolean? = false
    override var isUltimate: Boolean? = false
    override var name: String? = ""
    override var timezone: String? = ""
    override var winticketId: String? = ""
    override var longitude: Double? = 0.0
    override var latitude: Double? = 0.0
    override var currencyCode: String? = ""
    override var shortName: String? = ""
    override var countryCode: String? = ""
    override var defaultCulture: String? = ""
    override var isDefaultCenter: Boolean? = false
    override var lastUpdate: Long? = 0
}
