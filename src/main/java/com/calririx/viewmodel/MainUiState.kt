/*
 * Holds the update prompt's visibility, its checker data and type code.
 */
package com.calririx.viewmodel

import hr.calririx.globalupdatechecker.model.VersionDataUI

data class MainUiState(
    val shouldShowUpdateScreen: Boolean = false,
    val checkerData: VersionDataUI? = null,
    val type: Int = -1
)
