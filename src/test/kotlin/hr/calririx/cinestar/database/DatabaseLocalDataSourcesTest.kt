package hr.calririx.cinestar.database

import androidx.test.core.app.ApplicationProvider
import hr.calririx.cinestar.core.banner.data.datasource.local.BannerLocalDataSource
import hr.calririx.cinestar.core.banner.domain.model.BannerModelImpl
import hr.calririx.cinestar.core.center.data.datasource.local.CenterLocalDataSource
import hr.calririx.cinestar.core.center.domain.model.CenterModelImpl
import hr.calririx.cinestar.core.film.data.datasource.local.FilmLocalDataSource
import hr.calririx.cinestar.core.film.domain.model.FilmCenterModelImpl
import hr.calririx.cinestar.core.film.domain.model.FilmModelImpl
import hr.calririx.cinestar.core.film.domain.model.PerformancesModelImpl
import hr.calririx.cinestar.core.link.data.datasource.local.LinkLocalDataSource
import hr.calririx.cinestar.core.link.domain.model.LinkModelImpl
import hr.calririx.cinestar.database.database.Database
import hr.calririx.cinestar.database.di.databaseModule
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
    private val zagreb = FilmCenterModelImpl(id = 1, cityName = "Zagreb", name = "Arena")
    private val split = FilmCenterModelImpl(id = 2, cityName = "Split", name = "Mall")

    private fun film(id: Int, centers: List<FilmCenterModelImpl>, vararg shows: PerformancesModelImpl, announcement: Boolean = false) =
        FilmModelImpl(id = id, filmNumber = 100 + id, title = "Film $id", lengthInMinutes = 90, originalTitle = "Original $id",
            announcement = announcement, centers = centers, performances = shows.toList())

    @Before
    fun start() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(databaseModule)
        }
        get<Database>(Database::class.java).startRealm()
    }

    @After
    fun stop() {
        get<Database>(Database::class.java).closeRealm()
        stopKoin()
    }

    @Test
    fun savedDataIsReadBackThroughTheUseCaseQueries() = runBlocking {
        val films = get<FilmLocalDataSource>(FilmLocalDataSource::class.java)
        val centers = get<CenterLocalDataSource>(CenterLocalDataSource::class.java)
        val banners = get<BannerLocalDataSource>(BannerLocalDataSource::class.java)
        val links = get<LinkLocalDataSource>(LinkLocalDataSource::class.java)

        films.saveFilms(listOf(
            film(1, listOf(zagreb, split),
                PerformancesModelImpl(id = 11, centerId = 1, cinemaDate = "2030-01-01", is4DX = true),
                PerformancesModelImpl(id = 12, centerId = 2, cinemaDate = "2030-01-02")),
            film(2, listOf(split), PerformancesModelImpl(id = 21, centerId = 2, cinemaDate = "2030-01-01", isIMAX = true),
                announcement = true),
        ))
        centers.saveCenters(listOf(
            CenterModelImpl(id = 1, cityName = "Zagreb", formats = "2D, 4DX"),
            CenterModelImpl(id = 3, cityName = "Zagreb", formats = "4DX,IMAX"),
            CenterModelImpl(id = 2, cityName = "Split", formats = "2D"),
        ))
        banners.saveBanners(listOf(BannerModelImpl(name = "b", filmNumber = 7, sortLevel = 2), BannerModelImpl(name = "a", filmNumber = 8, sortLevel = 1)))
        links.saveLinks(listOf(LinkModelImpl(name = "Club", url = "https://example.org/club")))

        assertEquals(listOf(1), films.getFilmsForCity("Zagreb").first().map { it.id })
        assertEquals(listOf(1, 2), films.getFilmsForCenter(2).first().mapNotNull { it.id }.sorted())
        assertEquals(listOf(1), films.getFilmsForFilter(mapOf("centers.cityName" to "Split", "performances.cinemaDate" to "2030-01-02")).first().map { it.id })
        assertEquals(listOf(2), films.getAnnouncements().first().map { it.id })
        val stored = films.getFilmById(101).first()!!
        assertEquals(listOf("2030-01-01" to true, "2030-01-02" to false), stored.performances!!.map { it.cinemaDate to it.is4DX })
        assertEquals(listOf("Zagreb", "Split"), stored.centers!!.map { it.cityName })

        assertEquals(listOf(1, 3), centers.getCentersForCity("Zagreb").first().mapNotNull { it.id }.sorted())
        assertEquals(listOf("2D", "4DX", "IMAX"), centers.getFormatsForCity("Zagreb").first()!!.sorted())
        assertEquals("Split", centers.getCenterById(2).first()?.cityName)
        assertEquals(listOf("a", "b"), banners.getBanners().first().map { it.name })
        assertEquals(listOf("https://example.org/club"), links.getLinks().first().map { it.url })
    }

    @Test
    fun filmFiltersMatchFlagsWithoutAnyAndAnEmptyFilterMatchesAll() = runBlocking {
        val films = get<FilmLocalDataSource>(FilmLocalDataSource::class.java)
        val imax = film(3, listOf(zagreb)).copy(isIMAX = true)
        films.saveFilms(listOf(imax, film(4, listOf(zagreb))))
        // Saving again replaces the stored film instead of failing on its primary key.
        films.saveFilms(listOf(imax))

        assertEquals(listOf(3), films.getFilmsForFilter(mapOf("isIMAX" to true)).first().map { it.id })
        assertEquals(listOf(3, 4), films.getFilmsForFilter(emptyMap()).first().mapNotNull { it.id }.sorted())
    }
}
