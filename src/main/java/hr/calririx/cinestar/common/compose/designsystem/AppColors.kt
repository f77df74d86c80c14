package hr.calririx.cinestar.common.compose.designsystem

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import hr.calririx.cinestar.common.compose.util.GradientUtil

object AppColors {
    /**
     * Colour literals are ARGB with alpha in the top byte, so 0x00 alpha makes this fully
     * transparent whatever the RGB bytes are.
     */
    val Transparent: Color = Color(0x00000000)
    val White: Color = Color(0xFFFFFFFF)
    val Black: Color = Color(0xFF000000)
    val MidnightBlue: Color = Color(0xFF223C77)
    val BrightBlue: Color = Color(0xFF2683FD)
    val IndigoBlue: Color = Color(0xFFA8B5F5)
    val DarkBlue: Color = Color(0xFF10123D)
    val MidDarkBlue: Color = Color(0xFF192B53)
    val DarkPurpleBlue: Color = Color(0xFF3A3D7B)
    /**
     * Holds the same value as DarkBlue, but the two are separate fields, so editing one leaves the
     * other unchanged.
     */
    val DarkPurple: Color = Color(0xFF10123D)
    val Purple: Color = Color(0xFF665EFF)
    val DeepNavyBlue: Color = Color(0xFF191C53)
    val SteelBlue: Color = Color(0xFF455B8D)
    val DarkGreen: Color = Color(0xFF27B67C)
    val Red: Color = Color(0xFFE5235C)

    val Yellow: Color = Color(0xFFFFCA02)
    val LightGray: Color = Color(0xFFC2C6DD)
    val PurpleGray: Color = Color(0xFFABB9FF)

    /**
     * The alpha byte 0x40 is 64/255, about 25% opacity, which the name's suffix reflects.
     */
    val LightGrayBlue25: Color = Color(0x40DBDFE6)

    val Pinky: Color = Color(0xFFD739EE)
    val PinkyGradient: Brush = GradientUtil.createLinearGradient(listOf(Color(0xFF918BFF), Color(0xFFD837ED)))
}
