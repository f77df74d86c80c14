package hr.calririx.cinestar.core.center.data.datasource.local

import kotlinx.coroutines.flow.Flow

interface CityPrefsDataSource {
    /**
     * Synchronous read; getDefaultCityFlow is the observable form and emits "" when none is set.
     */
    fun getDefaultCity(): String
    fun setDefaultCity(city: String)
    fun clearDefaultCity()
    fun getDefaultCityFlow(): Flow<String>
}
