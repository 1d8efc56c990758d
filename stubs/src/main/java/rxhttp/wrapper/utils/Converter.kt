// Stand-in for rxhttp's convertTo helper: parses a response body with gson.
package rxhttp.wrapper.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Response
import java.lang.reflect.Type
import kotlin.reflect.KClass

/** Parses the body as [rawType] parameterized by [types]. */
fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R =
    Gson().fromJson(body!!.charStream(), TypeToken.getParameterized(rawType.java, *types).type)
