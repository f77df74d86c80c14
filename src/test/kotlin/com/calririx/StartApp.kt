/*
 * Runs by hand rather than as a check. It reuses startAppToHome, prints the screen's texts and
 * draws the decor view into a PNG. Native graphics mode makes Robolectric render real pixels into
 * the bitmap.
 */
package com.calririx

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of the README's start command, left out of the test run: starts the app under
 * Robolectric against the stand-ins, lets the splash pass, prints the texts the screen shows and
 * writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        compose.startAppToHome().onActivity { activity ->
            compose.waitForIdle()
            println("Screen texts:\n" + compose.visibleTexts().joinToString("\n") { "  $it" })
            val view = activity.window.decorView
            // The bitmap takes the decor view's laid-out size, so this runs after waitForIdle; a
            // zero width or height would make createBitmap throw.
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(shot))
            // PNG is lossless, so the quality value has no effect. The target directory must
            // already exist, or opening the stream throws.
            File("target/screenshot.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/screenshot.png")
        }
    }
}
