// Stand-in for rxhttp's generated RxHttp class: builds one request and runs it through okhttp.
package rxhttp.wrapper.param

import com.evnetix.common.http.Url
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import rxhttp.RxHttpPlugins

class RxHttp private constructor(private val method: String, private val url: String) : BaseRxHttp() {
    private val headers = Headers.Builder()
    private var body = JSONObject()

    /** Adds a field to the JSON body. */
    fun add(key: String, value: Any?) = apply { body.put(key, value) }
    fun addHeader(key: String, value: String) = apply { headers.add(key, value) }
    fun setHeader(key: String, value: String) = apply { headers[key] = value }
    fun setBody(json: JSONObject) = apply { body = json }

    /** Runs the request; a status outside 2xx throws. A URL starting with `/` goes to Url.BASE_URL. */
    internal fun execute(): Response {
        val fullUrl = if (url.startsWith("/")) Url.BASE_URL + url else url
        // GET drops the fields given to add; rxhttp sends them as query parameters instead.
        val requestBody = if (method == "GET") null
        else body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder().url(fullUrl).headers(headers.build()).method(method, requestBody).build()
        val response = RxHttpPlugins.client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IllegalStateException("HTTP ${response.code}")
        }
        return response
    }

    companion object {
        fun get(url: String) = RxHttp("GET", url)
        fun postJson(url: String) = RxHttp("POST", url)
        fun postBody(url: String) = RxHttp("POST", url)
    }
}
