/*
 * Describes the bottom navigation bar as a fixed list of entries, each pairing a route name with a
 * string resource for its label and a drawable resource for its icon.
 */
package com.calririx.navgraphs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.navigation.Destination

/**
 * title and icon hold Android resource ids rather than text or images, so they must be resolved
 * through resources before display.
 */
data class BottomNavigationItem(
    val routeName: String,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    )

/**
 * Only the movies entry takes its route from Destination; the other four use literal route
 * strings.
 */
val items = listOf(
    BottomNavigationItem(
        routeName = "HOME_TAB",
        title = R.string.home,
        icon = R.drawable.ic_home,
    ),
    BottomNavigationItem(
        routeName = Destination.MoviesTab.fullRoute,
        title = R.string.movies,
        icon = R.drawable.ic_movies,
    ),
    BottomNavigationItem(
        routeName = "CLUB",
        title = R.string.club,
        icon = R.drawable.ic_club,
    ),
    BottomNavigationItem(
        routeName = "HIGHLIGHTS",
        title = R.string.highlights,
        icon = R.drawable.ic_highlights,
    ),
    BottomNavigationItem(
        routeName = "MORE_TAB",
        title = R.string.more,
        icon = R.drawable.ic_more,
    )
)
