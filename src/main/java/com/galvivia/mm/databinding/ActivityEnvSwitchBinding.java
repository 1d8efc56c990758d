/*
 * Binds the activity_env_switch layout: a LinearLayout root holding a button, an edit text, four
 * radio buttons, a radio group and three text views. inflate creates the tree and passes it to
 * bind, which resolves the ten children one by one in field order and builds the binding only when
 * all of them are present. The first absent id stops the search and is named in the thrown
 * NullPointerException. Callers then use the public fields directly instead of making their own
 * lookups.
 */
package com.galvivia.mm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvivia.mm.R;

public final class ActivityEnvSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etCustomUrl;

  @NonNull
  public final RadioButton rbBeta;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbProd;

  @NonNull
  public final RadioButton rbTest;

  @NonNull
  public final RadioGroup rgEnvironment;

  @NonNull
  public final TextView tvBetaUrl;

  @NonNull
  public final TextView tvProdUrl;

  @NonNull
  public final TextView tvTestUrl;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is null.
   */
  private ActivityEnvSwitchBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etCustomUrl, @NonNull RadioButton rbBeta, @NonNull RadioButton rbCustom,
      @NonNull RadioButton rbProd, @NonNull RadioButton rbTest, @NonNull RadioGroup rgEnvironment,
      @NonNull TextView tvBetaUrl, @NonNull TextView tvProdUrl, @NonNull TextView tvTestUrl) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCustomUrl = etCustomUrl;
    this.rbBeta = rbBeta;
    this.rbCustom = rbCustom;
    this.rbProd = rbProd;
    this.rbTest = rbTest;
    this.rgEnvironment = rgEnvironment;
    this.tvBetaUrl = tvBetaUrl;
    this.tvProdUrl = tvProdUrl;
    this.tvTestUrl = tvTestUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout the binding was built from, typed more narrowly than the View
    // the interface requires.
    return rootView;
  }

  @NonNull
  public static ActivityEnvSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so that the root's layout params are generated for it;
    // attaching is done separately below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_env_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // Lookups run in the order btnSave, etCustomUrl, rbBeta, rbCustom, rbProd, rbTest,
    // rgEnvironment, tvBetaUrl, tvProdUrl, tvTestUrl. If rbCustom and tvTestUrl are both absent,
    // only rbCustom is reported.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etCustomUrl;
      EditText etCustomUrl = ViewBindings.findChildViewById(rootView, id);
      if (etCustomUrl == null) {
        break missingId;
      }

      id = R.id.rbBeta;
      RadioButton rbBeta = ViewBindings.findChildViewById(rootView, id);
      if (rbBeta == null) {
        break missingId;
      }

      id = R.id.rbCustom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rbProd;
      RadioButton rbProd = ViewBindings.findChildViewById(rootView, id);
      if (rbProd == null) {
        break missingId;
      }

      id = R.id.rbTest;
      RadioButton rbTest = ViewBindings.findChildViewById(rootView, id);
      if (rbTest == null) {
        break missingId;
      }

      id = R.id.rgEnvironment;
      RadioGroup rgEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (rgEnvironment == null) {
        break missingId;
      }

      id = R.id.tvBetaUrl;
      TextView tvBetaUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvBetaUrl == null) {
        break missingId;
      }

      id = R.id.tvProdUrl;
      TextView tvProdUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvProdUrl == null) {
        break missingId;
      }

      id = R.id.tvTestUrl;
      TextView tvTestUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvTestUrl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type in the layout throws
      // ClassCastException here.
      return new ActivityEnvSwitchBinding((LinearLayout) rootView, btnSave, etCustomUrl, rbBeta,
          rbCustom, rbProd, rbTest, rgEnvironment, tvBetaUrl, tvProdUrl, tvTestUrl);
    }
    // getResourceName turns the numeric id into its package-qualified name in the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
