/*
 * Exposes the views of the lyt_alert_msg layout: an image, two text views for the alert heading
 * and message, a back text view, and the root LinearLayout under the name lytAlert. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves the children by id and
 * aliases the root, then constructs the binding. If any child is missing, bind throws with that
 * child's resource name instead of returning.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;

public final class LytAlertMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView. bind fills it by casting the root, so it never takes part in the
   * missing-id check.
   */
  @NonNull
  public final LinearLayout lytAlert;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final TextView tvBack;

  private LytAlertMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout lytAlert, @NonNull TextView tvAlert, @NonNull TextView tvAlertMsg,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.image = image;
    this.lytAlert = lytAlert;
    this.tvAlert = tvAlert;
    this.tvAlertMsg = tvAlertMsg;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytAlertMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytAlertMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view only if asked. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lyt_alert_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytAlertMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so id still holds R.id.image at this point. A failure
      // in the next lookup overwrites id before breaking.
      LinearLayout lytAlert = (LinearLayout) rootView;

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvAlertMsg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new LytAlertMsgBinding((LinearLayout) rootView, image, lytAlert, tvAlert, tvAlertMsg,
          tvBack);
    }
    // Only the first absent child in the order image, tvAlert, tvAlertMsg, tvBack is named, even
    // if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
