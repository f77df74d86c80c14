package hr.calririx.cinestar.core.film.domain.model.contract

interface FilmReleaseModel {
    /**
     * customFields may be null, like the list on SeatingAreaModel.
     */
    val customFields: List<CustomFieldsModel>?
    val filmId: String?
    val filmReleaseId: String?
    val releaseTypeName: String?
    val releaseTypeNumber: Int?
}
