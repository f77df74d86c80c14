package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsUiState

// Holds the arguments of MovieDetailsScreenContent and recomposes it with them.
class MovieDetailsScreenContentRecomposeLambda(
    val state: MovieDetailsUiState,
    val action1: (Any?) -> Unit,
    val action2: () -> Unit,
    val action3: () -> Unit,
    val action4: () -> Unit,
    val action5: () -> Unit,
    val action6: () -> Unit,
    val action7: () -> Unit,
    val action8: (Any?) -> Unit,
    val action9: (Any?) -> Unit,
    val action10: (Any?) -> Unit,
    val action11: (Any?) -> Unit,
    val action12: (Any?) -> Unit,
    val value: Long,
    val modifier: Modifier,
    val flags: Int,
    val flags1: Int,
    val flags2: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Only p1 and p2 vary per call. p1 must be a Composer and p2 an Int, or the casts throw
     * ClassCastException. Every other argument is replayed exactly as captured at construction.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = recomposeMovieDetailsScreenContent(
        state,
        action1,
        action2,
        action3,
        action4,
        action5,
        action6,
        action7,
        action8,
        action9,
        action10,
        action11,
        action12,
        value,
        modifier,
        flags,
        flags1,
        flags2,
        p1 as Composer,
        p2 as Int
    )
}
