/*
 * Extends MovieLightestUiModelContract with string fields for names, genre, age, length and
 * showing start date.
 */
package hr.calririx.cinestar.common.compose.models.contracts

interface MovieLightUiModelContract : MovieLightestUiModelContract {
    val name: String
    val originalName: String
    val genre: String
    val age: String
    val length: String
    val showingStartDate: String
}
