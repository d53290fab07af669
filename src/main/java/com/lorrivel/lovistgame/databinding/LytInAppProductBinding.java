/*
 * Binds the in-app product card layout to typed references to its image, background container and
 * coin text. inflate builds the tree from the layout resource and passes the root to bind. bind
 * looks up three children by id and takes one more reference straight from the root, then builds
 * the binding. If any lookup fails, it throws with the absent id's name instead.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;

public final class LytInAppProductBinding implements ViewBinding {
  /**
   * The card at the top of the layout, returned by getRoot; loginrlysst refers to the same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCoin;

  /**
   * Assigned from the root in bind, not from a child lookup, so it equals rootView.
   */
  @NonNull
  public final CardView loginrlysst;

  @NonNull
  public final RelativeLayout lytBg;

  @NonNull
  public final TextView tvCoins;

  private LytInAppProductBinding(@NonNull CardView rootView, @NonNull ImageView imgCoin,
      @NonNull CardView loginrlysst, @NonNull RelativeLayout lytBg, @NonNull TextView tvCoins) {
    this.rootView = rootView;
    this.imgCoin = imgCoin;
    this.loginrlysst = loginrlysst;
    this.lytBg = lytBg;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LytInAppProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytInAppProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the root is added to parent below only when asked.
    View root = inflater.inflate(R.layout.lyt_in_app_product, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytInAppProductBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    missingId: {
      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      // Taken from the root itself and set between lookups, so it needs no null check. It does not
      // change which id is reported, and a root that is not a CardView fails here with
      // ClassCastException.
      CardView loginrlysst = (CardView) rootView;

      id = R.id.lytBg;
      RelativeLayout lytBg = ViewBindings.findChildViewById(rootView, id);
      if (lytBg == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      return new LytInAppProductBinding((CardView) rootView, imgCoin, loginrlysst, lytBg, tvCoins);
    }
    // For example, yields com.lorrivel.lovistgame:id/lytBg when imgCoin was found but lytBg was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
