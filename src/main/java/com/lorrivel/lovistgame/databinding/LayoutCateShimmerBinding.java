/*
 * Holds typed references to the views of the layout_cate_shimmer layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * cateImg, item_title and tvQue among the root's children and reuses the root itself as layout, so
 * a binding is returned only when every field is set; otherwise it throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;

public final class LayoutCateShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cateImg;

  @NonNull
  public final View itemTitle;

  /**
   * This is the same object as the root view; bind sets it by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View tvQue;

  private LayoutCateShimmerBinding(@NonNull LinearLayout rootView, @NonNull ImageView cateImg,
      @NonNull View itemTitle, @NonNull LinearLayout layout, @NonNull View tvQue) {
    this.rootView = rootView;
    this.cateImg = cateImg;
    this.itemTitle = itemTitle;
    this.layout = layout;
    this.tvQue = tvQue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCateShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCateShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value, while a non-null parent still
    // supplies its layout params. A true attachToParent needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_cate_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCateShimmerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cateImg;
      ImageView cateImg = ViewBindings.findChildViewById(rootView, id);
      if (cateImg == null) {
        break missingId;
      }

      id = R.id.item_title;
      View itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // No id is looked up here, so the root must be a LinearLayout or this cast throws
      // ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tvQue;
      View tvQue = ViewBindings.findChildViewById(rootView, id);
      if (tvQue == null) {
        break missingId;
      }

      return new LayoutCateShimmerBinding((LinearLayout) rootView, cateImg, itemTitle, layout,
          tvQue);
    }
    // If cateImg and item_title are found but tvQue is not, id still holds R.id.tvQue here, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
