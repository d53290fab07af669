/*
 * Runs a ten-slot prize wheel where each spin is earned by watching a rewarded video or bought
 * with coins. A tap on the wheel checks the daily count held in Constant, then routes to Google,
 * Facebook or Unity rewarded ads by ADS_TYPE. Each network's completion callback picks a random
 * slot, starts the wheel toward it, asks the server to raise the spin count and credits the slot's
 * coins. When no ad is ready, or the daily limit is reached, a dialog offers to spend coins
 * instead, and that path spins and credits directly. Google and Facebook ads are preloaded in
 * onCreate and reloaded after each show, so a show call only works once a load has finished.
 */
package com.lorrivel.lovistgame.spin

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.airbnb.lottie.LottieAnimationView
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.model.LuckyItem
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

import java.util.ArrayList
import java.util.HashMap
import java.util.Random

class SpinActivity : AppCompatActivity() {
    var toolbar: Toolbar? = null
    /**
     * Clickable view that starts a spin; its listener set in onCreate is the only entry to
     * ad-earned spins.
     */
    private var rotateView: RelativeLayout? = null
    /**
     * Set to this in onCreate; the !! uses in the dialogs and ad callbacks depend on onCreate
     * having already run.
     */
    var activity: AppCompatActivity? = null
    lateinit var tvBulletmessage: TextView
    /**
     * Replaced on every FacebookRewardsLoad call, so it refers to the most recent load; onDestroy
     * destroys it.
     */
    private var facebookRewards: com.facebook.ads.RewardedVideoAd? = null
    /**
     * Non-null only between a successful load and the moment the ad appears on screen;
     * GoogleShowRewards treats null as no ad ready.
     */
    var googleRewards: RewardedAd? = null

    companion object {
        /**
         * Both fields live in the companion, so they outlive any single activity instance;
         * onDestroy clears the animation view so it stops holding this activity's layout.
         */
        var adRequest: AdRequest? = null
        var lottieAnimationView: LottieAnimationView? = null
    }

    var luckyWheelView: LuckyWheelView? = null
    /**
     * Slot order matters: indices 0, 4 and 8 hold the non-numeric labels that every spin handler
     * skips when crediting, and the other topText values are sent to the server as coin amounts.
     */
    var data: MutableList<LuckyItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spin)
        toolbar = findViewById(R.id.toolBar)
        tvBulletmessage = findViewById(R.id.txtSpinBullet1)
        lottieAnimationView = findViewById(R.id.animationView)
        tvBulletmessage.text = "● " + " You will get daily ${Constant.MAX_SPIN_COUNT} spinwheel"
        activity = this
        luckyWheelView = findViewById(R.id.wheel)

        var item1 = LuckyItem()
        item1.topText = "No Luck!"
        item1.color = getColor(R.color.spinprimary)
        data.add(item1)

        var item2 = LuckyItem()
        item2.topText = "10"
        item2.color = getColor(R.color.spinsecoundry)
        data.add(item2)

        var item3 = LuckyItem()
        item3.topText = "20"
        item3.color = getColor(R.color.spinprimary)
        data.add(item3)

        var item4 = LuckyItem()
        item4.topText = "30"
        item4.color = getColor(R.color.spinsecoundry)
        data.add(item4)

        var item5 = LuckyItem()
        item5.topText = "oops!"
        item5.color = getColor(R.color.spinprimary)
        data.add(item5)

        var item6 = LuckyItem()
        item6.topText = "40"
        item6.color = getColor(R.color.spinsecoundry)
        data.add(item6)

        var item7 = LuckyItem()
        item7.topText = "50"
        item7.color = getColor(R.color.spinprimary)
        data.add(item7)

        var item8 = LuckyItem()
        item8.topText = "70"
        item8.color = getColor(R.color.spinsecoundry)
        data.add(item8)

        var item9 = LuckyItem()
        item9.topText = "Lose!"
        item9.color = getColor(R.color.spinprimary)
        data.add(item9)

        var item10 = LuckyItem()
        item10.topText = "100"
        item10.color = getColor(R.color.spinsecoundry)
        data.add(item10)

        // The wheel receives the list only after all ten slots are added, so its slot indices
        // match the indices used by pickRandomIndex.
        luckyWheelView!!.setData(data)
        luckyWheelView!!.setRound(7)

        rotateView = findViewById(R.id.rotate)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.title = getString(R.string.spin_wheel)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Only Google ("1") or Facebook (any other value) is preloaded here; Unity is loaded on
        // demand by LoadAds when the wheel is tapped.
        if (Constant.ADS_TYPE == "1") {
            GoogleRewardsLoad()
        } else {
            FacebookRewardsLoad()
        }

        rotateView!!.setOnClickListener {
            System.out.println("totalSpin::=" + Constant.SPIN_COUNT)
            // SPIN_COUNT only rises after updateSpinCount gets a server reply, so taps made before
            // a reply arrives all see the old count. MAX_SPIN_COUNT is forced non-null and
            // converted with toInt, so a null value throws here.
            if (Constant.SPIN_COUNT < Constant.MAX_SPIN_COUNT!!.toInt()) {
                // ADS_TYPE "1" shows a Google ad, "2" a Facebook ad, and anything else loads and
                // shows a Unity ad.
                if (Constant.ADS_TYPE == "1") {
                    GoogleShowRewards()
                } else if (Constant.ADS_TYPE == "2") {
                    FacebookShowRewards()
                } else {
                    LoadAds(activity!!)
                }
            } else {
                DailyLimitReached()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Releases the Facebook ad and clears the shared view reference before the superclass
     * teardown.
     */
    override fun onDestroy() {
        facebookRewards?.destroy()
        lottieAnimationView = null
        super.onDestroy()
    }

    /**
     * nextInt(bound) returns 0 up to bound minus one, so with ten slots the result is 0 to 8. With
     * fewer than two slots the bound is not positive and nextInt throws.
     */
    private fun pickRandomIndex(): Int {
        return Random().nextInt(data.size - 1)
    }

    /**
     * Shown once SPIN_COUNT has reached MAX_SPIN_COUNT; it reuses the layout of reWardsNotLoad
     * with limit texts and offers a paid spin. Because setCancelable(false) follows show, only the
     * ok or yes buttons close it.
     */
    @SuppressLint("SetTextI18n")
    fun DailyLimitReached() {
        val dialog = AlertDialog.Builder(activity!!)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.spin_adsntload_dialog, null)
        dialog.setView(dialogView)
        val ok = dialogView.findViewById<TextView>(R.id.ok)
        val yes = dialogView.findViewById<TextView>(R.id.btnYes)
        yes.text = getString(R.string.use) + " " + Constant.MORE_SPIN_COINS + " Coins"
        val title = dialogView.findViewById<TextView>(R.id.title)
        val message = dialogView.findViewById<TextView>(R.id.message)
        message.text = getString(R.string.dailylimit_reached)
        title.text = getString(R.string.title_dailylimit)
        val alertDialog = dialog.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        alertDialog.setCancelable(false)

        ok.setOnClickListener {
            alertDialog.dismiss()
        }
        yes.setOnClickListener {
            // pay for the spin with coins
            val totalCoins = Constant.TOTAL_COINS
            // The balance check and local subtraction use SPIN_COINS, while the button label and
            // the server deduction use MORE_SPIN_COINS. Example: TOTAL_COINS 120 and SPIN_COINS 50
            // leave 70 locally.
            if (totalCoins >= Constant.SPIN_COINS) {
                Constant.TOTAL_COINS = totalCoins - Constant.SPIN_COINS
                // The deduction is sent as a negative amount by prefixing "-" to the string, with
                // "1" as the last argument; winnings are sent with "0".
                Utils.AddCoins(
                    activity,
                    "-" + Constant.MORE_SPIN_COINS,
                    "SpinWheel use",
                    "SpinWheel",
                    "1"
                )
                // Slot selection matches the ad paths, but this path never calls updateSpinCount,
                // so a spin bought with coins leaves SPIN_COUNT unchanged.
                var SpinIndex = pickRandomIndex()
                System.out.println("SpinIndex:=" + SpinIndex)
                if (SpinIndex == 9) {
                    SpinIndex = 8;
                }
                luckyWheelView!!.startLuckyWheelWithTargetIndex(SpinIndex)

                // Slots 0, 4 and 8 hold "No Luck!", "oops!" and "Lose!", so only the other slots
                // credit coins; for example index 3 credits "30".
                if (SpinIndex != 0 && SpinIndex != 4 && SpinIndex != 8) {
                    Utils.AddCoins(
                        activity,
                        data[SpinIndex].topText.toString(), "Get Luckywheel Coins", "Luckywheel", "0"
                    )
                }
                alertDialog.dismiss()

            } else {
                Toast.makeText(
                    activity,
                    getString(R.string.coin_message1) + "${Constant.MORE_SPIN_COINS} Coins.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    //********************************************  For Unity ADs ****************************************************//
    fun DisplayInterstitialAd(loadListener: IUnityAdsLoadListener) {
        // Loads the Unity placement REWARDS_ID; the listener passed in decides what happens on
        // success or failure.
        UnityAds.load(Constant.REWARDS_ID, loadListener)
    }

    /**
     * Kept as a property so every Unity show, from any tap, reports to the same set of callbacks.
     */
    val showListenerRewards = object : IUnityAdsShowListener {
        override fun onUnityAdsShowStart(placementId: String) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: $placementId")
        }

        override fun onUnityAdsShowClick(placementId: String) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: $placementId")
        }

        override fun onUnityAdsShowComplete(
            placementId: String,
            state: UnityAds.UnityAdsShowCompletionState
        ) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: $placementId")
            // Only a fully watched ad spins the wheel; a skipped one is logged and nothing else
            // happens.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                var SpinIndex = pickRandomIndex()
                System.out.println("SpinIndex:=" + SpinIndex)
                if (SpinIndex == 9) {
                    SpinIndex = 8;
                }
                luckyWheelView!!.startLuckyWheelWithTargetIndex(SpinIndex)
                luckyWheelView!!.getAnimation()
                // The server update is sent right after the wheel starts and alongside the coin
                // credit; neither waits for the other.
                updateSpinCount()
                if (SpinIndex != 0 && SpinIndex != 4 && SpinIndex != 8) {
                    Utils.AddCoins(
                        activity,
                        data[SpinIndex].topText.toString(), "Get Luckywheel Coins", "Luckywheel", "0"
                    )
                }
            }
        }

        // A failure to show falls back to the coin-offer dialog, just as a failure to load does.
        override fun onUnityAdsShowFailure(
            placementId: String,
            error: UnityAds.UnityAdsShowError,
            message: String
        ) {
            reWardsNotLoad()
            Log.e(
                "UnityAdsExample",
                "Unity Ads failed to show ad for $placementId with error: [$error] $message"
            )
        }
    }

    /**
     * Load and show happen in one step: the show is made inside the load callback, so each tap
     * waits for a fresh Unity load before anything appears.
     */
    fun LoadAds(myAct: Activity) {
        DisplayInterstitialAd(object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                UnityAds.show(myAct, Constant.REWARDS_ID, UnityAdsShowOptions(), showListenerRewards)
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String,
                error: UnityAds.UnityAdsLoadError,
                message: String
            ) {
                reWardsNotLoad()
                Log.e(
                    "UnityAdsExample",
                    "Unity Ads failed to load ad for $placementId with error: [$error] $message"
                )
            }
        })
    }

    //********************************************  For Unity ADs ****************************************************//

    //********************************************  For FB ADs ****************************************************//
    fun FacebookRewardsLoad() {
        // Builds a new ad object on every call, replacing facebookRewards, and gives this call's
        // listener its own isVideoCompleted flag.
        facebookRewards = RewardedVideoAd(this, Constant.FB_REWARDS_ADS)
        // Local to this load, so only this listener's callbacks read or write it, and finishing
        // one ad cannot grant a spin for another.
        var isVideoCompleted = false
        val rewardedVideoAdListener: RewardedVideoAdListener = object : RewardedVideoAdListener {
            override fun onError(ad: Ad, error: AdError) {
                Log.e(AppController.TAG, "Rewarded video ad failed to load: " + error.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(AppController.TAG, "Rewarded video ad is loaded and ready to be displayed!")
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(AppController.TAG, "Rewarded video ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(AppController.TAG, "Rewarded video ad impression logged!")
            }

            // Sets the flag and starts the next load at once, which replaces facebookRewards while
            // this ad's close callback is still pending; that callback still reads its own flag.
            override fun onRewardedVideoCompleted() {
                Log.d(AppController.TAG, "Rewarded video completed!")
                isVideoCompleted = true
                FacebookRewardsLoad();
            }

            // Runs on every close; the spin happens only if the completion callback of the same ad
            // ran before it.
            override fun onRewardedVideoClosed() {
                // Only a video watched to its end earns the spin
                if (isVideoCompleted) {
                    var SpinIndex = pickRandomIndex()
                    System.out.println("SpinIndex:=" + SpinIndex)
                    if (SpinIndex == 9) {
                        SpinIndex = 8;
                    }
                    luckyWheelView!!.startLuckyWheelWithTargetIndex(SpinIndex)
                    updateSpinCount()
                    if (SpinIndex != 0 && SpinIndex != 4 && SpinIndex != 8) {
                        Utils.AddCoins(
                            activity,
                            data[SpinIndex].topText.toString(), "Get Luckywheel Coins", "Luckywheel", "0"
                        )
                    }
                }
                // Reloads on every close, finished or not, so the next tap can find an ad ready.
                FacebookRewardsLoad()
                Log.d(AppController.TAG, "Rewarded video ad closed!")
            }
        }
        facebookRewards!!.loadAd(
            facebookRewards!!.buildLoadAdConfig()
                .withAdListener(rewardedVideoAdListener)
                .build()
        );
    }

    /**
     * Shows only an ad that is loaded and not invalidated; otherwise, including when no load was
     * ever started, the coin-offer dialog appears.
     */
    fun FacebookShowRewards() {
        System.out.println("FaceBookRewards::" + facebookRewards)
        if (facebookRewards != null) {
            if (facebookRewards!!.isAdLoaded && !facebookRewards!!.isAdInvalidated) {
                facebookRewards!!.show();
            } else {
                reWardsNotLoad()
            }
        } else {
            reWardsNotLoad()
        }
    }

//********************************************  For FB ADs ****************************************************//

    //********************************************  For Google ADs ****************************************************//
    fun GoogleRewardsLoad() {
        // Stores the request in the companion and starts a new load; googleRewards is set only
        // when the load callback fires, so a show attempted before then goes to reWardsNotLoad.
        adRequest = AdRequest.Builder().build()
        RewardedAd.load(
                this, Constant.ADMOB_REWARDS_ADS, adRequest!!,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        googleRewards = null
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        googleRewards = rewardedAd
                    }
                })
    }

    fun GoogleShowRewards() {
        if (googleRewards != null) {
            // Shared by the content callback and the reward listener of this single show.
            var isRewardEarned = false
            googleRewards!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                // Cleared as soon as the ad appears so the same ad is never shown twice; a tap
                // before the next load completes reaches reWardsNotLoad.
                override fun onAdShowedFullScreenContent() {
                    googleRewards = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {}
                // The spin waits for the ad to close and checks the flag set by the reward
                // listener, then a reload is requested either way.
                override fun onAdDismissedFullScreenContent() {
                    // Only an ad that paid its reward earns the spin
                    if (isRewardEarned) {
                        var SpinIndex = pickRandomIndex()
                        System.out.println("SpinIndex:=" + SpinIndex)
                        if (SpinIndex == 9) {
                            SpinIndex = 8;
                        }
                        luckyWheelView!!.startLuckyWheelWithTargetIndex(SpinIndex)
                        luckyWheelView!!.getAnimation()
                        updateSpinCount()
                        if (SpinIndex != 0 && SpinIndex != 4 && SpinIndex != 8) {
                            Utils.AddCoins(
                                activity,
                                data[SpinIndex].topText.toString(), "Get Luckywheel Coins", "Luckywheel", "0"
                            )
                        }
                    }
                    GoogleRewardsLoad()
                }
            })
            // The trailing lambda is the reward listener; it only sets the flag and starts a
            // reload, leaving the spin to the dismiss callback.
            googleRewards!!.show(
                activity!!
            ) {
                isRewardEarned = true
                GoogleRewardsLoad();
            }
        } else {
            reWardsNotLoad()
        }
    }

//********************************************  For Google ADs ****************************************************//

    //********************************************  Show Rewards Not Loaded ****************************************************//
    fun reWardsNotLoad() {
        // Fallback when an ad is not ready or fails to load or show; it offers to retry loading or
        // to spend coins on a spin.
        val dialog = AlertDialog.Builder(activity!!)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.spin_adsntload_dialog, null)
        dialog.setView(dialogView)
        val ok = dialogView.findViewById<TextView>(R.id.ok)
        val yes = dialogView.findViewById<TextView>(R.id.btnYes)
        yes.text = getString(R.string.use) + " " + Constant.MORE_SPIN_COINS + " Coins"
        val title = dialogView.findViewById<TextView>(R.id.title)
        val message = dialogView.findViewById<TextView>(R.id.message)
        message.text =
            getString(R.string.spinrewards_message) + " " + Constant.MORE_SPIN_COINS + " Coins for Spin!!"
        title.text = getString(R.string.reward_ads_title)
        val alertDialog = dialog.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        alertDialog.setCancelable(false)
        // The retry loads by ADS_TYPE: "1" loads Google and any other value loads Facebook, so
        // Unity users get a Facebook load here.
        ok.setOnClickListener {
            if (Constant.ADS_TYPE == "1") {
                GoogleRewardsLoad()
            } else {
                FacebookRewardsLoad()
            }
            alertDialog.dismiss()
        }
        // Same payment flow as DailyLimitReached, except that the shortfall toast here quotes
        // SPIN_COINS where that one quotes MORE_SPIN_COINS.
        yes.setOnClickListener {
            // pay for the spin with coins
            val totalCoins = Constant.TOTAL_COINS
            if (totalCoins >= Constant.SPIN_COINS) {
                Constant.TOTAL_COINS = totalCoins - Constant.SPIN_COINS
                Utils.AddCoins(
                    activity,
                    "-" + Constant.MORE_SPIN_COINS,
                    "SpinWheel use",
                    "SpinWheel",
                    "1"
                )
                var SpinIndex = pickRandomIndex()
                System.out.println("SpinIndex:=" + SpinIndex)
                if (SpinIndex == 9) {
                    SpinIndex = 8;
                }
                luckyWheelView!!.startLuckyWheelWithTargetIndex(SpinIndex)

                if (SpinIndex != 0 && SpinIndex != 4 && SpinIndex != 8) {
                    Utils.AddCoins(
                        activity,
                        data[SpinIndex].topText.toString(), "Get Luckywheel Coins", "Luckywheel", "0"
                    )
                }
                alertDialog.dismiss()

            } else {
                Toast.makeText(
                    activity,
                    getString(R.string.coin_message1) + "${Constant.SPIN_COINS} Coins.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
//********************************************  Show Rewards Not Loaded ****************************************************//

    fun updateSpinCount() {
        // Reports one used spin to the server: the map carries UPDATE_SPIN_COUNT set to
        // GET_DATA_KEY plus the user id read from Session.
        val params: MutableMap<String?, String?> = HashMap()
        params[Constant.UPDATE_SPIN_COUNT] = Constant.GET_DATA_KEY
        params[Constant.userId] =
            Session.getUserData("userId", activity!!)
        System.out.println("ValueGet:PAra::=" + params)
        ApiConfig.RequestToVolley({ result, response ->
            println("======spin res $response")
            // The local count rises only when this callback runs, and the result and response
            // arguments are not examined before counting.
            Constant.SPIN_COUNT = Constant.SPIN_COUNT + 1
        }, params, activity!!)
    }
}
