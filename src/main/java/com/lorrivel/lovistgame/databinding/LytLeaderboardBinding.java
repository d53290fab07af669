/*
 * Binds the leaderboard row layout to typed references to its profile image and three text views.
 * inflate builds the tree from the layout resource and passes its root to bind, which can also
 * wrap a root inflated elsewhere. bind finds the four children by id in a fixed order and hands
 * them to the private constructor. If any child is absent, it throws with that child's resource
 * name instead of returning a binding.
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

import com.lorrivel.lovistgame.R;
import com.lorrivel.lovistgame.UI.CircleImageView;

public final class LytLeaderboardBinding implements ViewBinding {
  /**
   * The row's top view, returned by getRoot; bind casts it to RelativeLayout, so a layout rooted
   * in another type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CircleImageView is the app's own view class. The element with id imgProfile must be of that
   * type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  private LytLeaderboardBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgProfile, @NonNull TextView tvName, @NonNull TextView tvRank,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only supplies its layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.lyt_leaderboard, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytLeaderboardBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. Only
    // the first absent view in the order imgProfile, tvName, tvRank, tvScore is reported.
    missingId: {
      id = R.id.imgProfile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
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

      return new LytLeaderboardBinding((RelativeLayout) rootView, imgProfile, tvName, tvRank,
          tvScore);
    }
    // Produces a name such as com.lorrivel.lovistgame:id/tvRank for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
