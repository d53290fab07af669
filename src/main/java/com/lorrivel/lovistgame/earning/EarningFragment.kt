/*
 * Fetches the user's transactions and shows only the totals: current coins, coins earned and coins
 * spent. The companion's getTransactions is the request both wallet tabs share: it checks the
 * network, posts get_transactions with the stored user id and answers through one callback, either
 * the parsed object or null with a message. The fragment starts it in onViewCreated and, when the
 * answer returns, fills its views or shows the message in tvAlert.
 */
package com.lorrivel.lovistgame.earning

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig

import org.json.JSONException
import org.json.JSONObject

/**
 * The "my earning" tab of the wallet: the user's coins as the server holds them, with the coins
 * earned and spent in all.
 */
class EarningFragment : Fragment() {
    /**
     * Nullable views, set in onCreateView and read by the callback only while the view exists.
     */
    var tvCoins: TextView? = null
    var tvTotalEarned: TextView? = null
    var tvTotalSpent: TextView? = null
    var tvAlert: TextView? = null
    var progressBar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_earning, container, false)
        tvCoins = view.findViewById(R.id.tvCoins)
        tvTotalEarned = view.findViewById(R.id.tvTotalEarned)
        tvTotalSpent = view.findViewById(R.id.tvTotalSpent)
        tvAlert = view.findViewById(R.id.tvAlert)
        progressBar = view.findViewById(R.id.progressBar)
        return view
    }

    /**
     * Runs each time the view is created, so coming back to the tab fetches the figures again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getEarning()
    }

    private fun getEarning() {
        progressBar!!.visibility = View.VISIBLE
        // Hidden at the start so a message from an earlier load does not stay visible during the
        // new one.
        tvAlert!!.visibility = View.GONE
        getTransactions(requireActivity()) { jsonObject, message ->
            // An answer that arrives after the view is gone is dropped.
            if (view != null) {
                progressBar!!.visibility = View.GONE
                if (jsonObject != null) {
                    // Shown as the server's text; a missing key shows "0".
                    tvCoins!!.text = jsonObject.optString(Constant.COINS, "0")
                    tvTotalEarned!!.text = jsonObject.optString(TOTAL_EARNED, "0")
                    tvTotalSpent!!.text = jsonObject.optString(TOTAL_SPENT, "0")
                } else {
                    tvAlert!!.text = message
                    tvAlert!!.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val TOTAL_EARNED = "total_earned"
        const val TOTAL_SPENT = "total_spent"

        /**
         * Asks the server for the user's transactions (both wallet tabs use it). onResult gets the
         * whole answer (data newest first, total_earned, total_spent, coins), or null and the
         * message to show; an unknown session opens the logged-out dialog.
         */
        fun getTransactions(activity: Activity, onResult: (JSONObject?, String) -> Unit) {
            // Without a network the callback runs at once, inside this call, before any request is
            // made.
            if (!Utils.isNetworkAvailable(activity)) {
                onResult(null, activity.getString(R.string.msg_no_internet))
                return
            }
            val params: MutableMap<String, String> = HashMap()
            params[Constant.GET_TRANSACTIONS] = Constant.GET_DATA_KEY
            params[Constant.userId] = Session.getUserData("userId", activity)
            ApiConfig.RequestToVolley({ result, response ->
                if (!result) {
                    // A failed transport gives the same no-internet text as the network check
                    // above.
                    onResult(null, activity.getString(R.string.msg_no_internet))
                } else {
                    try {
                        val jsonObject = JSONObject(response)
                        if (!jsonObject.getBoolean(Constant.ERROR)) {
                            // Success passes an empty message; callers read only the object then.
                            onResult(jsonObject, "")
                        } else {
                            if (jsonObject.optString(Constant.LOGIN).equals(Constant.TRUE, ignoreCase = true)) {
                                // The dialog opens and onResult still runs, so the caller can hide
                                // its progress bar.
                                Utils.userLoggedOutDialog(activity)
                            }
                            onResult(null, jsonObject.optString(Constant.MESSAGE))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // An unparseable answer is reported as no_data.
                        onResult(null, activity.getString(R.string.no_data))
                    }
                }
            }, params, activity)
        }
    }
}
