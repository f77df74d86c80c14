package hr.calririx.cinestar.common.core.extensions.classes

/**
 * Returns the [Float] value, or 0F if it is null.
 */
fun Float?.orZero(): Float {
    // Only null maps to 0F; NaN and infinities come back unchanged.
    return this ?: 0F
}
