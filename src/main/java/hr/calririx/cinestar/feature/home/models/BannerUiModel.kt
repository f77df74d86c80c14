/*
 * Display data for one home banner. Defaults let film banners leave out type, url, length, age and
 * listIndex.
 */
package hr.calririx.cinestar.feature.home.models

data class BannerUiModel(
    val id: Int,
    val name: String,
    val filmNumber: Int,
    val bannerUrl: String,
    val type: BannerTypeEnum = BannerTypeEnum.MOVIE,
    val url: String? = null,
    val length: String? = null,
    val listIndex: Int = 0,
    val age: String? = null
)
