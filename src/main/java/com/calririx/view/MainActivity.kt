/*
 * Hosts the app's Compose UI: on creation the activity turns on edge-to-edge drawing, hides the
 * action bar and shows MainScreen inside ApplicationTheme.
 */
package com.calririx.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.calririx.util.AnalyticsProvider
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import org.koin.android.ext.android.inject

class MainActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily, on first access.
     */
    private val analyticsProvider: AnalyticsProvider by inject<AnalyticsProvider>()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // With no action bar the safe call skips hiding.
        supportActionBar?.hide()
        setContent {
            ApplicationTheme(
                content = { MainScreen() },
            )
        }
    }
}
