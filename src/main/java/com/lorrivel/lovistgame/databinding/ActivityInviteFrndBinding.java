/*
 * Gives typed access to the invite screen's button, image and text views as final fields. inflate
 * builds the activity_invite_frnd tree and passes it to bind. bind looks up the seven named
 * children in a fixed order and throws on the first one that is absent. The root itself is cast to
 * RelativeLayout and kept for getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityInviteFrndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnInvite;

  @NonNull
  public final ImageView img;

  /**
   * Found by id below the root, so it is a nested RelativeLayout distinct from the root returned
   * by getRoot.
   */
  @NonNull
  public final RelativeLayout lytInvite;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvReferCoin;

  @NonNull
  public final TextView tvReferEarn;

  private ActivityInviteFrndBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnInvite, @NonNull ImageView img, @NonNull RelativeLayout lytInvite,
      @NonNull TextView tvCode, @NonNull TextView tvCopy, @NonNull TextView tvReferCoin,
      @NonNull TextView tvReferEarn) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.img = img;
    this.lytInvite = lytInvite;
    this.tvCode = tvCode;
    this.tvCopy = tvCopy;
    this.tvReferCoin = tvReferCoin;
    this.tvReferEarn = tvReferEarn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFrndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFrndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand below, so calling with attachToParent true and a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_invite_frnd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFrndBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps in id the id of the lookup that returned null, and the
    // message after the block names it.
    missingId: {
      id = R.id.btnInvite;
      MaterialButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lytInvite;
      RelativeLayout lytInvite = ViewBindings.findChildViewById(rootView, id);
      if (lytInvite == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvReferCoin;
      TextView tvReferCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvReferCoin == null) {
        break missingId;
      }

      id = R.id.tv_refer_earn;
      TextView tvReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvReferEarn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new ActivityInviteFrndBinding((RelativeLayout) rootView, btnInvite, img, lytInvite,
          tvCode, tvCopy, tvReferCoin, tvReferEarn);
    }
    // Converts the numeric id into its resource name, for example one ending in id/tvCopy, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
