/*
 * Holds typed references to the views of the layout_self_category layout, whose root is a
 * LinearLayout. The inflate overloads produce the view tree and delegate to bind. bind resolves
 * image, lyt_bg, relayPremium, tvQue and tvTitle among the root's children in that order and uses
 * the root itself as parentLyt. A returned binding has every field non-null; the first failed
 * lookup instead ends in a NullPointerException naming that id.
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

public final class LayoutSelfCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final MaterialCardView lytBg;

  /**
   * This is the root view itself; bind casts it rather than searching for an id.
   */
  @NonNull
  public final LinearLayout parentLyt;

  @NonNull
  public final RelativeLayout relayPremium;

  @NonNull
  public final TextView tvQue;

  @NonNull
  public final TextView tvTitle;

  private LayoutSelfCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView image, @NonNull MaterialCardView lytBg,
      @NonNull LinearLayout parentLyt, @NonNull RelativeLayout relayPremium,
      @NonNull TextView tvQue, @NonNull TextView tvTitle) {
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
  public static LayoutSelfCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, not the parent, while the parent still
    // supplies layout params. A true attachToParent therefore needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.layout_self_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelfCategoryBinding bind(@NonNull View rootView) {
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

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException, with no id
      // in the message.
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

      return new LayoutSelfCategoryBinding((LinearLayout) rootView, image, lytBg, parentLyt,
          relayPremium, tvQue, tvTitle);
    }
    // For example, if image and lyt_bg are found but relayPremium is not, id is R.id.relayPremium
    // when the block ends, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
