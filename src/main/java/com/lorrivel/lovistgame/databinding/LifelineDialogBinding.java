/*
 * Gives typed access to the three text views of the lifeline_dialog layout, whose root is a
 * MaterialCardView. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * up message, ok and title in that order and builds the binding only if all three exist. Otherwise
 * it throws with the resource name of the first one missing.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;
import com.google.android.material.card.MaterialCardView;

public final class LifelineDialogBinding implements ViewBinding {
  /**
   * The card itself, exposed through getRoot(). No public field refers to it, unlike layouts whose
   * root also has an id.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  private LifelineDialogBinding(@NonNull MaterialCardView rootView, @NonNull TextView message,
      @NonNull TextView ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LifelineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifelineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the optional addView below controls attaching. Passing true for
    // attachToParent with a null parent is not supported.
    View root = inflater.inflate(R.layout.lifeline_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifelineDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after the lookups succeed, so a wrongly typed
      // root surfaces as ClassCastException here rather than as a missing-id error.
      return new LifelineDialogBinding((MaterialCardView) rootView, message, ok, title);
    }
    // id holds the last id tried, so the message names message, ok or title, whichever was checked
    // first and absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
