/*
 * Defines the contract for logging a named event with its parameters.
 */
package com.calririx.util

interface AnalyticsProvider {
    fun logEvent(event: String, params: Map<String, Any>)
}
