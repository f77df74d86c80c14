/*
 * Wires the local storage layer into Koin dependency injection: one shared Database is opened in
 * the app's files directory, and the link, center, banner and film local data sources are built on
 * top of it with Dispatchers.IO. Koin fills each get() from the type of the matching constructor
 * parameter, using the Database and the model-to-entity mappers declared here.
 */
package hr.calririx.cinestar.database.di

import hr.calririx.cinestar.core.banner.data.datasource.local.BannerLocalDataSource
import hr.calririx.cinestar.core.center.data.datasource.local.CenterLocalDataSource
import hr.calririx.cinestar.core.film.data.datasource.local.FilmLocalDataSource
import hr.calririx.cinestar.core.link.data.datasource.local.LinkLocalDataSource
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.database.migration
import hr.calririx.cinestar.database.localdatasourceimpl.BannerLocalDataSourceImpl
import hr.calririx.cinestar.database.localdatasourceimpl.CenterLocalDataSourceImpl
import hr.calririx.cinestar.database.localdatasourceimpl.FilmLocalDataSourceImpl
import hr.calririx.cinestar.database.localdatasourceimpl.LinkLocalDataSourceImpl
import hr.calririx.cinestar.database.mappers.banner.BannerModelToBannerEntity
import hr.calririx.cinestar.database.mappers.center.CenterModelToCenterEntity
import hr.calririx.cinestar.database.mappers.film.CustomFieldsModelToCustomFieldsEntityMapper
import hr.calririx.cinestar.database.mappers.film.FilmCenterModelToFilmCenterEntityMapper
import hr.calririx.cinestar.database.mappers.film.FilmModelToFilmEntityMapper
import hr.calririx.cinestar.database.mappers.film.FilmReleasesModelToFilmReleasesEntityMapper
import hr.calririx.cinestar.database.mappers.film.PerformancesModelToPerformancesEntityMapper
import hr.calririx.cinestar.database.mappers.film.SeatingAreaModelToSeatingAreaEntityMapper
import hr.calririx.cinestar.database.mappers.link.LinkModelToLinkEntity

import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Handed to Database together with migration, so both are fixed when the module is loaded.
 */
private const val SCHEMA_VERSION = 4L

val databaseModule = module {
    // Declared with single, so every data source shares one Database instance, built lazily on
    // first request; androidContext() works only if the Koin setup supplied an Android context.
    single { Database("CinestarDB.realm", migration, SCHEMA_VERSION, androidContext().filesDir.path) }

    // Each factory builds a new data source on every injection, while the Database behind it stays
    // shared.
    factory<LinkLocalDataSource> { LinkLocalDataSourceImpl(get(), Dispatchers.IO, get()) }
    factory<CenterLocalDataSource> { CenterLocalDataSourceImpl(get(), Dispatchers.IO, get()) }
    factory<BannerLocalDataSource> { BannerLocalDataSourceImpl(get(), Dispatchers.IO, get()) }
    // Dispatchers.IO comes last here, unlike the three lines above; arguments are positional, so
    // this order must match FilmLocalDataSourceImpl's constructor.
    factory<FilmLocalDataSource> { FilmLocalDataSourceImpl(get(), get(), Dispatchers.IO) }

    // Each factoryOf calls the constructor reference, resolves its parameters with get(), and
    // returns a new mapper on every request.
    factoryOf(::BannerModelToBannerEntity)
    factoryOf(::LinkModelToLinkEntity)
    factoryOf(::CenterModelToCenterEntity)

    factoryOf(::FilmModelToFilmEntityMapper)
    factoryOf(::FilmReleasesModelToFilmReleasesEntityMapper)
    factoryOf(::FilmCenterModelToFilmCenterEntityMapper)
    factoryOf(::CustomFieldsModelToCustomFieldsEntityMapper)
    factoryOf(::PerformancesModelToPerformancesEntityMapper)
    factoryOf(::SeatingAreaModelToSeatingAreaEntityMapper)

}
