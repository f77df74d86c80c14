/*
 * Turns a LinkModel into a MoreRowUiModel, replacing a null name or url with an empty string.
 */
package hr.calririx.cinestar.feature.more.mapper

import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel
import hr.calririx.cinestar.feature.more.model.MoreRowUiModel

class LinkModelToMoreRowUiModelMapper {

    fun map(origin: LinkModel) = MoreRowUiModel(
        name = origin.name.orEmpty(),
        url = origin.url.orEmpty(),
    )
}
