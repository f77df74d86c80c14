/*
 * Turns a map of format names to flags into format enum values. Only entries set to true are kept,
 * and "Ultimate" is dropped unless the Kosovo flavor is built.
 */
package hr.calririx.cinestar.common.compose.mapper

import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil

class FormatMapToFormatTypeEnumListMapper {
    fun map(
        origin: Map<String, Boolean>
    ): List<FormatTypeEnum?> {
        return origin.filter {
            it.value
        }.filter {
            if (!BuildFlavorUtil.isKosovo()) {
                it.key != "Ultimate"
            } else {
                true
            }
        }.map {
            // A kept name that matches no title yields null rather than being skipped, so the
            // result has one element per kept entry.
            FormatTypeEnum.entries.firstOrNull {
                    formatType ->
                formatType.title == it.key
            }
        }
    }
}
