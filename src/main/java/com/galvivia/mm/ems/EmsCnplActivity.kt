/*
 * Shows an image downloaded from a URL handed over in the launching intent, with a loading text
 * first and an error text as the fallback. start puts the URL into the intent. initViews reads the
 * URL back and shows the error at once if it is null or empty. Otherwise it downloads into one
 * fixed cache file on lifecycleScope, decodes that file off the main thread, and then swaps the
 * loading text for the image. A failed download or a file that does not decode as an image shows
 * the error text instead.
 */
package com.galvivia.mm.ems

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galvivia.mm.databinding.ActivityEmsCnplBinding
import com.evnetix.common.base.view.activity.BaseActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.toDownloadFlow
import rxhttp.wrapper.param.RxHttp
import timber.log.Timber

/**
 * 展示H5传来的二维码图片
 */
class EmsCnplActivity : BaseActivity<ActivityEmsCnplBinding>() {

    companion object {
        private const val EXTRA_IMG_URL = "extra_img_url"

        fun start(context: Context, imgUrl: String) {
            val intent = Intent(context, EmsCnplActivity::class.java).apply {
                putExtra(EXTRA_IMG_URL, imgUrl)
                // JSBridge may hand over a context that is not an Activity.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val imgUrl = intent.getStringExtra(EXTRA_IMG_URL)
        if (imgUrl.isNullOrEmpty()) {
            showError()
            return
        }
        lifecycleScope.launch {
            try {
                // The name is fixed, so each download writes over the file left by the previous
                // one.
                val file = File(cacheDir, "ems_cnpl_image")
                // The empty collect drains the download flow, so the next line runs only after the
                // file is complete; a failed request throws into the catch below.
                RxHttp.get(imgUrl).toDownloadFlow(file.absolutePath).collect { }
                // decodeFile returns null instead of throwing when the bytes are not an image,
                // which is why the result is checked for null.
                val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(file.absolutePath) }
                if (bitmap == null) {
                    showError()
                } else {
                    mBinding.loadingText.visibility = View.GONE
                    mBinding.qrCodeImage.setImageBitmap(bitmap)
                    mBinding.qrCodeImage.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Timber.e(e, "图片加载失败")
                showError()
            }
        }
    }

    private fun showError() {
        mBinding.loadingText.visibility = View.GONE
        mBinding.errorText.visibility = View.VISIBLE
    }
}
