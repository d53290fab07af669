/*
 * Binds the option-list layout to typed references to its views. inflate builds the tree from the
 * layout resource and hands the root to bind; bind can also be called on a root that already
 * exists. bind does twenty child lookups by id, takes one more reference straight from the root,
 * and passes all of them to the private constructor, so an instance only exists when every view
 * was found. Callers then read the views through the final public fields and the root through
 * getRoot.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;
import com.lorrivel.lovistgame.UI.GradientProgress;

public final class LytForOptionsBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to LinearLayout; lytOption refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aLayout;

  @NonNull
  public final RelativeLayout bLayout;

  /**
   * btnOpt1 to btnOpt5 are typed as TextView, so any element bound under these ids must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnOpt1;

  @NonNull
  public final TextView btnOpt2;

  @NonNull
  public final TextView btnOpt3;

  @NonNull
  public final TextView btnOpt4;

  @NonNull
  public final TextView btnOpt5;

  @NonNull
  public final RelativeLayout cLayout;

  @NonNull
  public final RelativeLayout dLayout;

  @NonNull
  public final RelativeLayout eLayout;

  /**
   * Same object as rootView, because bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout lytOption;

  /**
   * GradientProgress is the app's own view class. The element with id progress_A must be of that
   * type, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GradientProgress progressA;

  @NonNull
  public final GradientProgress progressB;

  @NonNull
  public final GradientProgress progressC;

  @NonNull
  public final GradientProgress progressD;

  @NonNull
  public final GradientProgress progressE;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvD;

  @NonNull
  public final TextView tvE;

  private LytForOptionsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aLayout,
      @NonNull RelativeLayout bLayout, @NonNull TextView btnOpt1, @NonNull TextView btnOpt2,
      @NonNull TextView btnOpt3, @NonNull TextView btnOpt4, @NonNull TextView btnOpt5,
      @NonNull RelativeLayout cLayout, @NonNull RelativeLayout dLayout,
      @NonNull RelativeLayout eLayout, @NonNull LinearLayout lytOption,
      @NonNull GradientProgress progressA, @NonNull GradientProgress progressB,
      @NonNull GradientProgress progressC, @NonNull GradientProgress progressD,
      @NonNull GradientProgress progressE, @NonNull TextView tvA, @NonNull TextView tvB,
      @NonNull TextView tvC, @NonNull TextView tvD, @NonNull TextView tvE) {
    this.rootView = rootView;
    this.aLayout = aLayout;
    this.bLayout = bLayout;
    this.btnOpt1 = btnOpt1;
    this.btnOpt2 = btnOpt2;
    this.btnOpt3 = btnOpt3;
    this.btnOpt4 = btnOpt4;
    this.btnOpt5 = btnOpt5;
    this.cLayout = cLayout;
    this.dLayout = dLayout;
    this.eLayout = eLayout;
    this.lytOption = lytOption;
    this.progressA = progressA;
    this.progressB = progressB;
    this.progressC = progressC;
    this.progressD = progressD;
    this.progressE = progressE;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvC = tvC;
    this.tvD = tvD;
    this.tvE = tvE;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytForOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytForOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent applies its layout params, and false keeps the inflater from
    // attaching. Attaching is done only in the step below.
    View root = inflater.inflate(R.layout.lyt_for_options, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytForOptionsBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its resource name.
    int id;
    // The lookups run in the constructor's parameter order, which mixes the lettered and numbered
    // groups. When several views are absent, the one reported is the first absent in this order,
    // not in A to E order.
    missingId: {
      id = R.id.a_layout;
      RelativeLayout aLayout = ViewBindings.findChildViewById(rootView, id);
      if (aLayout == null) {
        break missingId;
      }

      id = R.id.b_layout;
      RelativeLayout bLayout = ViewBindings.findChildViewById(rootView, id);
      if (bLayout == null) {
        break missingId;
      }

      id = R.id.btnOpt1;
      TextView btnOpt1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOpt1 == null) {
        break missingId;
      }

      id = R.id.btnOpt2;
      TextView btnOpt2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOpt2 == null) {
        break missingId;
      }

      id = R.id.btnOpt3;
      TextView btnOpt3 = ViewBindings.findChildViewById(rootView, id);
      if (btnOpt3 == null) {
        break missingId;
      }

      id = R.id.btnOpt4;
      TextView btnOpt4 = ViewBindings.findChildViewById(rootView, id);
      if (btnOpt4 == null) {
        break missingId;
      }

      id = R.id.btnOpt5;
      TextView btnOpt5 = ViewBindings.findChildViewById(rootView, id);
      if (btnOpt5 == null) {
        break missingId;
      }

      id = R.id.c_layout;
      RelativeLayout cLayout = ViewBindings.findChildViewById(rootView, id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.d_layout;
      RelativeLayout dLayout = ViewBindings.findChildViewById(rootView, id);
      if (dLayout == null) {
        break missingId;
      }

      id = R.id.e_layout;
      RelativeLayout eLayout = ViewBindings.findChildViewById(rootView, id);
      if (eLayout == null) {
        break missingId;
      }

      // Taken from the root itself, so it cannot be absent and needs no check. If the root is not
      // a LinearLayout, the cast throws ClassCastException here, before the progress views are
      // looked up.
      LinearLayout lytOption = (LinearLayout) rootView;

      id = R.id.progress_A;
      GradientProgress progressA = ViewBindings.findChildViewById(rootView, id);
      if (progressA == null) {
        break missingId;
      }

      id = R.id.progress_B;
      GradientProgress progressB = ViewBindings.findChildViewById(rootView, id);
      if (progressB == null) {
        break missingId;
      }

      id = R.id.progress_C;
      GradientProgress progressC = ViewBindings.findChildViewById(rootView, id);
      if (progressC == null) {
        break missingId;
      }

      id = R.id.progress_D;
      GradientProgress progressD = ViewBindings.findChildViewById(rootView, id);
      if (progressD == null) {
        break missingId;
      }

      id = R.id.progress_E;
      GradientProgress progressE = ViewBindings.findChildViewById(rootView, id);
      if (progressE == null) {
        break missingId;
      }

      id = R.id.tvA;
      TextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tvB;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tvC;
      TextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tvD;
      TextView tvD = ViewBindings.findChildViewById(rootView, id);
      if (tvD == null) {
        break missingId;
      }

      id = R.id.tvE;
      TextView tvE = ViewBindings.findChildViewById(rootView, id);
      if (tvE == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have returned views.
      return new LytForOptionsBinding((LinearLayout) rootView, aLayout, bLayout, btnOpt1, btnOpt2,
          btnOpt3, btnOpt4, btnOpt5, cLayout, dLayout, eLayout, lytOption, progressA, progressB,
          progressC, progressD, progressE, tvA, tvB, tvC, tvD, tvE);
    }
    // Turns the int held in id into a name such as com.lorrivel.lovistgame:id/tvC, so the message
    // names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
