/*
 * Gives typed access to the bottomsheet_profileupdate layout: a LinearLayout root that is also
 * exposed as bottomSheet, plus a submit button, a close ImageView, two TextInputLayouts, two
 * TextInputEditTexts and a TextView. Inflation always goes through bind. bind casts the root
 * first, then resolves the seven child ids in order and throws a NullPointerException for the
 * first one absent. Because getRoot and bottomSheet return the same object, a change made through
 * either is seen through the other.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomsheetProfileupdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText edtMobile;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextInputLayout inputMobile;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final TextView maintxt;

  /**
   * bind passes the same reference as both rootView and bottomSheet. Only bind can call this
   * private constructor, so that pairing holds for every instance.
   */
  private BottomsheetProfileupdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull MaterialButton btnSubmit,
      @NonNull TextInputEditText edtMobile, @NonNull TextInputEditText edtName,
      @NonNull ImageView imgClose, @NonNull TextInputLayout inputMobile,
      @NonNull TextInputLayout inputName, @NonNull TextView maintxt) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnSubmit = btnSubmit;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.imgClose = imgClose;
    this.inputMobile = inputMobile;
    this.inputName = inputName;
    this.maintxt = maintxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetProfileupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetProfileupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_profileupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetProfileupdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root layout itself is the bottom sheet.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // findChildViewById searches only the root's descendants and never the root itself, which is
      // why bottomSheet is taken by a cast rather than looked up. Because of that earlier cast, a
      // root that is not a LinearLayout fails with ClassCastException before any missing-view
      // check runs.
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      TextInputEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtName;
      TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Each TextInputLayout and each TextInputEditText has its own id and is looked up on its
      // own, so inputMobile and edtMobile are distinct views that must both be present.
      id = R.id.inputMobile;
      TextInputLayout inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputLayout inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.maintxt;
      TextView maintxt = ViewBindings.findChildViewById(rootView, id);
      if (maintxt == null) {
        break missingId;
      }

      // rootView is cast again here. This cast cannot fail, because the same cast already
      // succeeded when bottomSheet was set.
      return new BottomsheetProfileupdateBinding((LinearLayout) rootView, bottomSheet, btnSubmit,
          edtMobile, edtName, imgClose, inputMobile, inputName, maintxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
