package com.qualetia.wordlesolver

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as the launcher does, against the device-check server that the README's start
 * command runs, then prints the screen's texts and saves its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val screen = AppScreen()
        val start = System.currentTimeMillis()
        screen.waitFor { screen.words != null && System.currentTimeMillis() - start > 3000 }
        println("Screen texts:\n" + screen.texts().joinToString("\n") { "  $it" })
        println("State: shouldPay=${screen.activity.state.value.shouldPay}, blocked=${screen.activity.state.value.error}")
        runCatching {
            val view = screen.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/screen.png")
        }.onFailure { println("No picture on this machine: $it") }
    }
}
