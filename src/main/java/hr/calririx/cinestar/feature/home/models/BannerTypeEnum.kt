/*
 * Kinds of home banner: one built from a film, or a custom one with its own link.
 */
package hr.calririx.cinestar.feature.home.models

enum class BannerTypeEnum {
    MOVIE,
    CUSTOM
}
