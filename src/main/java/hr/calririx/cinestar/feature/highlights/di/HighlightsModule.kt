/*
 * Defines a Koin module for the highlights feature that currently registers no definitions.
 */
package hr.calririx.cinestar.feature.highlights.di

import org.koin.dsl.module

val highlightsModule =
    module {
    }
