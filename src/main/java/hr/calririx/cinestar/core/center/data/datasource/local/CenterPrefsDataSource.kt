package hr.calririx.cinestar.core.center.data.datasource.local

import kotlinx.coroutines.flow.Flow

interface CenterPrefsDataSource {
    /**
     * The default center is held as an Int and String pair, not a full model; null when none is
     * chosen.
     */
    fun getDefaultCenter(): Flow<Pair<Int, String>?>
    fun setDefaultCenter(center: Pair<Int, String>)
    fun clearDefaultCenter()
}
