/*
 * Gives typed access to the bottom_sheet_content_detail layout: a NestedScrollView root and
 * thirteen child views (a play button, two Volley NetworkImageViews, a RecyclerView and nine
 * TextViews). inflate inflates the layout detached, attaches it only when asked and delegates to
 * bind. bind resolves each id in a fixed order and either builds the binding or throws for the
 * first id it cannot find. The root is held privately and returned by getRoot, while the children
 * are public final fields.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.lorrivel.lovistgame.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetContentDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnPlay;

  /**
   * The binding only hands over these NetworkImageViews. A caller still has to give each one an
   * image URL and an ImageLoader before it shows anything.
   */
  @NonNull
  public final NetworkImageView image1;

  @NonNull
  public final NetworkImageView image2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTitle;

  @NonNull
  public final TextView tvEntryCoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayers;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTitle;

  @NonNull
  public final TextView tvWinCoin;

  /**
   * Nine TextView parameters sit side by side, so the argument list at the return in bind must
   * follow this order exactly. A swap still compiles but puts text into the wrong view.
   */
  private BottomSheetContentDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnPlay, @NonNull NetworkImageView image1,
      @NonNull NetworkImageView image2, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDes, @NonNull TextView tvEndDate, @NonNull TextView tvEndTitle,
      @NonNull TextView tvEntryCoin, @NonNull TextView tvName, @NonNull TextView tvPlayers,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartTitle, @NonNull TextView tvWinCoin) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.image1 = image1;
    this.image2 = image2;
    this.recyclerView = recyclerView;
    this.tvDes = tvDes;
    this.tvEndDate = tvEndDate;
    this.tvEndTitle = tvEndTitle;
    this.tvEntryCoin = tvEntryCoin;
    this.tvName = tvName;
    this.tvPlayers = tvPlayers;
    this.tvStartDate = tvStartDate;
    this.tvStartTitle = tvStartTitle;
    this.tvWinCoin = tvWinCoin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A NestedScrollView holds a single direct child, so every lookup below finds its view
    // somewhere inside that child.
    missingId: {
      id = R.id.btnPlay;
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.image1;
      NetworkImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      NetworkImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      // The field tvEndTitle is filled from the snake_case id tv_end_title, and tvStartTitle
      // likewise comes from tv_start_title. Searching the layout for the field name therefore
      // finds nothing.
      id = R.id.tv_end_title;
      TextView tvEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tvEntryCoin;
      TextView tvEntryCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryCoin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlayers;
      TextView tvPlayers = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayers == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_title;
      TextView tvStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      id = R.id.tvWinCoin;
      TextView tvWinCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCoin == null) {
        break missingId;
      }

      // The cast succeeds only for a NestedScrollView or a subclass. Any other root type throws
      // ClassCastException, even though every lookup has already passed.
      return new BottomSheetContentDetailBinding((NestedScrollView) rootView, btnPlay, image1,
          image2, recyclerView, tvDes, tvEndDate, tvEndTitle, tvEntryCoin, tvName, tvPlayers,
          tvStartDate, tvStartTitle, tvWinCoin);
    }
    // id names the lookup that failed. A layout without recyclerView, for example, yields a
    // message ending in :id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
