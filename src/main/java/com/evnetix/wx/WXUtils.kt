package com.evnetix.wx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import java.io.ByteArrayOutputStream

object WXUtils {
    @JvmStatic
    fun buildTransaction(type: String?): String {
        // The result is the type followed by epoch milliseconds, e.g. "img" gives "img" plus the
        // millisecond count. Two calls in the same millisecond give equal strings.
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap, isRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // 无损压缩
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // When isRecycle is true, the caller must not use bmp after this returns.
        if (isRecycle) {
            bmp.recycle() //自由选择是否进行回收
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 将 Bitmap 转换为 JPEG 格式，并压缩到指定最大大小 (KB)。
     *
     * @param bitmap 要转换的 Bitmap 对象
     * @param maxSizeKb 最大允许的大小 (KB)
     * @param backgroundColor 当包含透明度时候的背景颜色
     * @return 压缩后的 byte 数组
     */
    @JvmStatic
    fun bmpToByteArrayBySize(bitmap: Bitmap, maxSizeKb: Int, backgroundColor: Int = Color.WHITE): ByteArray {
        val outputStream = ByteArrayOutputStream()
        var quality = 100
        var finish = false

        // 当含有透明度时候，设置背景
        val finalBitmap: Bitmap = if (bitmap.hasAlpha()) {
            addBackgroundToBitmap(bitmap, backgroundColor)
        } else {
            bitmap
        }

        // 步骤 1: 截取固定比例的图片
        val croppedBitmap = resizeBitmapTo5x4(finalBitmap)

        // This is a binary search over JPEG quality 0..100. It stops at the first quality that
        // fits, which is not necessarily the highest one that fits. Size is counted in whole KB by
        // integer division, so 1023 bytes counts as 0.
        var startQuality = 0
        var endQuality = 100
        while (startQuality < endQuality) {
            quality = (startQuality + endQuality) / 2

            outputStream.reset()
            // 将 Bitmap 压缩为 JPEG，并应用当前质量
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            val currentSizeKB = outputStream.size() / 1024

            // 检查当前大小是否符合要求
            if (currentSizeKB <= maxSizeKb) {
                // 找到合适的质量，退出二分查找
                finish = true
                break
            } else if (currentSizeKB > maxSizeKb) {
                // 大小超过限制，降低图片质量
                endQuality = quality - 1
            } else {
                // 大小小于限制，提高图片质量以接近目标大小
                startQuality = quality + 1
            }
        }


        // 步骤 2: 如果压缩质量到 0 仍然无法满足要求，缩放图片
        var tempBitmap: Bitmap = croppedBitmap
        // This runs only when no quality tried above fits. Each round scales to 90% at quality
        // 100, e.g. 1000x800, then 900x720, then 810x648.
        while (!finish) {
            val scaleFactor = 0.9  // 每次缩放为 90%
            val newWidth = (tempBitmap.width * scaleFactor).toInt()
            val newHeight = (tempBitmap.height * scaleFactor).toInt()
            tempBitmap = resizeBitmap(tempBitmap, newWidth, newHeight)

            // 缩放后重新压缩并检查大小
            outputStream.reset()
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream) // 固定最高质量进行缩放压缩

            if ((outputStream.size() / 1024) <= maxSizeKb) {
                finish = true

            }
        }
        return outputStream.toByteArray()
    }

    /**
     * 将 Bitmap 居中裁剪为 5:4 比例，并返回裁剪后的 Bitmap。
     *
     * @param bitmap 要调整大小的 Bitmap 对象
     * @return 调整大小后的 Bitmap 对象
     */
    fun resizeBitmapTo5x4(
        bitmap: Bitmap
    ): Bitmap {
        // 获取原始图片的宽高比
        val originalRatio = bitmap.width.toFloat() / bitmap.height.toFloat()

        // 计算新的宽高
        val newWidth: Int
        val newHeight: Int

        // 1.25 is the 5:4 ratio. For example, 2000x1000 has ratio 2, so the width becomes 1250 and
        // xPadding is (2000-1250)/2 = 375.
        if (originalRatio > 1.25f) {
            // 图片太宽，调整宽度以符合 5:4 比例
            newWidth = (bitmap.height * 1.25f).toInt()
            newHeight = bitmap.height
        } else if (originalRatio < 1.25f) {
            // 图片太高，调整高度以符合 5:4 比例
            newWidth = bitmap.width
            // For example, 1000x1000 gives height 1000/1.25 = 800 and yPadding 100.
            newHeight = (bitmap.width / 1.25f).toInt()
        } else {
            // 图片已经是 5:4 比例，不需要调整
            newWidth = bitmap.width
            newHeight = bitmap.height
        }

        // 居中裁剪为新的宽高比例
        val matrix = Matrix()
        val xPadding = (bitmap.width - newWidth) / 2
        val yPadding = (bitmap.height - newHeight) / 2
        return Bitmap.createBitmap(bitmap, xPadding, yPadding, newWidth, newHeight, matrix, true)


    }

    /**
     * 为 Bitmap 添加背景颜色。
     *
     * @param bitmap 原始的 Bitmap 对象
     * @param backgroundColor 背景颜色
     * @return 带有背景颜色的 Bitmap 对象
     */
    fun addBackgroundToBitmap(bitmap: Bitmap, backgroundColor: Int): Bitmap {
        // 创建一个新的 Bitmap，与原始 Bitmap 大小相同
        val backgroundBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

        // 创建 Canvas，并设置背景颜色
        val canvas = Canvas(backgroundBitmap)
        // The fill goes in first so transparent pixels of the source blend over this color rather
        // than staying transparent.
        canvas.drawColor(backgroundColor)

        // 在背景上绘制原始的 Bitmap
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        return backgroundBitmap
    }

    /**
     * 将 Bitmap 缩放到指定的大小。
     *
     * @param bitmap 要调整大小的 Bitmap 对象
     * @param newWidth 新的宽度
     * @param newHeight 新的高度
     * @return 调整大小后的 Bitmap 对象
     */
    fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.postScale(
            newWidth.toFloat() / bitmap.width,
            newHeight.toFloat() / bitmap.height
        )
        // The whole source is scaled by the matrix. The output size comes from the scale factors,
        // and the true argument applies bilinear filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
