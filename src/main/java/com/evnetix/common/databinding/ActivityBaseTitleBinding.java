/*
 * Wraps the activity_base_title layout: the static inflate methods build the view tree and hand it
 * to bind, which looks up nine child views by id and passes them with the root to the private
 * constructor. The resulting object only holds these references as final fields for callers to
 * use. Instances come only from inflate or bind, since the constructor is private, and a
 * successful bind leaves every field non-null. A layout lacking any required id makes bind fail at
 * once instead of returning a partial binding.
 */
package com.evnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetix.common.R;

public final class ActivityBaseTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivRightBtn;

  @NonNull
  public final ImageView ivRightBtnTwo;

  @NonNull
  public final View statusBarHolder;

  @NonNull
  public final TextView tvRightBtnCountText;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that bind has already found and checked; it does no null checks of its own, so it
   * relies on bind having rejected any missing view.
   */
  private ActivityBaseTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTitleBar,
      @NonNull TextView ivBack, @NonNull ImageView ivRightBtn,
      @NonNull ImageView ivRightBtnTwo, @NonNull View statusBarHolder,
      @NonNull TextView tvRightBtnCountText, @NonNull TextView tvRightText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clTitleBar = clTitleBar;
    this.ivBack = ivBack;
    this.ivRightBtn = ivRightBtn;
    this.ivRightBtnTwo = ivRightBtnTwo;
    this.statusBarHolder = statusBarHolder;
    this.tvRightBtnCountText = tvRightBtnCountText;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attachment, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply only layout params; attaching is done by hand
    // below, so root stays the inflated view rather than the parent that LayoutInflater would
    // otherwise return.
    View root = inflater.inflate(R.layout.activity_base_title, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view in
    // this order that was not found; the code after the block is reached only through such a
    // break.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right_btn;
      ImageView ivRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBtn == null) {
        break missingId;
      }

      id = R.id.iv_right_btn_two;
      ImageView ivRightBtnTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBtnTwo == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.tv_right_btn_count_text;
      TextView tvRightBtnCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtnCountText == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBaseTitleBinding((ConstraintLayout) rootView, clContent, clTitleBar,
          ivBack, ivRightBtn, ivRightBtnTwo, statusBarHolder, tvRightBtnCountText, tvRightText,
          tvTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, e.g. a missing
    // tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
