/*
 * Holds typed references to the views of the lb_rank_lyt layout, a three-slot block in which each
 * slot has its own image, rank text, score text and two containers, plus a crown image. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves all seventeen children
 * by id in a fixed order, reuses the root as topLyt and only then constructs the object. The first
 * child that cannot be found aborts bind with an exception naming its id, so no instance ever
 * holds a null view.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;
import com.lorrivel.lovistgame.UI.CircleImageView;

public final class LbRankLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crown;

  /**
   * The slot images use the app's CircleImageView type. The generic lookup assigns into that type,
   * so a view with this id of another class would fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView imgRank1;

  @NonNull
  public final CircleImageView imgRank2;

  @NonNull
  public final CircleImageView imgRank3;

  /**
   * lyt1..lyt3 and lytRank1..lytRank3 are two separate container sets, each numbered to match the
   * imgRank, tvRank and tvScore slot of the same index.
   */
  @NonNull
  public final RelativeLayout lyt1;

  @NonNull
  public final RelativeLayout lyt2;

  @NonNull
  public final RelativeLayout lyt3;

  @NonNull
  public final LinearLayout lytRank1;

  @NonNull
  public final LinearLayout lytRank2;

  @NonNull
  public final LinearLayout lytRank3;

  /**
   * The root view itself, assigned in bind without a lookup. It is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout topLyt;

  @NonNull
  public final TextView tvRank1;

  @NonNull
  public final TextView tvRank2;

  @NonNull
  public final TextView tvRank3;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  /**
   * Private, so instances come only from bind. Argument order must match the call in bind exactly,
   * because several parameters share a type and a swap would compile silently.
   */
  private LbRankLytBinding(@NonNull LinearLayout rootView, @NonNull ImageView crown,
      @NonNull CircleImageView imgRank1, @NonNull CircleImageView imgRank2,
      @NonNull CircleImageView imgRank3, @NonNull RelativeLayout lyt1, @NonNull RelativeLayout lyt2,
      @NonNull RelativeLayout lyt3, @NonNull LinearLayout lytRank1, @NonNull LinearLayout lytRank2,
      @NonNull LinearLayout lytRank3, @NonNull LinearLayout topLyt, @NonNull TextView tvRank1,
      @NonNull TextView tvRank2, @NonNull TextView tvRank3, @NonNull TextView tvScore1,
      @NonNull TextView tvScore2, @NonNull TextView tvScore3) {
    this.rootView = rootView;
    this.crown = crown;
    this.imgRank1 = imgRank1;
    this.imgRank2 = imgRank2;
    this.imgRank3 = imgRank3;
    this.lyt1 = lyt1;
    this.lyt2 = lyt2;
    this.lyt3 = lyt3;
    this.lytRank1 = lytRank1;
    this.lytRank2 = lytRank2;
    this.lytRank3 = lytRank3;
    this.topLyt = topLyt;
    this.tvRank1 = tvRank1;
    this.tvRank2 = tvRank2;
    this.tvRank3 = tvRank3;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LbRankLytBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved and the returned view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbRankLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the attach step can stay conditional. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.lb_rank_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbRankLytBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order decides which id appears in the exception message. If both tvRank2 and
    // crown are absent, crown is found missing first and is the only one named.
    missingId: {
      id = R.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.imgRank1;
      CircleImageView imgRank1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRank1 == null) {
        break missingId;
      }

      id = R.id.imgRank2;
      CircleImageView imgRank2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRank2 == null) {
        break missingId;
      }

      id = R.id.imgRank3;
      CircleImageView imgRank3 = ViewBindings.findChildViewById(rootView, id);
      if (imgRank3 == null) {
        break missingId;
      }

      id = R.id.lyt1;
      RelativeLayout lyt1 = ViewBindings.findChildViewById(rootView, id);
      if (lyt1 == null) {
        break missingId;
      }

      id = R.id.lyt2;
      RelativeLayout lyt2 = ViewBindings.findChildViewById(rootView, id);
      if (lyt2 == null) {
        break missingId;
      }

      id = R.id.lyt3;
      RelativeLayout lyt3 = ViewBindings.findChildViewById(rootView, id);
      if (lyt3 == null) {
        break missingId;
      }

      id = R.id.lytRank1;
      LinearLayout lytRank1 = ViewBindings.findChildViewById(rootView, id);
      if (lytRank1 == null) {
        break missingId;
      }

      id = R.id.lytRank2;
      LinearLayout lytRank2 = ViewBindings.findChildViewById(rootView, id);
      if (lytRank2 == null) {
        break missingId;
      }

      id = R.id.lytRank3;
      LinearLayout lytRank3 = ViewBindings.findChildViewById(rootView, id);
      if (lytRank3 == null) {
        break missingId;
      }

      // topLyt is taken from the root by a cast, not a lookup, so it sets no id and cannot trigger
      // the missing-view branch. A non-LinearLayout root throws ClassCastException instead.
      LinearLayout topLyt = (LinearLayout) rootView;

      id = R.id.tvRank1;
      TextView tvRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1 == null) {
        break missingId;
      }

      id = R.id.tvRank2;
      TextView tvRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2 == null) {
        break missingId;
      }

      id = R.id.tvRank3;
      TextView tvRank3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3 == null) {
        break missingId;
      }

      id = R.id.tvScore1;
      TextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvScore3;
      TextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      // Reached only when every lookup above has returned non-null, which is what backs the
      // @NonNull on each field.
      return new LbRankLytBinding((LinearLayout) rootView, crown, imgRank1, imgRank2, imgRank3,
          lyt1, lyt2, lyt3, lytRank1, lytRank2, lytRank3, topLyt, tvRank1, tvRank2, tvRank3,
          tvScore1, tvScore2, tvScore3);
    }
    // Only the first missing id in lookup order is reported, even when several are absent.
    // getResourceName yields a form like "com.lorrivel.lovistgame:id/crown".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
