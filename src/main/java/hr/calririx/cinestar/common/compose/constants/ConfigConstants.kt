/*
 * Internal compile-time string constants: three whose values equal their own names, two platform
 * labels, and four short lowercase codes.
 */
package hr.calririx.cinestar.common.compose.constants

internal object ConfigConstants {
    const val VERSION_CODE: String = "VERSION_CODE"
    const val VERSION_NAME: String = "VERSION_NAME"
    const val FLAVOR: String = "FLAVOR"
    const val ANDROID: String = "Android"
    const val HUAWEI: String = "huawei"
    const val HRV: String = "hrv"
    const val BIH: String = "bih"
    const val SRB: String = "srb"
    const val KOS: String = "kos"
}
