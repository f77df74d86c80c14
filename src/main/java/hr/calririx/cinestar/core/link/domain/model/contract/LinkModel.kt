/*
 * Declares the read-only link contract with four nullable properties.
 */
package hr.calririx.cinestar.core.link.domain.model.contract

interface LinkModel {

    val name: String?

    val url: String?

    val sortLevel: Int?

    val lastUpdate: Long?

}
