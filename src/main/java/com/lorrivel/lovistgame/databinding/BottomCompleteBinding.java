/*
 * Holds typed references to the views of the bottom_complete layout: two clickable text views,
 * images and several text fields. inflate builds the tree and passes its root to bind. bind takes
 * the root itself as bottomSheet, looks up fourteen children by ID, and only then calls the
 * private constructor. The instance keeps just these final references.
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

public final class BottomCompleteBinding implements ViewBinding {
  /**
   * Same object as bottomSheet, because both come from the one root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not searched for by ID. bind casts the root view itself, so the layout's root must be a
   * LinearLayout, and its own ID is never checked.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView btnReBattle;

  @NonNull
  public final ImageView imgVictory;

  @NonNull
  public final TextView looserstatus;

  @NonNull
  public final CircleImageView losserimage;

  @NonNull
  public final RelativeLayout lytimges2;

  @NonNull
  public final RelativeLayout lytimgs;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView txtResultTitle;

  @NonNull
  public final TextView victorymsg;

  @NonNull
  public final CircleImageView winnerImg;

  @NonNull
  public final TextView winnerstatus;

  @NonNull
  public final TextView wrong;

  /**
   * Private, so every instance comes from bind, where each child has already been found. It only
   * stores the references.
   */
  private BottomCompleteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull TextView btnExit, @NonNull TextView btnReBattle, @NonNull ImageView imgVictory,
      @NonNull TextView looserstatus, @NonNull CircleImageView losserimage,
      @NonNull RelativeLayout lytimges2, @NonNull RelativeLayout lytimgs,
      @NonNull LinearLayout resultLayout, @NonNull TextView tvScore,
      @NonNull TextView txtResultTitle, @NonNull TextView victorymsg,
      @NonNull CircleImageView winnerImg, @NonNull TextView winnerstatus, @NonNull TextView wrong) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnExit = btnExit;
    this.btnReBattle = btnReBattle;
    this.imgVictory = imgVictory;
    this.looserstatus = looserstatus;
    this.losserimage = losserimage;
    this.lytimges2 = lytimges2;
    this.lytimgs = lytimgs;
    this.resultLayout = resultLayout;
    this.tvScore = tvScore;
    this.txtResultTitle = txtResultTitle;
    this.victorymsg = victorymsg;
    this.winnerImg = winnerImg;
    this.winnerstatus = winnerstatus;
    this.wrong = wrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static BottomCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached here. This keeps the returned view the layout's own root, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.bottom_complete, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches under rootView, which is also the bottomSheet field. Lookups run in a
   * fixed order from btnExit to wrong, and only the first missing one is reported.
   */
  @NonNull
  public static BottomCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before any child lookup runs.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btnExit;
      // The generic lookup's cast happens at this assignment, so a view with this ID but another
      // class throws ClassCastException rather than reaching the missing-view error.
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnReBattle;
      TextView btnReBattle = ViewBindings.findChildViewById(rootView, id);
      if (btnReBattle == null) {
        break missingId;
      }

      id = R.id.imgVictory;
      ImageView imgVictory = ViewBindings.findChildViewById(rootView, id);
      if (imgVictory == null) {
        break missingId;
      }

      id = R.id.looserstatus;
      TextView looserstatus = ViewBindings.findChildViewById(rootView, id);
      if (looserstatus == null) {
        break missingId;
      }

      id = R.id.losserimage;
      CircleImageView losserimage = ViewBindings.findChildViewById(rootView, id);
      if (losserimage == null) {
        break missingId;
      }

      id = R.id.lytimges2;
      RelativeLayout lytimges2 = ViewBindings.findChildViewById(rootView, id);
      if (lytimges2 == null) {
        break missingId;
      }

      id = R.id.lytimgs;
      RelativeLayout lytimgs = ViewBindings.findChildViewById(rootView, id);
      if (lytimgs == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.txt_result_title;
      TextView txtResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtResultTitle == null) {
        break missingId;
      }

      id = R.id.victorymsg;
      TextView victorymsg = ViewBindings.findChildViewById(rootView, id);
      if (victorymsg == null) {
        break missingId;
      }

      id = R.id.winnerImg;
      CircleImageView winnerImg = ViewBindings.findChildViewById(rootView, id);
      if (winnerImg == null) {
        break missingId;
      }

      id = R.id.winnerstatus;
      TextView winnerstatus = ViewBindings.findChildViewById(rootView, id);
      if (winnerstatus == null) {
        break missingId;
      }

      id = R.id.wrong;
      TextView wrong = ViewBindings.findChildViewById(rootView, id);
      if (wrong == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded. rootView is cast again here and passed
      // both as the root and as bottomSheet.
      return new BottomCompleteBinding((LinearLayout) rootView, bottomSheet, btnExit, btnReBattle,
          imgVictory, looserstatus, losserimage, lytimges2, lytimgs, resultLayout, tvScore,
          txtResultTitle, victorymsg, winnerImg, winnerstatus, wrong);
    }
    // id still holds the ID of the failed lookup, because each break leaves the block right after
    // setting it.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
