/*
 * Fixed app palette of Compose colors written as 0xAARRGGBB literals, plus one brush built through
 * GradientUtil from two stops when the object is first used.
 */
package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import hr.calririx.cinestar.common.compose.util.GradientUtil

object AppColors {
    /**
     * Alpha byte 00 makes this fully transparent whatever the RGB.
     */
    val transparent: Color = Color(0x00000000)
    val white: Color = Color(0xFFFFFFFF)
    val black: Color = Color(0xFF000000)
    val midnightBlue: Color = Color(0xFF223C77)
    val brightBlue: Color = Color(0xFF2683FD)
    val indigoBlue: Color = Color(0xFFA8B5F5)
    val darkBlue: Color = Color(0xFF10123D)
    val midDarkBlue: Color = Color(0xFF192B53)
    val darkPurpleBlue: Color = Color(0xFF3A3D7B)
    /**
     * Same value as darkBlue, but the names are separate, so changing one leaves the other.
     */
    val darkPurple: Color = Color(0xFF10123D)
    val purple: Color = Color(0xFF665EFF)
    val deepNavyBlue: Color = Color(0xFF191C53)
    val steelBlue: Color = Color(0xFF455B8D)
    val darkGreen: Color = Color(0xFF27B67C)
    val red: Color = Color(0xFFE5235C)

    val yellow: Color = Color(0xFFFFCA02)
    val lightGray: Color = Color(0xFFC2C6DD)
    val purpleGray: Color = Color(0xFFABB9FF)

    /**
     * Alpha 0x40 is 64 of 255, about 25% opacity, which gives the suffix.
     */
    val lightGrayBlue25: Color = Color(0x40DBDFE6)

    val pinky: Color = Color(0xFFD739EE)
    val pinkyGradient: Brush = GradientUtil.createLinearGradient(listOf(Color(0xFF918BFF), Color(0xFFD837ED)))
}
