/*
 * Binds the activity_privacy_policy layout: a divider View, a ProgressBar and a WebView, each
 * looked up by id, plus the root RelativeLayout, which is exposed both through getRoot and as the
 * mainLayout field. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks the three looked-up views in order and throws an exception naming the first one that is
 * absent.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Refers to the same object as rootView; bind fills both from a cast of the same root.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar prgLoading;

  @NonNull
  public final WebView webView1;

  private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout mainLayout, @NonNull ProgressBar prgLoading,
      @NonNull WebView webView1) {
    this.rootView = rootView;
    this.divider = divider;
    this.mainLayout = mainLayout;
    this.prgLoading = prgLoading;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attachToParent only controls the addView call below, which
    // requires parent.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself serves as mainLayout, so it is cast rather than looked up and has no null
      // check; id is left unchanged, so a later miss still reports prgLoading or webView1.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.prgLoading;
      ProgressBar prgLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgLoading == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as mainLayout.
      return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, divider, mainLayout,
          prgLoading, webView1);
    }
    // id here is divider, prgLoading or webView1, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
