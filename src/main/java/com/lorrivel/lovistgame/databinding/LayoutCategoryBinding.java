/*
 * Holds typed references to the views of the layout_category layout, whose root is a LinearLayout.
 * An inflate overload builds the view tree and passes its root to bind. bind looks up six child
 * views by id in a fixed order and reuses the root as parentLyt; it throws a NullPointerException
 * naming the first id it cannot find. Callers then read the views through the final fields, and
 * getRoot gives the top-level view.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.lorrivel.lovistgame.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final MaterialCardView lytBg;

  /**
   * This is the same object as the root view, so bind sets it by casting rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout parentLyt;

  @NonNull
  public final ProgressBar progessTotal;

  @NonNull
  public final RelativeLayout relayPremium;

  @NonNull
  public final TextView tvQue;

  @NonNull
  public final TextView tvTitle;

  private LayoutCategoryBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView image,
      @NonNull MaterialCardView lytBg, @NonNull LinearLayout parentLyt,
      @NonNull ProgressBar progessTotal, @NonNull RelativeLayout relayPremium,
      @NonNull TextView tvQue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.lytBg = lytBg;
    this.parentLyt = parentLyt;
    this.progessTotal = progessTotal;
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
  public static LayoutCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated view takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, while a non-null
    // parent still supplies layout params. A true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryBinding bind(@NonNull View rootView) {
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

      // No id is involved here, so a root that is not a LinearLayout ends bind with a
      // ClassCastException rather than the missing-view message.
      LinearLayout parentLyt = (LinearLayout) rootView;

      id = R.id.progessTotal;
      ProgressBar progessTotal = ViewBindings.findChildViewById(rootView, id);
      if (progessTotal == null) {
        break missingId;
      }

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

      return new LayoutCategoryBinding((LinearLayout) rootView, image, lytBg, parentLyt,
          progessTotal, relayPremium, tvQue, tvTitle);
    }
    // Lookups run in order. If image, lyt_bg and progessTotal are found but relayPremium is
    // missing, id still holds R.id.relayPremium, and the message names only that resource even if
    // later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
