/*
 * Creates a new all-null array with one slot for each given flow.
 */
package hr.calririx.cinestar.feature.home.viewmodel

import hr.calririx.cinestar.feature.home.models.BannerUiModel
import kotlinx.coroutines.flow.Flow

class BannersCombineArrayFactory(private val flows: Array<out Flow<*>>) : () -> Array<BannerUiModel?> {
    override fun invoke(): Array<BannerUiModel?> = arrayOfNulls(flows.size)
}
