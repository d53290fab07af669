/*
 * Gives typed access to the fifteen required child views of the activity_new_play layout, whose
 * root is a RelativeLayout. Both inflate overloads inflate the layout and pass its root to bind,
 * and bind can also be called directly on a root that is already inflated. bind looks up each
 * child by id in a fixed order and builds the binding only when every lookup succeeds; otherwise
 * it throws an exception naming the first id it could not find. The fields are final and set only
 * by the private constructor, so a binding always refers to the views found when bind ran.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrivel.lovistgame.R;
import com.lorrivel.lovistgame.UI.GradientProgress;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityNewPlayBinding implements ViewBinding {
  /**
   * The layout's root is kept private and reached through getRoot, which returns it already typed
   * as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audiencePoll;

  @NonNull
  public final LottieAnimationView celebrationAnim;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final ImageView fiftyFifty;

  @NonNull
  public final CoordinatorLayout innerLayout;

  @NonNull
  public final LinearLayout lifelineLyt;

  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GradientProgress progressTimer;

  @NonNull
  public final RelativeLayout relayCount;

  @NonNull
  public final ImageView resetTimer;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final ImageView skipQuestion;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView txtScore;

  /**
   * Stores the references without any checks, because bind calls it only after confirming that
   * every argument is non-null.
   */
  private ActivityNewPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audiencePoll, @NonNull LottieAnimationView celebrationAnim,
      @NonNull TextView coinCount, @NonNull ImageView fiftyFifty,
      @NonNull CoordinatorLayout innerLayout, @NonNull LinearLayout lifelineLyt,
      @NonNull NestedScrollView mainScroll, @NonNull ProgressBar progressBar,
      @NonNull GradientProgress progressTimer, @NonNull RelativeLayout relayCount,
      @NonNull ImageView resetTimer, @NonNull LinearLayout scoreLayout,
      @NonNull ImageView skipQuestion, @NonNull TextView tvIndex, @NonNull TextView txtScore) {
    this.rootView = rootView;
    this.audiencePoll = audiencePoll;
    this.celebrationAnim = celebrationAnim;
    this.coinCount = coinCount;
    this.fiftyFifty = fiftyFifty;
    this.innerLayout = innerLayout;
    this.lifelineLyt = lifelineLyt;
    this.mainScroll = mainScroll;
    this.progressBar = progressBar;
    this.progressTimer = progressTimer;
    this.relayCount = relayCount;
    this.resetTimer = resetTimer;
    this.scoreLayout = scoreLayout;
    this.skipQuestion = skipQuestion;
    this.tvIndex = tvIndex;
    this.txtScore = txtScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container; use the
   * three-argument form when the view will go into one.
   */
  @NonNull
  public static ActivityNewPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be built for that container, but attaching
    // is always false here, so inflate returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_new_play, parent, false);
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if coin_count is absent, the first two lookups succeed, id is R.id.coin_count
    // when the break runs, and the remaining twelve lookups never happen.
    missingId: {
      id = R.id.audience_poll;
      ImageView audiencePoll = ViewBindings.findChildViewById(rootView, id);
      if (audiencePoll == null) {
        break missingId;
      }

      id = R.id.celebrationAnim;
      LottieAnimationView celebrationAnim = ViewBindings.findChildViewById(rootView, id);
      if (celebrationAnim == null) {
        break missingId;
      }

      id = R.id.coin_count;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.fifty_fifty;
      ImageView fiftyFifty = ViewBindings.findChildViewById(rootView, id);
      if (fiftyFifty == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      CoordinatorLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.lifelineLyt;
      LinearLayout lifelineLyt = ViewBindings.findChildViewById(rootView, id);
      if (lifelineLyt == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTimer;
      // The lookup's type is inferred from the variable, so a view of another class under this id
      // fails here with a ClassCastException rather than with the NullPointerException below.
      GradientProgress progressTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressTimer == null) {
        break missingId;
      }

      id = R.id.relayCount;
      RelativeLayout relayCount = ViewBindings.findChildViewById(rootView, id);
      if (relayCount == null) {
        break missingId;
      }

      id = R.id.reset_timer;
      ImageView resetTimer = ViewBindings.findChildViewById(rootView, id);
      if (resetTimer == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.skip_question;
      ImageView skipQuestion = ViewBindings.findChildViewById(rootView, id);
      if (skipQuestion == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout's root to be
      // a RelativeLayout.
      return new ActivityNewPlayBinding((RelativeLayout) rootView, audiencePoll, celebrationAnim,
          coinCount, fiftyFifty, innerLayout, lifelineLyt, mainScroll, progressBar, progressTimer,
          relayCount, resetTimer, scoreLayout, skipQuestion, tvIndex, txtScore);
    }
    // Turns the numeric id into its resource name for the message. If coin_count is absent, the
    // name is "com.lorrivel.lovistgame:id/coin_count".
    String missingId = rootView.getResources().getResourceName(id);
    // The caller never receives a partly filled binding: this path only throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
