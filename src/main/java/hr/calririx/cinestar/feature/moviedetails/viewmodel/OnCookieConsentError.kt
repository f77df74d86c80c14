/*
 * Handles a failure on a cookie-consent map flow by emitting nothing to the collector and changing
 * no state.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.core.cookieconsent.domain.model.CookieConsentTypeEnum
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun onCookieConsentError(
    collector: FlowCollector<Map<CookieConsentTypeEnum, Boolean>>,
    e: Throwable
) {
}
