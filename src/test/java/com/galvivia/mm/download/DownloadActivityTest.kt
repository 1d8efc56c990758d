/*
 * Starts DownloadActivity through its own start helper against the local backend and checks how
 * each download ends. It ends either with the saved file opened through the file provider, or with
 * a toast naming the failure. Each case builds a host activity, takes the intent it started, and
 * runs the download screen until it finishes. It then reads the screen's state or the latest
 * toast. The progress text is tested by calling updateProgress directly on a finished screen.
 */
package com.galvivia.mm.download

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.ProgressBar
import com.galvivia.mm.R
import com.galvivia.mm.TestEnv
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.exception.ParseException
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** DownloadActivity's downloads, their error messages and its progress text. */
@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {
    private lateinit var token: String

    @Before
    fun setUp() {
        TestEnv.pointAppAtBackend()
        // A fresh token for each test, which the backend accepts for the file endpoints.
        token = TestEnv.backend.issueToken()
    }

    @After
    fun tearDown() = TestEnv.pointAppAtBackend()

    /**
     * The form JSON carries the file name. Waiting for finish works because both success and
     * failure end the screen.
     */
    private fun open(type: String, url: String, name: String, token: String = this.token): DownloadActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DownloadActivity.start(host, type, url, token, """{"fileName":"$name"}""", name)
        val activity = Robolectric.buildActivity(DownloadActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        TestEnv.waitFor { activity.isFinishing }
        return activity
    }

    @Test
    fun downloadsOpenTheFileThroughTheFileProvider() {
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.View")
        // Registers a viewer for any MIME type, so the ACTION_VIEW intent sent after the download
        // has an activity to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("*/*")
            })
        }
        for ((type, url, name, mime) in listOf(listOf("download", "/file/download", "report.pdf", "application/pdf"),
            listOf("oss_download", "/file/oss", "photo.png", "image/png"))) {
            val activity = open(type, url, name)
            assertEquals("下载完成", activity.loadingText.text.toString())
            assertEquals(100, activity.findViewById<ProgressBar>(R.id.progressBar).progress)
            val view = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            // The saved file is shared as a content URI under the app's file provider authority,
            // mapped to external files.
            assertEquals("content://com.galvivia.mm.fileprovider/external_files/$name", view.data.toString())
            assertEquals(mime, view.type)
            val served = OkHttpClient().newCall(Request.Builder().url(TestEnv.backend.url() + "/files/$name").build())
                .execute().use { it.body!!.bytes() }
            // The bytes on disk must equal what the backend serves for the same name.
            assertArrayEquals(served, File(activity.getExternalFilesDir(null), name).readBytes())
        }
    }

    @Test
    fun failuresEndInTheirOwnMessage() {
        fun fails(message: String, type: String = "download", name: String = "a.txt", token: String = this.token) {
            open(type, "/file/download", name, token)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // Each failure shows its own toast: an empty token, an unknown type, a name with a parent
        // path, a token the backend rejects with 401, and a name inside a directory that does not
        // exist.
        fails("参数错误", token = "")
        fails("不支持的下载类型", type = "zip")
        fails("文件名无效", name = "../x")
        fails("下载失败: HTTP 401", token = "unknown")
        fails("文件读写错误", name = "no-dir/a.txt")
        for (message in listOf("数据解析错误", "网络连接失败", "连接超时")) {
            // The interceptor swap makes each request fail with a chosen exception. The parse case
            // first gets a real response, builds the exception from it, then closes it.
            RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { c ->
                throw when (message) {
                    "数据解析错误" -> c.proceed(c.request()).use { ParseException("500", "bad", it) }
                    "网络连接失败" -> UnknownHostException()
                    else -> SocketTimeoutException()
                }
            }.build())
            fails(message)
        }
    }

    @Test
    fun progressTextShowsSizesSpeedAndTimeLeft() {
        // The unsupported type ends the screen at once, which leaves a live view whose text
        // updateProgress can rewrite.
        val activity = open("zip", "/file/download", "a.txt")
        fun text(current: Long, total: Long, speed: Long) =
            activity.run { updateProgress(Progress(current, total, speed)); loadingText.text.toString() }
        // Worked cases: 900 bytes left at 50 B/s is 18 s. 1536 of 4096 shows 37%, so the
        // percentage is cut, not rounded. 75000 B/s shows as 73.24 KB/s, and 9437184 bytes left at
        // that speed is 125.8 s, shown as 2分5秒, also cut.
        assertEquals("下载中...\n10%\n100/1000 B\n50 B/s\n剩余时间：18秒", text(100, 1000, 50))
        assertEquals("下载中...\n37%\n1.5/4 KB\n2.5 MB/s\n剩余时间：0秒", text(1536, 4096, 2621440))
        assertEquals("下载中...\n10%\n1/10 MB\n73.24 KB/s\n剩余时间：2分5秒", text(1048576, 10485760, 75000))
    }
}
