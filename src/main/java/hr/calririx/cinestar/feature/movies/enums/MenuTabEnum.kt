/*
 * Two tabs, each carrying a string resource id for its title.
 */
package hr.calririx.cinestar.feature.movies.enums

import hr.calririx.cinestar.common.compose.R

enum class MenuTabEnum(val title: Int) {

    MOVIES(R.string.on_program),
    ANNOUNCEMENTS(R.string.soon)
}
