/*
 * Gives typed access to the ten required child views of the activity_new_self_challenge layout,
 * among them four RecyclerView lists, two RelativeLayout containers and a MaterialButton. Both
 * inflate overloads lead to bind, which looks up every child in declaration order. bind either
 * returns a complete binding or throws an exception naming the first id it could not find. The
 * root is a RelativeLayout, held privately and returned by getRoot.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityNewSelfChallengeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final RecyclerView cateRecyclerview;

  @NonNull
  public final RelativeLayout queLyt;

  @NonNull
  public final RecyclerView questionView;

  @NonNull
  public final RelativeLayout subCateLyt;

  @NonNull
  public final RecyclerView subRecyclerview;

  @NonNull
  public final RecyclerView timeView;

  @NonNull
  public final TextView tvCate;

  @NonNull
  public final TextView tvSelectQues;

  @NonNull
  public final TextView tvSubCate;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ActivityNewSelfChallengeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull RecyclerView cateRecyclerview,
      @NonNull RelativeLayout queLyt, @NonNull RecyclerView questionView,
      @NonNull RelativeLayout subCateLyt, @NonNull RecyclerView subRecyclerview,
      @NonNull RecyclerView timeView, @NonNull TextView tvCate, @NonNull TextView tvSelectQues,
      @NonNull TextView tvSubCate) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cateRecyclerview = cateRecyclerview;
    this.queLyt = queLyt;
    this.questionView = questionView;
    this.subCateLyt = subCateLyt;
    this.subRecyclerview = subRecyclerview;
    this.timeView = timeView;
    this.tvCate = tvCate;
    this.tvSelectQues = tvSelectQues;
    this.tvSubCate = tvSubCate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityNewSelfChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSelfChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is always the layout's own
    // root; when attaching is requested it happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_self_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSelfChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Control reaches the exception code after the block only through a break. For example, with
    // btnLogin present but cateRecyclerview absent, id holds R.id.cateRecyclerview when the block
    // is left.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cateRecyclerview;
      RecyclerView cateRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cateRecyclerview == null) {
        break missingId;
      }

      id = R.id.queLyt;
      RelativeLayout queLyt = ViewBindings.findChildViewById(rootView, id);
      if (queLyt == null) {
        break missingId;
      }

      id = R.id.questionView;
      RecyclerView questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.subCateLyt;
      RelativeLayout subCateLyt = ViewBindings.findChildViewById(rootView, id);
      if (subCateLyt == null) {
        break missingId;
      }

      id = R.id.subRecyclerview;
      RecyclerView subRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerview == null) {
        break missingId;
      }

      id = R.id.timeView;
      RecyclerView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tvCate;
      TextView tvCate = ViewBindings.findChildViewById(rootView, id);
      if (tvCate == null) {
        break missingId;
      }

      id = R.id.tvSelectQues;
      TextView tvSelectQues = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectQues == null) {
        break missingId;
      }

      // Last of the ten lookups; the binding is built only after this one succeeds.
      id = R.id.tvSubCate;
      TextView tvSubCate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCate == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root of another type fails with a
      // ClassCastException only when every child was found.
      return new ActivityNewSelfChallengeBinding((RelativeLayout) rootView, btnLogin,
          cateRecyclerview, queLyt, questionView, subCateLyt, subRecyclerview, timeView, tvCate,
          tvSelectQues, tvSubCate);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
