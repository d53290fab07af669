/*
 * Holds typed references to the views of the layout_selfcat layout, whose root is a LinearLayout.
 * An inflate overload inflates the layout and passes the root to bind. bind looks up five child
 * views by id, one after another, and reuses the root as parentLyt. It stops at the first lookup
 * that returns null and throws a NullPointerException with that id's resource name, so no partly
 * bound object is returned.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.lorrivel.lovistgame.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutSelfcatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final MaterialCardView lytBg;

  /**
   * This is the same instance as the root view; it is assigned by a cast in bind, not found by id.
   */
  @NonNull
  public final LinearLayout parentLyt;

  @NonNull
  public final RelativeLayout relayPremium;

  @NonNull
  public final TextView tvQue;

  @NonNull
  public final TextView tvTitle;

  private LayoutSelfcatBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView image,
      @NonNull MaterialCardView lytBg, @NonNull LinearLayout parentLyt,
      @NonNull RelativeLayout relayPremium, @NonNull TextView tvQue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.lytBg = lytBg;
    this.parentLyt = parentLyt;
    this.relayPremium = relayPremium;
    this.tvQue = tvQue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelfcatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent because attach is false here. Attaching
    // happens in the next step, which calls addView on parent, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_selfcat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelfcatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lyt_bg;
      MaterialCardView lytBg = ViewBindings.findChildViewById(rootView, id);
      if (lytBg == null) {
        break missingId;
      }

      // This cast checks no id, so a root of another type ends bind with ClassCastException rather
      // than the missing-view message.
      LinearLayout parentLyt = (LinearLayout) rootView;

      id = R.id.relayPremium;
      RelativeLayout relayPremium = ViewBindings.findChildViewById(rootView, id);
      if (relayPremium == null) {
        break missingId;
      }

      id = R.id.tvQue;
      TextView tvQue = ViewBindings.findChildViewById(rootView, id);
      if (tvQue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutSelfcatBinding((LinearLayout) rootView, image, lytBg, parentLyt,
          relayPremium, tvQue, tvTitle);
    }
    // If the first four lookups succeed and tvTitle is missing, id still holds R.id.tvTitle, so
    // the message names tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
