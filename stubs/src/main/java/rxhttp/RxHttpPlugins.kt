// Stand-in for rxhttp's RxHttpPlugins: holds the OkHttpClient every request goes through.
package rxhttp

import okhttp3.OkHttpClient

object RxHttpPlugins {
    var client: OkHttpClient = OkHttpClient()
        private set

    @JvmStatic
    fun init(client: OkHttpClient) = apply { this.client = client }
}
