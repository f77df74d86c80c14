/*
 * Holds the More screen rows and version label, both empty by default.
 */
package hr.calririx.cinestar.feature.more.viewmodel

import hr.calririx.cinestar.feature.more.model.MoreRowUiModel

data class MoreUiState(
    val rowList: List<MoreRowUiModel> = listOf(),
    val version: String = String()
)
