package hr.calririx.cinestar.feature.home.viewmodel

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultCenterCatch {
    /**
     * Never emits, so after an error no center pair follows.
     */
    suspend operator fun invoke(collector: FlowCollector<Pair<Int, String>>, e: Throwable) {
        // The error is ignored and nothing is emitted
    }
}
