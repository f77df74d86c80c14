package hr.calririx.cinestar.core.film.domain.model.contract

interface FilmReleaseModel {
    /**
     * customFields is non-null here, unlike the nullable list on SeatingAreaModel.
     */
    val customFields: List<CustomFieldsModel>
    val filmId: String?
    val filmReleaseId: String?
    val releaseTypeName: String?
    val releaseTypeNumber: Int?
}
