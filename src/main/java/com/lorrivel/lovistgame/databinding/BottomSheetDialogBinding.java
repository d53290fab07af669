/*
 * Binds the bottom_sheet_dialog layout, a LinearLayout root with a close ImageView, a RecyclerView
 * and two TextViews. inflate always inflates detached, adds the root to parent only when
 * attachToParent is true, and then calls bind. bind checks imgClose, recyclerView, tvAnswered and
 * tvNotAnswered in that order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAnswered;

  @NonNull
  public final TextView tvNotAnswered;

  private BottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAnswered,
      @NonNull TextView tvNotAnswered) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.recyclerView = recyclerView;
    this.tvAnswered = tvAnswered;
    this.tvNotAnswered = tvNotAnswered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // R.id.recyclerView is one value shared by every layout that uses the name, so the lookup is
      // scoped only by rootView. It returns the first match found while walking the root's
      // children in order.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAnswered;
      TextView tvAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswered == null) {
        break missingId;
      }

      id = R.id.tvNotAnswered;
      TextView tvNotAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAnswered == null) {
        break missingId;
      }

      // Returning inside the labelled block skips the error path. The root must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new BottomSheetDialogBinding((LinearLayout) rootView, imgClose, recyclerView,
          tvAnswered, tvNotAnswered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
