// Stand-in for rxhttp's coroutine calls: run a request on Dispatchers.IO and parse the answer.
package rxhttp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser
import java.lang.reflect.Type

class Await<T>(private val call: () -> T) {
    /**
     * Blocks on Dispatchers.IO; cancelling the coroutine leaves the okhttp call running, unlike
     * rxhttp, which cancels the call.
     */
    suspend fun await(): T = withContext(Dispatchers.IO) { call() }
}

fun <T> RxHttp.toAwait(parser: Parser<T>) = Await { execute().use { parser.onParse(it) } }

/** Parses the whole body into T. */
inline fun <reified T> RxHttp.toAwait(): Await<T> = toAwait(gsonParser(object : TypeToken<T>() {}.type))

fun RxHttp.toAwaitString() = Await { execute().use { it.body!!.string() } }

inline fun <reified T> RxHttp.toFlow(): Flow<T> = flow { emit(toAwait<T>().await()) }

@PublishedApi
internal fun <T> gsonParser(type: Type) = object : Parser<T> {
    override fun onParse(response: Response): T = Gson().fromJson(response.body!!.charStream(), type)
}
