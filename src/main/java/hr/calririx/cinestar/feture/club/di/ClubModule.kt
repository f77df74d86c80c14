/*
 * Registers ClubViewModel in a Koin module, resolving its constructor parameters through Koin.
 */
package hr.calririx.cinestar.feture.club.di

import hr.calririx.cinestar.feture.club.viewmodel.ClubViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val clubModule = module {
    viewModelOf(::ClubViewModel)
}
