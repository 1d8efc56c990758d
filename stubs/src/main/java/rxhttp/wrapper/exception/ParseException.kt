// Stand-in for rxhttp's ParseException: the server answered with an error code.
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

@Suppress("UNUSED_PARAMETER")
class ParseException(val errorCode: String, msg: String?, response: Response) : IOException(msg)
