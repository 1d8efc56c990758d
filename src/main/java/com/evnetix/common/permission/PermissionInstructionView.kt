/*
 * Shows a banner under the status bar explaining why a permission is requested, and dismisses it
 * on an upward fling. The companion's attachPermissionView removes any earlier banner, picks the
 * text for the first permission, adds a new banner to the Activity's content FrameLayout and
 * slides it in. It keeps that banner in instructionView so hidePermissionView can remove it.
 * Touches feed a GestureDetector whose fling callback calls hide, which slides the banner up and
 * removes it when the slide ends.
 */
package com.evnetix.common.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetix.common.databinding.PermissionInstructionsUseLayoutBinding
import com.evnetix.common.utils.ScreenUtils

class PermissionInstructionView @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
  ) : ConstraintLayout(ctx, attrs, defStyle) {

  private val binding =
    PermissionInstructionsUseLayoutBinding.inflate(LayoutInflater.from(context), this, true)

  private val mDetector: GestureDetector = GestureDetector(
    context,
    object : GestureDetector.OnGestureListener {
      // 向上滑动超过 DISTANCE 时收起
      override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Only vertical travel counts: pressing at y=200 and lifting at y=120 gives 80, above
        // DISTANCE, so the banner hides; a downward or sideways fling returns false.
        if (e1!!.y - e2.y > DISTANCE) {
          hide()
          return true
        }
        return false
      }
      override fun onDown(e: MotionEvent): Boolean {
        // Returning true for the down event makes onTouchEvent claim the gesture, which the
        // detector needs in order to see the later fling.
        return true
      }
      override fun onLongPress(e: MotionEvent) {}
      override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
      }
      override fun onShowPress(e: MotionEvent) {}
      override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
      }
    }
  )

  // ===============动画===============
  fun show() {
    // Slides from one own height above its place down to its resting position in 300 ms, with x
    // fixed at zero.
    val animation = TranslateAnimation(
      Animation.RELATIVE_TO_SELF,
      0f,
      Animation.ABSOLUTE,
      0f,
      Animation.RELATIVE_TO_SELF,
      -1f,
      Animation.RELATIVE_TO_SELF,
      0f
    ).apply {
      duration = 300
    }
    startAnimation(animation)
  }

  fun hide(block: (() -> Unit)? = null) {
    val animation = TranslateAnimation(
      Animation.RELATIVE_TO_SELF,
      0f,
      Animation.ABSOLUTE,
      0f,
      Animation.RELATIVE_TO_SELF,
      0f,
      Animation.RELATIVE_TO_SELF,
      -1f
    ).apply {
      duration = 300
    }
    startAnimation(animation)
    animation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(p0: Animation?) {
      }

      // Removal waits for the slide to finish, so the banner leaves its parent only once it is
      // off-screen, and the callback runs after that.
      override fun onAnimationEnd(p0: Animation?) {
        removeSelf()
        block?.invoke()
      }

      override fun onAnimationStart(p0: Animation?) {
      }

    })
  }

  companion object {
    const val DISTANCE = 50f

    private val permissionsMap: Map<String, String> by lazy {
      linkedMapOf(
        Manifest.permission.RECORD_AUDIO to "为了提供语音聊天或录音功能，我们需要访问您的麦克风。请授权以继续使用此功能。",
        Manifest.permission.WRITE_EXTERNAL_STORAGE to "为了让您能够选择和上传照片，我们需要访问您的相册。请授权以继续使用此功能。",
        Manifest.permission.READ_EXTERNAL_STORAGE to "为了让您能够选择和上传照片，我们需要访问您的相册。请授权以继续使用此功能。",
        Manifest.permission.CAMERA to "您的应用需要访问相机，以便拍摄照片或视频。请授权以继续使用此功能。"
      )
    }

    fun attachPermissionView(activity: Activity, vararg permissions: String?){
      hidePermissionView()
      // Returns without showing anything when the first permission has no text in permissionsMap;
      // an empty argument list skips this check and still attaches a banner.
      permissions.takeIf { it.isNotEmpty() }?.let { permissionsMap[it[0]] ?: return }
      val root = getActivityRoot(activity)?:return
      instructionView = PermissionInstructionView(activity).apply {
        setPermission(*permissions)
        root.addView(this)
        // These params pin the banner full width at the top of the content FrameLayout, pushed
        // down by the value ScreenUtils.getStatusHeight returns.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
          gravity = Gravity.TOP
          setMargins(0, ScreenUtils.getStatusHeight(activity), 0, 0)
        }
        show()
        bringToFront()
      }
    }

    fun hidePermissionView(){
      instructionView?.removeSelf()
    }

    private fun getActivityRoot(activity: Activity?): FrameLayout? {
      if (activity == null) return null
      return try {
        // Any exception here, including a content view that is not a FrameLayout, yields null, and
        // attachPermissionView then shows nothing.
        activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }

    fun View.removeSelf() {
      (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * The banner now shown. It is cleared when that view leaves its window, so it does not keep a
     * hidden banner or a destroyed Activity.
     */
    private var instructionView: PermissionInstructionView? = null


  }

  fun setPermission(vararg permissions: String?) {
    permissions.takeIf { it.isNotEmpty() }?.let {
      // Only the first permission picks the text; a null or unmapped one sets an empty string, and
      // an empty list leaves the text unchanged.
      binding.tvExplain.text = it[0].let { p -> permissionsMap[p] } ?: ""
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // The identity check keeps a newer banner's reference when an older banner detaches later.
    if (instructionView === this) instructionView = null
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    return mDetector.onTouchEvent(event)
  }
}
