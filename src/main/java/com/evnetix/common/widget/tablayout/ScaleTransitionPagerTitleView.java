/*
 * Tab title view that adds scaling to the inherited color fade and can switch the text to fake
 * bold when the tab is selected. The scroll callbacks onEnter and onLeave map the progress
 * fraction linearly between mMinScale and full size. A setMinScale call therefore takes effect on
 * the next callback.
 */
package com.evnetix.common.widget.tablayout;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 缩放式的ColorTransitionPagerTitleView
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;
    private boolean mIsBold = false;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 实现颜色渐变和大小缩放
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale runs linearly from mMinScale at 0 to 1.0 at 1. With the default 0.75 and
        // enterPercent 0.5, the scale is 0.75 + 0.25 × 0.5 = 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {      // 实现颜色渐变和大小缩放
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: the scale is 1.0 at leavePercent 0 and falls to mMinScale at 1, so
        // 0.5 gives 0.875.
        setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (mIsBold) {
            // Changing a paint flag does not redraw the view by itself, so invalidate follows.
            getPaint().setFakeBoldText(true);
            invalidate();
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (mIsBold) {
            getPaint().setFakeBoldText(false);
            invalidate();
        }
    }


    public void setSelectTextStyleBold(boolean isBold) {
        this.mIsBold = isBold;
    }
}
