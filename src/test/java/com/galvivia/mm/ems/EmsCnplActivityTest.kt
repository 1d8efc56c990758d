/*
 * Opens EmsCnplActivity on a URL through its start helper and waits for its view to settle. It
 * settles either on a decoded image with the loading text hidden, or on the error text with the
 * image hidden.
 */
package com.galvivia.mm.ems

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.galvivia.mm.R
import com.galvivia.mm.TestEnv
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The QR image screen, decoding under the host's real graphics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmsCnplActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestEnv.pointAppAtBackend()

    private fun open(url: String): EmsCnplActivity {
        EmsCnplActivity.start(app, url)
        // The intent the helper started from the application context is replayed to build the
        // screen.
        return Robolectric.buildActivity(EmsCnplActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun showsTheImageAtTheUrl() {
        val activity = open(TestEnv.backend.url() + "/files/qr.png")
        val image = activity.findViewById<ImageView>(R.id.qrCodeImage)
        TestEnv.waitFor { image.visibility == View.VISIBLE }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Native graphics decode the served PNG for real, so the bitmap keeps the file's own size
        // of 96 by 96.
        assertEquals(96, bitmap.width)
        assertEquals(96, bitmap.height)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingText).visibility)
    }

    @Test
    fun showsErrorWhenTheImageCannotBeHad() {
        // A missing path, a file that is not an image, and an empty URL must each end in the error
        // view.
        for (url in listOf(TestEnv.backend.url() + "/missing.png", TestEnv.backend.url() + "/files/notes.txt", "")) {
            val activity = open(url)
            TestEnv.waitFor { activity.findViewById<View>(R.id.errorText).visibility == View.VISIBLE }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.qrCodeImage).visibility)
        }
    }
}
