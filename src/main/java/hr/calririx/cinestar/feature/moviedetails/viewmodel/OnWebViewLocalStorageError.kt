/*
 * Private handler for a string-map collector; takes a throwable, emits nothing.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Map<String, String>>.onWebViewLocalStorageError(e: Throwable) {

}
