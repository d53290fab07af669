/*
 * Gives typed access to the twelve required child views of the activity_paystackcarddetails
 * layout, whose root is a ScrollView: a button, three EditText inputs, an ImageView, a ProgressBar
 * and six TextViews. The inflate overloads inflate the layout and hand its root to bind. bind
 * resolves each child by id in a fixed order and builds the binding only when all of them are
 * present; otherwise it throws an exception naming the first missing id. The references are final,
 * so they keep pointing at the views found when bind ran.
 */
package com.lorrivel.lovistgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrivel.lovistgame.R;

public final class ActivityPaystackcarddetailsBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the cast in bind, so getRoot hands it back with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etCvv;

  @NonNull
  public final EditText etExpiry;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ProgressBar loadingPayOrder;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView80;

  /**
   * Reached only from bind, which has already rejected any null view.
   */
  private ActivityPaystackcarddetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnPay,
      @NonNull EditText etCardNumber, @NonNull EditText etCvv, @NonNull EditText etExpiry,
      @NonNull ImageView imageView2, @NonNull ProgressBar loadingPayOrder,
      @NonNull TextView textView28, @NonNull TextView textView70, @NonNull TextView textView71,
      @NonNull TextView textView72, @NonNull TextView textView73, @NonNull TextView textView80) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.etCardNumber = etCardNumber;
    this.etCvv = etCvv;
    this.etExpiry = etExpiry;
    this.imageView2 = imageView2;
    this.loadingPayOrder = loadingPayOrder;
    this.textView28 = textView28;
    this.textView70 = textView70;
    this.textView71 = textView71;
    this.textView72 = textView72;
    this.textView73 = textView73;
    this.textView80 = textView80;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaystackcarddetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaystackcarddetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's ScrollView; any attach is
    // done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_paystackcarddetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaystackcarddetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If et_cvv is missing, btn_pay and et_card_number are found first, id is left as R.id.et_cvv,
    // and the nine later lookups are skipped.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_cvv;
      EditText etCvv = ViewBindings.findChildViewById(rootView, id);
      if (etCvv == null) {
        break missingId;
      }

      id = R.id.et_expiry;
      EditText etExpiry = ViewBindings.findChildViewById(rootView, id);
      if (etExpiry == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.loading_pay_order;
      ProgressBar loadingPayOrder = ViewBindings.findChildViewById(rootView, id);
      if (loadingPayOrder == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
        break missingId;
      }

      // Every TextView is required, so a layout without textView80 makes bind throw even though
      // the other eleven views exist.
      id = R.id.textView80;
      TextView textView80 = ViewBindings.findChildViewById(rootView, id);
      if (textView80 == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView; any other root type fails here with a
      // ClassCastException, after every child has been found.
      return new ActivityPaystackcarddetailsBinding((ScrollView) rootView, btnPay, etCardNumber,
          etCvv, etExpiry, imageView2, loadingPayOrder, textView28, textView70, textView71,
          textView72, textView73, textView80);
    }
    // The message names whichever of the twelve ids the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
