package hr.calririx.cinestar.database.model.link

import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm stores this class; defaulted var properties give it the required no-argument constructor.
 */
class LinkEntity: LinkModel, RealmObject {

    // The link name also serves as the primary key
    @PrimaryKey
    override var name: String? = ""
    override var url: String? = ""
    override var sortLevel: Int? = 0
    override var lastUpdate: Long? = 0L
}
