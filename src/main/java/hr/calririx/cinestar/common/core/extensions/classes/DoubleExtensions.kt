package hr.calririx.cinestar.common.core.extensions.classes

/**
 * Returns the [Double] value, or 0.0 if it is null.
 */
fun Double?.orZero(): Double = this ?: 0.0

/**
 * Checks if the [Double] is not equal to 0.0 (null counts as not zero).
 */
fun Double?.isNotZero() = this != 0.0
