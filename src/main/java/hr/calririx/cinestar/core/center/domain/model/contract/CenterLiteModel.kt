/*
 * Minimal reference to a cinema center holding only a nullable id and name.
 */
package hr.calririx.cinestar.core.center.domain.model.contract

interface CenterLiteModel {
    val centerId: Int?
    val centerName: String?
}
