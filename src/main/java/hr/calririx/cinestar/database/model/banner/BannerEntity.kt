/*
 * Stores a banner as a Realm object that satisfies BannerModel, with each nullable property
 * defaulting to zero or an empty string.
 */
package hr.calririx.cinestar.database.model.banner

import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class BannerEntity: BannerModel, RealmObject {
    /**
     * The film number is the primary key, so each stored banner needs a distinct one.
     */
    @PrimaryKey
    override var filmNumber: Int? = 0
    override var name: String? = ""
    override var imageUrl: String? = ""
    override var sortLevel: Int? = 0
    override var url: String? = ""
    override var lastUpdate: Long? = 0
}
