/*
 * Wraps the layout_transcation layout in an object whose final fields give typed access to its
 * views, so callers look up each view once. Both inflate overloads inflate the layout and pass the
 * root to bind. bind can also be called directly on a view inflated elsewhere. bind resolves each
 * child by id, reuses the root itself as parentLyt and then calls the private constructor. If any
 * child is missing, bind throws instead of returning a partly filled binding, so every field of a
 * returned instance is non-null.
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

public final class LayoutTranscationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout mainRely;

  /**
   * Not a child lookup: bind assigns the root view here, so parentLyt and getRoot() return the
   * same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout parentLyt;

  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtTypeTwo;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private LayoutTranscationBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull RelativeLayout mainRely, @NonNull RelativeLayout parentLyt,
      @NonNull RelativeLayout relLayout, @NonNull TextView tvCoin, @NonNull TextView tvTitle,
      @NonNull TextView txtTypeTwo) {
    this.rootView = rootView;
    this.date = date;
    this.mainRely = mainRely;
    this.parentLyt = parentLyt;
    this.relLayout = relLayout;
    this.tvCoin = tvCoin;
    this.tvTitle = tvTitle;
    this.txtTypeTwo = txtTypeTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTranscationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the XML layout params of the root are not resolved
    // against any parent, and the caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTranscationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // explicit addView below does the attaching. A non-null parent is therefore required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_transcation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTranscationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.mainRely;
      RelativeLayout mainRely = ViewBindings.findChildViewById(rootView, id);
      if (mainRely == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because parentLyt names the layout's root
      // element. A root of another class fails here with ClassCastException before the remaining
      // lookups run.
      RelativeLayout parentLyt = (RelativeLayout) rootView;

      id = R.id.relLayout;
      RelativeLayout relLayout = ViewBindings.findChildViewById(rootView, id);
      if (relLayout == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtTypeTwo;
      TextView txtTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeTwo == null) {
        break missingId;
      }

      return new LayoutTranscationBinding((RelativeLayout) rootView, date, mainRely, parentLyt,
          relLayout, tvCoin, tvTitle, txtTypeTwo);
    }
    // id still holds the lookup that failed, so only the first missing view in lookup order is
    // named, for example "com.lorrivel.lovistgame:id/tvCoin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
