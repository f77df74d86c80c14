/*
 * Property-reference object that reads and writes defaultCulture on a FilmCenterEntity given as an
 * untyped receiver.
 */
package hr.calririx.cinestar.database.model.film

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The third argument gives the getter's JVM descriptor.
 */
internal object FilmCenterEntityDefaultCultureField : MutablePropertyReference1Impl(FilmCenterEntity::class.java, "defaultCulture", "getDefaultCulture()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as FilmCenterEntity).defaultCulture
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilmCenterEntity).defaultCulture = value as String?
    }

}
