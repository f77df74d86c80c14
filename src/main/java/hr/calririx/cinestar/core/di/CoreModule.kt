/*
 * Declares the Koin module that wires the core layer: each use case interface is bound to an
 * implementation, each repository interface to a data-layer implementation, and four mappers are
 * registered as factories. Constructor arguments come from get(), which Koin resolves by the
 * parameter's type across every module loaded into the same container. A dependency that no loaded
 * module defines fails only when a definition that needs it is first requested, not when this
 * module is built.
 */
package hr.calririx.cinestar.core.di

import hr.calririx.cinestar.core.banner.data.repository.BannerRepositoryImpl
import hr.calririx.cinestar.core.banner.domain.contract.repository.BannerRepository
import hr.calririx.cinestar.core.banner.domain.contract.usecase.BannerUseCase
import hr.calririx.cinestar.core.banner.domain.usecase.BannerUseCaseImpl
import hr.calririx.cinestar.core.center.data.mapper.CenterModelListToCityFormatMapMapper
import hr.calririx.cinestar.core.center.data.mapper.CenterModelToCenterLiteModelMapper
import hr.calririx.cinestar.core.center.data.repository.CenterRepositoryImpl
import hr.calririx.cinestar.core.center.domain.contract.repository.CenterRepository
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.center.domain.usecase.CenterUseCaseImpl
import hr.calririx.cinestar.core.cookieconsent.data.repository.CookieConsentRepositoryImpl
import hr.calririx.cinestar.core.cookieconsent.domain.contract.repository.CookieConsentRepository
import hr.calririx.cinestar.core.cookieconsent.domain.contract.usecase.CookieConsentUseCase
import hr.calririx.cinestar.core.cookieconsent.domain.usecase.CookieConsentUseCaseImpl
import hr.calririx.cinestar.core.film.data.datasource.mapper.FilmModelToFilmFormatMapMapper
import hr.calririx.cinestar.core.film.data.repository.FilmRepositoryImpl
import hr.calririx.cinestar.core.film.domain.contract.repository.FilmRepository
import hr.calririx.cinestar.core.film.domain.contract.usecase.FilmUseCase
import hr.calririx.cinestar.core.film.domain.mapper.PerformanceModelToFormatMapMapper
import hr.calririx.cinestar.core.film.domain.usecase.FilmUseCaseImpl
import hr.calririx.cinestar.core.link.data.repository.LinkRepositoryImpl
import hr.calririx.cinestar.core.link.domain.contract.repository.LinkRepository
import hr.calririx.cinestar.core.link.domain.contract.usecase.LinkUseCase
import hr.calririx.cinestar.core.link.domain.usecase.LinkUseCaseImpl
import hr.calririx.cinestar.core.platform.data.repository.PlatformRepositoryImpl
import hr.calririx.cinestar.core.platform.domain.contract.repository.PlatformRepository
import hr.calririx.cinestar.core.platform.domain.contract.usecase.PlatformUseCase
import hr.calririx.cinestar.core.platform.domain.usecase.PlatformUseCaseImpl
import hr.calririx.cinestar.core.sync.data.repository.SyncRepositoryImpl
import hr.calririx.cinestar.core.sync.domain.contract.SyncRepository
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.cinestar.core.sync.domain.usecase.SyncUseCaseImpl
import hr.calririx.cinestar.core.user.data.repository.UserLoginRepositoryImpl
import hr.calririx.cinestar.core.user.domain.contract.UserLoginRepository
import hr.calririx.cinestar.core.user.domain.contract.UserLoginUseCase
import hr.calririx.cinestar.core.user.domain.usecase.UserLoginUseCaseImpl
import hr.calririx.cinestar.core.webviewlocalstorage.data.repository.WebViewLocalStorageRepositoryImpl
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.repository.WebViewLocalStorageRepository
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.usecase.WebViewLocalStorageUseCaseImpl
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Definitions are created lazily on first request, so use cases listed here can depend on
 * repositories declared further down; the order of entries in this block does not constrain
 * resolution.
 */
val coreModule: Module = module {

    //UseCases
    single<LinkUseCase> { LinkUseCaseImpl(get()) }
    // Every single block builds its instance once per Koin container and returns that same object
    // to all later requests for the bound interface.
    single<CenterUseCase> { CenterUseCaseImpl(get()) }
    single<BannerUseCase> { BannerUseCaseImpl(get()) }
    single<FilmUseCase> { FilmUseCaseImpl(get(), get()) }
    single<WebViewLocalStorageUseCase> { WebViewLocalStorageUseCaseImpl(get()) }
    single<CookieConsentUseCase> { CookieConsentUseCaseImpl(get(), get(), get()) }
    // SyncUseCaseImpl takes five resolved dependencies; each get() is typed by the constructor
    // parameter in its position, so reordering parameters of distinct types needs no edit here,
    // but changing their count does.
    single<SyncUseCase> { SyncUseCaseImpl(get(), get(), get(), get(), get()) }
    single<PlatformUseCase> { PlatformUseCaseImpl(get()) }
    // singleOf infers and resolves all constructor arguments itself, and bind also registers the
    // instance under UserLoginUseCase, so it can be requested by either the concrete or the
    // interface type.
    singleOf(::UserLoginUseCaseImpl) bind UserLoginUseCase::class


    //Mappers
    factoryOf(::CenterModelListToCityFormatMapMapper)
    // factoryOf makes a new mapper on every resolution, but a singleton that receives one keeps
    // that instance for its whole life.
    factoryOf(::CenterModelToCenterLiteModelMapper)
    factoryOf(::FilmModelToFilmFormatMapMapper)
    factoryOf(::PerformanceModelToFormatMapMapper)

    //Repository
    single<LinkRepository> { LinkRepositoryImpl(get(), get(), Dispatchers.IO) }
    // Each repository except SyncRepositoryImpl is handed Dispatchers.IO as its last constructor
    // argument, rather than obtaining a dispatcher through get().
    single<SyncRepository> { SyncRepositoryImpl(get()) }
    // CenterRepositoryImpl has six container-resolved dependencies followed by the dispatcher, the
    // most of any definition here.
    single<CenterRepository> { CenterRepositoryImpl(get(), get(), get(), get(), get(), get(), Dispatchers.IO) }
    single<BannerRepository> { BannerRepositoryImpl(get(), get(), Dispatchers.IO) }
    single<FilmRepository> { FilmRepositoryImpl(get(), get(), get(), Dispatchers.IO) }
    single<WebViewLocalStorageRepository> { WebViewLocalStorageRepositoryImpl(get(), Dispatchers.IO) }
    single<CookieConsentRepository> { CookieConsentRepositoryImpl(get(), Dispatchers.IO) }
    single<PlatformRepository> { PlatformRepositoryImpl(get(), Dispatchers.IO) }
    // As a single, this repository keeps the dependency and the dispatcher it was given for the
    // lifetime of the container.
    single<UserLoginRepository> { UserLoginRepositoryImpl(get(), Dispatchers.IO) }
}
