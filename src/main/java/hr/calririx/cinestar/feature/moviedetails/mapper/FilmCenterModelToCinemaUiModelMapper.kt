/*
 * Builds the cinema UI model for a film center, with a name supplied by the caller.
 */
package hr.calririx.cinestar.feature.moviedetails.mapper

import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.core.film.domain.model.contract.FilmCenterModel
import hr.calririx.cinestar.feature.moviedetails.models.CinemaUiModel

class FilmCenterModelToCinemaUiModelMapper {

    fun map(origin: FilmCenterModel, centerName: String) = CinemaUiModel (
        id = origin.id.orZero(),
        name = centerName.ifEmpty {
            origin.name.orEmpty()
        }
    )
}
