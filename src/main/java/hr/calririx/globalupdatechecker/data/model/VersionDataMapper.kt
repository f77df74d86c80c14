/*
 * Converts a network VersionResponseModel into the UI model by copying type, title, message and
 * url from its nested data object. The repository runs both API results through it.
 */
package hr.calririx.globalupdatechecker.data.model

import hr.calririx.globalupdatechecker.model.VersionDataUI

class VersionDataMapper {
    /**
     * Freshly fetched data always starts with isPopUpSeen false.
     */
    fun versionDataResponseModelToVersionDataUIModel(origin: VersionResponseModel): VersionDataUI {
        return VersionDataUI(
            type = origin.data.type,
            title = origin.data.title,
            message = origin.data.message,
            url = origin.data.url,
            isPopUpSeen = false
        )
    }
}
