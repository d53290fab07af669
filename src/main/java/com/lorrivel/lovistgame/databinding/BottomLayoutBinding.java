/*
 * Binds the bottom_layout layout, whose LinearLayout root must contain a TextView with id tvQueNo.
 * Both inflate overloads reach bind, which returns the binding or throws a NullPointerException
 * naming tvQueNo when it is absent.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;

public final class BottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQueNo;

  private BottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQueNo) {
    this.rootView = rootView;
    this.tvQueNo = tvQueNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies LayoutParams. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tvQueNo;
      TextView tvQueNo = ViewBindings.findChildViewById(rootView, id);
      if (tvQueNo == null) {
        break missingId;
      }

      // This line is reached only after tvQueNo was found. A root that is not a LinearLayout fails
      // the cast with ClassCastException.
      return new BottomLayoutBinding((LinearLayout) rootView, tvQueNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
