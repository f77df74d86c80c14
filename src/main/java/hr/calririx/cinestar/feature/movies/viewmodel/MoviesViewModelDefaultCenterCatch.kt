/*
 * Drops any error from the default-center flow; no fallback center pair is emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.movies.viewmodel

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal suspend fun FlowCollector<kotlin.Pair<kotlin.Int, kotlin.String>>.defaultCenterCatch(e: Throwable) {
}
