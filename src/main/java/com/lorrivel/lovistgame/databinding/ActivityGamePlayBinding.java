/*
 * Gives typed access to the views of the game-play screen, so callers need no repeated id lookups.
 * Callers either use an inflate method, which builds the view tree and hands it to bind, or call
 * bind on an existing tree. bind resolves each required child by id and throws an exception naming
 * the first one it cannot find. The object keeps no state beyond these final references, all fixed
 * at construction.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;
import com.lorrivel.lovistgame.UI.CircleImageView;
import com.lorrivel.lovistgame.UI.GradientProgress;

public final class ActivityGamePlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GradientProgress circleTimer;

  @NonNull
  public final CircleImageView ivPlayer1Pic;

  @NonNull
  public final CircleImageView ivPlayer2Pic;

  @NonNull
  public final ScrollView mainScroll;

  /**
   * This is not a separate child: bind fills it with the root view itself, so this field and
   * getRoot refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextSwitcher rightP01;

  @NonNull
  public final TextSwitcher rightP02;

  @NonNull
  public final TextSwitcher rightP1;

  @NonNull
  public final TextSwitcher rightP2;

  @NonNull
  public final LinearLayout topLyt;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvPlayer1Name;

  @NonNull
  public final TextView tvPlayer2Name;

  /**
   * Private, so instances only come from bind, which has already checked that every view argument
   * was found.
   */
  private ActivityGamePlayBinding(@NonNull RelativeLayout rootView,
      @NonNull GradientProgress circleTimer, @NonNull CircleImageView ivPlayer1Pic,
      @NonNull CircleImageView ivPlayer2Pic, @NonNull ScrollView mainScroll,
      @NonNull RelativeLayout playLayout, @NonNull ProgressBar progressBar,
      @NonNull TextSwitcher rightP01, @NonNull TextSwitcher rightP02,
      @NonNull TextSwitcher rightP1, @NonNull TextSwitcher rightP2, @NonNull LinearLayout topLyt,
      @NonNull TextView tvIndex, @NonNull TextView tvPlayer1Name, @NonNull TextView tvPlayer2Name) {
    this.rootView = rootView;
    this.circleTimer = circleTimer;
    this.ivPlayer1Pic = ivPlayer1Pic;
    this.ivPlayer2Pic = ivPlayer2Pic;
    this.mainScroll = mainScroll;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rightP01 = rightP01;
    this.rightP02 = rightP02;
    this.rightP1 = rightP1;
    this.rightP2 = rightP2;
    this.topLyt = topLyt;
    this.tvIndex = tvIndex;
    this.tvPlayer1Name = tvPlayer1Name;
    this.tvPlayer2Name = tvPlayer2Name;
  }

  /**
   * Returns the same view that was passed to bind, cast to RelativeLayout; for a binding made by
   * inflate this is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the inflated root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it while
    // attachment is done by hand below; when attachToParent is true the parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_game_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamePlayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this labeled block leaves
    // id holding the first id whose view was absent, and the code after the block reports it.
    missingId: {
      id = R.id.circleTimer;
      GradientProgress circleTimer = ViewBindings.findChildViewById(rootView, id);
      if (circleTimer == null) {
        break missingId;
      }

      id = R.id.iv_player1_pic;
      CircleImageView ivPlayer1Pic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer1Pic == null) {
        break missingId;
      }

      id = R.id.iv_player2_pic;
      CircleImageView ivPlayer2Pic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer2Pic == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      // No lookup is needed because the root is this layout; the cast throws ClassCastException if
      // the given view is not a RelativeLayout.
      RelativeLayout playLayout = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_p01;
      TextSwitcher rightP01 = ViewBindings.findChildViewById(rootView, id);
      if (rightP01 == null) {
        break missingId;
      }

      id = R.id.right_p02;
      TextSwitcher rightP02 = ViewBindings.findChildViewById(rootView, id);
      if (rightP02 == null) {
        break missingId;
      }

      id = R.id.right_p1;
      TextSwitcher rightP1 = ViewBindings.findChildViewById(rootView, id);
      if (rightP1 == null) {
        break missingId;
      }

      id = R.id.right_p2;
      TextSwitcher rightP2 = ViewBindings.findChildViewById(rootView, id);
      if (rightP2 == null) {
        break missingId;
      }

      id = R.id.top_lyt;
      LinearLayout topLyt = ViewBindings.findChildViewById(rootView, id);
      if (topLyt == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_player1_name;
      TextView tvPlayer1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer1Name == null) {
        break missingId;
      }

      id = R.id.tv_player2_name;
      TextView tvPlayer2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer2Name == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; for example, if tvIndex is found but
      // tv_player1_name is missing, control breaks out before this line.
      return new ActivityGamePlayBinding((RelativeLayout) rootView, circleTimer, ivPlayer1Pic,
          ivPlayer2Pic, mainScroll, playLayout, progressBar, rightP01, rightP02, rightP1, rightP2,
          topLyt, tvIndex, tvPlayer1Name, tvPlayer2Name);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the
    // message ends with something like id/tv_player1_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
