/*
 * Binds the activity_webview_layout tree: inflate builds it and calls bind, which finds eight
 * children by id, takes the root itself as a ninth view, and passes them all to the private
 * constructor. Unlike the other fields, fl is not looked up: it is the root LinearLayout, so fl
 * and getRoot() return the same object. Instances come only from inflate or bind, and bind throws
 * if any required id is absent from the layout.
 */
package com.evnetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnetix.common.R;

public final class ActivityWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRole;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Same object as rootView, so changes made through fl apply to the whole layout root.
   */
  @NonNull
  public final LinearLayout fl;

  @NonNull
  public final FrameLayout flHolder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToMine;

  @NonNull
  public final View viewStatusBar;

  /**
   * Receives the root twice, as rootView and as fl, because bind passes the cast root for both.
   */
  private ActivityWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRole, @NonNull ConstraintLayout clTitle, @NonNull LinearLayout fl,
      @NonNull FrameLayout flHolder, @NonNull ImageView ivBack, @NonNull LinearLayout llTitle,
      @NonNull TextView tvRole, @NonNull TextView tvTitle, @NonNull TextView tvToMine,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.clRole = clRole;
    this.clTitle = clTitle;
    this.fl = fl;
    this.flHolder = flHolder;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.tvRole = tvRole;
    this.tvTitle = tvTitle;
    this.tvToMine = tvToMine;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens below so that bind receives
    // the inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_webview_layout, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing;
    // views are checked in the order written and only the first absent one is reported.
    missingId: {
      id = R.id.cl_role;
      ConstraintLayout clRole = ViewBindings.findChildViewById(rootView, id);
      if (clRole == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // No lookup is needed because fl is the root itself; the cast throws ClassCastException if
      // the root is not a LinearLayout, before flHolder is searched.
      LinearLayout fl = (LinearLayout) rootView;

      id = R.id.fl_holder;
      FrameLayout flHolder = ViewBindings.findChildViewById(rootView, id);
      if (flHolder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_mine;
      TextView tvToMine = ViewBindings.findChildViewById(rootView, id);
      if (tvToMine == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast again for rootView; this cannot fail once the cast for fl above has
      // succeeded.
      return new ActivityWebviewLayoutBinding((LinearLayout) rootView, clRole, clTitle, fl,
          flHolder, ivBack, llTitle, tvRole, tvTitle, tvToMine, viewStatusBar);
    }
    // Reached only through a break; converts the failing id to its resource name so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
