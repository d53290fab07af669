/*
 * Sends form posts to Constant.MAIN_URL through Volley. The three public entry points differ only
 * in the callback type they accept and in whether a bearer token is read from the Session. All of
 * them go through post, which builds a StringRequest and adds it to the AppController's request
 * queue.
 */
package com.lorrivel.lovistgame.vollyConfigs

import android.app.Activity

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.leaderboard.LeaderboardAdapter

/**
 * Sends form posts to the quiz server at Constant.MAIN_URL. The callback gets (true, body) when
 * the server answers and (false, message) when the request fails.
 */
object ApiConfig {

    /**
     * The token is read from the Session on every call. If it is null or empty, the request is
     * sent without an Authorization header.
     */
    fun RequestToVolley(callback: (Boolean, String) -> Unit, params: Map<out String?, String?>, activity: Activity) {
        post(callback, params, Session.getUserData(Constant.TOKEN, activity))
    }

    /** The leaderboards' next-page request: the same post, answered through a VollyCallback. */
    fun RequestToVolleyLeaderboad(callback: LeaderboardAdapter.VollyCallback, params: Map<out String?, String?>, activity: Activity) {
        post({ result, response -> callback.onSuccess(result, response) }, params, Session.getUserData(Constant.TOKEN, activity))
    }

    /** Used before sign-in: no token, and no activity is needed. */
    fun RequestLoginWithoutJWT(callback: (Boolean, String) -> Unit, params: Map<out String?, String?>) {
        post(callback, params, null)
    }

    private fun post(callback: (Boolean, String) -> Unit, params: Map<out String?, String?>, token: String?) {
        val request = object : StringRequest(Method.POST, Constant.MAIN_URL,
            Response.Listener { response -> callback(true, response) },
            Response.ErrorListener { error -> callback(false, error.toString()) }) {
            override fun getParams(): Map<String, String> {
                val form = HashMap<String, String>()
                for ((key, value) in params) {
                    // A pair with a null key or a null value is left out of the form, so mapOf("a"
                    // to "1", "b" to null) posts only a=1.
                    if (key != null && value != null) form[key] = value
                }
                return form
            }

            override fun getHeaders(): Map<String, String> =
                if (token.isNullOrEmpty()) emptyMap() else mapOf("Authorization" to "Bearer $token")
        }
        // The timeout is 15000 ms, with 0 retries and a backoff multiplier of 1. A failed attempt
        // therefore reaches the callback once, as (false, message), and is never resent.
        request.retryPolicy = DefaultRetryPolicy(15000, 0, 1f)
        // The !! makes a missing AppController instance throw here, instead of reporting the
        // failure through the callback.
        AppController.getInstance()!!.addToRequestQueue(request)
    }
}
