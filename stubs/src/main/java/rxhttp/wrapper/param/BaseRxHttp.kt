// Stand-in for rxhttp's BaseRxHttp: the base of RxHttp with the response-parser factory.
package rxhttp.wrapper.param

import com.evnetix.common.http.ResponseParser
import java.lang.reflect.Type

abstract class BaseRxHttp {
    companion object {
        fun <T> wrapResponseParser(type: Type): ResponseParser<T> = ResponseParser(type)
    }
}
