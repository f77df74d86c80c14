/*
 * Holds only a center's id and name, both nullable, as a data class implementing CenterLiteModel.
 */
package hr.calririx.cinestar.core.center.domain.model

import hr.calririx.cinestar.core.center.domain.model.contract.CenterLiteModel

data class CenterLiteModelImpl(
    override val centerId: Int?,
    override val centerName: String?
) : CenterLiteModel
