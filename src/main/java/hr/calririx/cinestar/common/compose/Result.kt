/*
 * Screen data state: one shared Loading object, Success with untyped data that may be null, or
 * Error carrying its ErrorModel.
 */
package hr.calririx.cinestar.common.compose

/**
 * State of a screen's data: loading, loaded data, or an error to show.
 */
sealed interface Result {
    data object Loading : Result

    data class Success(val data: Any?) : Result

    class Error(errorModel: ErrorModel) : Result {
        val error: ErrorModel = errorModel
    }
}
