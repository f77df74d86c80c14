/*
 * Internal compile-time numbers for layout sizes, line counts, aspect ratios, stroke widths,
 * spacing and alpha, read directly with no shared state.
 */
package hr.calririx.cinestar.common.compose.constants

internal object Constants {
    const val ZERO: Int = 0
    const val DEGREES_180: Float = 180f
    const val DOT_SIZE: Int = 8
    const val MOVIE_POSTER_ITEM_WIDTH: Int = 135
    const val DEFAULT_FORMAT_HEIGHT: Int = 28
    /**
     * Kept at twice DEFAULT_FORMAT_HEIGHT (2 × 28 = 56), so change both together.
     */
    const val DOUBLE_DEFAULT_FORMAT_HEIGHT: Int = 56
    const val DEFAULT_LINES: Int = 2
    const val MIN_LINES: Int = 1
    /**
     * 16 / 9 ≈ 1.778 is stored cut to 1.77, and ASPECT_RATIO_9_13 likewise holds 9 / 13 ≈ 0.692 as
     * 0.69.
     */
    const val ASPECT_RATIO_16_9: Float = 1.77f
    /**
     * The 1f makes this float division, giving 3.0f; written as 3 / 1 it would be an Int and would
     * not compile as a Float constant.
     */
    const val ASPECT_RATIO_3_1: Float = 3 / 1f
    const val ASPECT_RATIO_9_13: Float = 0.69f
    const val GRID_CELL_NUMBER: Int = 2
    const val LOGO_WIDTH: Int = 160

    const val DEFAULT_STROKE_WIDTH: Int = 1
    const val MEDIUM_STROKE_WIDTH: Int = 2

    const val DEFAULT_WEIGHT: Float = 1f

    const val MEDIUM_SPACING: Float = 1.4f
    const val GRADIENT_HEIGHT_START_DIVIDER: Float = 2.3f

    const val MAXIMUM_GRID_HEIGHT: Int = 10000

    const val MIN_ALPHA: Float = 0f
    const val MAX_ALPHA: Float = 1f
    const val ALPHA_50: Float = 0.5f
    const val ALPHA_80: Float = 0.8f
    const val ALPHA_20: Float = 0.2f
    const val ALPHA_30: Float = 0.3f
    const val ALPHA_40: Float = 0.4f
}
