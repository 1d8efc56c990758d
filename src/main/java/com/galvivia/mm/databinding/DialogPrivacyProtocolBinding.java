/*
 * Binds the dialog_privacy_protocol layout: a LinearLayout root holding five text views.
 * PrivacyProtocolDialog reaches them as mBinding to set the welcome line and the agree and
 * disagree clicks. inflate builds the tree and calls bind, which resolves tv_agree, tv_disagree,
 * tv_pp_desc, tv_pp_title and tv_pp_welcome in that order and throws a NullPointerException naming
 * the first missing id.
 */
package com.galvivia.mm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvivia.mm.R;

public final class DialogPrivacyProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPpDesc;

  @NonNull
  public final TextView tvPpTitle;

  @NonNull
  public final TextView tvPpWelcome;

  /**
   * Only bind calls this constructor, so each field is a view that was found in the tree.
   */
  private DialogPrivacyProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvDisagree, @NonNull TextView tvPpDesc, @NonNull TextView tvPpTitle,
      @NonNull TextView tvPpWelcome) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvPpDesc = tvPpDesc;
    this.tvPpTitle = tvPpTitle;
    this.tvPpWelcome = tvPpWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent set to true would fail on addView below.
    View root = inflater.inflate(R.layout.dialog_privacy_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // Each step stores the id before looking it up, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_pp_desc;
      TextView tvPpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPpDesc == null) {
        break missingId;
      }

      id = R.id.tv_pp_title;
      TextView tvPpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPpTitle == null) {
        break missingId;
      }

      id = R.id.tv_pp_welcome;
      TextView tvPpWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvPpWelcome == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root has
      // another type.
      return new DialogPrivacyProtocolBinding((LinearLayout) rootView, tvAgree, tvDisagree,
          tvPpDesc, tvPpTitle, tvPpWelcome);
    }
    // getResourceName turns the numeric id into a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
