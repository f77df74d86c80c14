/*
 * Names a typed custom field value, with optional film and performance ids.
 */
package hr.calririx.cinestar.core.film.domain.model.contract

interface CustomFieldsModel {
    val filmId: String?
    val name: String?
    val performanceId: String?
    val type: String?
    val value: String?
}
