/*
 * Registers the network layer's objects with Koin so callers can resolve them by type. Remote data
 * source implementations are served under their core interfaces, Network and AuthorizationService
 * are shared singletons, and each API interface is built once from the shared Network's Retrofit
 * instance.
 */
package hr.calririx.cinestar.network.di

import hr.calririx.cinestar.core.banner.data.datasource.remote.BannerRemoteDataSource
import hr.calririx.cinestar.core.center.data.datasource.remote.CenterRemoteDataSource
import hr.calririx.cinestar.core.film.data.datasource.remote.FilmRemoteDataSource
import hr.calririx.cinestar.core.link.data.datasource.remote.LinkRemoteDataSource
import hr.calririx.cinestar.network.api.BannersAPI
import hr.calririx.cinestar.network.api.CentersAPI
import hr.calririx.cinestar.network.api.FilmsAPI
import hr.calririx.cinestar.network.api.LinksAPI
import hr.calririx.cinestar.network.network.Network
import hr.calririx.cinestar.network.remotedatasourceimpl.BannerRemoteDataSourceImpl
import hr.calririx.cinestar.network.remotedatasourceimpl.CenterRemoteDataSourceImpl
import hr.calririx.cinestar.network.remotedatasourceimpl.FilmRemoteDataSourceImpl
import hr.calririx.cinestar.network.remotedatasourceimpl.LinkRemoteDataSourceImpl
import hr.calririx.cinestar.network.service.AuthorizationService
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val networkModule = module {
    // factoryOf builds a fresh instance on every request and resolves its constructor arguments
    // from this container; bind lets callers request it by the interface type.
    factoryOf(::BannerRemoteDataSourceImpl) { bind<BannerRemoteDataSource>() }
    factoryOf(::CenterRemoteDataSourceImpl) { bind<CenterRemoteDataSource>() }
    factoryOf(::FilmRemoteDataSourceImpl) { bind<FilmRemoteDataSource>() }
    factoryOf(::LinkRemoteDataSourceImpl) { bind<LinkRemoteDataSource>() }

    // Each singleOf creates its instance lazily on first request and then reuses it.
    singleOf(::Network)
    singleOf(::AuthorizationService)

    // Retrofit.create generates a proxy implementing the interface; every API here comes from the
    // same Network singleton's retrofit.
    single<BannersAPI> {
        get<Network>().retrofit.create(BannersAPI::class.java)
    }
    single<CentersAPI> {
        get<Network>().retrofit.create(CentersAPI::class.java)
    }
    single<FilmsAPI> {
        get<Network>().retrofit.create(FilmsAPI::class.java)
    }
    single<LinksAPI> {
        get<Network>().retrofit.create(LinksAPI::class.java)
    }
}
