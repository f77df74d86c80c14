/*
 * Declares the user actions the More screen sends to its view model.
 */
package hr.calririx.cinestar.feature.more.viewmodel

import hr.calririx.cinestar.feature.more.model.MoreRowUiModel

sealed interface MoreActions {
    data class OnMoreRowClicked(val row: MoreRowUiModel) : MoreActions
}
