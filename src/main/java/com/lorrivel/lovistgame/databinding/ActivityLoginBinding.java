/*
 * Gives typed access to the login screen's views: email and password fields with their input
 * layouts, the privacy checkbox and text, the login button, a progress bar, a title and several
 * containers. bind checks the twelve required children in the order written and stops at the first
 * missing one, throwing a NullPointerException that names it. inflate only creates the
 * activity_login tree and delegates to bind. All fields are final and set once in the private
 * constructor.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actLyt;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final CheckBox checkPrivacy;

  /**
   * Each edit text and its TextInputLayout are looked up separately by their own ids;
   * findChildViewById searches the root's descendants at any depth, so their nesting does not
   * matter.
   */
  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputPass;

  @NonNull
  public final LinearLayout loginLyt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout topLyt;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding exists only after bind has found every view; the arguments arrive in the
   * same order as the lookups.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actLyt,
      @NonNull MaterialButton btnLogin, @NonNull CheckBox checkPrivacy,
      @NonNull TextInputEditText edtEmail, @NonNull TextInputEditText edtPassword,
      @NonNull TextInputLayout inputEmail, @NonNull TextInputLayout inputPass,
      @NonNull LinearLayout loginLyt, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout topLyt, @NonNull TextView tvPrivacy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actLyt = actLyt;
    this.btnLogin = btnLogin;
    this.checkPrivacy = checkPrivacy;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.inputEmail = inputEmail;
    this.inputPass = inputPass;
    this.loginLyt = loginLyt;
    this.progressBar = progressBar;
    this.topLyt = topLyt;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view given to bind, already cast to RelativeLayout; unlike the other fields it is
   * never looked up by id.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent and without attaching it, so no container layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it still holds the id that failed,
    // which the code after the block then reports.
    missingId: {
      id = R.id.actLyt;
      LinearLayout actLyt = ViewBindings.findChildViewById(rootView, id);
      if (actLyt == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkPrivacy;
      CheckBox checkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivacy == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputPass;
      TextInputLayout inputPass = ViewBindings.findChildViewById(rootView, id);
      if (inputPass == null) {
        break missingId;
      }

      id = R.id.loginLyt;
      LinearLayout loginLyt = ViewBindings.findChildViewById(rootView, id);
      if (loginLyt == null) {
        break missingId;
      }

      // R.id.progressBar and R.id.top_lyt are also used by the game-play binding; lookups search
      // only this tree, so the shared ids do not clash.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_lyt;
      LinearLayout topLyt = ViewBindings.findChildViewById(rootView, id);
      if (topLyt == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the root cast throws
      // ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, actLyt, btnLogin, checkPrivacy,
          edtEmail, edtPassword, inputEmail, inputPass, loginLyt, progressBar, topLyt, tvPrivacy,
          tvTitle);
    }
    // Produces the readable resource name, for example one ending in id/tvTitle, so the exception
    // identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
