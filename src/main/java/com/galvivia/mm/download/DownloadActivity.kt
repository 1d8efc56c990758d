/*
 * Downloads one file through RxHttp, shows live progress, then hands the saved file to another app
 * to open. start packs five string extras into an Intent, and initViews prepares the progress bar
 * and calls handleDownload, which validates the extras and picks one of two paths: a direct
 * authenticated POST download, or a POST that returns a location string followed by a GET of that
 * location. Both paths write into the app's external files directory only after resolveTargetFile
 * accepts the name, feed Progress updates to updateProgress, and call openFile on success.
 * Failures end in showError, which shows a toast and closes the activity.
 */
package com.galvivia.mm.download

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.galvivia.mm.R
import com.galvivia.mm.databinding.ActivityDownloadBinding
import com.evnetix.common.base.view.activity.BaseActivity
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import org.json.JSONObject
import rxhttp.toAwaitString
import rxhttp.toDownloadFlow
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.param.RxHttp
import timber.log.Timber

class DownloadActivity : BaseActivity<ActivityDownloadBinding>() {
    /**
     * Assigned in initViews before handleDownload runs; updateProgress and the completion handlers
     * write to these views, so they must not run earlier.
     */
    private lateinit var progressBar: ProgressBar
    lateinit var loadingText: TextView
    /**
     * Prints at most two fraction digits and drops trailing zeros, so 1.50 prints as "1.5" and 3.0
     * as "3".
     */
    private val decimalFormat = DecimalFormat("#.##")

    companion object {
        private const val TAG = "DownloadActivity"
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TOKEN = "extra_token"
        const val EXTRA_FORM = "extra_form"
        const val EXTRA_NAME = "extra_name"
        const val TYPE_DOWNLOAD = "download"
        const val TYPE_OSS_DOWNLOAD = "oss_download"

        // All five values are required: handleDownload rejects the launch if any is null or empty,
        // and type must equal TYPE_DOWNLOAD or TYPE_OSS_DOWNLOAD.
        fun start(
            context: Activity,
            type: String,
            url: String,
            token: String,
            form: String,
            name: String
        ) {
            val intent = Intent(context, DownloadActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TOKEN, token)
                putExtra(EXTRA_FORM, form)
                putExtra(EXTRA_NAME, name)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The 0..100 range matches the percentage carried by Progress, which is assigned to the bar
     * unchanged; the download starts as soon as the views are bound.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        progressBar = findViewById(R.id.progressBar)
        loadingText = findViewById(R.id.loadingText)

        progressBar.apply {
            max = 100
            progress = 0
            visibility = View.VISIBLE
        }

        handleDownload()
    }

    /**
     * 更新进度信息
     *
     * @param progressInfo 进度信息对象
     */
    fun updateProgress(progressInfo: Progress<String>) {
        val currentProgress = progressInfo.progress
        val currentSize = progressInfo.currentSize
        val totalSize = progressInfo.totalSize
        val speed = progressInfo.speed
        val remainingTime = progressInfo.calculateRemainingTime()

        progressBar.progress = currentProgress

        // 格式化速度显示
        val speedText = when {
            // Speed is shown as bytes per second, for example 1,572,864 is above 1,048,576 and
            // prints "1.5 MB/s"; the comparisons are strict, so exactly 1024 still prints "1024
            // B/s".
            speed > 1024 * 1024 -> "${decimalFormat.format(speed / (1024.0 * 1024.0))} MB/s"
            speed > 1024 -> "${decimalFormat.format(speed / 1024.0)} KB/s"
            else -> "$speed B/s"
        }

        // 格式化大小显示
        val sizeText = when {
            // The unit is chosen from totalSize so both numbers share it, for example 1,310,720 of
            // 2,621,440 prints "1.25/2.5 MB"; a total of 1024 or less, zero included, prints raw
            // bytes.
            totalSize > 1024 * 1024 -> {
                val currentMB = currentSize / (1024.0 * 1024.0)
                val totalMB = totalSize / (1024.0 * 1024.0)
                "${decimalFormat.format(currentMB)}/${decimalFormat.format(totalMB)} MB"
            }

            totalSize > 1024 -> {
                val currentKB = currentSize / 1024.0
                val totalKB = totalSize / 1024.0
                "${decimalFormat.format(currentKB)}/${decimalFormat.format(totalKB)} KB"
            }

            else -> {
                "$currentSize/${totalSize} B"
            }
        }

        // 格式化时间显示
        val timeText = when {
            // The remaining time is shown as seconds, so 125 prints "2分5秒" while exactly 60 stays
            // "60秒".
            remainingTime > 60 -> "${remainingTime / 60}分${remainingTime % 60}秒"
            else -> "${remainingTime}秒"
        }

        loadingText.text =
            "下载中...\n${currentProgress}%\n$sizeText\n$speedText\n剩余时间：${timeText}"
    }


    private fun handleDownload() {
        val type = intent.getStringExtra(EXTRA_TYPE)
        val url = intent.getStringExtra(EXTRA_URL)
        val token = intent.getStringExtra(EXTRA_TOKEN)
        val form = intent.getStringExtra(EXTRA_FORM)
        val name = intent.getStringExtra(EXTRA_NAME)

        // A missing or empty extra stops here, and showError also closes the activity.
        if (type.isNullOrEmpty() || url.isNullOrEmpty() || token.isNullOrEmpty() || form.isNullOrEmpty() || name.isNullOrEmpty()) {
            showError("参数错误")
            return
        }

        when (type) {
            TYPE_DOWNLOAD -> downloadFile(url, token, form, name)
            TYPE_OSS_DOWNLOAD -> ossDownload(url, token, form, name)
            else -> {
                showError("不支持的下载类型")
                finish()
            }
        }
    }

    private fun downloadFile(url: String, token: String, form: String, fileName: String) {
        // form must be the text of a JSON object, and it is sent unchanged as the request body.
        val json = JSONObject(form)
        // The name is checked before launching, so a rejected name never triggers a request.
        val targetFile = resolveTargetFile(fileName) ?: run {
            showError("文件名无效")
            return
        }

        lifecycleScope.launch {
            try {
                // The token goes in the UnionAuth header as a Bearer value. The flow writes the
                // response to targetFile, and the empty collect only drives it, suspending until
                // the download ends.
                RxHttp.postBody(url)
                    .addHeader("UnionAuth", "Bearer $token")
                    .addHeader("content-type", "application/json")
                    .setBody(json)
                    .toDownloadFlow(targetFile.absolutePath)
                    .onProgress{updateProgress(it)}
                    .onCompletion { cause ->
                        if (cause == null) {
                            // The cause is null only when the flow finished normally; a failed or
                            // cancelled download skips opening, and a failure reaches the catch
                            // operator below.
                            loadingText.text = "下载完成"
                            openFile(targetFile)
                        }
                    }
                    .catch { error ->
                        handleError(error)
                    }
                    .collect { }
            } catch (e: Exception) {
                // This handles anything thrown while setting up or collecting that the flow's
                // catch operator did not take.
                handleError(e)
            }
        }
    }

    /**
     * The POST response body is read whole as the download location, and downloadOssFile then
     * starts its own coroutine for the GET.
     */
    private fun ossDownload(url: String, token: String, form: String, fileName: String) {
        val json = JSONObject(form)
        lifecycleScope.launch {
            try {
                val location = RxHttp.postBody(url)
                    .addHeader("UnionAuth", "Bearer $token")
                    .addHeader("content-type", "application/json")
                    .setBody(json)
                    .toAwaitString()
                    .await()
                // Only an empty body is rejected; any other text is used as the URL.
                if (location.isNotEmpty()) {
                    downloadOssFile(location, fileName)
                } else {
                    showError("获取下载地址失败")
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * No auth headers are sent here; the location alone is requested.
     */
    private fun downloadOssFile(url: String, fileName: String) {
        val targetFile = resolveTargetFile(fileName) ?: run {
            showError("文件名无效")
            return
        }
        lifecycleScope.launch {
            try {
                RxHttp.get(url)
                    .toDownloadFlow(targetFile.absolutePath)
                    .onProgress { updateProgress(it) }
                    .onCompletion { cause ->
                        if (cause == null) {
                            loadingText.text = "下载完成"
                            openFile(targetFile)
                        }
                    }
                    .catch { error ->
                        handleError(error)
                    }
                    .collect { }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * Returns null when the name resolves outside the external files directory or canonicalization
     * fails, for example "../x.pdf".
     */
    private fun resolveTargetFile(fileName: String): File? {
        val baseDir = getExternalFilesDir(null)
        val targetFile = File(baseDir, fileName)
        return try {
            // If getExternalFilesDir returns null, the canonical form of an empty path serves as
            // the base, and the target is resolved relative to that.
            val basePath = (baseDir ?: File("")).canonicalFile.path
            val targetPath = targetFile.canonicalFile.path
            // The trailing separator keeps a sibling such as "/data/files2/x" from matching the
            // prefix of "/data/files".
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            if (targetPath.startsWith(prefix)) targetFile else null
        } catch (e: IOException) {
            null
        }
    }

    private fun openFile(file: File) {
        try {
            // The authority must match a declared FileProvider whose paths cover this file;
            // otherwise getUriForFile throws, and the catch below reports it.
            val uri = FileProvider.getUriForFile(
                this@DownloadActivity,
                "${packageName}.fileprovider",
                file
            )

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, getMimeType(file.name))
                // This lets the receiving app read the content URI without any storage permission
                // of its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // The activity closes either way: after handing off the file, or through showError
            // when no app accepts the type.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
                finish()
            } else {
                showError("没有找到可以打开此类型文件的应用")
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "打开文件失败")
            showError("打开文件失败: ${e.message}")
        }
    }

    private fun getMimeType(fileName: String): String {
        // A name with no dot yields the whole name, so "report" falls through to
        // application/octet-stream.
        val extension = fileName.substringAfterLast(".").lowercase(Locale.getDefault())
        return when (extension) {
            "pdf" -> "application/pdf"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "txt" -> "text/plain"
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            else -> "application/octet-stream"
        }
    }

    private fun handleError(error: Throwable) {
        // A cancelled download (the activity was left) is no failure to show.
        if (error is CancellationException) return
        // when takes the first match, and UnknownHostException and SocketTimeoutException are
        // subclasses of IOException, so they must stay above that branch to get their own
        // messages.
        val errorMsg = when (error) {
            is ParseException -> "数据解析错误"
            is UnknownHostException -> "网络连接失败"
            is SocketTimeoutException -> "连接超时"
            is IOException -> "文件读写错误"
            else -> "下载失败: ${error.message}"
        }
        showError(errorMsg)
    }

    private fun showError(message: String) {
        // Callers include coroutine and flow callbacks, so the toast and finish are posted to the
        // main thread; every error closes the activity.
        runOnUiThread {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

}
