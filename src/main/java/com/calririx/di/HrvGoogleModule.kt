/*
 * Registers GoogleAnalyticsProvider as one shared instance that is injected wherever
 * AnalyticsProvider is requested.
 */
package com.calririx.di

import com.calririx.util.AnalyticsProvider
import com.calririx.util.GoogleAnalyticsProvider
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val analyticsModule = module {
    singleOf(::GoogleAnalyticsProvider) {
        bind<AnalyticsProvider>()
    }
}
