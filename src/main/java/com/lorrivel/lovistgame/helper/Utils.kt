/*
 * Holds helpers the screens share. The five counters keep the last quiz's results for the whole
 * process: the quiz screen writes them and result screens such as ContestCompleteActivity read
 * them, so they must be filled before those screens open. Server calls post through
 * ApiConfig.RequestToVolley with the user id from Session and ignore the answer. getQuestions and
 * getCategories turn server arrays into models; the rest handle views, sounds and intents.
 */
package com.lorrivel.lovistgame.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.ConnectivityManager
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.login.LoginActivity
import com.lorrivel.lovistgame.model.Category
import com.lorrivel.lovistgame.model.Question
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig

import org.json.JSONArray

/**
 * Helpers the screens share: coin transactions, question parsing, network check, sounds, and the
 * results of the last quiz.
 */
object Utils {
    /**
     * Kept until overwritten; lost only when the process ends.
     */
    var TotalQuestion = 0
    var correctQuestion = 0
    var wrongQuestion = 0
    var quiz_coin = 0
    var quiz_score = 0

    /**
     * Posts a coin transaction; coins is signed ("-4" for a lifeline), status "1" a debit and
     * "0" a credit. The caller updates Constant.TOTAL_COINS itself.
     */
    fun AddCoins(activity: Activity?, coins: String?, title: String, type: String, status: String) {
        // With no activity nothing is sent.
        if (activity == null) return
        val params: MutableMap<String, String?> = HashMap()
        params[Constant.SET_USER_COIN] = Constant.GET_DATA_KEY
        params[Constant.userId] = Session.getUserData("userId", activity)
        params[Constant.COINS] = coins
        params[Constant.TITLE] = title
        params[Constant.TYPE] = type
        params[Constant.STATUS] = status
        // The callback ignores the result, so a failed post is neither retried nor reported.
        ApiConfig.RequestToVolley({ _, _ -> }, params, activity)
    }

    /** Adds a signed amount such as "+100" to the coins the app shows. */
    fun UpdateCoin(activity: Activity?, coins: String) {
        // toInt accepts a leading sign: TOTAL_COINS 50 with "-4" becomes 46, "+100" adds 100;
        // non-numeric text throws NumberFormatException.
        Constant.TOTAL_COINS += coins.toInt()
    }

    /** Tells the server that the action named by key (e.g. today's daily quiz) is done. */
    fun updateCoinOrDailyQuizStatus(activity: Activity?, key: String) {
        if (activity == null) return
        val params: MutableMap<String, String> = HashMap()
        // The action is named by the parameter key itself, with GET_DATA_KEY as its value.
        params[key] = Constant.GET_DATA_KEY
        params[Constant.userId] = Session.getUserData("userId", activity)
        ApiConfig.RequestToVolley({ _, _ -> }, params, activity)
    }

    /**
     * Options a to d always, e as well where e_mode is on and the question has one; trueAns is
     * the text of the option its answer letter names.
     */
    fun getQuestions(jsonArray: JSONArray, context: Context?): ArrayList<Question> {
        val list = ArrayList<Question>()
        // Read from preferences; false when never set.
        val eMode = Session.getBoolean("e_mode", context)
        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            val question = Question()
            question.id = obj.getString(Constant.ID)
            question.question = obj.getString("question")
            question.image = obj.optString("image")
            question.queType = obj.optString("question_type")
            question.note = obj.optString("note")
            // Always four entries, empty strings for absent options, so list index 0 to 3 follows
            // letters a to d.
            for (letter in listOf("a", "b", "c", "d")) {
                question.options.add(obj.optString("option$letter"))
            }
            // A fifth option only in e mode and only when it has text.
            if (eMode && obj.optString("optione").isNotEmpty()) {
                question.options.add(obj.getString("optione"))
            }
            // An answer of " C " becomes "optionc" and takes option c's text; a letter with no
            // such option gives ""; a missing "answer" throws.
            question.trueAns = obj.optString("option" + obj.getString("answer").trim().lowercase())
            list.add(question)
        }
        return list
    }

    /** Categories and subcategories as the server lists them, with the user's played count. */
    fun getCategories(jsonArray: JSONArray): ArrayList<Category> {
        val list = ArrayList<Category>()
        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            val category = Category()
            category.id = obj.getString(Constant.ID)
            category.name = obj.getString(Constant.name)
            category.image = obj.optString("image")
            category.ttlQues = obj.getString("no_of_que")
            // Absent counts default to "0"; missing name, no_of_que or played throws and stops the
            // whole list.
            category.noOfCate = obj.optString("no_of_subcategory", "0")
            category.categoryType = obj.optString("category_type", "0")
            category.setLimit(obj.getString("played"))
            category.setPurchaseed(obj.optString("is_purchased", "0"))
            list.add(category)
        }
        return list
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when there is no active network.
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }

    /** Fills the alert layout (lyt_alert_msg) for "internet" or "question". */
    fun setAlertMsg(activity: Activity, type: String) {
        // Both views must be in the current activity's layout.
        val title = activity.findViewById<TextView>(R.id.tvAlert)
        val message = activity.findViewById<TextView>(R.id.tvAlertMsg)
        if (type == "internet") {
            title.text = activity.getString(R.string.msg_no_internet)
            message.text = "Check your connection and try again."
        } else {
            title.text = activity.getString(R.string.question_not_available)
            message.text = "This quiz has not enough questions yet. Try another one."
        }
    }

    fun setDialogBg(dialog: Dialog) {
        // Transparent window, so only the dialog's own content view draws a background.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun tone(tone: Int) {
        // Volume 80 on ToneGenerator's 0 to 100 scale for 150 ms; a new generator is made for each
        // tone.
        ToneGenerator(AudioManager.STREAM_MUSIC, 80).startTone(tone, 150)
    }

    fun setRightAnsSound(activity: Activity?) = tone(ToneGenerator.TONE_PROP_ACK)

    fun setWrongAnsSound(activity: Activity?) = tone(ToneGenerator.TONE_PROP_NACK)

    fun backSoundOnclick(activity: Activity?) = tone(ToneGenerator.TONE_PROP_BEEP)

    fun vibrate(context: Context, duration: Long) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(duration)
    }

    fun btnClick(view: View, activity: Activity) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.timer_counter))
    }

    fun ShareInfo(root: View, activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // Opens a chooser titled with the app name.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)))
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        // color is a colour value, not a resource id.
        activity.window.statusBarColor = color
    }

    fun setleftLayoutAnimation(activity: Activity?, view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.open_next))
    }

    /** The server no longer knows the session: the user is signed out and sent to sign-in. */
    fun userLoggedOutDialog(activity: Activity) {
        // Not cancelable, so the user must press OK, which clears the session and opens sign-in.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setMessage("Your session has ended. Please sign in again.")
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                Session.clearUserSession(activity)
                val intent = Intent(activity, LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK removes every activity in the task, so back cannot
                // return to signed-in screens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }
            .create()
        dialog.show()
    }
}
