/*
 * Forwards logged events and their parameters to Firebase Analytics.
 */
package com.calririx.util

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands the app's events to Google's analytics service.
 */
class GoogleAnalyticsProvider(context: Context) : AnalyticsProvider {
    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(event: String, params: Map<String, Any>) {
        // Each map entry becomes one Bundle key; bundleOf throws for a value type a Bundle cannot
        // hold.
        analytics.logEvent(event, bundleOf(*params.toList().toTypedArray()))
    }
}
