/*
 * Stores one named, typed custom field value for a film performance as a Realm object that also
 * serves as the domain CustomFieldsModel.
 */
package hr.calririx.cinestar.database.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.CustomFieldsModel
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class CustomFieldsEntity: CustomFieldsModel, RealmObject {
    /**
     * Each new instance generates its own BsonObjectId, so inserts get distinct keys unless the id
     * is reassigned.
     */
    @PrimaryKey
    var id: BsonObjectId = BsonObjectId()
    override var filmId: String? = ""
    override var performanceId: String? = ""
    override var name: String? = ""
    override var type: String? = ""
    override var value: String? = ""
}
