// Stand-in for rxhttp's download flow: writes the body to a file, reporting Progress on the collector's context.
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp
import java.io.FileOutputStream

fun RxHttp.toDownloadFlow(path: String) = DownloadFlow(this, path, null)

/** Emits [path] once the file is written. */
class DownloadFlow internal constructor(
    private val http: RxHttp,
    private val path: String,
    progress: ((Progress<String>) -> Unit)?,
) : Flow<String> by flow({
    flow {
        http.execute().use { response ->
            val body = response.body!!
            val total = body.contentLength()
            val start = System.currentTimeMillis()
            var current = 0L
            var last = -1
            FileOutputStream(path).use { out ->
                val input = body.byteStream()
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    current += n
                    val elapsed = maxOf(1L, System.currentTimeMillis() - start)
                    val p = Progress<String>(current, total, current * 1000 / elapsed)
                    if (p.progress != last) {
                        last = p.progress
                        emit(p)
                    }
                }
            }
        }
    }.flowOn(Dispatchers.IO).collect { progress?.invoke(it) }
    emit(path)
}) {
    fun onProgress(progress: (Progress<String>) -> Unit): Flow<String> = DownloadFlow(http, path, progress)
}
