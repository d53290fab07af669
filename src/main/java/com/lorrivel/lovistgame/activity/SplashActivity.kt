/*
 * Shows the splash layout while it asks the server for system config, copies ad IDs, reward values
 * and mode flags from the reply into Constant fields and Session, and then starts Unity Ads with
 * the fetched game ID. onCreate sends the config request and then schedules the move to
 * LoginActivity on a fixed timer. Nothing ties the two together, so LoginActivity can open before
 * the config values are stored. The Handler is shared between onCreate and onDestroy.
 */
package com.lorrivel.lovistgame.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.login.LoginActivity
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

import java.util.HashMap

import org.json.JSONObject

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity(), IUnityAdsInitializationListener {
    /**
     * Assigned in onCreate before the timer is scheduled. navigateToLogin uses it as the Intent's
     * context.
     */
    var activity: AppCompatActivity? = null
    var handler: Handler? = null
    /**
     * Finishing the splash takes it off the back stack, so pressing Back in LoginActivity does not
     * return here.
     */
    private fun navigateToLogin(splashActivity: SplashActivity) {
        splashActivity.startActivity(Intent(splashActivity.activity, LoginActivity::class.java))
        splashActivity.finish()
    }

    fun GetUpdate(){
        val params: MutableMap<String, String> = HashMap()
        // The request sends a single flag parameter set to "1".
        params[Constant.GET_SYSTEM_CONFIG] = "1"
        ApiConfig.RequestLoginWithoutJWT({ success, response ->
            if (success) {
                try {
                    println("=======system config $response")
                    val jsonObject = JSONObject(response)
                    // A reply is applied only when its error flag is false. A non-JSON body or a
                    // missing key throws into the catch below, which only prints the stack trace.
                    if (!jsonObject.getBoolean(Constant.ERROR)) {
                        val data=jsonObject.getJSONObject(Constant.DATA)

                        //UnityAds
                        Constant.UNITY_GAME_ID = data.getString(Constant.UnityGameID)
                        // Values are stored as raw strings. If a key is missing, the assignments
                        // after it are skipped, but the ones already made stay set.
                        Constant.REWARDS_ID = data.getString(Constant.UnityRewardsID)
                        Constant.FB_REWARDS_ADS = data.getString(Constant.FbRewardsID)
                        Constant.ADMOB_REWARDS_ADS = data.getString(Constant.AdmobRewardsID)
                        Constant.ADS_TYPE = data.getString(Constant.AdsType)
                        Constant.REWARD_COIN_VALUE = data.getString(Constant.RewardCoins)
                        Constant.MAX_SPIN_COUNT = data.getString(Constant.MaxSpinCount)
                        Constant.MORE_SPIN_COINS = data.getString(Constant.MoreSpinCoins)
                        Constant.QUICK_ANSWER_ENABLE = data.getString(Constant.QuickAnswer)
                        Constant.BATTLE_WINNER_COINS = data.getString(Constant.BattleWinnerCoins)
                        Session.setOpenAds(data.getString(Constant.AppOpenID), applicationContext)
                        // Each flag is true only when the server sends exactly "1". Any other
                        // value stores false.
                        Session.setBoolean("e_mode", data.getString(Constant.EMode) == "1", applicationContext)
                        Session.setBoolean("lang_mode", data.getString(Constant.LangMode) == "1", applicationContext)
                        println("GameId::=" + Constant.UNITY_GAME_ID)
                        // The third argument turns on Unity's test mode. This activity receives
                        // the initialization result.
                        UnityAds.initialize(
                            applicationContext,
                            Constant.UNITY_GAME_ID,
                            true,
                            this
                        )

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }, params)
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setStatusBarColor(this,ContextCompat.getColor(applicationContext, R.color.bg_color))
        setContentView(R.layout.activity_splash)
        activity = this
        GetUpdate()
        handler = Handler()
        // Login opens 3000 ms after onCreate whether or not the config request has answered, and
        // this activity is then finished. Leaving the splash earlier cancels it.
        handler!!.postDelayed({ navigateToLogin(this) }, 3000)

    }

    override fun onDestroy() {
        // handler is set in onCreate, so the !! relies on onCreate having run.
        handler!!.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Both listener callbacks are empty, so Unity Ads success or failure has no effect on this
     * screen.
     */
    override fun onInitializationComplete() {
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
    }
}
