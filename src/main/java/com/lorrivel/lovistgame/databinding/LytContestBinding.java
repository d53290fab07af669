/*
 * Wraps the lyt_contest layout: a RelativeLayout root exposed as layout, with a Volley
 * NetworkImageView, an inner background layout and coin and title text views. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves each child by id and aliases
 * the root, then builds the binding. The first child it cannot find ends bind with an exception
 * naming that id.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.lorrivel.lovistgame.R;

public final class LytContestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * NetworkImageView comes from the Volley toolbox. The generic lookup assigns into that type, so
   * a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final NetworkImageView image;

  /**
   * Same object as rootView. bind casts the root into this field rather than looking it up.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout lytBackground;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor, reachable only from bind after all lookups have succeeded, so none of
   * these fields can be null.
   */
  private LytContestBinding(@NonNull RelativeLayout rootView, @NonNull NetworkImageView image,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout lytBackground,
      @NonNull TextView tvCoin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.lytBackground = lytBackground;
    this.tvCoin = tvCoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.lyt_contest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytContestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      NetworkImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      RelativeLayout layout = (RelativeLayout) rootView;

      // The resource id is lyt_background, with an underscore, while the field is lytBackground.
      // Renaming the id in the layout must be matched here.
      id = R.id.lyt_background;
      RelativeLayout lytBackground = ViewBindings.findChildViewById(rootView, id);
      if (lytBackground == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LytContestBinding((RelativeLayout) rootView, image, layout, lytBackground, tvCoin,
          tvTitle);
    }
    // id still holds the failed lookup: image, lyt_background, tvCoin or tvTitle, whichever was
    // first found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
