package hr.calririx.cinestar.navigation.di

import org.koin.dsl.module

/**
 * Koin module for navigation dependencies.
 */
val navigationModule =
    module {
        // No navigation dependencies are declared yet
    }
