package hr.calririx.cinestar.feature.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class FormatsCatch {
    /**
     * Never emits, so after an error no format map follows.
     */
    suspend operator fun invoke(collector: FlowCollector<Map<String, Boolean>>, e: Throwable) {
        // The error is ignored and nothing is emitted
    }
}
