package hr.calririx.cinestar.feature.more.model

/**
 * One link row of the More tab: the shown name and the page it opens.
 */
data class MoreRowUiModel(
    val name: String,
    val url: String,
)
