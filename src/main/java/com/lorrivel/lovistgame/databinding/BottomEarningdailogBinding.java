/*
 * Gives typed, non-null access to the views of the bottom_earningdailog layout: a RelativeLayout
 * root and twenty child views (one MaterialButton, three EditText, three TextView and thirteen
 * RelativeLayout). Both inflate overloads inflate the layout detached, attach it only on request
 * and pass the root to bind. bind can also be called directly on a tree that already exists. It
 * looks up every child id in a fixed order and hands them all to the private constructor. Every
 * reference is fixed once at construction, so each inflated tree needs its own binding.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;
import com.google.android.material.button.MaterialButton;

public final class BottomEarningdailogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final EditText editBankdetails;

  @NonNull
  public final EditText editPaypaldetails;

  @NonNull
  public final EditText editPaypaldetails2;

  @NonNull
  public final TextView enterTxt;

  /**
   * relPaytm and relayPaytm are different views bound from different ids, and the names are easy
   * to confuse.
   */
  @NonNull
  public final RelativeLayout relPaytm;

  @NonNull
  public final RelativeLayout relayBBox;

  @NonNull
  public final RelativeLayout relayBank;

  @NonNull
  public final RelativeLayout relayBankEnterDetails;

  @NonNull
  public final RelativeLayout relayBox;

  @NonNull
  public final RelativeLayout relayBox2;

  @NonNull
  public final RelativeLayout relayEnterDetails;

  @NonNull
  public final RelativeLayout relayEnterDetails2;

  @NonNull
  public final RelativeLayout relayFirstpayment;

  @NonNull
  public final RelativeLayout relayPaypal;

  @NonNull
  public final RelativeLayout relayPaytm;

  @NonNull
  public final RelativeLayout relayPrice;

  @NonNull
  public final RelativeLayout relaySecondpayment;

  @NonNull
  public final TextView txtDoller;

  @NonNull
  public final TextView txtEarn;

  /**
   * The constructor is private, so a binding can only come from bind, which has already checked
   * that every view exists. The argument order at the return in bind must match this parameter
   * list: many neighbouring parameters are RelativeLayouts, so a swap would still compile but
   * would bind the wrong views.
   */
  private BottomEarningdailogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull EditText editBankdetails,
      @NonNull EditText editPaypaldetails, @NonNull EditText editPaypaldetails2,
      @NonNull TextView enterTxt, @NonNull RelativeLayout relPaytm,
      @NonNull RelativeLayout relayBBox, @NonNull RelativeLayout relayBank,
      @NonNull RelativeLayout relayBankEnterDetails, @NonNull RelativeLayout relayBox,
      @NonNull RelativeLayout relayBox2, @NonNull RelativeLayout relayEnterDetails,
      @NonNull RelativeLayout relayEnterDetails2, @NonNull RelativeLayout relayFirstpayment,
      @NonNull RelativeLayout relayPaypal, @NonNull RelativeLayout relayPaytm,
      @NonNull RelativeLayout relayPrice, @NonNull RelativeLayout relaySecondpayment,
      @NonNull TextView txtDoller, @NonNull TextView txtEarn) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editBankdetails = editBankdetails;
    this.editPaypaldetails = editPaypaldetails;
    this.editPaypaldetails2 = editPaypaldetails2;
    this.enterTxt = enterTxt;
    this.relPaytm = relPaytm;
    this.relayBBox = relayBBox;
    this.relayBank = relayBank;
    this.relayBankEnterDetails = relayBankEnterDetails;
    this.relayBox = relayBox;
    this.relayBox2 = relayBox2;
    this.relayEnterDetails = relayEnterDetails;
    this.relayEnterDetails2 = relayEnterDetails2;
    this.relayFirstpayment = relayFirstpayment;
    this.relayPaypal = relayPaypal;
    this.relayPaytm = relayPaytm;
    this.relayPrice = relayPrice;
    this.relaySecondpayment = relaySecondpayment;
    this.txtDoller = txtDoller;
    this.txtEarn = txtEarn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
   * layout attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static BottomEarningdailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomEarningdailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent is used only to build LayoutParams, and inflate
    // therefore returns the layout root rather than the parent. Attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.bottom_earningdailog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the root's descendants, never the root itself, so every id
   * here must belong to a child somewhere below the RelativeLayout root.
   */
  @NonNull
  public static BottomEarningdailogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of the labelled block to the error code after it. Success returns
    // from inside the block, so the code after it runs only when a view is missing. The label and
    // the String below may share the name missingId because Java keeps labels in their own
    // namespace.
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the first in
      // this sequence. For example, a layout lacking both btnConfirm and txtEarn reports
      // btnConfirm.
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editBankdetails;
      EditText editBankdetails = ViewBindings.findChildViewById(rootView, id);
      if (editBankdetails == null) {
        break missingId;
      }

      id = R.id.editPaypaldetails;
      EditText editPaypaldetails = ViewBindings.findChildViewById(rootView, id);
      if (editPaypaldetails == null) {
        break missingId;
      }

      id = R.id.editPaypaldetails2;
      EditText editPaypaldetails2 = ViewBindings.findChildViewById(rootView, id);
      if (editPaypaldetails2 == null) {
        break missingId;
      }

      id = R.id.enterTxt;
      TextView enterTxt = ViewBindings.findChildViewById(rootView, id);
      if (enterTxt == null) {
        break missingId;
      }

      id = R.id.relPaytm;
      RelativeLayout relPaytm = ViewBindings.findChildViewById(rootView, id);
      if (relPaytm == null) {
        break missingId;
      }

      id = R.id.relayBBox;
      RelativeLayout relayBBox = ViewBindings.findChildViewById(rootView, id);
      if (relayBBox == null) {
        break missingId;
      }

      id = R.id.relayBank;
      RelativeLayout relayBank = ViewBindings.findChildViewById(rootView, id);
      if (relayBank == null) {
        break missingId;
      }

      id = R.id.relayBankEnterDetails;
      RelativeLayout relayBankEnterDetails = ViewBindings.findChildViewById(rootView, id);
      if (relayBankEnterDetails == null) {
        break missingId;
      }

      id = R.id.relayBox;
      RelativeLayout relayBox = ViewBindings.findChildViewById(rootView, id);
      if (relayBox == null) {
        break missingId;
      }

      id = R.id.relayBox2;
      RelativeLayout relayBox2 = ViewBindings.findChildViewById(rootView, id);
      if (relayBox2 == null) {
        break missingId;
      }

      id = R.id.relayEnterDetails;
      RelativeLayout relayEnterDetails = ViewBindings.findChildViewById(rootView, id);
      if (relayEnterDetails == null) {
        break missingId;
      }

      id = R.id.relayEnterDetails2;
      RelativeLayout relayEnterDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (relayEnterDetails2 == null) {
        break missingId;
      }

      id = R.id.relayFirstpayment;
      RelativeLayout relayFirstpayment = ViewBindings.findChildViewById(rootView, id);
      if (relayFirstpayment == null) {
        break missingId;
      }

      id = R.id.relayPaypal;
      RelativeLayout relayPaypal = ViewBindings.findChildViewById(rootView, id);
      if (relayPaypal == null) {
        break missingId;
      }

      id = R.id.relayPaytm;
      RelativeLayout relayPaytm = ViewBindings.findChildViewById(rootView, id);
      if (relayPaytm == null) {
        break missingId;
      }

      id = R.id.relayPrice;
      RelativeLayout relayPrice = ViewBindings.findChildViewById(rootView, id);
      if (relayPrice == null) {
        break missingId;
      }

      id = R.id.relaySecondpayment;
      RelativeLayout relaySecondpayment = ViewBindings.findChildViewById(rootView, id);
      if (relaySecondpayment == null) {
        break missingId;
      }

      id = R.id.txtDoller;
      TextView txtDoller = ViewBindings.findChildViewById(rootView, id);
      if (txtDoller == null) {
        break missingId;
      }

      id = R.id.txtEarn;
      TextView txtEarn = ViewBindings.findChildViewById(rootView, id);
      if (txtEarn == null) {
        break missingId;
      }

      // The cast is checked only at run time: a root of any other type throws ClassCastException
      // here, after all twenty lookups have passed.
      return new BottomEarningdailogBinding((RelativeLayout) rootView, btnConfirm,
          editBankdetails, editPaypaldetails, editPaypaldetails2, enterTxt, relPaytm, relayBBox,
          relayBank, relayBankEnterDetails, relayBox, relayBox2, relayEnterDetails,
          relayEnterDetails2, relayFirstpayment, relayPaypal, relayPaytm, relayPrice,
          relaySecondpayment, txtDoller, txtEarn);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName turns it
    // into a full resource name ending in, for example, :id/relayPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding is ever built with a null field, which is what lets every
    // field carry @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
