/*
 * Builds a new LinkEntity from a LinkModel, copying name, url and sortLevel and stamping the time
 * of mapping.
 */
package hr.calririx.cinestar.database.mappers.link

import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel
import hr.calririx.cinestar.database.model.link.LinkEntity

class LinkModelToLinkEntity {
    fun map(origin: LinkModel): LinkEntity {
        val entity = LinkEntity()
        entity.name = origin.name
        entity.url = origin.url
        entity.sortLevel = origin.sortLevel
        // lastUpdate comes from the clock in epoch milliseconds, not from origin, so mapping the
        // same model twice gives different timestamps.
        entity.lastUpdate = System.currentTimeMillis()
        return entity
    }
}
