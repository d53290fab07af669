/*
 * Holds typed references to the views of the layout_subcategory layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and call bind on its root. bind finds
 * image, lyt_bg, progessTotal, tvQue and tvTitle by id in that order and takes the root itself as
 * parentLyt. Any lookup that returns null makes bind throw a NullPointerException naming that id,
 * so a returned binding has every field set.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.lorrivel.lovistgame.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutSubcategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final MaterialCardView lytBg;

  /**
   * This is the root view itself; bind casts it instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout parentLyt;

  @NonNull
  public final ProgressBar progessTotal;

  @NonNull
  public final TextView tvQue;

  @NonNull
  public final TextView tvTitle;

  private LayoutSubcategoryBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView image,
      @NonNull MaterialCardView lytBg, @NonNull LinearLayout parentLyt,
      @NonNull ProgressBar progessTotal, @NonNull TextView tvQue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.lytBg = lytBg;
    this.parentLyt = parentLyt;
    this.progessTotal = progessTotal;
    this.tvQue = tvQue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the view no layout params from a container and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields the layout root, and a non-null parent still provides
    // layout params. A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubcategoryBinding bind(@NonNull View rootView) {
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

      // No id is set before this cast, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view message.
      LinearLayout parentLyt = (LinearLayout) rootView;

      id = R.id.progessTotal;
      ProgressBar progessTotal = ViewBindings.findChildViewById(rootView, id);
      if (progessTotal == null) {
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

      return new LayoutSubcategoryBinding((LinearLayout) rootView, image, lytBg, parentLyt,
          progessTotal, tvQue, tvTitle);
    }
    // Lookups stop at the first failure. With image and lyt_bg found but progessTotal missing, id
    // is R.id.progessTotal here, and tvQue and tvTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
