/*
 * Runs the app's launch path inside Robolectric as one JUnit test and reports the first screen.
 * start() lets TestEnv prepare the backend before the activity exists and builds MainActivity from
 * a launcher intent. It then gathers the activity window plus any dialog still showing, prints
 * their visible texts and paints them into one PNG.
 */
package com.galvivia.mm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): starts the local backend, points the app's custom environment at it,
 * starts the app in its host, Robolectric, as the launcher does (App, then MainActivity), prints the
 * texts on the screen and writes a PNG screenshot of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        TestEnv.pointAppAtBackend()
        println("Local backend: " + TestEnv.backend.url())
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        TestEnv.waitFor { true }
        val screen = activity.window.decorView
        // The activity window comes first so that drop(1) below yields only the dialog; when no
        // dialog is showing, the null entry is removed by listOfNotNull.
        val windows = listOfNotNull(screen, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        windows.forEach { printTexts(it) }
        val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        canvas.drawColor(Color.WHITE)
        screen.draw(canvas)
        windows.drop(1).forEach { window ->
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            // Centres the dialog: a 720 px screen and a 576 px dialog give an x offset of 72.
            canvas.translate((screen.width - window.width) / 2f, (screen.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("screenshot", "target/start-screen.png"))
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }

    /**
     * Walks the tree depth-first. An INVISIBLE or GONE view cuts off its whole subtree, and blank
     * texts are skipped.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
