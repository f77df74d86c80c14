/*
 * Read-only banner contract; every field is nullable, so readers must handle absent values.
 */
package hr.calririx.cinestar.core.banner.domain.model.contract

interface BannerModel {
    val name: String?
    val imageUrl: String?
    val url: String?
    val sortLevel: Int?
    val filmNumber: Int?
    val lastUpdate: Long?
}
