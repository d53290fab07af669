/*
 * Wraps the views of the user statistics layout in one object, so callers reach each child through
 * a typed final field instead of repeated ID lookups. Callers get an instance only through inflate
 * or bind. inflate builds the view tree from the layout and hands its root to bind, which finds
 * every required child under that root and passes them all to the private constructor. Once built,
 * the object only holds these references and keeps no other state.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;
import com.lorrivel.lovistgame.UI.CircleImageView;
import com.lorrivel.lovistgame.UI.GradientProgress;
import com.facebook.ads.NativeAdLayout;

public final class ActivityUserStatisticsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed root to RelativeLayout, so a layout with a
   * different root type fails there with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adFrameLyt;

  @NonNull
  public final View divide0;

  @NonNull
  public final View divide1;

  @NonNull
  public final View divider2;

  @NonNull
  public final RelativeLayout imgLayout;

  /**
   * imgProfile and imgprofile are two separate IDs that differ only in letter case. This one is
   * the circular image view and the other is a RelativeLayout, so swapping them still compiles
   * anywhere a plain View is accepted.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final RelativeLayout imgprofile;

  @NonNull
  public final RelativeLayout lytcoin;

  @NonNull
  public final RelativeLayout lytrank;

  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;

  @NonNull
  public final GradientProgress progress;

  @NonNull
  public final TextView tvAttended;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvCorrectP;

  @NonNull
  public final TextView tvInCorrect;

  @NonNull
  public final TextView tvInCorrectP;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView txtcoin;

  @NonNull
  public final TextView txtrank;

  @NonNull
  public final TextView txtscore;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null. It only stores the references.
   */
  private ActivityUserStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adFrameLyt, @NonNull View divide0, @NonNull View divide1,
      @NonNull View divider2, @NonNull RelativeLayout imgLayout,
      @NonNull CircleImageView imgProfile, @NonNull RelativeLayout imgprofile,
      @NonNull RelativeLayout lytcoin, @NonNull RelativeLayout lytrank,
      @NonNull NativeAdLayout nativeBannerAdContainer, @NonNull GradientProgress progress,
      @NonNull TextView tvAttended, @NonNull TextView tvCoin, @NonNull TextView tvCorrect,
      @NonNull TextView tvCorrectP, @NonNull TextView tvInCorrect, @NonNull TextView tvInCorrectP,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvScore,
      @NonNull TextView txtcoin, @NonNull TextView txtrank, @NonNull TextView txtscore) {
    this.rootView = rootView;
    this.adFrameLyt = adFrameLyt;
    this.divide0 = divide0;
    this.divide1 = divide1;
    this.divider2 = divider2;
    this.imgLayout = imgLayout;
    this.imgProfile = imgProfile;
    this.imgprofile = imgprofile;
    this.lytcoin = lytcoin;
    this.lytrank = lytrank;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.progress = progress;
    this.tvAttended = tvAttended;
    this.tvCoin = tvCoin;
    this.tvCorrect = tvCorrect;
    this.tvCorrectP = tvCorrectP;
    this.tvInCorrect = tvInCorrect;
    this.tvInCorrectP = tvInCorrectP;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.txtcoin = txtcoin;
    this.txtrank = txtrank;
    this.txtscore = txtscore;
  }

  /**
   * Returns the same root view that was passed to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree. With no parent, the root gets no layout params from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityUserStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when present, only supplies layout
    // params for the root. Attaching is done separately below, so the returned root is the
    // layout's own view and not the parent.
    View root = inflater.inflate(R.layout.activity_user_statistics, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order, from adFrameLyt to txtscore. The first one not
   * found ends the search, so a layout missing several IDs reports only the earliest in this
   * order.
   */
  @NonNull
  public static ActivityUserStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. When
    // control arrives there, id always holds the ID of the lookup that failed.
    missingId: {
      id = R.id.adFrameLyt;
      // findChildViewById is generic, so the cast to each local's type happens at this assignment.
      // A view with the right ID but a different class throws ClassCastException here instead of
      // taking the missing-view path.
      FrameLayout adFrameLyt = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLyt == null) {
        break missingId;
      }

      id = R.id.divide0;
      View divide0 = ViewBindings.findChildViewById(rootView, id);
      if (divide0 == null) {
        break missingId;
      }

      id = R.id.divide1;
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgprofile;
      RelativeLayout imgprofile = ViewBindings.findChildViewById(rootView, id);
      if (imgprofile == null) {
        break missingId;
      }

      id = R.id.lytcoin;
      RelativeLayout lytcoin = ViewBindings.findChildViewById(rootView, id);
      if (lytcoin == null) {
        break missingId;
      }

      id = R.id.lytrank;
      RelativeLayout lytrank = ViewBindings.findChildViewById(rootView, id);
      if (lytrank == null) {
        break missingId;
      }

      id = R.id.native_banner_ad_container;
      NativeAdLayout nativeBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      GradientProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvAttended;
      TextView tvAttended = ViewBindings.findChildViewById(rootView, id);
      if (tvAttended == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvCorrect;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tvCorrectP;
      TextView tvCorrectP = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectP == null) {
        break missingId;
      }

      id = R.id.tvInCorrect;
      TextView tvInCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvInCorrect == null) {
        break missingId;
      }

      id = R.id.tvInCorrectP;
      TextView tvInCorrectP = ViewBindings.findChildViewById(rootView, id);
      if (tvInCorrectP == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.txtcoin;
      TextView txtcoin = ViewBindings.findChildViewById(rootView, id);
      if (txtcoin == null) {
        break missingId;
      }

      id = R.id.txtrank;
      TextView txtrank = ViewBindings.findChildViewById(rootView, id);
      if (txtrank == null) {
        break missingId;
      }

      id = R.id.txtscore;
      TextView txtscore = ViewBindings.findChildViewById(rootView, id);
      if (txtscore == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned a view. This is the only place an
      // instance is created.
      return new ActivityUserStatisticsBinding((RelativeLayout) rootView, adFrameLyt, divide0,
          divide1, divider2, imgLayout, imgProfile, imgprofile, lytcoin, lytrank,
          nativeBannerAdContainer, progress, tvAttended, tvCoin, tvCorrect, tvCorrectP, tvInCorrect,
          tvInCorrectP, tvName, tvRank, tvScore, txtcoin, txtrank, txtscore);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // names the view. getResourceName throws its own exception if the resources do not know the
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
