/*
 * Pairs the city with the picked center's Int part, or null without a center: city plus (5, name)
 * gives (city, 5).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.movies.viewmodel

@PublishedApi
internal suspend fun formatsCombine(
    city: String,
    center: kotlin.Pair<kotlin.Int, kotlin.String>?,
): Pair<kotlin.String, kotlin.Int?> = city to center?.let { it.first }
