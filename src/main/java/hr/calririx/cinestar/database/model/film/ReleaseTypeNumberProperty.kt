/*
 * Exposes FilmReleaseEntity.releaseTypeNumber as a mutable property reference whose get and set
 * read or write the nullable Int field.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ReleaseTypeNumberProperty : MutablePropertyReference1Impl(
    FilmReleaseEntity::class.java,
    "releaseTypeNumber",
    "getReleaseTypeNumber()Ljava/lang/Integer;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FilmReleaseEntity).releaseTypeNumber

    /**
     * Null clears the number, and any value that is not an Int throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmReleaseEntity).releaseTypeNumber = value as Int?
    }
}
