/*
 * Holds typed references to the views of the layout_playquiz layout, whose root is a
 * RelativeLayout. Both inflate overloads pass the inflated root to bind. bind exposes that root as
 * catLayout and looks up lyt_background and tvTitle by id. It throws a NullPointerException naming
 * the first id it does not find.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;

public final class LayoutPlayquizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root, taken by a cast in bind.
   */
  @NonNull
  public final RelativeLayout catLayout;

  @NonNull
  public final RelativeLayout lytBackground;

  @NonNull
  public final TextView tvTitle;

  private LayoutPlayquizBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout catLayout, @NonNull RelativeLayout lytBackground,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.catLayout = catLayout;
    this.lytBackground = lytBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayquizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayquizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root, and a non-null parent still gives layout params. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_playquiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayquizBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root that is not a RelativeLayout throws
      // ClassCastException and never reaches the missing-id message.
      RelativeLayout catLayout = (RelativeLayout) rootView;

      id = R.id.lyt_background;
      RelativeLayout lytBackground = ViewBindings.findChildViewById(rootView, id);
      if (lytBackground == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPlayquizBinding((RelativeLayout) rootView, catLayout, lytBackground,
          tvTitle);
    }
    // With lyt_background present and tvTitle absent, id holds R.id.tvTitle at this point and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
