/*
 * Collects card number, expiry and CVV, and enables the pay button only when all three look
 * complete. The amount comes from the "coin" intent extra, with a surcharge above 2500 applied
 * identically in setupViews and chargeCard. On click, chargeCard fills a fresh charge from the
 * fields and startTransaction hands it to b_2.a with a callback. The callback restores the button,
 * retries on d_2 errors, and credits coins on success. onCreate must inflate the binding before
 * setupViews, because every helper reads it.
 */
package com.lorrivel.lovistgame.payments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import c.a_2
import c.b_2
import c.g_2

import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.databinding.ActivityPaystackcarddetailsBinding
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils

import j.d_2

import java.util.Calendar

import l.c_2

import org.json.JSONException

class PaystackCardDetails : AppCompatActivity() {
    /**
     * Assigned in onCreate and cast back in chargeCard when reading the session email.
     */
    var activity: AppCompatActivity? = null
    private lateinit var binding: ActivityPaystackcarddetailsBinding
    var id: String? = null
    /**
     * Raw intent string, parsed separately in setupViews and chargeCard; onSuccess credits this
     * unsurcharged value.
     */
    var coin: String? = null

    /**
     * Rebuilt on every chargeCard call and reused unchanged by retries in startTransaction.
     */
    private var charge: c_2? = null
    private var transaction: g_2? = null


    @SuppressLint("SetTextI18n")
    private fun setupTextWatchers() {
        binding.btnPay.isEnabled = false
        binding.btnPay.background = ContextCompat.getDrawable(this, R.drawable.btn_round_opaque)

        // A single watcher is shared by all three fields, and it rereads all of them on every
        // change, so editing any field re-evaluates the button.
        val painencedittext = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }



            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Counting only digits makes the 16-digit check ignore separators, whether or not
                // the formatter has run yet.
                val cardnumber: String = binding.etCardNumber.text.toString().filter { it.isDigit() }
                var expairydate: String = binding.etExpiry.text.toString()
                val cvvvando: String = binding.etCvv.text.toString()
                if (cardnumber.isEmpty() || expairydate.isEmpty() || cvvvando.isEmpty()) {
                    binding.btnPay.isEnabled = false
                    binding.btnPay.background = ContextCompat.getDrawable(this@PaystackCardDetails, R.drawable.btn_round_opaque)
                }

                if (cardnumber.length >= 16 && expairydate.length == 5 && cvvvando.length == 3) {
                    binding.btnPay.isEnabled = true
                    binding.btnPay.background = ContextCompat.getDrawable(this@PaystackCardDetails, R.drawable.btn_border_blue_bg)
                }
                // This runs after the enabling check and wins over it. Only 16 or more digits, a
                // 5-character expiry such as "08/27" and a 3-digit CVV leave the button enabled.
                if (cardnumber.length < 16 || expairydate.length < 5 || cvvvando.length < 3) {
                    binding.btnPay.isEnabled = false
                    binding.btnPay.background = ContextCompat.getDrawable(this@PaystackCardDetails, R.drawable.btn_round_opaque)
                }

                if (expairydate.length == 2) {
                    // A one-character deletion at index 2 leaving two characters without a slash
                    // means the slash was just erased. The field is then rebuilt from the first
                    // character only, with the caret at 1.
                    if (start == 2 && before == 1 && !expairydate.contains("/")) {
                        binding.etExpiry.setText(application.getString(R.string.expiry_space, expairydate[0]))
                        binding.etExpiry.setSelection(1)
                    } else {
                        // Typing the second month character, for example "08", appends via the
                        // expiry_slash resource and moves the caret to index 3.
                        binding.etExpiry.setText(application.getString(R.string.expiry_slash, expairydate))
                        binding.etExpiry.setSelection(3)
                    }
                }
            }

        }
        // The formatter is registered first, so card text is regrouped as it is typed.
        binding.etCardNumber.addTextChangedListener(CreditCardTextFormatter())
        binding.etCardNumber.addTextChangedListener(painencedittext)
        binding.etExpiry.addTextChangedListener(painencedittext)
        binding.etCvv.addTextChangedListener(painencedittext)
    }

    private fun startTransaction() {

        // The activity, the current charge and this callback object are passed to b_2.a.
        b_2.a(
            this,
            charge,
            object : a_2.a_3 {
                override fun beforeValidate(transaction: g_2) {
                    this@PaystackCardDetails.transaction = transaction
                }

                @SuppressLint("SetTextI18n")
                override fun onError(error: Throwable, transaction: g_2) {
                    binding.loadingPayOrder.visibility = View.GONE
                    binding.btnPay.visibility = View.VISIBLE

                    this@PaystackCardDetails.transaction = transaction
                    // On a d_2 error the same charge is submitted again through a recursive call.
                    if (error is d_2) {
                        startTransaction()

                    } else {
                        Log.e("Paystack PK", b_2.b())
                        Log.e("PaystackError", error.message ?: "Unknown error")

                        // The toast shows the error message alone when transaction.b() is
                        // non-null; otherwise "problem" is appended.
                        if (transaction.b() != null) {
                            Toast.makeText(
                                this@PaystackCardDetails,
                                error.message ?: "",
                                Toast.LENGTH_LONG
                            ).show()

                        } else {
                            Toast.makeText(
                                this@PaystackCardDetails,
                                error.message + "problem",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                override fun onSuccess(transaction: g_2) {
                    binding.loadingPayOrder.visibility = View.GONE
                    binding.btnPay.visibility = View.VISIBLE

                    Toast.makeText(
                        this@PaystackCardDetails,
                        "Yeeeee!!, Payment was successful",
                        Toast.LENGTH_LONG
                    ).show()

                    this@PaystackCardDetails.transaction = transaction
                    // Credits the original coin string, for example "+3000", even though 3145 was
                    // charged. coin!! assumes the extra was present.
                    Utils.UpdateCoin(this@PaystackCardDetails, "+$coin")
                    Utils.AddCoins(this@PaystackCardDetails, coin!!, "In-App Purchase", "Buy Coins", "0")
                }
            }
        )
    }


    private fun chargeCard() {
        b_2.h("pk_live_YOUR_PUBLIC_KEY")
        charge = c_2()
        charge!!.p(buildCard())

        try {
            var cost: Double

            var coinValue = coin?.toIntOrNull()

            // For example, 3000 coins gives a cost of 145 and a charge of 3145. Amounts of 2500 or
            // less get no surcharge, and above 126666 the cost exceeds 2000 and nothing is added.
            // This must stay identical to setupViews so the label matches the charge.
            if (coinValue != null && coinValue > 2500) {
                cost = (100 + (0.015 * coinValue))

                if (cost <= 2000) {
                    coinValue = (coinValue + cost).toInt()
                }
            }

            if (coinValue != null) {

                // The amount is sent in hundredths: 3145 becomes 314500. Int multiplication
                // overflows above 21474836.
                charge!!.o((coinValue * 100))
                charge!!.q(
                    Session.getUserData(
                        "email",
                        activity as PaystackCardDetails
                    )
                )
                // The reference is unique per millisecond of the click time.
                charge!!.r("payment" + Calendar.getInstance().timeInMillis)
            } else {
                println("Invalid coin value or coin is null")
            }
        } catch (e: NumberFormatException) {
            println("Invalid string format")
        }

        try {
            // A JSONException here is printed and swallowed, so the transaction still starts.
            charge!!.n("Charged From", "Android SDK")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        startTransaction()

    }

    private fun setupPayButton() {
        val context = this
        binding.btnPay.setOnClickListener { view -> handlePayClick(context, view) }
    }

    companion object {
        /**
         * The activity is passed explicitly because the companion has no instance, yet it can
         * still reach the private binding and chargeCard.
         */
        private fun handlePayClick(context: PaystackCardDetails, view: View) {
            if (Utils.isNetworkAvailable(context.applicationContext)) {
                // The spinner replaces the button until onError or onSuccess swaps them back.
                context.binding.loadingPayOrder.visibility = View.VISIBLE
                context.binding.btnPay.visibility = View.GONE
                context.chargeCard()
            } else {
                Toast.makeText(context, "Please check your internet", Toast.LENGTH_LONG).show()

            }
        }
    }

    private fun setupViews() {
        // Watchers are attached before the label is set, and the Intent extras are read here once.
        setupTextWatchers()
        id = intent.getStringExtra("id")
        coin = intent.getStringExtra("coin")

        var coinValue = coin?.toIntOrNull()
        var cost : Double

        if (coinValue != null && coinValue > 2500) {
            cost = (100 + (0.015 * coinValue))

            if (cost <= 2000) {
                coinValue = (coinValue + cost).toInt()
            }
        }




        // The label shows the surcharged amount, for example ₦3145 for 3000 coins.
        val payMsg = coinValue.let { "₦$it" }
        binding.btnPay.text = application.getString(R.string.pay_amount, payMsg)

        setupPayButton()
    }
    private fun buildCard(): l.b_2 {
        val cardNumber = binding.etCardNumber.text.toString().trim()
        val expiryDate = binding.etExpiry.text.toString().trim()
        val cvv = binding.etCvv.text.toString().trim()

        val number = cardNumber.filter { it.isDigit() } // keep only the digits of the card number

        // An input like "08/27" yields month 8 and year 27. Without a slash, substringAfter
        // returns the whole string as the year.
        val monthString = expiryDate.substring(0, expiryDate.length.coerceAtMost(2)) // grab first two chars as month
        val yearString = expiryDate.substringAfter("/") // the year follows the slash

        // Non-numeric month or year parts fall back to 0 before being passed to j and k.
        return l.b_2.c_2(number, 0, 0, "").n().apply {
            i(cvv)
            j(monthString.toIntOrNull() ?: 0)
            k(yearString.toIntOrNull() ?: 0)
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored for the cast in chargeCard; binding must exist before setupViews reads it.
        activity = this

        binding = ActivityPaystackcarddetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }


    override fun onPause() {
        super.onPause()
        // Only the loading indicator is hidden when the screen pauses.
        binding.loadingPayOrder.visibility = View.GONE
    }
}
