/*
 * Answers flavor checks by searching the fixed text "kosGoogle" for each flavor code, ignoring
 * case; "kos" is found there while "huawei" is not, so getPlatform yields "Android".
 */
package hr.calririx.cinestar.common.compose.util

import hr.calririx.cinestar.common.core.extensions.classes.capitalizeFirstChar

object BuildFlavorUtil {

    private const val POINT = "."

    private fun compareFlavor(flavor: String) = "kosGoogle".contains(other = flavor, ignoreCase = true)

    fun isHuawei() = compareFlavor("huawei")
    fun isSrbija() = compareFlavor("srb")
    fun isKosovo() = compareFlavor("kos")
    fun isBiH() = compareFlavor("bih")
    fun isHrvatska() = compareFlavor("hrv")
    fun getPlatform() = if (isHuawei()) "huawei".capitalizeFirstChar() else "Android"
    /**
     * For "a.b.c", non-Huawei builds return "c" and Huawei builds return "b"; a null appId gives
     * an empty string.
     */
    fun getAppIdSuffix(appId: String?) =
        (if (!isHuawei()) appId?.substringAfterLast(POINT) else appId?.substringBeforeLast(POINT)
            ?.substringAfterLast(POINT))
            ?: ""
}
