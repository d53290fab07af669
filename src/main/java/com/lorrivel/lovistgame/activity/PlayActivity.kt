/*
 * Runs one quiz round and reports its result. onCreate reads the mode from the "fromQue" extra,
 * asks the server for questions through ApiConfig, and starts play after a 4-second countdown or
 * when a late response arrives. Each question goes through resetQuestionViews and showNextQuestion
 * and is timed by the inner Timer. A tap reaches AddReview through onClick and a timeout reaches
 * Timer.onFinish; both score the question, add it to reviewList, advance questionIndex and
 * questioNumber, and post nextQuestionRunnable. Lifelines spend the shared Constant.TOTAL_COINS or
 * offer a rewarded ad, and quizCompleted sends results by mode before blankAllValue resets the
 * counters.
 */
package com.lorrivel.lovistgame.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NetworkImageView
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.UI.GradientProgress
import com.lorrivel.lovistgame.contest.ContestCompleteActivity
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.model.Question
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
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Random

class PlayActivity : AppCompatActivity(), View.OnClickListener {

    var tvScore: TextView? = null
    var coin_count: TextView? = null
    var tvBack: TextView? = null
    var tvA: TextView? = null
    var tvB: TextView? = null
    var btnOpt1: TextView? = null
    var btnOpt2: TextView? = null
    var btnOpt3: TextView? = null
    var btnOpt4: TextView? = null
    var btnOpt5: TextView? = null
    var txtQuestion: TextView? = null

    var tvImgQues: TextView? = null
    var tvIndex: TextView? = null
    var imgNote: ImageView? = null
    var fifty_fifty: ImageView? = null
    var skip_question: ImageView? = null
    var resetTimer: ImageView? = null
    var audience_poll: ImageView? = null
    var layout_A: RelativeLayout? = null
    var layout_B: RelativeLayout? = null
    var layout_C: RelativeLayout? = null
    var layout_D: RelativeLayout? = null
    var layout_E: RelativeLayout? = null
    var relayCount: RelativeLayout? = null
    var innerLayout: CoordinatorLayout? = null
    var animation: Animation? = null
    var rightSwipe_A: Animation? = null
    var rightSwipe_B: Animation? = null
    var rightSwipe_C: Animation? = null
    var rightSwipe_D: Animation? = null
    var rightSwipe_E: Animation? = null
    var fade_in: Animation? = null
    var fifty_fifty_anim: Animation? = null
    var timerCount: Animation? = null
    var progressBarTwo_A: GradientProgress? = null
    var progressBarTwo_B: GradientProgress? = null
    var progressBarTwo_C: GradientProgress? = null
    var progressBarTwo_D: GradientProgress? = null
    var progressBarTwo_E: GradientProgress? = null
    var progressTimer: GradientProgress? = null
    var toolbar: Toolbar? = null
    var question: Question? = null
    /**
     * The single active countdown. stopTimer cancels it, and every restart builds a fresh Timer
     * from leftTime because a cancelled CountDownTimer cannot resume where it stopped.
     */
    var timer: Timer? = null
    /**
     * True only when a category request must send the resume offset; getQuestionsFromJson reads it
     * as this.limit because its parameter has the same name.
     */
    var limit = false
    var options: ArrayList<String>? = null
    /**
     * Milliseconds left on the current question, written by Timer.onTick. Dialogs, onResume and
     * the leave dialog restart the countdown from this value; 0 means nothing is restarted.
     */
    var leftTime: Long = 0
    var correctQuestion = 0
    var inCorrectQuestion = 0
    /**
     * Set only when the question request succeeds. onStartDelayFinished uses it to choose between
     * starting play and showing the not-enough-questions alert, and PlayAreaLeaveDialog asks for
     * confirmation only when it is true.
     */
    var isQuizStart = false
    var imgQuestion: NetworkImageView? = null
    var imageLoader: ImageLoader? = AppController.getInstance()!!.imageLoader
    var imgZoom: ImageView? = null
    /**
     * 1-based slot (A=1 … E=5) of the correct option as found by the lifelines; 0 means no slot
     * matched and the lifeline changes nothing.
     */
    var btnPosition = 0
    var score = 0
    /**
     * Whole seconds left, fed to the circular timer on each tick.
     */
    var count = 0
    /**
     * Incremented each time showNextQuestion displays a question and never reset by blankAllValue;
     * it is the attempted count sent with contest scores and used for the leave-time percentage.
     */
    var queAttend = 0
    /**
     * Net coins won or lost this round (can go negative); reported once at completion or on leave.
     */
    var quiz_coin = 0
    /**
     * Number shown to the player and saved as progress. In resumed category play it starts at
     * saved limit + 1, while questionIndex still starts at 0 in the fetched list.
     */
    var questioNumber = 1
    /**
     * Position in questionList of the question on screen; reaching questionList.size ends the
     * quiz.
     */
    var questionIndex = 0
    /**
     * Carries the delayed next-question and start-delay callbacks; onDestroy clears everything
     * pending on it.
     */
    var mHandler = Handler()
    var noteHandler = Handler()
    var alertLyt: LinearLayout? = null
    var lifelineLyt: LinearLayout? = null
    var mainScroll: NestedScrollView? = null
    var queScroll: ScrollView? = null
    var activity: AppCompatActivity? = null
    var myMenu: Menu? = null
    private var facebookRewards: RewardedVideoAd? = null
    /**
     * True between onResume and onPause; a timeout plays the wrong-answer sound only while it is
     * true.
     */
    var isOnBg = false
    var googleRewards: RewardedAd? = null
    var types: String? = null
    /**
     * Row position of the chosen entry in the calling list's adapter, taken from the "postion"
     * extra, so progress can be written back to that row.
     */
    var temp = 0
    var fromQue: String? = null
    /**
     * Entry cost of a contest, charged only after its questions load.
     */
    var entrypoint: String? = null
    var type: String? = null
    var qTitle: String? = null
    /**
     * Count of questions already done in this category, from the "limit" extra; set only in the
     * "cate" and "subCate" modes.
     */
    lateinit var getLimit: String
    lateinit var qid: String
    /**
     * Total question count shown in the counter for category modes; the other modes set it to "1"
     * and count against questionList.size instead.
     */
    lateinit var TotalQue: String

    /**
     * Posted with a delay after an answer, a timeout or a dismissed note so the highlight stays
     * visible first; the applicationContext check runs before touching views.
     */
    private val nextQuestionRunnable = Runnable { showNextQuestionIfAttached() }

    private val showQuestionNoteRunnable = Runnable { showQuestionNote() }

    /**
     * Attached to queScroll: stops parent views from taking the gesture so the inner question text
     * can scroll inside mainScroll. Returning false lets the scroll view still handle the event.
     */
    private fun onTouchScroll(view: View, motionEvent: MotionEvent?): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    /**
     * Shows the note of the current question, so question must already be set.
     */
    private fun showQuestionNote() {
        if (applicationContext != null) {
            noteDialog(question!!.note)
        }
    }

    private fun showNextQuestionIfAttached() {
        if (applicationContext != null) {
            showNextQuestion()
        }
    }

    /**
     * Closing this dialog also moves on: it advances both counters and posts the next question one
     * second later, the same way an answer does.
     */
    fun noteDialog(note: String?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_default, null, false)
        builder.setView(dialogView)

        val ivIcon: ImageView = dialogView.findViewById(R.id.image)
        val rrDismiss: TextView = dialogView.findViewById(R.id.ok)
        val tvTitle: TextView = dialogView.findViewById(R.id.title)

        tvTitle.textSize = 16.0f
        tvTitle.text = note
        rrDismiss.text = activity!!.resources.getString(R.string.exit)
        ivIcon.setImageResource(R.drawable.ic_note)
        ivIcon.minimumHeight = 50
        ivIcon.minimumWidth = 50

        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // Set after show so only the button can close the dialog and trigger the advance.
        dialog.setCancelable(false)
        rrDismiss.setOnClickListener { view: View? ->
            dialog.dismiss()
            questionIndex++
            questioNumber++
            mHandler.postDelayed(nextQuestionRunnable, 1000)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showNextQuestion() {
        if (Utils.isNetworkAvailable(activity!!)) {
            resetQuestionViews()
            if (questionIndex < questionList.size) {
                starTimer()
                queAttend++
                count = 0
                question = questionList[questionIndex]
                // Category modes count against the full category total, so a run resumed at limit
                // 3 of 10 shows "4/10" for its first question; other modes show the list position,
                // for example "1/10".
                if ((fromQue == "subCate" || fromQue == "cate")) {
                    tvIndex!!.text =
                        questioNumber.toString() + "/" + TotalQue
                } else {
                    tvIndex!!.text =
                        "" + (questionIndex + 1).toString() + "/" + questionList.size.toString()
                }
                // A question with an image puts its text in tvImgQues under the picture; otherwise
                // the text goes in txtQuestion and the image views are hidden.
                if (question!!.image!!.isNotEmpty()) {
                    imgQuestion!!.setImageUrl(question!!.image, imageLoader)
                    tvImgQues!!.startAnimation(fade_in)
                    tvImgQues!!.text = question!!.question
                    txtQuestion!!.visibility = View.GONE
                    tvImgQues!!.visibility = View.VISIBLE
                    imgQuestion!!.visibility = View.VISIBLE
                } else {
                    txtQuestion!!.startAnimation(fade_in)
                    txtQuestion!!.text = question!!.question
                    txtQuestion!!.visibility = View.VISIBLE
                    tvImgQues!!.visibility = View.GONE
                    imgQuestion!!.visibility = View.GONE
                }

                // A copy of the options is used, so shuffling never reorders the question's own
                // option list.
                options = ArrayList()
                options!!.addAll(question!!.options)

                // True/false questions hide the letter labels, options C and D and the lifelines,
                // and keep the server order instead of shuffling.
                if (question!!.queType == Constant.TRUE_FALSE) {
                    tvA!!.visibility = View.GONE
                    tvB!!.visibility = View.GONE
                    layout_C!!.visibility = View.GONE
                    layout_D!!.visibility = View.GONE
                    btnOpt1!!.gravity = Gravity.CENTER
                    btnOpt2!!.gravity = Gravity.CENTER
                    lifelineLyt!!.visibility = View.GONE
                } else {
                    Collections.shuffle(options)
                    layout_C!!.visibility = View.VISIBLE
                    layout_D!!.visibility = View.VISIBLE
                    btnOpt1!!.gravity = Gravity.NO_GRAVITY
                    btnOpt2!!.gravity = Gravity.NO_GRAVITY
                    lifelineLyt!!.visibility = View.VISIBLE
                }

                // With the "e_mode" session flag on, the fifth option row is shown only when the
                // question has more than four options.
                if (Session.getBoolean("e_mode", applicationContext)) {
                    if (options!!.size == 4) {
                        layout_E!!.visibility = View.GONE
                    } else {
                        layout_E!!.visibility = View.VISIBLE
                    }
                }


                // Reads indexes 0 to 3, so options must hold at least four entries here; the fifth
                // is read only when exactly five exist.
                btnOpt1!!.text = options!![0]
                btnOpt2!!.text = options!![1]
                btnOpt3!!.text = options!![2]
                btnOpt4!!.text = options!![3]
                if (Session.getBoolean("e_mode", applicationContext)) {
                    if (options!!.size == 5) {
                        btnOpt5!!.text = options!![4]
                    }
                }

            } else {
                quizCompleted()
            }
        } else {
            alertLyt!!.visibility = View.VISIBLE
            Utils.setAlertMsg(activity!!, "internet")
            innerLayout!!.visibility = View.GONE
        }
    }

    /**
     * Shows the "question" alert in place of the quiz and refreshes the options menu.
     */
    fun NotEnoughQuestion() {
        invalidateOptionsMenu()
        alertLyt!!.visibility = View.VISIBLE
        Utils.setAlertMsg(activity!!, "question")
        innerLayout!!.visibility = View.GONE
    }

    /**
     * Finishes this screen after starting the result screen, so Back does not return to a finished
     * quiz.
     */
    fun callCompleteResult() {
        val intent = Intent(activity, CompleteActivity::class.java)
        intent.putExtra("fromQue", fromQue)
        intent.putExtra("totalQue", TotalQue)
        startActivity(intent)
        finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun quizCompleted() {
        checkUserStatus()

        if (fromQue == "subCate" || fromQue == "cate") {
            Utils.TotalQuestion = TotalQue.toInt()
        } else {
            Utils.TotalQuestion = questionList.size
        }
        Utils.correctQuestion = correctQuestion
        Utils.wrongQuestion = inCorrectQuestion
        stopTimer()
        // Integer percentage of correct answers over the fetched list: 7 correct of 10 gives 70, 2
        // of 3 gives 66. Session stores whether it reached Constant.PASSING_PER.
        val correct = correctQuestion * 100 / questionList.size
        Utils.quiz_coin = quiz_coin
        Utils.quiz_score = score

        coin_count!!.text = Constant.TOTAL_COINS.toString()
        Session.setQuizComplete(applicationContext, correct >= Constant.PASSING_PER)

        when (fromQue) {
            "true_false", "random" -> {
                callCompleteResult()
            }
            "daily" -> {
                // The last AddCoins argument is "1" when the round's coin total is negative and
                // "0" otherwise.
                Utils.AddCoins(activity, "" + quiz_coin, "Daily Quiz Coin", "Daily Quiz", if (quiz_coin < 0) "1" else "0")
                Utils.updateCoinOrDailyQuizStatus(activity, Constant.dailyPlayed)
                callCompleteResult()
            }
            "contest" -> {
                updateContestScore(
                    score.toString(),
                    queAttend.toString()
                )
                Utils.AddCoins(activity, "" + quiz_coin, "Contest Quiz", "Contest Zone", if (quiz_coin < 0) "1" else "0")
                val intent = Intent(activity, ContestCompleteActivity::class.java)
                intent.putExtra("qid", qid)
                startActivity(intent)
                finish()
            }
            "subCate", "cate" -> {
                innerLayout!!.visibility = View.GONE
                if (!Constant.isPlayed) {
                    SetLastPlay("1")
                    if (score >= 0) {
                        UpdateScore(score.toString())
                    }
                    if (quiz_coin != 0) {
                        Utils.AddCoins(activity, "" + quiz_coin, "Play Quiz", "Play Zone", if (quiz_coin < 0) "1" else "0")
                    }
                    SetUserStatistics(
                        questionList.size.toString(),
                        correctQuestion.toString(), correct.toString()
                    )
                }
                showResultDialog()
            }
        }
        blankAllValue()
    }

    /**
     * Prepares the option rows for a new question: cancels the old timer and zeroes leftTime so no
     * dialog or resume restarts the old countdown, hides poll bars, stops the pulsing highlight,
     * restores backgrounds and clickability, and replays the slide-in animations.
     */
    private fun resetQuestionViews() {
        stopTimer()
        leftTime = 0
        Constant.leftTime = 0
        queScroll!!.scrollTo(0, 0)
        if (progressBarTwo_A!!.visibility == View.VISIBLE) {
            progressBarTwo_A!!.visibility = View.INVISIBLE
            progressBarTwo_B!!.visibility = View.INVISIBLE
            progressBarTwo_C!!.visibility = View.INVISIBLE
            progressBarTwo_D!!.visibility = View.INVISIBLE
            progressBarTwo_E!!.visibility = View.INVISIBLE
        }
        tvA!!.visibility = View.VISIBLE
        tvB!!.visibility = View.VISIBLE
        layout_A!!.setBackgroundResource(R.drawable.card_bg_radius_5)
        layout_B!!.setBackgroundResource(R.drawable.card_bg_radius_5)
        layout_C!!.setBackgroundResource(R.drawable.card_bg_radius_5)
        layout_D!!.setBackgroundResource(R.drawable.card_bg_radius_5)
        layout_E!!.setBackgroundResource(R.drawable.card_bg_radius_5)
        layout_A!!.clearAnimation()
        layout_B!!.clearAnimation()
        layout_C!!.clearAnimation()
        layout_D!!.clearAnimation()
        layout_E!!.clearAnimation()
        txtQuestion!!.clearAnimation()
        tvImgQues!!.clearAnimation()
        layout_A!!.isClickable = true
        layout_B!!.isClickable = true
        layout_C!!.isClickable = true
        layout_D!!.isClickable = true
        layout_E!!.isClickable = true
        layout_A!!.startAnimation(rightSwipe_A)
        layout_B!!.startAnimation(rightSwipe_B)
        layout_C!!.startAnimation(rightSwipe_C)
        layout_D!!.startAnimation(rightSwipe_D)
        layout_E!!.startAnimation(rightSwipe_E)
        progressBarTwo_A!!.setAudiencePollAttributes(activity)
        progressBarTwo_B!!.setAudiencePollAttributes(activity)
        progressBarTwo_C!!.setAudiencePollAttributes(activity)
        progressBarTwo_D!!.setAudiencePollAttributes(activity)
        progressBarTwo_E!!.setAudiencePollAttributes(activity)
    }

    // Result sheet shown when a category quiz ends or is left midway
    private fun showResultDialog() {
        try {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
            val sheetView: View =
                (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dailog_complete, null)
            builder.setView(sheetView)
            builder.setCancelable(false)
            val dialog = builder.create()
            val scrollView: ScrollView = sheetView.findViewById(R.id.scrollView)
            val tvRight: TextView = sheetView.findViewById(R.id.right)
            val tvReview: TextView = sheetView.findViewById(R.id.review)
            val tvWrong: TextView = sheetView.findViewById(R.id.wrong)
            val tvResultScore: TextView = sheetView.findViewById(R.id.tvScore)
            val tvCoin: TextView = sheetView.findViewById(R.id.tvCoin)
            val tvVictoryMsg: TextView = sheetView.findViewById(R.id.tvVictoryMsg)
            val tvShare: TextView = sheetView.findViewById(R.id.share)
            val tvHome: TextView = sheetView.findViewById(R.id.home)
            val resultProgress: GradientProgress = sheetView.findViewById(R.id.resultProgress)
            tvRight.text = correctQuestion.toString()
            tvWrong.text = inCorrectQuestion.toString()
            tvVictoryMsg.text = "Hey , " + Session.getUserData("name", this) +
                    "\nCongratulations you have answered " + correctQuestion +
                    " correct question out of " + questionIndex + ".  Keep it up!"
            tvResultScore.text = score.toString()
            tvCoin.text = quiz_coin.toString()
            resultProgress.setResultAttributes1(activity)
            resultProgress.setAudienceProgress(getPercentageCorrect(questionIndex, correctQuestion))
            tvShare.setOnClickListener { view -> onShareResultClick(this, scrollView, view) }
            tvReview.setOnClickListener { view -> onReviewResultClick(this, view) }
            tvHome.setOnClickListener { view -> onResultHomeClick(dialog, this, view) }
            dialog.show()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun resetAllValue() {
        tvA = findViewById(R.id.tvA)
        tvB = findViewById(R.id.tvB)
        imgNote = findViewById(R.id.imgNote)
        progressTimer = findViewById(R.id.progressTimer)
        innerLayout = findViewById(R.id.innerLayout)
        tvIndex = findViewById(R.id.tvIndex)
        tvBack = findViewById(R.id.tvBack)
        alertLyt = findViewById(R.id.lyt_alert)
        lifelineLyt = findViewById(R.id.lifelineLyt)
        mainScroll = findViewById(R.id.mainScroll)
        queScroll = findViewById(R.id.queScroll)
        coin_count = findViewById(R.id.coin_count)
        imgQuestion = findViewById(R.id.imgQuestion)
        btnOpt1 = findViewById(R.id.btnOpt1)
        btnOpt2 = findViewById(R.id.btnOpt2)
        btnOpt3 = findViewById(R.id.btnOpt3)
        btnOpt4 = findViewById(R.id.btnOpt4)
        btnOpt5 = findViewById(R.id.btnOpt5)
        imgZoom = findViewById(R.id.imgZoom)
        fifty_fifty = findViewById(R.id.fifty_fifty)
        skip_question = findViewById(R.id.skip_question)
        resetTimer = findViewById(R.id.reset_timer)
        audience_poll = findViewById(R.id.audience_poll)
        txtQuestion = findViewById(R.id.txtQuestion)
        tvImgQues = findViewById(R.id.tvImgQues)
        layout_A = findViewById(R.id.a_layout)
        layout_B = findViewById(R.id.b_layout)
        layout_C = findViewById(R.id.c_layout)
        layout_D = findViewById(R.id.d_layout)
        layout_E = findViewById(R.id.e_layout)
        progressBarTwo_A = findViewById(R.id.progress_A)
        progressBarTwo_B = findViewById(R.id.progress_B)
        progressBarTwo_C = findViewById(R.id.progress_C)
        progressBarTwo_D = findViewById(R.id.progress_D)
        progressBarTwo_E = findViewById(R.id.progress_E)
        // Highlight animation for correct answers: 500 ms runs, reversed and repeated forever, so
        // it keeps pulsing until resetQuestionViews calls clearAnimation.
        animation = AnimationUtils.loadAnimation(
            activity, R.anim.right_ans_anim
        )
        animation!!.duration = 500
        animation!!.interpolator = LinearInterpolator()
        animation!!.repeatCount = Animation.INFINITE
        animation!!.repeatMode = Animation.REVERSE
        tvScore = findViewById(R.id.txtScore)
        tvScore!!.text = score.toString()
        coin_count!!.text = Constant.TOTAL_COINS.toString()
    }

    /**
     * Posts the score to the monthly leaderboard; a toast appears only when the server reports an
     * error.
     */
    fun UpdateScore(score: String) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap[Constant.setMonthlyLeaderboard] = "1"
        hashMap[Constant.userId] = Session.getUserData("userId", activity!!)
        hashMap[Constant.SCORE] = score
        ApiConfig.RequestToVolley({ result, response ->
            if (result) {
                try {
                    val jSONObject = JSONObject(response)
                    val error = jSONObject.getBoolean(Constant.ERROR)
                    val message = jSONObject.getString(Constant.MESSAGE)
                    if (error) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, hashMap, activity!!)
    }

    /**
     * Plays the right-answer sound and a 100 ms vibration, each only if the player's settings
     * allow it.
     */
    fun rightSound() {
        if (Session.getSoundEnableDisable(activity!!)) {
            Utils.setRightAnsSound(activity)
        }
        if (Session.getVibration(activity!!)) {
            Utils.vibrate(activity!!, 100)
        }
    }

    private fun wrongSound() {
        if (Session.getSoundEnableDisable(activity!!)) {
            Utils.setWrongAnsSound(activity)
        }
        if (Session.getVibration(activity!!)) {
            Utils.vibrate(activity!!, 100)
        }
    }

    /**
     * Handles a tapped option. It disables every option, writes progress back to the calling list,
     * and scores the answer. Then it records the choice, adds the question to reviewList, and
     * posts the next question after one second.
     */
    fun AddReview(answeredQuestion: Question?, textView: TextView?, relativeLayout: RelativeLayout?) {
        layout_A!!.isClickable = false
        layout_B!!.isClickable = false
        layout_C!!.isClickable = false
        layout_D!!.isClickable = false
        layout_E!!.isClickable = false
        // Writes questioNumber, the number of the question just answered, into the caller's list
        // row so it shows progress without reloading. For example, resuming at limit 3 and
        // answering the first question stores "4". This happens only on a first play.
        if (fromQue == "subCate") {
            if (!Constant.isPlayed) {
                if (types == "subcates") {
                    SubcategoryActivity.adapter!!.dataList!![temp].setLimit(questioNumber.toString())
                    if (SubcategoryActivity.adapter != null) {
                        SubcategoryActivity.adapter!!.notifyDataSetChanged()
                    }
                } else if (types == "continue") {
                    MainActivity.pandingCateAdapter!!.dataList[temp].last_Limit = questioNumber.toString()
                    if (MainActivity.pandingCateAdapter != null) {
                        MainActivity.pandingCateAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        } else if (fromQue == "cate") {
            if (!Constant.isPlayed) {
                if (types == "cates") {
                    CategoryActivity.adapter!!.dataList[temp].setLimit(questioNumber.toString())
                    if (CategoryActivity.adapter != null) {
                        CategoryActivity.adapter!!.notifyDataSetChanged()
                    }
                } else if (types == "main") {
                    MainActivity.adapter!!.dataList[temp].setLimit(questioNumber.toString())
                    if (MainActivity.adapter != null) {
                        MainActivity.adapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
        // The answer is judged by the tapped row's text, case-insensitively against trueAns, so
        // option text must equal trueAns exactly apart from case.
        if (textView!!.text.toString().equals(answeredQuestion!!.trueAns, ignoreCase = true)) {
            rightSound()
            relativeLayout!!.setBackgroundResource(R.drawable.right_gradient)
            relativeLayout.startAnimation(animation)
            score += Constant.FOR_CORRECT_ANS
            // Coins move only in category, daily and contest modes and only on a first play; the
            // score changes in every mode.
            when (fromQue) {
                "subCate", "cate", "daily", "contest" -> {
                    if (!Constant.isPlayed) {
                        quiz_coin += Constant.FOR_CORRECT_ANS_COIN.toInt()
                        Constant.TOTAL_COINS += Constant.FOR_CORRECT_ANS_COIN.toInt()
                    }
                }
            }
            correctQuestion++
        } else {
            wrongSound()
            relativeLayout!!.setBackgroundResource(R.drawable.wrong_gradient)
            score -= Constant.PENALTY
            when (fromQue) {
                "subCate", "cate", "daily", "contest" -> {
                    if (!Constant.isPlayed) {
                        quiz_coin -= Constant.PENALTY_COIN.toInt()
                        Constant.TOTAL_COINS -= Constant.PENALTY_COIN.toInt()
                    }
                }
            }
            inCorrectQuestion++
        }
        coin_count!!.text = Constant.TOTAL_COINS.toString()
        tvScore!!.text = score.toString()
        answeredQuestion.selectedAns = textView.text.toString()
        // With quick answer on, the correct option is also highlighted, so a wrong tap shows both
        // rows.
        if (Constant.QUICK_ANSWER_ENABLE == "1") {
            RightAnswerBackgroundSet()
        }
        answeredQuestion.attended1 = true
        stopTimer()
        reviewList.add(answeredQuestion)
        // The counters advance now, but the next question appears a second later so the result
        // colour stays visible.
        questionIndex++
        questioNumber++
        mHandler.postDelayed(nextQuestionRunnable, 1000)
    }

    /**
     * Tells the player a lifeline was already used, pausing the countdown. Closing the dialog
     * starts a new 1-second-tick Timer from leftTime, unless leftTime is 0.
     */
    fun AlreadyUsed() {
        stopTimer()
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.lifeline_dialog, null, false)
        builder.setView(dialogView)
        val textView = dialogView.findViewById<TextView>(R.id.ok)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        dialog.setCancelable(false)
        textView.setOnClickListener { view: View? ->
            dialog.dismiss()
            if (leftTime != 0L) {
                timer = Timer(leftTime, 1000)
                timer!!.start()
            }
        }
    }

    // Hides the two options that follow the correct one
    fun FiftyFiftyWith_E() {
        if (btnOpt5!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
            btnPosition = 5
        }
        val optionLayouts = arrayOf(layout_A, layout_B, layout_C, layout_D, layout_E)
        if (btnPosition in 1..5) {
            val view1 = optionLayouts[btnPosition % 5]
            val view2 = optionLayouts[(btnPosition + 1) % 5]
            view1!!.startAnimation(fifty_fifty_anim)
            view2!!.startAnimation(fifty_fifty_anim)
            view1.isClickable = false
            view2.isClickable = false
        }
    }

    /**
     * Hides the two rows after the correct one among four, wrapping round. Example: A correct (1)
     * hides B and C; D correct (4) wraps to indexes 0 and 1, A and B. Hidden rows are also made
     * unclickable.
     */
    fun FiftyFiftyWithout_E() {
        val optionLayouts = arrayOf(layout_A, layout_B, layout_C, layout_D)
        if (btnPosition in 1..4) {
            val view1 = optionLayouts[btnPosition % 4]
            val view2 = optionLayouts[(btnPosition + 1) % 4]
            view1!!.startAnimation(fifty_fifty_anim)
            view2!!.startAnimation(fifty_fifty_anim)
            view1.isClickable = false
            view2.isClickable = false
        }
    }

    /**
     * Fifty-fifty lifeline. If unused and affordable, it takes the coins, reports the debit, finds
     * the correct slot and hides two rows, then marks the lifeline used. Without enough coins it
     * offers a rewarded ad instead.
     */
    fun FiftyFifty(view: View?) {
        Utils.btnClick(view!!, activity!!)
        if (!Session.isFiftyFiftyUsed(activity)) {
            if (Constant.TOTAL_COINS >= Constant.FIFTY_AUD_COINS) {
                btnPosition = 0
                Constant.TOTAL_COINS -= Constant.FIFTY_AUD_COINS
                Utils.AddCoins(activity, "-" + Constant.FIFTY_AUD_COINS, "50-50 Lifeline use", "PlayQuiz", "1")
                coin_count!!.text = Constant.TOTAL_COINS.toString()
                // These checks are independent rather than else-if, so if two rows had the same
                // text the later row would win.
                if (btnOpt1!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
                    btnPosition = 1
                }
                if (btnOpt2!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
                    btnPosition = 2
                }
                if (btnOpt3!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
                    btnPosition = 3
                }
                if (btnOpt4!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
                    btnPosition = 4
                }
                if (Session.getBoolean("e_mode", applicationContext)) {
                    FiftyFiftyWith_E()
                } else {
                    FiftyFiftyWithout_E()
                }
                Session.setFifty_Fifty(activity)
            } else {
                ShowRewarded(activity, Constant.FIFTY_AUD_COINS)
            }
        } else {
            AlreadyUsed()
        }
    }

    /**
     * Reset lifeline: after paying, it cancels the countdown and starts a new full-length one for
     * the same question.
     */
    fun ResetTimer(view: View?) {
        Utils.btnClick(view!!, activity!!)
        if (!Session.isResetUsed(activity)) {
            if (Constant.TOTAL_COINS >= Constant.RESET_SKIP_COINS) {
                Constant.TOTAL_COINS -= Constant.RESET_SKIP_COINS
                Utils.AddCoins(activity, "-" + Constant.RESET_SKIP_COINS, "ResetTimer Lifeline use", "PlayQuiz", "1")
                coin_count!!.text = Constant.TOTAL_COINS.toString()
                Constant.leftTime = 0
                leftTime = 0
                stopTimer()
                starTimer()
                Session.setReset(activity)
            } else {
                ShowRewarded(activity, Constant.RESET_SKIP_COINS)
            }
        } else {
            AlreadyUsed()
        }
    }

    /**
     * Skip lifeline: moves on at once without changing score or counts. The skipped question goes
     * into reviewList with no selected answer.
     */
    fun SkipQuestion(view: View?) {
        Utils.btnClick(view!!, activity!!)
        if (!Session.isSkipUsed(activity)) {
            if (Constant.TOTAL_COINS >= Constant.RESET_SKIP_COINS) {
                stopTimer()
                leftTime = 0
                Constant.leftTime = 0
                Constant.TOTAL_COINS -= Constant.RESET_SKIP_COINS
                Utils.AddCoins(activity, "-" + Constant.RESET_SKIP_COINS, "Skip Lifeline use", "PlayQuiz", "1")
                coin_count!!.text = Constant.TOTAL_COINS.toString()
                reviewList.add(question!!)
                questionIndex++
                questioNumber++
                showNextQuestion()
                Session.setSkip(activity)
            } else {
                ShowRewarded(activity, Constant.RESET_SKIP_COINS)
            }
        } else {
            AlreadyUsed()
        }
    }

    /**
     * Audience-poll lifeline, paid like fifty-fifty; the helper called depends on whether the
     * fifth row is enabled.
     */
    fun AudiencePoll(view: View?) {
        Utils.btnClick(view!!, activity!!)
        if (!Session.isAudiencePollUsed(activity)) {
            if (Constant.TOTAL_COINS >= Constant.FIFTY_AUD_COINS) {
                btnPosition = 0
                Constant.TOTAL_COINS -= Constant.FIFTY_AUD_COINS
                Utils.AddCoins(activity, "-" + Constant.FIFTY_AUD_COINS, "AudiencePoll Lifeline use", "PlayQuiz", "1")
                coin_count!!.text = Constant.TOTAL_COINS.toString()
                if (Session.getBoolean("e_mode", applicationContext)) {
                    AudienceWith_E()
                } else {
                    AudienceWithout_E()
                }
                Session.setAudiencePoll(activity)
            } else {
                ShowRewarded(activity, Constant.FIFTY_AUD_COINS)
            }
        } else {
            AlreadyUsed()
        }
    }

    fun AudienceWith_E() {
        // Splits 100 votes over five rows. The correct row gets 45 to 70, and each later share is
        // drawn from what remains while keeping room for the rest. Example: 60 leaves 40; second
        // nextInt(33)=20 leaves 20; third nextInt(17)=10 leaves 10; fourth nextInt(9)=5 leaves 5
        // for the last. The bounds keep every nextInt argument positive and the last share at
        // least 2.
        val random = Random()
        val rightShare = random.nextInt(26) + 45
        var remaining = 100 - rightShare
        val secondShare = random.nextInt(remaining - 8 + 1)
        remaining -= secondShare
        val thirdShare = random.nextInt(remaining - 4 + 1)
        remaining -= thirdShare
        val fourthShare = random.nextInt(remaining - 2 + 1)
        remaining -= fourthShare
        progressBarTwo_A!!.visibility = View.VISIBLE
        progressBarTwo_B!!.visibility = View.VISIBLE
        progressBarTwo_C!!.visibility = View.VISIBLE
        progressBarTwo_D!!.visibility = View.VISIBLE
        progressBarTwo_E!!.visibility = View.VISIBLE
        if (btnOpt1!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
            btnPosition = 1
        }
        if (btnOpt2!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
            btnPosition = 2
        }
        if (btnOpt3!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
            btnPosition = 3
        }
        if (btnOpt4!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
            btnPosition = 4
        }
        if (btnOpt5!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
            btnPosition = 5
        }
        val progressBars = arrayOf(
            progressBarTwo_A,
            progressBarTwo_B,
            progressBarTwo_C,
            progressBarTwo_D,
            progressBarTwo_E
        )
        // The largest share goes to the correct option, the rest follow it in order
        val shares = intArrayOf(rightShare, secondShare, thirdShare, fourthShare, remaining)
        if (btnPosition in 1..5) {
            val rightIndex = btnPosition - 1
            // Walks the rows from the correct one with wraparound: if D is correct (rightIndex 3),
            // the shares go to D, E, A, B, C in that order.
            for (offset in 0..4) {
                progressBars[(rightIndex + offset) % 5]!!.setAudienceProgress(shares[offset])
            }
        }
    }

    /**
     * Four-row version of the poll. The correct row gets 45 to 70, the second draw keeps at least
     * 10 back, and the third keeps at least 5 back, so the last share is at least 5. Example: 50
     * leaves 50; nextInt(41)=30 leaves 20; nextInt(16)=12 leaves 8.
     */
    fun AudienceWithout_E() {
        val random = Random()
        val rightShare = random.nextInt(26) + 45
        var remaining = 100 - rightShare
        val secondShare = random.nextInt(remaining - 10 + 1)
        remaining -= secondShare
        val thirdShare = random.nextInt(remaining - 5 + 1)
        remaining -= thirdShare
        progressBarTwo_A!!.visibility = View.VISIBLE
        progressBarTwo_B!!.visibility = View.VISIBLE
        progressBarTwo_C!!.visibility = View.VISIBLE
        progressBarTwo_D!!.visibility = View.VISIBLE
        if (btnOpt1!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
            btnPosition = 1
        }
        if (btnOpt2!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
            btnPosition = 2
        }
        if (btnOpt3!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
            btnPosition = 3
        }
        if (btnOpt4!!.text.toString().equals(questionList[questionIndex].trueAns, ignoreCase = true)) {
            btnPosition = 4
        }
        // Placement per correct slot: A takes B second, C third, D the rest. For B, C or D the
        // second share goes to A, and the third and remaining shares fill the other two rows in
        // order. If no slot matched, the bars show with no values set.
        when (btnPosition) {
            1 -> {
                progressBarTwo_A!!.setAudienceProgress(rightShare)
                progressBarTwo_B!!.setAudienceProgress(secondShare)
                progressBarTwo_C!!.setAudienceProgress(thirdShare)
                progressBarTwo_D!!.setAudienceProgress(remaining)
            }
            2 -> {
                progressBarTwo_B!!.setAudienceProgress(rightShare)
                progressBarTwo_C!!.setAudienceProgress(thirdShare)
                progressBarTwo_D!!.setAudienceProgress(remaining)
                progressBarTwo_A!!.setAudienceProgress(secondShare)
            }
            3 -> {
                progressBarTwo_C!!.setAudienceProgress(rightShare)
                progressBarTwo_B!!.setAudienceProgress(thirdShare)
                progressBarTwo_D!!.setAudienceProgress(remaining)
                progressBarTwo_A!!.setAudienceProgress(secondShare)
            }
            4 -> {
                progressBarTwo_D!!.setAudienceProgress(rightShare)
                progressBarTwo_B!!.setAudienceProgress(thirdShare)
                progressBarTwo_C!!.setAudienceProgress(remaining)
                progressBarTwo_A!!.setAudienceProgress(secondShare)
            }
        }
    }

    /**
     * Starts a full-length countdown for a new question. It only replaces the reference, so
     * callers cancel the old timer first, as resetQuestionViews and ResetTimer do.
     */
    fun starTimer() {
        timer = Timer(Constant.TIME_PER_QUESTION, Constant.COUNT_DOWN_TIMER)
        timer!!.start()
    }

    fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        myMenu = menu
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Asks the server for this user's status and shows the logged-out dialog when the reply
     * carries an error with the login flag set.
     */
    fun checkUserStatus() {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap[Constant.GET_USER_BY_ID] = "1"
        hashMap[Constant.ID] = Session.getUserData("userId", activity!!)
        ApiConfig.RequestToVolley({ result, response ->
            if (result) {
                try {
                    println("=== user status $response")
                    val jSONObject = JSONObject(response)
                    if (!jSONObject.getString(Constant.ERROR).equals(Constant.FALSE, ignoreCase = true)) {
                        if (jSONObject.getString(Constant.LOGIN).equals(Constant.TRUE, ignoreCase = true)) {
                            Utils.userLoggedOutDialog(activity!!)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, hashMap, activity!!)
    }

    @SuppressLint("SuspiciousIndentation")
    fun SetLastPlay(status: String) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap[Constant.SET_LAST_PLAY_STATUS] = "1"
        hashMap[Constant.userId] = Session.getUserData("userId", activity!!)
        hashMap[Constant.cate_id] = Constant.CATE_ID.toString()
        if (fromQue == "subCate") {
            hashMap[Constant.subCategoryId] = "" + Constant.SUB_CAT_ID
        } else {
            hashMap[Constant.subCategoryId] = "0"
        }
        hashMap[Constant.TOTALQUESTION] = TotalQue
        hashMap[Constant.status] = status
        hashMap[Constant.LIMIT] = "" + (questioNumber - 1)

        if (Session.getBoolean("lang_mode", activity)) {
            hashMap[Constant.LANGUAGE_ID] =
                Session.getCurrentLanguage(activity!!)
        }
        println("Params::=$hashMap")
        ApiConfig.RequestToVolley({ _, _ -> }, hashMap, activity!!)
    }

    /**
     * Sends answered count, correct count, current coin total and percentage for the category; the
     * reply is ignored.
     */
    fun SetUserStatistics(ttlQue: String, correct: String, percent: String) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap[Constant.SET_USER_STATISTICS] = "1"
        hashMap[Constant.userId] = Session.getUserData("userId", activity!!)
        hashMap[Constant.QUESTION_ANSWERED] = ttlQue
        hashMap[Constant.CORRECT_ANSWERS] = correct
        hashMap[Constant.COINS] = Constant.TOTAL_COINS.toString()
        hashMap[Constant.RATIO] = percent
        hashMap[Constant.cate_id] = Constant.CATE_ID.toString()
        ApiConfig.RequestToVolley({ _, _ -> }, hashMap, activity!!)
    }

    /**
     * Resets the per-round counters; queAttend and quiz_coin keep their values.
     */
    fun blankAllValue() {
        questionIndex = 0
        questioNumber = 1
        score = 0
        correctQuestion = 0
        inCorrectQuestion = 0
    }

    /**
     * Builds the request for the current mode. Category modes add the saved offset only when
     * resuming, true/false and random ask for a fixed count by type, and contest asks by contest
     * id. The language id is added when language mode is on.
     */
    fun getQuestionsFromJson(limit: String) {
        val hashMap: MutableMap<String, String> = HashMap()
        when (fromQue) {
            "subCate" -> {
                hashMap[Constant.GET_QUES_BY_SUB_CATE] = "1"
                hashMap[Constant.subCategoryId] = "" + Constant.SUB_CAT_ID
                if (this.limit) {
                    hashMap[Constant.LIMIT] = limit
                }
            }
            "true_false" -> {
                hashMap[Constant.get_questions_by_type] = "1"
                hashMap[Constant.type] = "2"
                hashMap[Constant.limit] = Constant.RANDOM_QUE_LIMIT.toString()
            }
            "random" -> {
                hashMap[Constant.get_questions_by_type] = "1"
                hashMap[Constant.type] = "1"
                hashMap[Constant.limit] = Constant.RANDOM_QUE_LIMIT.toString()
            }
            "cate" -> {
                hashMap[Constant.GET_QUES_BY_CATE] = "1"
                hashMap[Constant.category] = "" + Constant.CATE_ID
                if (this.limit) {
                    hashMap[Constant.LIMIT] = limit
                }
            }
            "daily" -> {
                hashMap[Constant.getDailyQuiz] = "1"
            }
            "contest" -> {
                hashMap[Constant.GET_QUESTION_BY_CONTEST] = Constant.GET_DATA_KEY
                hashMap[Constant.CONTEST_ID] = qid
            }
        }
        if (Session.getBoolean("lang_mode", applicationContext)) {
            hashMap[Constant.LANGUAGE_ID] =
                Session.getCurrentLanguage(applicationContext)
        }
        println("ValuesOFPARA:=$hashMap")

        ApiConfig.RequestToVolley({ result, response ->
            if (result) {
                try {
                    println("=== ques $response")
                    val jSONObject = JSONObject(response)
                    // A successful reply replaces questionList with a new list, marks the quiz as
                    // started and charges the contest entry fee.
                    if (!jSONObject.getBoolean(Constant.ERROR)) {
                        isQuizStart = true
                        val jSONArray = jSONObject.getJSONArray(Constant.DATA)
                        questionList = ArrayList()
                        questionList.addAll(Utils.getQuestions(jSONArray, activity))
                        if (fromQue == "contest") {
                            Utils.AddCoins(activity, "-" + entrypoint, "Contest", "Contest Entry Coins", "1")
                        }
                        // Questions that come after the start delay start the quiz now
                        if (relayCount!!.visibility == View.GONE && !isFinishing) {
                            alertLyt!!.visibility = View.GONE
                            onStartDelayFinished(this)
                        }
                    } else {
                        // On failure, a logged-out reply shows the logout dialog; any other error
                        // shows the not-enough-questions alert.
                        isQuizStart = false
                        if (jSONObject.getString(Constant.LOGIN).equals(Constant.TRUE, ignoreCase = true)) {
                            Utils.userLoggedOutDialog(activity!!)
                        } else {
                            NotEnoughQuestion()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, hashMap, activity!!)
    }

    /**
     * Says no rewarded ad is ready. On OK it requests a new one from the configured network (type
     * "1" Google, anything else Facebook) and restarts the countdown from leftTime.
     */
    fun reWardsNotLoad() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.lifeline_dialog, null, false)
        builder.setView(dialogView)
        val rrDismiss: TextView = dialogView.findViewById(R.id.ok)
        val tvTitle: TextView = dialogView.findViewById(R.id.title)
        val tvMsg: TextView = dialogView.findViewById(R.id.message)
        tvMsg.text = getString(R.string.rewards_message)
        tvTitle.text = getString(R.string.reward_ads_title)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        dialog.setCancelable(false)
        rrDismiss.setOnClickListener { view: View? ->
            if (Constant.ADS_TYPE == "1") {
                GoogleRewardsLoad()
            } else {
                FacebookRewardsLoad()
            }
            dialog.dismiss()
            if (leftTime != 0L) {
                timer = Timer(leftTime, 1000)
                timer!!.start()
            }
        }
    }

    /**
     * Highlights the first row whose text matches the correct answer, checked from A to E.
     */
    fun RightAnswerBackgroundSet() {
        if (btnOpt1!!.text.toString().equals(question!!.trueAns, ignoreCase = true)) {
            layout_A!!.setBackgroundResource(R.drawable.right_gradient)
            layout_A!!.startAnimation(animation)
        } else if (btnOpt2!!.text.toString().equals(question!!.trueAns, ignoreCase = true)) {
            layout_B!!.setBackgroundResource(R.drawable.right_gradient)
            layout_B!!.startAnimation(animation)
        } else if (btnOpt3!!.text.toString().equals(question!!.trueAns, ignoreCase = true)) {
            layout_C!!.setBackgroundResource(R.drawable.right_gradient)
            layout_C!!.startAnimation(animation)
        } else if (btnOpt4!!.text.toString().equals(question!!.trueAns, ignoreCase = true)) {
            layout_D!!.setBackgroundResource(R.drawable.right_gradient)
            layout_D!!.startAnimation(animation)
        } else if (btnOpt5!!.text.toString().equals(question!!.trueAns, ignoreCase = true)) {
            layout_E!!.setBackgroundResource(R.drawable.right_gradient)
            layout_E!!.startAnimation(animation)
        }
    }

    /**
     * Reached both from the 4-second post in onCreate and from a successful fetch, and always
     * hides the countdown overlay. If the reply is not back at 4 s, isQuizStart is false and the
     * alert shows; the later reply sees the overlay gone, hides the alert and calls this again to
     * start. If the reply comes first, the overlay is still visible, so only the 4-second call
     * starts play.
     */
    private fun onStartDelayFinished(activity: PlayActivity) {

        Utils.setleftLayoutAnimation(activity.activity, activity.innerLayout!!)
        if (activity.isQuizStart) {
            activity.showNextQuestion()
            activity.innerLayout!!.visibility = View.VISIBLE
        } else {
            activity.NotEnoughQuestion()
        }
        activity.relayCount!!.visibility = View.GONE
    }

    /**
     * Builds a new Facebook rewarded ad and loads it. A completed view adds REWARD_COIN_VALUE to
     * the coin total, reports it and loads the next ad; the other callbacks only log.
     */
    fun FacebookRewardsLoad() {
        facebookRewards = RewardedVideoAd(this, Constant.FB_REWARDS_ADS)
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

            override fun onRewardedVideoCompleted() {
                Log.d(AppController.TAG, "Rewarded video completed!")
                Constant.TOTAL_COINS += Constant.REWARD_COIN_VALUE!!.toInt()
                Utils.AddCoins(activity, Constant.REWARD_COIN_VALUE!!, "Rewards Ads", "PlayQuiz", "0")
                FacebookRewardsLoad()
            }

            override fun onRewardedVideoClosed() {
                Log.d(AppController.TAG, "Rewarded video ad closed!")
            }
        }
        val loadAdConfig: RewardedVideoAd.RewardedVideoLoadAdConfig =
            facebookRewards!!.buildLoadAdConfig()
                .withAdListener(rewardedVideoAdListener)
                .build()
        facebookRewards!!.loadAd(loadAdConfig)
    }

    /**
     * Loads an AdMob rewarded ad into googleRewards, or clears it on failure, so GoogleShowRewards
     * can tell whether one is ready.
     */
    fun GoogleRewardsLoad() {
        adRequest = AdRequest.Builder().build()
        RewardedAd.load(this, Constant.ADMOB_REWARDS_ADS, adRequest!!, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                googleRewards = null
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                googleRewards = rewardedAd
            }
        })
    }

    /**
     * Shows the Facebook ad only when it exists, has loaded and is not invalidated; every other
     * case falls back to reWardsNotLoad.
     */
    fun FacebookShowRewards() {
        if (facebookRewards != null) {
            if (!facebookRewards!!.isAdLoaded) {
                reWardsNotLoad()
                return
            }
            if (facebookRewards!!.isAdInvalidated) {
                reWardsNotLoad()
                return
            }
            facebookRewards!!.show()
            return
        }
        reWardsNotLoad()
    }

    /**
     * Shows the loaded AdMob ad. The reference is cleared once it is on screen so it is not shown
     * twice, and a new one loads when it is dismissed. The reward callback credits coins and also
     * starts a new load.
     */
    fun GoogleShowRewards() {
        if (googleRewards != null) {
            googleRewards!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    GoogleRewardsLoad()
                }

                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {}
                override fun onAdShowedFullScreenContent() {
                    googleRewards = null
                }
            }
            googleRewards!!.show(
                activity!!
            ) { rewardItem ->
                Constant.TOTAL_COINS += Constant.REWARD_COIN_VALUE!!.toInt()
                Utils.AddCoins(activity, Constant.REWARD_COIN_VALUE!!, "Rewards Ads", "PlayQuiz", "0")
                GoogleRewardsLoad()
            }
            return
        }
        reWardsNotLoad()
    }

    /**
     * Back goes through the same leave confirmation as the toolbar back button.
     */
    override fun onBackPressed() {
        PlayAreaLeaveDialog()
    }

    fun CheckSound() {
        if (Session.getSoundEnableDisable(activity!!)) {
            Utils.backSoundOnclick(activity)
        }
        if (Session.getVibration(activity!!)) {
            Utils.vibrate(activity!!, 100)
        }
    }

    /**
     * Stops the countdown before opening settings; leftTime is kept so onResume can continue the
     * question.
     */
    fun SettingButtonMethod() {
        CheckSound()
        stopTimer()
        startActivity(Intent(activity, SettingActivity::class.java))
        overridePendingTransition(
            R.anim.open_next,
            R.anim.close_next
        )
    }

    fun BackButtonMethod() {
        CheckSound()
        PlayAreaLeaveDialog()
    }

    /**
     * Leaving a started quiz pauses it and asks for confirmation; before the quiz starts the
     * screen just closes.
     */
    fun PlayAreaLeaveDialog() {
        if (isQuizStart) {
            stopTimer()
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(activity!!)
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView: View = inflater.inflate(R.layout.dialog_leave_test, null, false)
            builder.setView(dialogView)
            val leaveButton: TextView = dialogView.findViewById(R.id.btnLeave)
            val btnResume: TextView = dialogView.findViewById(R.id.btnResume)
            val txtFirstmsg: TextView = dialogView.findViewById(R.id.txtFirstmsg)
            val txtScndMsg: TextView = dialogView.findViewById(R.id.text)

            txtFirstmsg.text = getString(R.string.exit_msg_quiz)
            txtScndMsg.visibility = View.GONE
            val dialog = builder.create()
            Utils.setDialogBg(dialog)
            dialog.show()
            dialog.setCancelable(false)
            // On leave, category modes with at least one question passed save progress and show
            // the result sheet on this screen instead of finishing. Every other case finishes at
            // once.
            leaveButton.setOnClickListener { view: View? ->
                if (questionIndex != 0) {
                    innerLayout!!.visibility = View.GONE
                }
                stopTimer()
                leftTime = 0
                Constant.leftTime = 0
                if (fromQue == "cate" || fromQue == "subCate") {
                    if (questionIndex != 0) {
                        if (!Constant.isPlayed) {
                            SetLastPlay("0")
                        }
                        showResultDialog()
                    }
                }
                // Score, coins and statistics are reported on leave only when the round's coin
                // total is non-zero.
                if (quiz_coin != 0) {
                    if (fromQue == "cate" || fromQue == "subCate") {
                        if (!Constant.isPlayed) {
                            if (score >= 0) {
                                UpdateScore(score.toString())
                            }
                            Utils.AddCoins(activity, "" + quiz_coin, "Play Quiz", "Play Zone", if (quiz_coin < 0) "1" else "0")
                            // Integer percentage over questions shown, not over the list: 3
                            // correct of 4 shown gives 75.
                            val perCentage = correctQuestion * 100 / queAttend
                            SetUserStatistics(
                                queAttend.toString(),
                                correctQuestion.toString(), perCentage.toString()
                            )
                        }
                    } else if (fromQue == "contest") {
                        Utils.AddCoins(activity, "" + quiz_coin, "Contest Quiz", " Contest Zone", if (quiz_coin < 0) "1" else "0")
                        updateContestScore(
                            score.toString(),
                            queAttend.toString()
                        )
                    }
                }
                dialog.dismiss()
                if (fromQue == "cate" || fromQue == "subCate") {
                    if (questionIndex == 0) {
                        finish()
                    }
                } else {
                    finish()
                }
            }
            // Resuming starts a new countdown from the time left when the dialog opened.
            btnResume.setOnClickListener { view: View? ->
                dialog.dismiss()
                Constant.leftTime = leftTime
                if (Constant.leftTime != 0L) {
                    timer =
                        Timer(leftTime, 1000)
                    timer!!.start()
                }
            }
            dialog.show()
            return
        }
        stopTimer()
        finish()
    }

    /**
     * Home on the result sheet closes the sheet and this screen.
     */
    private fun onResultHomeClick(exitDialog: AlertDialog, activity: PlayActivity, view: View) {
        exitDialog.dismiss()
        activity.finish()
    }

    /**
     * Share text uses the category name and the score shown on the result sheet.
     */
    private fun onShareResultClick(activity: PlayActivity, root: ScrollView, view: View) {
        val finalText = "I have finished " + Constant.CATE_NAME + "Quiz  with " +
                root.findViewById<TextView>(R.id.tvScore).text.toString() + " Score in " + activity.getString(R.string.app_name)
        Utils.ShareInfo(root, activity.activity!!, finalText)
    }

    /**
     * Opens the review screen in "regular" mode.
     */
    private fun onReviewResultClick(activity: PlayActivity, view: View) {
        val intent = Intent(activity.activity, ReviewActivity::class.java)
        intent.putExtra("from", "regular")
        activity.startActivity(intent)
    }

    companion object {

        /**
         * Static so other screens can read the round's questions and answers. questionList is
         * assigned on a successful fetch and reviewList in onCreate, and both must be assigned
         * before anything reads them.
         */
        lateinit var questionList: ArrayList<Question>
        lateinit var reviewList: ArrayList<Question>
        var adRequest: AdRequest? = null


        // Method to calculate percentage
        fun getPercentageCorrect(questionIndex: Int, correctQuestion: Int): Float {
            println("ValueGet:=" + questionIndex)
            println("ValueGet:=" + correctQuestion)
            val f = (correctQuestion.toFloat() / questionIndex)
            println("ValueGet:=" + f)

            return f * 100
        }
    }



    /**
     * Unity show listener: only a fully COMPLETED view credits REWARD_COIN_VALUE, updates the coin
     * counter and reports the credit.
     */
    val showListenerRewards: IUnityAdsShowListener = object : IUnityAdsShowListener {
        override fun onUnityAdsShowFailure(
            placementId: String,
            error: UnityAds.UnityAdsShowError,
            message: String
        ) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for $placementId with error: [$error] $message")
        }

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
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                Constant.TOTAL_COINS += Integer.parseInt(Constant.REWARD_COIN_VALUE!!)
                coin_count!!.text = Constant.TOTAL_COINS.toString()
                Utils.AddCoins(activity, Constant.REWARD_COIN_VALUE!!, "Rewards Ads", "PlayQuiz", "0")
            }
        }
    }

    /**
     * Loads the Unity placement Constant.REWARDS_ID and reports the outcome to the given listener.
     */
    fun DisplayInterstitialAd(loadListener: IUnityAdsLoadListener) {
        UnityAds.load(Constant.REWARDS_ID, loadListener)
    }

    /**
     * Shows the Unity ad as soon as it loads; a failed load is only logged.
     */
    fun LoadAds(activity: Activity) {
        DisplayInterstitialAd(object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                UnityAds.show(activity, placementId, null, showListenerRewards)
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String,
                error: UnityAds.UnityAdsLoadError,
                message: String
            ) {
                Log.e("UnityAdsExample", "Unity Ads failed to load ad for $placementId with error: [$error] $message")
            }
        })
    }



    @SuppressLint("SetTextI18n")
    fun ShowRewarded(activity: Activity?, coin: Int) {
        stopTimer()
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        val inflater = activity.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_alert_coin, null, false)
        builder.setView(dialogView)
        val tvMsg: TextView = dialogView.findViewById(R.id.tvCoinMsg)
        val skipButton: TextView = dialogView.findViewById(R.id.skip)
        val watchNowButton: TextView = dialogView.findViewById(R.id.watch_now)
        tvMsg.text =
            activity.resources.getString(R.string.coin_message1) + coin + (
                    activity.resources.getString(
                        R.string.coin_message2
                    )
                    )
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        dialog.setCancelable(false)
        skipButton.setOnClickListener { view: View? ->
            dialog.dismiss()
            if (leftTime != 0L) {
                timer = Timer(leftTime, 1000)
                timer!!.start()
            }
        }
        watchNowButton.setOnClickListener { view: View? ->
            if (Constant.ADS_TYPE == "1") {
                GoogleShowRewards()
            } else if (Constant.ADS_TYPE == "2") {
                FacebookShowRewards()
            } else {
                LoadAds(activity)
            }
            dialog.dismiss()
        }
    }


    /**
     * Hides the report item on this screen.
     */
    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItem = menu.findItem(R.id.report)
        menuItem.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.setting -> {
                SettingButtonMethod()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Saves the time left to Constant.leftTime and cancels the countdown, so time does not run
     * while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        isOnBg = false
        Constant.leftTime = leftTime
        stopTimer()
    }

    /**
     * Continues the current question from leftTime and refreshes the coin counter, which rewarded
     * ads may have changed.
     */
    override fun onResume() {
        super.onResume()
        isOnBg = true

        if (leftTime != 0L) {
            timer = Timer(leftTime, 1000)
            timer!!.start()
        }
        coin_count!!.text = Constant.TOTAL_COINS.toString()
    }


    /**
     * Per-question countdown. Ticks keep leftTime and the circular display current. Finishing
     * counts as a wrong answer and moves to the next question, or ends the round if no question is
     * left.
     */
    inner class Timer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            if (questionIndex >= questionList.size) {
                quizCompleted()
            } else {
                if (isOnBg) {
                    wrongSound()
                }
                // A timeout costs the same score penalty as a wrong answer but no coins.
                score -= Constant.PENALTY
                inCorrectQuestion++
                tvScore!!.text = score.toString()
                // The next question is posted before the counters advance below; the runnable runs
                // later on the main thread, so it sees the advanced index.
                mHandler.postDelayed(nextQuestionRunnable, 100)

                // Same list-progress write-back as in AddReview, so a timed-out question also
                // counts as passed.
                if (fromQue == "subCate") {
                    if (!Constant.isPlayed) {
                        if (types == "subcates") {
                            SubcategoryActivity.adapter!!.dataList!![temp].setLimit(questioNumber.toString())
                            if (SubcategoryActivity.adapter != null) {
                                SubcategoryActivity.adapter!!.notifyDataSetChanged()
                            }
                        } else if (types == "continue") {
                            MainActivity.pandingCateAdapter!!.dataList[temp].last_Limit =
                                questioNumber.toString()
                            if (MainActivity.pandingCateAdapter != null) {
                                MainActivity.pandingCateAdapter!!.notifyDataSetChanged()
                            }

                        }
                    }
                } else if (fromQue == "cate") {
                    if (!Constant.isPlayed) {
                        if (types == "cates") {
                            CategoryActivity.adapter!!.dataList[temp].setLimit(questioNumber.toString())
                            if (CategoryActivity.adapter != null) {
                                CategoryActivity.adapter!!.notifyDataSetChanged()
                            }
                        } else if (types == "main") {
                            MainActivity.adapter!!.dataList[temp].setLimit(questioNumber.toString())
                            if (MainActivity.adapter != null) {
                                MainActivity.adapter!!.notifyDataSetChanged()
                            }
                        }

                    }
                }
                reviewList.add(question!!)
                questionIndex++
                questioNumber++
            }
            stopTimer()
        }

        /**
         * Example: 12,500 ms left gives count 12. In the last 6 seconds the ring turns red;
         * otherwise it keeps the gradient style.
         */
        override fun onTick(millisUntilFinished: Long) {
            leftTime = millisUntilFinished
            count = (millisUntilFinished / 1000).toInt()
            if (progressTimer == null) {
                progressTimer = findViewById(R.id.circleTimer)
            } else {
                progressTimer!!.setAudienceProgress(count)
            }
            if (millisUntilFinished <= 6000) {
                progressTimer!!.SetTimerAttributes(Color.RED, Color.RED)
            } else {
                progressTimer!!.setGradientAttributes(activity)
            }
        }
    }

    /**
     * Ignores taps once the list is exhausted. It disables all rows before scoring, because
     * non-clickable views deliver no further clicks until resetQuestionViews re-enables them. An
     * open poll is hidden before the answer is judged.
     */
    override fun onClick(view: View) {
        if (questionIndex < questionList.size) {
            question = questionList[questionIndex]
            layout_A!!.isClickable = false
            layout_B!!.isClickable = false
            layout_C!!.isClickable = false
            layout_D!!.isClickable = false
            layout_E!!.isClickable = false
            if (progressBarTwo_A!!.visibility == View.VISIBLE) {
                progressBarTwo_A!!.visibility = View.INVISIBLE
                progressBarTwo_B!!.visibility = View.INVISIBLE
                progressBarTwo_C!!.visibility = View.INVISIBLE
                progressBarTwo_D!!.visibility = View.INVISIBLE
                progressBarTwo_E!!.visibility = View.INVISIBLE
            }
            when (view.id) {
                R.id.a_layout -> AddReview(question, btnOpt1, layout_A)
                R.id.b_layout -> AddReview(question, btnOpt2, layout_B)
                R.id.c_layout -> AddReview(question, btnOpt3, layout_C)
                R.id.d_layout -> AddReview(question, btnOpt4, layout_D)
                R.id.e_layout -> AddReview(question, btnOpt5, layout_E)
            }
        }
    }

    /**
     * Releases the Facebook ad, cancels the countdown and drops pending handler posts, so no
     * next-question callback runs after the screen is gone.
     */
    override fun onDestroy() {
        if (facebookRewards != null) {
            facebookRewards!!.destroy()
            facebookRewards = null
        }
        leftTime = 0
        stopTimer()
        mHandler.removeCallbacksAndMessages(null)
        finish()
        blankAllValue()
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_new_play)
        activity = this
        fromQue = intent.getStringExtra("fromQue")
        toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        resetAllValue()
        reviewList = ArrayList()

        when (fromQue) {
            "true_false" -> {
                TotalQue = "1"
                supportActionBar!!.title = getString(R.string.true_false)
            }
            "random" -> {
                TotalQue = "1"
                supportActionBar!!.title = getString(R.string.random_quiz)
            }
            "subCate" -> {
                supportActionBar!!.title = Constant.SUB_CATE_NAME
                TotalQue = intent.getStringExtra("totalQue")!!
                temp = intent.getIntExtra("postion", 0)
                types = intent.getStringExtra("types")
                getLimit = intent.getStringExtra("limit")!!
            }
            "cate" -> {
                supportActionBar!!.title = Constant.CATE_NAME
                TotalQue = intent.getStringExtra("totalQue")!!
                getLimit = intent.getStringExtra("limit")!!
                types = intent.getStringExtra("types")
                temp = intent.getIntExtra("postion", 0)

                println("Types::-$types")
                // Opening a category from the main list or the category list marks that row's
                // isPurchaseed "1" when its categoryType is "1" and it was "0", then refreshes the
                // list; "continue" entries are left unchanged.
                if (types!!.contains("main")) {
                    if (MainActivity.adapter!!.dataList[temp].categoryType == "1") {
                        if (MainActivity.adapter!!.dataList[temp].isPurchaseed == "0") {
                            MainActivity.adapter!!.dataList[temp].setPurchaseed("1")
                            if (MainActivity.adapter != null) {
                                MainActivity.adapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                } else if (!types!!.contains("continue")) {
                    if (CategoryActivity.adapter!!.dataList[temp].categoryType == "1") {
                        if (CategoryActivity.adapter!!.dataList[temp].isPurchaseed == "0") {
                            CategoryActivity.adapter!!.dataList[temp].setPurchaseed("1")
                            if (CategoryActivity.adapter != null) {
                                CategoryActivity.adapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            "daily" -> {
                supportActionBar!!.title = getString(R.string.daily_quiz)
                TotalQue = "1"
            }
            "contest" -> {
                qid = intent.getStringExtra("id")!!
                qTitle = intent.getStringExtra("title")
                entrypoint = intent.getStringExtra("entrypoint")
                type = getString(R.string.contest_quiz)
                supportActionBar!!.title = qTitle
            }
        }
        // Countdown overlay shown while questions load; onStartDelayFinished hides it.
        relayCount = findViewById(R.id.relayCount)
        relayCount!!.visibility = View.VISIBLE
        if (Utils.isNetworkAvailable(activity!!)) {
            if (fromQue == "cate") {
                if (Constant.isPlayed) {
                    limit = false
                    getQuestionsFromJson("")
                } else {
                    // Resuming a category: saved limit "3" makes the first fetched question number
                    // 4, and the offset is sent with the request. Replays fetch from the start
                    // without an offset.
                    questioNumber = getLimit.toInt() + 1
                    limit = true
                    getQuestionsFromJson(getLimit)
                }
            } else if (fromQue == "subCate") {
                println("ValueGet::=" + Constant.isPlayed)
                if (Constant.isPlayed) {
                    limit = false
                    getQuestionsFromJson("")
                } else {
                    questioNumber = getLimit.toInt() + 1
                    limit = true
                    getQuestionsFromJson(getLimit)
                }
            } else {
                getQuestionsFromJson("")
            }
            // Starts play after 4 seconds whether or not the reply has arrived;
            // onStartDelayFinished handles both orders.
            mHandler.postDelayed({ onStartDelayFinished(this) }, 4000)

        }
        else {
            alertLyt!!.visibility = View.VISIBLE
            Utils.setAlertMsg(activity!!, "internet")
            innerLayout!!.visibility = View.GONE
        }

        val ids = intArrayOf(R.id.a_layout, R.id.b_layout, R.id.c_layout, R.id.d_layout, R.id.e_layout)
        for (id in ids) {
            findViewById<View>(id).setOnClickListener(this)
        }
        Session.removeSharedPreferencesData(activity)

        rightSwipe_A = AnimationUtils.loadAnimation(activity, R.anim.anim_right_a)
        rightSwipe_B = AnimationUtils.loadAnimation(activity, R.anim.anim_right_b)
        rightSwipe_C = AnimationUtils.loadAnimation(activity, R.anim.anim_right_c)
        rightSwipe_D = AnimationUtils.loadAnimation(activity, R.anim.anim_right_d)
        rightSwipe_E = AnimationUtils.loadAnimation(activity, R.anim.anim_right_e)
        timerCount = AnimationUtils.loadAnimation(activity, R.anim.timer_counter)
        fade_in = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        fifty_fifty_anim = AnimationUtils.loadAnimation(activity, R.anim.fifty_fifty)

        // The outer scroll allows interception again and the inner question scroll blocks it, so
        // each scrolls the right content.
        mainScroll!!.setOnTouchListener { view, motionEvent -> onQueScrollTouch(view, motionEvent) }
        queScroll!!.setOnTouchListener { view, motionEvent -> onTouchScroll(view, motionEvent) }

        tvBack!!.setOnClickListener {
                view -> onBackClicked(this, view!!)
        }

        // The timer ring starts full at Constant.CIRCULAR_MAX_PROGRESS.
        progressTimer!!.setMaxProgress(Constant.CIRCULAR_MAX_PROGRESS.toDouble().toString())
        progressTimer!!.setCurrentProgress(Constant.CIRCULAR_MAX_PROGRESS.toDouble().toString())


        FacebookRewardsLoad()
        GoogleRewardsLoad()
    }


    private fun onQueScrollTouch(view: View, motionEvent: MotionEvent): Boolean {
        view.findViewById<View>(R.id.queScroll).parent.requestDisallowInterceptTouchEvent(false)
        return false
    }


    private fun onBackClicked(activity: PlayActivity, view: View) {
        activity.BackButtonMethod()
    }

    /**
     * Sends the contest score, attempted count and the current correct count for this contest; the
     * reply is ignored.
     */
    fun updateContestScore(score: String, queAttend: String) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap[Constant.CONTEST_UPDATE_SCORE] = Constant.GET_DATA_KEY
        hashMap[Constant.CONTEST_ID] = qid
        hashMap[Constant.userId] = Session.getUserData("userId", activity!!)
        hashMap[Constant.QUESTION_ATTEND] = queAttend
        hashMap[Constant.CORRECT_ANSWERS] = "" + correctQuestion
        hashMap[Constant.SCORE] = "" + score
        ApiConfig.RequestToVolley({ _, _ -> }, hashMap, activity!!)
    }
}
