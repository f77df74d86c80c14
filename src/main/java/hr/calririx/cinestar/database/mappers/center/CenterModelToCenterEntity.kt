/*
 * Builds a new CenterEntity from a CenterModel by copying each field across. It converts the
 * formatsSort collection into the entity's list form and adds two values the model does not carry:
 * a lastUpdate stamp taken at mapping time and a default-center flag supplied by the caller.
 */
package hr.calririx.cinestar.database.mappers.center

import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import hr.calririx.cinestar.database.model.center.CenterEntity
import hr.calririx.cinestar.database.util.DatabaseUtil

class CenterModelToCenterEntity {

    /**
     * A caller that omits isPickedAsDefaultCenter gets isDefaultCenter set to false, because this
     * flag is never read from the model.
     */
    fun map(origin: CenterModel, isPickedAsDefaultCenter: Boolean = false): CenterEntity {
        val centerEntity: CenterEntity = CenterEntity()

        centerEntity.id = origin.id
        centerEntity.cityName = origin.cityName
        centerEntity.name2 = origin.name2
        centerEntity.mobileName = origin.mobileName
        centerEntity.formats = origin.formats

        // Unlike formats, which is assigned directly, formatsSort goes through
        // DatabaseUtil.toRealmListOrEmpty before it is stored.
        centerEntity.formatsSort = DatabaseUtil.toRealmListOrEmpty(origin.formatsSort)
        centerEntity.theater = origin.theater
        centerEntity.sortLevel = origin.sortLevel
        centerEntity.isExtreme = origin.isExtreme
        centerEntity.isReald3d = origin.isReald3d
        centerEntity.isIMAX = origin.isIMAX
        centerEntity.isGoldClass = origin.isGoldClass
        centerEntity.is4DX = origin.is4DX
        centerEntity.isScreenX = origin.isScreenX
        centerEntity.isUltimate = origin.isUltimate
        centerEntity.name = origin.name
        centerEntity.timezone = origin.timezone
        centerEntity.winticketId = origin.winticketId
        centerEntity.longitude = origin.longitude
        centerEntity.latitude = origin.latitude
        centerEntity.currencyCode = origin.currencyCode
        centerEntity.shortName = origin.shortName
        centerEntity.countryCode = origin.countryCode
        centerEntity.defaultCulture = origin.defaultCulture
        // The timestamp is the device clock's epoch milliseconds at the moment of mapping, so
        // mapping the same model twice gives two different values.
        centerEntity.lastUpdate = System.currentTimeMillis()
        centerEntity.isDefaultCenter = isPickedAsDefaultCenter

        return centerEntity
    }
}
