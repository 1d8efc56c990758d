/*
 * Tests the base activity, fragment and dialog classes through minimal subclasses that all bind
 * the status view layout. PlainActivity and PlainFragment call showLoading from initViews, so each
 * test reads the loading dialog back through ShadowDialog's latest dialog. host is one set-up
 * PlainActivity that the fragments and dialogs attach to. ExtTest and ActivityManagerTest also use
 * PlainActivity and PlainBindingFragment.
 */
package com.evnetix.common.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnetix.common.R
import com.evnetix.common.base.binding.BaseBindingDialogFragment
import com.evnetix.common.base.binding.BaseBindingFragment
import com.evnetix.common.base.view.activity.BaseActivity
import com.evnetix.common.base.view.activity.BaseTitleActivity
import com.evnetix.common.base.view.dialog.BaseDialog
import com.evnetix.common.base.view.fragment.BaseFragment
import com.evnetix.common.databinding.ActivityBaseTitleBinding
import com.evnetix.common.databinding.StatusViewLayoutBinding as B
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Shows the loading dialog as soon as its views are set up, so just setting up the activity leaves
 * a dialog to check.
 */
class PlainActivity : BaseActivity<B>() {
    override fun initViews(state: Bundle?) = showLoading()
}

/**
 * title passes its text to setTitle so the test can check that it lands in tv_title.
 */
class TitleActivity : BaseTitleActivity<B>() {
    override fun initTitleView(b: ActivityBaseTitleBinding) {}
    override fun initContentViews(state: Bundle?) {}
    fun title(t: String) = setTitle(t)
}

class PlainFragment : BaseFragment<B>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = B.inflate(inflater, container, false)
    override fun initViews(state: Bundle?) = showLoading()
}

/**
 * Neither class overrides anything; the test relies on the base classes to inflate the binding and
 * return its root as the view.
 */
class PlainBindingFragment : BaseBindingFragment<B>()
class PlainDialogFragment : BaseBindingDialogFragment<B>()

/**
 * inited records that show() ran initViews.
 */
class PlainDialog(context: Context) : BaseDialog<B>(context) {
    var inited = false
    override fun initViews() { inited = true }
}

/** Base activities, fragments and dialogs with the loading dialog. */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {
    /**
     * Reads the most recently created dialog on each call, so after another dialog is made it
     * returns that one.
     */
    private fun loading() = ShadowDialog.getLatestDialog()
    /**
     * JUnit makes a new test instance for each method, so each test gets its own host activity.
     */
    private val host = Robolectric.buildActivity(PlainActivity::class.java).setup().get()

    @Test
    fun activitiesInflateTheirBindingAndShowLoading() {
        // The binding root is the content frame's first child, which means the base activity set
        // it as the content view.
        assertSame(host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0), host.mBinding.root)
        assertTrue(loading().isShowing)
        host.dismissLoading()
        assertFalse(loading().isShowing)

        val titled = Robolectric.buildActivity(TitleActivity::class.java).setup().get()
        // BaseTitleActivity places the subclass binding inside cl_content, below its own title
        // views.
        assertEquals(R.id.cl_content, (titled.mBinding.root.parent as View).id)
        titled.title("Pay")
        assertEquals("Pay", titled.findViewById<TextView>(R.id.tv_title).text)
        titled.showLoading()
        assertTrue(loading().isShowing)
        // The back icon in the title bar finishes the activity.
        titled.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(titled.isFinishing)
    }

    @Test
    fun fragmentsAndDialogs() {
        val fm = host.supportFragmentManager
        val plain = PlainFragment()
        val bound = PlainBindingFragment()
        // Only PlainFragment shows loading; removing it must dismiss that dialog while the binding
        // fragment stays attached.
        fm.beginTransaction().add(android.R.id.content, plain).add(android.R.id.content, bound).commitNow()
        assertSame(bound.mBinding.root, bound.view)
        val fragmentLoading = loading().apply { assertTrue(isShowing) }
        fm.beginTransaction().remove(plain).commitNow()
        assertFalse(fragmentLoading.isShowing)
        // This activity is only created, not started or resumed; adding a fragment and then
        // destroying the activity must not throw, and nothing is asserted.
        val created = Robolectric.buildActivity(PlainActivity::class.java).create()
        created.get().supportFragmentManager.beginTransaction().add(android.R.id.content, PlainFragment()).commitNow()
        created.destroy()

        val dialogFragment = PlainDialogFragment()
        dialogFragment.showNow(fm, "d")
        assertTrue(dialogFragment.dialog!!.isShowing)
        assertSame(dialogFragment.mBinding.root, dialogFragment.view)

        val dialog = PlainDialog(host)
        dialog.show()
        assertTrue(dialog.inited)
        assertNotNull(dialog.mBinding.root.parent)
        // BaseDialog turns off canceling on a touch outside the dialog.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
        // setWindowParams writes the width, height and gravity into the window attributes, here
        // 300, 200 and BOTTOM.
        dialog.setWindowParams(300, 200, Gravity.BOTTOM)
        with(dialog.window!!.attributes) { assertEquals(listOf(300, 200, Gravity.BOTTOM), listOf(width, height, gravity)) }
    }
}
