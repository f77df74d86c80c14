/*
 * Concrete link data class; each nullable property defaults to an empty string or zero.
 */
package hr.calririx.cinestar.core.link.domain.model

import hr.calririx.cinestar.core.link.domain.model.contract.LinkModel

data class LinkModelImpl(
    override val name: String? = "",
    override val url: String? = "",
    override val sortLevel: Int? = 0,
    override val lastUpdate: Long? = 0
) : LinkModel
