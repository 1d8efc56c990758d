/*
 * Feeds JSON bodies through ResponseParser.onParse wrapped in a 200 OK OkHttp response and checks
 * how the envelope's code decides the result. A second test checks that each HttpState subtype
 * fires only its own callback.
 */
package com.evnetix.common.http

import android.os.Looper
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.exception.ParseException

@RunWith(RobolectricTestRunner::class)
class ResponseParserTest {
    private fun parse(json: String): String = ResponseParser<String>(String::class.java).onParse(
        okhttp3.Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(json.toResponseBody()).build()
    )

    @Test
    fun parsesByCode() {
        // With code 200, data is returned; when data is absent, tokenList is returned instead.
        assertEquals("d", parse("""{"code":200,"msg":"","data":"d","tokenList":"t"}"""))
        assertEquals("t", parse("""{"code":200,"msg":"","tokenList":"t"}"""))

        val expired = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { expired += it }
        // A 401 still returns data but also posts true on token_expired. The bus delivers on the
        // main looper, so the looper is idled before the observer is removed.
        LiveEventBus.get<Boolean>("token_expired").observeForever(observer)
        try {
            assertEquals("d", parse("""{"code":401,"msg":"","data":"d"}"""))
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            LiveEventBus.get<Boolean>("token_expired").removeObserver(observer)
        }
        assertEquals(listOf(true), expired)

        // Another code, here 500, throws ParseException carrying the code as a string and msg as
        // the message.
        val e = assertThrows(ParseException::class.java) { parse("""{"code":500,"msg":"busy","data":"d"}""") }
        assertEquals("500" to "busy", e.errorCode to e.message)
    }

    @Test
    fun httpStateFiresOnlyItsOwnHandler() {
        val error = RuntimeException()
        // Each state registers all four handlers; only the handler matching its own type may add
        // to its list.
        val fired = listOf(HttpState.Success("x"), HttpState.Error(error), HttpState.Loading(), HttpState.InProgress(0.5f)).map { s ->
            mutableListOf<Any>().apply { s.onSuccess { add(it) }; s.onError { add(it) }; s.onLoading { add("loading") }; s.onProgress { add(it) } }
        }
        assertEquals(listOf(listOf("x"), listOf(error), listOf("loading"), listOf(0.5f)), fired)
    }
}
