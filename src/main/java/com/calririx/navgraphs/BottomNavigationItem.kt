package com.calririx.navgraphs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * title and icon hold Android resource IDs, so resolve them before display.
 */
data class BottomNavigationItem(
    val routeName: String,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    )
