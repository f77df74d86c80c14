/*
 * Banner data class with every property nullable, whose defaults are empty strings and zeros, so
 * an instance built with no arguments holds no nulls.
 */
package hr.calririx.cinestar.core.banner.domain.model

import hr.calririx.cinestar.core.banner.domain.model.contract.BannerModel

data class BannerModelImpl(
    override val name: String? = "",
    override val filmNumber: Int? = 0,
    override val url: String? = "",
    override val imageUrl: String? = "",
    override val sortLevel: Int? = 0,
    override val lastUpdate: Long? = 0L
) : BannerModel
