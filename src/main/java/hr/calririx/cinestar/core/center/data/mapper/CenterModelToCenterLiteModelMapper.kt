/*
 * Reduces a full center to a lite model that holds only its id and its mobile name.
 */
package hr.calririx.cinestar.core.center.data.mapper

import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.core.center.domain.model.CenterLiteModelImpl
import hr.calririx.cinestar.core.center.domain.model.contract.CenterLiteModel
import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel

internal class CenterModelToCenterLiteModelMapper{

    /**
     * Mapper used to create a lite center model from a center model.
     */
    fun map(
        origin: CenterModel
    ): CenterLiteModel {
        // A null mobileName becomes an empty string, so a center without a name still maps. The id
        // goes through orZero rather than being used as is.
        return CenterLiteModelImpl(
            centerId = origin.id.orZero(),
            centerName = origin.mobileName.orEmpty()
        )
    }

}
