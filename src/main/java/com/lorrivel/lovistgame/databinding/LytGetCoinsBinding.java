/*
 * Binds the coin-reward layout to typed references to its containers and three text views. inflate
 * builds the tree from the layout resource and passes the root to bind, which can also be called
 * on an existing root. bind finds six children by id in a fixed order and passes them to the
 * private constructor. If any child is absent, no binding is built and an exception names the
 * first one missing.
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

import com.lorrivel.lovistgame.R;

public final class LytGetCoinsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coinLyt;

  @NonNull
  public final RelativeLayout imgLyt;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout parentLyt;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinCoin;

  private LytGetCoinsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout coinLyt,
      @NonNull RelativeLayout imgLyt, @NonNull RelativeLayout parentLyt, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle, @NonNull TextView tvWinCoin) {
    this.rootView = rootView;
    this.coinLyt = coinLyt;
    this.imgLyt = imgLyt;
    this.parentLyt = parentLyt;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.tvWinCoin = tvWinCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytGetCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytGetCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root that parent's layout params without attaching it.
    // The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.lyt_get_coins, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytGetCoinsBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // Each id is stored before its lookup so that a break leaves it naming the view that failed.
    // With coinLyt present and imgLyt absent, the break comes at the second step and imgLyt is
    // reported.
    missingId: {
      id = R.id.coinLyt;
      LinearLayout coinLyt = ViewBindings.findChildViewById(rootView, id);
      if (coinLyt == null) {
        break missingId;
      }

      id = R.id.imgLyt;
      RelativeLayout imgLyt = ViewBindings.findChildViewById(rootView, id);
      if (imgLyt == null) {
        break missingId;
      }

      id = R.id.parent_lyt;
      RelativeLayout parentLyt = ViewBindings.findChildViewById(rootView, id);
      if (parentLyt == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWinCoin;
      TextView tvWinCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCoin == null) {
        break missingId;
      }

      return new LytGetCoinsBinding((LinearLayout) rootView, coinLyt, imgLyt, parentLyt, tvMsg,
          tvTitle, tvWinCoin);
    }
    // getResourceName turns the int in id into a readable name such as
    // com.lorrivel.lovistgame:id/imgLyt for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
