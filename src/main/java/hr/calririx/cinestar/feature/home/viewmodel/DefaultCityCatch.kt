package hr.calririx.cinestar.feature.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class DefaultCityCatch {
    /**
     * Never emits, so after an error no city value follows.
     */
    suspend operator fun invoke(collector: FlowCollector<String>, e: Throwable) {
        // The error is ignored and nothing is emitted
    }
}
