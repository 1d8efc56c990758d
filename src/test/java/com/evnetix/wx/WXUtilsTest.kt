/*
 * Tests WXUtils' bitmap helpers: PNG encoding that recycles its input, JPEG encoding under a size
 * cap in KB, center cropping to 5:4, filling a background and resizing. info decodes only the
 * bounds, so it reads the mime type and size without building a bitmap.
 */
package com.evnetix.wx

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WXUtilsTest {
    private fun bitmap(w: Int, h: Int) = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    private fun info(b: ByteArray) = BitmapFactory.Options().apply { inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(b, 0, b.size, this) }.run { "$outMimeType ${outWidth}x$outHeight" }

    @Test
    fun encodesCropsAndResizes() {
        val small = bitmap(10, 8)
        assertEquals("image/png 10x8", info(WXUtils.bmpToByteArray(small, true)))
        assertTrue(small.isRecycled)

        val random = Random(1)
        // The seeded random pixels barely compress, so staying under 5 KB requires a real
        // reduction and the result is the same on every run.
        val noise = bitmap(250, 200).apply { setPixels(IntArray(50_000) { random.nextInt() }, 0, 250, 0, 0, 250, 200) }
        val jpeg = WXUtils.bmpToByteArrayBySize(noise, 5)
        assertTrue(jpeg.size / 1024 <= 5)
        assertTrue(info(jpeg).startsWith("image/jpeg"))

        val wide = bitmap(200, 100).apply { setPixel(37, 0, Color.RED) }
        val tall = bitmap(100, 200).apply { setPixel(0, 60, Color.GREEN) }
        // 200x100 crops to 125x100 with the crop centered: the left edge is (200-125)/2 = 37, so
        // the red pixel at x 37 becomes (0,0). 100x200 crops to 100x80 with its top at (200-80)/2
        // = 60, where the green pixel sits.
        with(WXUtils.resizeBitmapTo5x4(wide)) { assertEquals(listOf(125, 100, Color.RED), listOf(width, height, getPixel(0, 0))) }
        with(WXUtils.resizeBitmapTo5x4(tall)) { assertEquals(listOf(100, 80, Color.GREEN), listOf(width, height, getPixel(0, 0))) }
        assertEquals(Color.WHITE, WXUtils.addBackgroundToBitmap(bitmap(4, 4), Color.WHITE).getPixel(1, 1))
        with(WXUtils.resizeBitmap(bitmap(10, 10), 5, 3)) { assertEquals(listOf(5, 3), listOf(width, height)) }
    }
}
