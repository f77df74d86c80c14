/*
 * Exercises the Realm-backed local data sources through the database Koin module under
 * Robolectric. Every test starts Koin and opens the realm before it runs, then closes the realm
 * and stops Koin after it, so the Database instance and the data sources all come from that test's
 * container. Each test saves domain models through a data source and reads them back through the
 * flows the same source exposes, taking only their first emission. One test also deletes rows
 * directly through Database by primary key.
 */
package hr.calririx.cinestar.database

import androidx.test.core.app.ApplicationProvider
import hr.calririx.cinestar.core.banner.data.datasource.local.BannerLocalDataSource
import hr.calririx.cinestar.core.banner.domain.model.BannerModelImpl
import hr.calririx.cinestar.core.center.data.datasource.local.CenterLocalDataSource
import hr.calririx.cinestar.core.center.domain.model.CenterModelImpl
import hr.calririx.cinestar.core.film.data.datasource.local.FilmLocalDataSource
import hr.calririx.cinestar.core.film.domain.model.FilmCenterModelImpl
import hr.calririx.cinestar.core.film.domain.model.FilmModelImpl
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
import hr.calririx.cinestar.database.model.center.CenterEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseLocalDataSourcesTest {
    /**
     * One center shared by every film built in this class; both films in the filter test are
     * attached to it.
     */
    private val zagreb = FilmCenterModelImpl(id = 1, cityName = "Zagreb", name = "Arena")

    /**
     * filmNumber is 100 plus the id, so id 3 gives 103. isIMAX keeps the model's default, and the
     * filter test expects that default not to match true.
     */
    private fun film(id: Int, centers: List<FilmCenterModelImpl>) =
        FilmModelImpl(id = id, filmNumber = 100 + id, title = "Film $id", lengthInMinutes = 90, originalTitle = "Original $id", announcement = false,
            centers = centers)

    @Before
    fun start() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(databaseModule)
        }
        // The realm is opened only after Koin is up, because the Database instance comes from the
        // container.
        get<Database>(Database::class.java).startRealm()
    }

    @After
    fun stop() {
        // The realm is closed while Koin still runs; after stopKoin there is no global context
        // left to resolve Database from.
        get<Database>(Database::class.java).closeRealm()
        stopKoin()
    }

    /** Rules the stand-in's data doesn't show (DataLayerTest reads it back): formats split and merged, banners by sortLevel. */
    @Test
    fun aCitysFormatsAreMergedFromItsCentresAndBannersSortedBySortLevel() = runBlocking {
        val centers = get<CenterLocalDataSource>(CenterLocalDataSource::class.java)
        val banners = get<BannerLocalDataSource>(BannerLocalDataSource::class.java)
        // Zagreb gets two centers whose format strings overlap on 4DX, written with and without a
        // space after the comma. Split's 2D-only center must not add to Zagreb's result.
        centers.saveCenters(listOf(
            CenterModelImpl(id = 1, cityName = "Zagreb", formats = "2D, 4DX"),
            CenterModelImpl(id = 3, cityName = "Zagreb", formats = "4DX,IMAX"),
            CenterModelImpl(id = 2, cityName = "Split", formats = "2D"),
        ))
        // Banners are saved out of order, b with sortLevel 2 before a with sortLevel 1, so reading
        // them back as a then b shows the sort.
        banners.saveBanners(listOf(BannerModelImpl(name = "b", filmNumber = 7, sortLevel = 2), BannerModelImpl(name = "a", filmNumber = 8, sortLevel = 1)))

        // Sorting makes the check about which formats come back, not their order. 4DX must appear
        // once although both centers list it, and the space before it must be dropped. The flow
        // may emit null, hence the assertion.
        assertEquals(listOf("2D", "4DX", "IMAX"), centers.getFormatsForCity("Zagreb").first()!!.sorted())
        assertEquals(listOf("a", "b"), banners.getBanners().first().map { it.name })
    }

    @Test
    fun filmFiltersMatchFlagsWithoutAnyAndAnEmptyFilterMatchesAll() = runBlocking {
        val films = get<FilmLocalDataSource>(FilmLocalDataSource::class.java)
        // Only film 3 has isIMAX set, through a copy of the built model.
        val imax = film(3, listOf(zagreb)).copy(isIMAX = true)
        // Both films are stored first.
        films.saveFilms(listOf(imax, film(4, listOf(zagreb))))
        // Saving again replaces the stored film instead of failing on its primary key.
        films.saveFilms(listOf(imax))

        // A filter of isIMAX to true keeps only film 3, even after the duplicate save.
        assertEquals(listOf(3), films.getFilmsForFilter(mapOf("isIMAX" to true)).first().map { it.id })
        // An empty map applies no condition, so both films come back. mapNotNull drops null ids so
        // the list can be sorted, and the sort is there because order isn't asserted.
        assertEquals(listOf(3, 4), films.getFilmsForFilter(emptyMap()).first().mapNotNull { it.id }.sorted())
    }

    @Test
    fun deleteObjectsDeletesTheGivenIds() = runBlocking {
        val centers = get<CenterLocalDataSource>(CenterLocalDataSource::class.java)
        centers.saveCenters(listOf(CenterModelImpl(id = 1, cityName = "Zagreb"), CenterModelImpl(id = 2, cityName = "Split"),
            CenterModelImpl(id = 3, cityName = "Zagreb")))
        // deleteObjects takes the entity type as a type argument and an array of primary keys.
        // Removing centers 1 and 3 leaves only 2.
        get<Database>(Database::class.java).deleteObjects<CenterEntity>(arrayOf(1, 3))

        // The data source's flow reflects the deletion made directly through Database.
        assertEquals(listOf(2), centers.getCenters().first().map { it.id })
    }
}
