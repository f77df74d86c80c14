package hr.calririx.cinestar.database.model.film

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class PerformancesEntity : RealmObject {
    var cinemaDate: String = ""
    
    var auditoriumName: String = ""
    
    var auditoriumNumber: String = ""
    
    var releaseTypeName: String = ""
    
    /**
     * Nullable primary key: like any key value, null may occur only once.
     */
    @PrimaryKey
    var id: Int? = null
}
