/*
 * Registers core services in a Koin module as singletons, so every injection shares one instance
 * of each. The connectivity observer is registered under its own class, while both cookie consent
 * services are exposed through their interfaces.
 */
package hr.calririx.cinestar.common.core.di

import hr.calririx.cinestar.common.core.network.NetworkConnectivityObserver
import hr.calririx.cinestar.common.core.service.converter.CookieConsentConverterServiceImpl
import hr.calririx.cinestar.common.core.service.converter.contract.CookieConsentConverterService
import hr.calririx.cinestar.common.core.service.encoding.EncodingServiceImpl
import hr.calririx.cinestar.common.core.service.encoding.contract.CookieConsentEncodingService
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val commonCoreModule = module {
    // singleOf creates the instance on first request and fills its constructor parameters from
    // other Koin definitions.
    singleOf(::NetworkConnectivityObserver)
    singleOf(::CookieConsentConverterServiceImpl) {
        // bind adds the interface as an extra type, so a request for CookieConsentConverterService
        // returns this same instance.
        bind<CookieConsentConverterService>()
    }
    singleOf(::EncodingServiceImpl) {
        // EncodingServiceImpl is reachable through CookieConsentEncodingService as well as through
        // its own class.
        bind<CookieConsentEncodingService>()
    }
}
