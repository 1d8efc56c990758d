/*
 * Binds the activity_ems_cnpl layout to a FrameLayout root plus two text views and an image view.
 * inflate builds the tree and calls bind, which resolves errorText, loadingText and qrCodeImage in
 * that order. The first one that is missing ends the search and the error names it, so later ids
 * are never checked.
 */
package com.galvivia.mm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvivia.mm.R;

public final class ActivityEmsCnplBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView qrCodeImage;

  private ActivityEmsCnplBinding(@NonNull FrameLayout rootView, @NonNull TextView errorText,
      @NonNull TextView loadingText, @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.loadingText = loadingText;
    this.qrCodeImage = qrCodeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmsCnplBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmsCnplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ems_cnpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmsCnplBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // break missingId leaves this block with id set to the failing lookup; reaching the end of the
    // block means every view was found and the binding is returned.
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.qrCodeImage;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout and throws ClassCastException
      // otherwise.
      return new ActivityEmsCnplBinding((FrameLayout) rootView, errorText, loadingText,
          qrCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
