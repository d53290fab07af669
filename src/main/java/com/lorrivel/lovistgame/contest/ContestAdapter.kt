/*
 * Lists contests and, when a row's image is tapped, opens a bottom sheet with the contest's
 * details and a prize table parsed from its points JSON. The sheet's button does one of three
 * things: opens the leaderboard for past contests, charges the entry fee from Constant.TOTAL_COINS
 * and starts PlayActivity, or offers a rewarded ad when the player is short of coins.
 * Constant.ADS_TYPE picks the ad network, either the Google RewardedAd held in googleRewards or
 * the Facebook RewardedVideoAd held in facebookRewards. Both ad paths follow a load-then-show
 * order: the show methods fall back to reWardsNotLoad, whose OK button starts a load so that a
 * later tap can show the ad. Watching an ad to the end starts the contest with entry "0".
 */
package com.lorrivel.lovistgame.contest

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NetworkImageView
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.activity.PlayActivity
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.model.Model
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

import org.json.JSONArray
import org.json.JSONException

/**
 * type is compared, ignoring case, against the up_coming, live and past resource strings, so it
 * must hold one of those texts. activity is force-unwrapped throughout, so it must be non-null
 * while rows are bound or tapped.
 */
class ContestAdapter(
    var type: String?,
    var contestList: List<Model>,
    var activity: Activity?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled once from the AppController singleton and shared by the row images and the detail
     * sheet images.
     */
    var imageLoader: ImageLoader? = null
    /**
     * Set only by a successful load and cleared when a load fails or the ad is shown, so a
     * non-null value means an ad is ready to show once.
     */
    var googleRewards: RewardedAd? = null

    init {
        imageLoader = AppController.getInstance()!!.imageLoader
    }

    /**
     * Each Facebook load replaces this with a new ad object.
     */
    private var facebookRewards: RewardedVideoAd? = null
    var dialog: AlertDialog.Builder? = null

    companion object {
        /**
         * Shared by every adapter instance and overwritten by each Google load.
         */
        var adRequest: AdRequest? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.lyt_contest, parent, false)
        return ItemViewHolder(v)
    }

    /**
     * Returning the position gives every row its own view type, so holders are never reused across
     * positions. onCreateViewHolder ignores the type and inflates the same layout for each row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val model = contestList[position]
        itemViewHolder.tvTitle.text = model.name
        // The fee line is built by concatenation. For entry "10" it reads entry_fees text, then
        // 10, then _coins text.
        itemViewHolder.tvCoin.text =
            activity!!.resources.getString(R.string.entry_fees) + model.entry + activity!!.resources.getString(
                                R.string._coins
                            )
        itemViewHolder.image.setImageUrl(model.image, imageLoader)
        // Only the image is clickable; the title and fee text do not open the sheet.
        itemViewHolder.image.setOnClickListener { contestDetail(model) }
    }

    class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var tvCoin: TextView
        var image: NetworkImageView

        init {
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvCoin = itemView.findViewById(R.id.tvCoin)
            image = itemView.findViewById(R.id.image)
        }
    }


    /**
     * Builds a new sheet on each call, so repeated taps create separate dialogs with their own
     * views and listeners.
     */
    @SuppressLint("SetTextI18n")
    fun contestDetail(model: Model) {
        val bottomSheetDialog = BottomSheetDialog(activity!!, R.style.BottomSheetTheme)
        val bottomSheetView =
            activity!!.layoutInflater.inflate(R.layout.bottom_sheet_content_detail, null)
        val btnPlay = bottomSheetView.findViewById<MaterialButton>(R.id.btnPlay)
        // Visible by default; the upcoming branch below hides it again.
        btnPlay.visibility = View.VISIBLE
        val image1 = bottomSheetView.findViewById<NetworkImageView>(R.id.image1)
        val image2 = bottomSheetView.findViewById<NetworkImageView>(R.id.image2)
        val tvName = bottomSheetView.findViewById<TextView>(R.id.tvName)
        val tvDes = bottomSheetView.findViewById<TextView>(R.id.tvDes)
        val tvStartDate = bottomSheetView.findViewById<TextView>(R.id.tvStartDate)
        val tvEndDate = bottomSheetView.findViewById<TextView>(R.id.tvEndDate)
        val tvEntryCoin = bottomSheetView.findViewById<TextView>(R.id.tvEntryCoin)
        val tv_end_title = bottomSheetView.findViewById<TextView>(R.id.tv_end_title)
        val tvPlayers = bottomSheetView.findViewById<TextView>(R.id.tvPlayers)

        image1.setImageUrl(model.image, imageLoader)
        image2.setImageUrl(model.image, imageLoader)

        val recyclerView = bottomSheetView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Turning nested scrolling off lets the prize list scroll together with the sheet instead
        // of on its own.
        recyclerView.isNestedScrollingEnabled = false
        tvName.text = model.name
        tvDes.text = model.description
        val entry = model.entry
        tvEntryCoin.text = entry + activity!!.resources.getString(R.string._coins)
        tvPlayers.text = model.participants

        // A null type or an unmatched type fits none of the branches, so the dates and end title
        // stay as the layout defines them and the button keeps its default text.
        if (type.equals(
                activity!!.resources.getString(R.string.up_coming),
                ignoreCase = true
            )
        ) {
            // INVISIBLE keeps the button's space in the layout, so upcoming contests show no play
            // action but the layout does not shift.
            btnPlay.visibility = View.INVISIBLE
            tv_end_title.text = activity!!.resources.getString(R.string.live_on)
            tvStartDate.text = model.start_date
            tvEndDate.text = model.end_date

        } else if (type.equals(activity!!.resources.getString(R.string.live), ignoreCase = true)) {
            tv_end_title.text = activity!!.resources.getString(R.string.end_on)
            tvStartDate.text = model.start_date
            tvEndDate.text = model.end_date
        } else if (type.equals(activity!!.getString(R.string.past), ignoreCase = true)) {
            tv_end_title.text = activity!!.resources.getString(R.string.ending_on)
            tvStartDate.text = model.start_date
            tvEndDate.text = model.end_date
            btnPlay.text = activity!!.resources.getString(R.string.leaderboard)
        }
        try {
            // points must be a JSON array of objects that each carry TOP_WINNERS and POINTS. Any
            // parse error jumps to the catch before the adapter is set, so the prize list stays
            // empty rather than partly filled.
            val jsonArray = JSONArray(model.points)
            val priceModel: MutableList<Model> = ArrayList()
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.getJSONObject(i)
                println("GetTomWinner::" + obj.getString(Constant.TOP_WINNERS))
                priceModel.add(
                    Model(
                        obj.getString(Constant.TOP_WINNERS),
                        obj.getString(Constant.POINTS)
                    )
                )
            }
            // Setting the adapter only after the loop ensures the whole list was parsed.
            recyclerView.adapter = ContestPriceAdapter(activity, priceModel)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Past contests open the leaderboard; others charge the entry fee before playing
        btnPlay.setOnClickListener {
            if (type.equals(
                    activity!!.resources.getString(R.string.past),
                    ignoreCase = true
                )
            ) {
                val intent = Intent(activity, ContestLeaderboard::class.java)
                intent.putExtra("data", model.id)
                activity!!.startActivity(intent)
            } else if (Constant.TOTAL_COINS.toDouble() < model.entry!!.toDouble()) {
                defaultAlertDialog(activity, model)
            } else {
                // Coins are deducted locally before the game screen starts. The deduction parses
                // entry as an Int, so entry must be a whole number here even though the check
                // above accepts decimals.
                Constant.TOTAL_COINS -= model.entry!!.toInt()
                playContest(model, model.entry)
            }
            // Runs after every branch, so the sheet also closes when the not-enough dialog opens.
            bottomSheetDialog.cancel()
        }
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.show()
    }

    /**
     * Passes the contest id, the entry value and the title to PlayActivity. Ad rewards pass "0" as
     * the entry, while the paid path passes the model's entry.
     */
    fun playContest(model: Model, entry: String?) {
        val intent = Intent(activity, PlayActivity::class.java)
        System.out.println("VAlues::=" + model.id)
        intent.putExtra("id", model.id)
        intent.putExtra("entrypoint", entry)
        intent.putExtra("title", model.name)
        intent.putExtra("fromQue", "contest")
        // Reset before each launch so the new play starts unplayed.
        Constant.isPlayed = false
        activity!!.startActivity(intent)
    }

    /**
     * Shown when the coins do not cover the entry. Watch now hands over to the selected network's
     * show method, and OK just closes the dialog.
     */
    fun defaultAlertDialog(
        fragmentActivity: Activity?,
        model: Model
    ) {
        val dialog = AlertDialog.Builder(fragmentActivity!!)
        val dialogLayout =
            (fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.dialog_notenough,
                null
            )
        dialog.setView(dialogLayout)
        val tvOK = dialogLayout.findViewById<TextView>(R.id.ok)
        val tvWatchNow = dialogLayout.findViewById<TextView>(R.id.watch_now)
        val tvtitle = dialogLayout.findViewById<TextView>(R.id.title)
        tvtitle.text = fragmentActivity.getString(R.string.contest_entry_coin_alert)
        val alertDialog = dialog.create()
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        // Not cancelable, so only the OK or watch button closes it.
        alertDialog.setCancelable(false)
        tvOK.setOnClickListener { alertDialog.dismiss() }
        tvWatchNow.setOnClickListener {
            // "1" selects the RewardedAd path (googleRewards); any other value uses the
            // com.facebook.ads RewardedVideoAd.
            if (Constant.ADS_TYPE == "1") {
                GoogleShowRewards(model)
                alertDialog.dismiss()
            } else {
                FacebookShowRewards(model)
                alertDialog.dismiss()
            }
        }
    }

    override fun getItemCount(): Int {
        return contestList.size
    }

    /**
     * Creates a new ad object on every call. isVideoCompleted is local to this load and captured
     * by its listener, so each ad tracks its own completion.
     */
    fun FacebookRewardsLoad(model: Model) {
        facebookRewards = RewardedVideoAd(activity, Constant.FB_REWARDS_ADS)
        var isVideoCompleted = false
        val rewardedVideoAdListener: RewardedVideoAdListener = object : RewardedVideoAdListener {
            override fun onError(ad: Ad, error: AdError) {
                Log.e(AppController.TAG, "Rewarded video ad failed to load: " + error.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(
                    AppController.TAG,
                    "Rewarded video ad is loaded and ready to be displayed!"
                )
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(AppController.TAG, "Rewarded video ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(AppController.TAG, "Rewarded video ad impression logged!")
            }

            override fun onRewardedVideoCompleted() {
                Log.d(AppController.TAG, "Rewarded video completed!")
                isVideoCompleted = true
                // Loads a fresh ad into facebookRewards, replacing the one just watched.
                FacebookRewardsLoad(model)
            }

            override fun onRewardedVideoClosed() {
                // Closing a completed video starts the contest with entry "0", so no coins are
                // taken for this play.
                if (isVideoCompleted) {
                    playContest(model, "0")
                }
                Log.d(AppController.TAG, "Rewarded video ad closed!")
            }
        }
        // Loading is asynchronous. FacebookShowRewards later checks isAdLoaded and isAdInvalidated
        // before it shows anything.
        facebookRewards!!.loadAd(
            facebookRewards!!.buildLoadAdConfig()
                .withAdListener(rewardedVideoAdListener)
                .build()
        )
    }

    fun FacebookShowRewards(model: Model) {
        // An ad that is still loading or invalidated gets the retry dialog, as when no ad was
        // ever created.
        if (facebookRewards != null) {
            if (!facebookRewards!!.isAdLoaded) {
                reWardsNotLoad(model)
                return
            }
            if (facebookRewards!!.isAdInvalidated) {
                reWardsNotLoad(model)
                return
            }
            facebookRewards!!.show()
        } else {
            reWardsNotLoad(model)
        }
    }

    /**
     * Asynchronous: googleRewards remains as it was until one of the callbacks below fires.
     */
    fun GoogleRewardsLoad() {
        adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            activity!!, Constant.ADMOB_REWARDS_ADS, adRequest!!,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Clearing on failure makes the next show attempt fall back to the retry
                    // dialog.
                    googleRewards = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    googleRewards = rewardedAd
                }
            })
    }


    /**
     * Explains that no ad is ready. Its OK button only starts a load for the selected network, so
     * the player must tap watch again once loading finishes.
     */
    fun reWardsNotLoad(model: Model) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        val dialogLayout =
            (activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.lifeline_dialog,
                null
            )
        builder.setView(dialogLayout)
        val tvOK = dialogLayout.findViewById<TextView>(R.id.ok)
        val tvtitle = dialogLayout.findViewById<TextView>(R.id.title)
        val tvMessage = dialogLayout.findViewById<TextView>(R.id.message)
        tvMessage.text = activity!!.getString(R.string.rewards_message)
        tvtitle.text = activity!!.getString(R.string.reward_ads_title)
        val alertDialog = builder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        alertDialog.setCancelable(false)
        tvOK.setOnClickListener {

            if (Constant.ADS_TYPE == "1") {
                GoogleRewardsLoad()
            } else {
                FacebookRewardsLoad(model)
            }
            alertDialog.dismiss()
        }
    }

    /**
     * Shows the loaded Google ad, or falls back to the retry dialog when none is ready.
     */
    fun GoogleShowRewards(model: Model) {

        if (googleRewards != null) {
            // Set by the reward listener and read on dismissal, so the contest starts only when
            // the reward was earned and the ad is closed.
            var isRewardEarned = false
            googleRewards!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Dismissal after the reward starts the contest with entry "0"; either way it
                    // begins loading the next ad. The reward callback below also starts a load,
                    // so whichever load finishes last is kept.
                    if (isRewardEarned) {
                        playContest(model, "0")
                    }
                    GoogleRewardsLoad()
                }

                override fun onAdShowedFullScreenContent() {
                    // Clearing on show stops the same ad object from being shown twice. The
                    // reloads started by the callbacks fill the field again.
                    googleRewards = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                    // Nothing to do when the ad cannot be shown
                }
            })
            // The reward listener marks the reward as earned and begins preloading the next ad
            // while the current one is still on screen.
            googleRewards!!.show(activity!!) {
                isRewardEarned = true
                GoogleRewardsLoad()
            }
        } else {
            reWardsNotLoad(model)
        }
    }


}
