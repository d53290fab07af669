/*
 * Runs a realtime two-player quiz over Firebase. onCreate builds the question view and reads the
 * battle node once; joinOrOpenRoom picks or creates a room, onRoomChange waits for the opponent,
 * loadQuestions fetches the set, and showQuestion starts the per-question timer. Every answer,
 * whether tapped or timed out, goes through answer(), which writes to the own node; followOpponent
 * then attaches a fresh BattleDataListener, which calls back into the dialog methods here. The
 * left flag makes late callbacks do nothing once the player has gone, and leaveBattle runs from
 * both back press and onDestroy.
 */
package com.lorrivel.lovistgame.battle

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.UI.CircleImageView
import com.lorrivel.lovistgame.databinding.ActivityGamePlayBinding
import com.lorrivel.lovistgame.databinding.BottomCompleteBinding
import com.lorrivel.lovistgame.databinding.LytForOptionsBinding
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.model.Question
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * One-to-one battle. The player joins the room named by `battle/waiting`, or opens a room
 * `battle/rooms/<push key>` and waits there. Each player writes only its own node
 * `battle/rooms/<room>/<userId>`: name and profile, then per answer `right_answers` and
 * `questions/<n>/selected_answer`, and `left_battle` on leaving. Both players load the same
 * questions (match id = room id); [BattleDataListener] follows the opponent's node, moves both to
 * the next question once both have answered and announces the result.
 */
class BattlePlayActivity : AppCompatActivity() {
    private lateinit var binding: ActivityGamePlayBinding
    private lateinit var options: LytForOptionsBinding
    private lateinit var txtQuestion: TextView
    private lateinit var optionRows: List<Pair<RelativeLayout, TextView>>

    // Members BattleDataListener reads and writes. Player 1 is this player, player 2 the opponent.
    var activity: AppCompatActivity? = null
    var quitAlertDialog: AlertDialog? = null
    var playerLeft = false
    /**
     * This is a string flag holding "true" or "false". answer() ignores further taps once it is
     * "true", and showQuestion resets it.
     */
    var optionClicked = "false"
    var question: Question? = null
    var imgPlayer2: CircleImageView? = null
    var right_p2: TextSwitcher? = null
    var right_p02: TextSwitcher? = null
    var battleQuestionList: ArrayList<Question>? = null
    var preScore = 0
    /**
     * Counts the own answers given, time-outs included, and is copied into questionCounter[0]
     * after each answer.
     */
    var attendedQue = 0
    /**
     * This is the question on screen. answer() advances it right after storing, so between an
     * answer and the next showQuestion it already points at the next question.
     */
    var questionIndex = 0
    /** "index<n>" once question n is on screen, so the listener posts each question only once. */
    var index = ""
    /**
     * A main-thread handler, so a posted nextQuestionRunnable runs on the UI thread; leaveBattle
     * removes any pending post.
     */
    var mHandler = Handler(Looper.getMainLooper())
    val nextQuestionRunnable = Runnable { showQuestion() }
    var winnerMessage: String? = null
    var player1Name: String? = null
    var player2Name: String? = null
    var winner: String? = null
    var winDialogTitle: String? = null
    var resultDialog: BottomSheetDialog? = null

    // Boxes shared with BattleDataListener: opponent's answered count, its latest answer and its
    // right answers; this player's answered count and right answers.
    private val questionNumber = IntArray(1)
    private val selectedAnswer = arrayOfNulls<String>(1)
    private val rightAnswersP1 = IntArray(1)
    private val questionCounter = IntArray(1)
    private val rightAnswersP2 = IntArray(1)

    private val battleRef = FirebaseDatabase.getInstance().getReference(BATTLE)
    private lateinit var userId: String
    private var ownProfile = ""
    private var opponentProfile = ""
    var roomId: String? = null
    private var roomRef: DatabaseReference? = null
    private var ownRef: DatabaseReference? = null
    private var opponentRef: DatabaseReference? = null
    private var roomListener: ValueEventListener? = null
    private var ownListener: ValueEventListener? = null
    private var opponentListener: ValueEventListener? = null
    /**
     * createdRoom means this player opened the room and published it as waiting. started means an
     * opponent has been seen, so the setup runs once. left means leaveBattle has run, and async
     * callbacks check it.
     */
    private var createdRoom = false
    private var started = false
    private var left = false
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGamePlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        imgPlayer2 = binding.ivPlayer2Pic
        right_p2 = binding.rightP2
        right_p02 = binding.rightP02

        // The question text and the option rows are built in code and placed in mainScroll, so
        // they scroll as one block.
        txtQuestion = TextView(this)
        txtQuestion.textSize = 18f
        txtQuestion.setPadding(24, 24, 24, 24)
        options = LytForOptionsBinding.inflate(layoutInflater)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.addView(txtQuestion)
        content.addView(options.root)
        binding.mainScroll.addView(content)
        // Each row layout is paired with its option text. A tap on a row answers with that text,
        // and showQuestion fills the rows in this order.
        optionRows = listOf(
            options.aLayout to options.btnOpt1, options.bLayout to options.btnOpt2,
            options.cLayout to options.btnOpt3, options.dLayout to options.btnOpt4,
            options.eLayout to options.btnOpt5
        )
        for ((layout, text) in optionRows) {
            layout.setOnClickListener { answer(text) }
        }
        binding.circleTimer.setMaxProgress(Constant.CIRCULAR_MAX_PROGRESS.toDouble().toString())
        binding.circleTimer.setCurrentProgress(Constant.CIRCULAR_MAX_PROGRESS.toDouble().toString())

        // An empty stored user id is replaced by a new push key, so the player still gets a unique
        // node in the room.
        userId = Session.getUserData("userId", this).ifEmpty { battleRef.push().key!! }
        player1Name = Session.getUserData("name", this)
        ownProfile = Session.getUserData(Constant.PROFILE, this)
        binding.tvPlayer1Name.text = player1Name
        showPicture(binding.ivPlayer1Pic, ownProfile)
        // The questions stay hidden behind the progress bar until an opponent joins and the
        // questions arrive.
        binding.mainScroll.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // One read of the whole battle node decides between joining a room and opening one.
        battleRef.addListenerForSingleValueEvent(listener { joinOrOpenRoom(it) })
    }

    /** Takes the waiting room if one player waits there, otherwise opens a room and waits. */
    private fun joinOrOpenRoom(battle: DataSnapshot) {
        // The read may return after the user has already backed out; in that case nothing is
        // written.
        if (left) return
        val waiting = battle.child(WAITING).getValue(String::class.java)
        val room = waiting?.let { battle.child(ROOMS).child(it) }
        // The waiting room is joined only if it holds exactly one player, that player is not this
        // user, and it has not left. For example, a room whose only member has set left_battle is
        // skipped and a new room is opened.
        if (room != null && room.childrenCount == 1L && !room.child(userId).exists() &&
            !room.children.first().child(Constant.LEFT_BATTLE).exists()
        ) {
            roomId = waiting
        } else {
            roomId = battleRef.child(ROOMS).push().key
            createdRoom = true
        }
        roomRef = battleRef.child(ROOMS).child(roomId!!)
        ownRef = roomRef!!.child(userId)
        // Name and profile are written first, so the opponent's onRoomChange finds them when it
        // sees this node.
        ownRef!!.setValue(mapOf(Constant.name to player1Name, Constant.PROFILE to ownProfile))
        // A creator advertises its room; a joiner clears the waiting entry, so no third player is
        // matched into it.
        if (createdRoom) battleRef.child(WAITING).setValue(roomId) else battleRef.child(WAITING).removeValue()
        roomListener = roomRef!!.addValueEventListener(listener { onRoomChange(it) })
    }

    /** Starts once a second player is in the room: names, pictures, then the questions. */
    private fun onRoomChange(room: DataSnapshot) {
        // The opponent is any child other than this user's node; until one appears, the listener
        // keeps waiting.
        val opponent = room.children.firstOrNull { it.key != userId }
        if (started || opponent == null) return
        started = true
        // Removing the room listener here keeps later answer writes in the room from re-running
        // this setup.
        roomListener?.let { roomRef!!.removeEventListener(it) }
        roomListener = null
        player2Name = opponent.child(Constant.name).getValue(String::class.java) ?: ""
        opponentProfile = opponent.child(Constant.PROFILE).getValue(String::class.java) ?: ""
        binding.tvPlayer2Name.text = player2Name
        showPicture(binding.ivPlayer2Pic, opponentProfile)
        opponentRef = roomRef!!.child(opponent.key!!)
        loadQuestions()
    }

    private fun loadQuestions() {
        val params: MutableMap<String, String> = HashMap()
        params[Constant.GET_BATTLE_QUESTIONS] = Constant.GET_DATA_KEY
        params[Constant.MATCH_ID] = roomId!!
        params[Constant.LIMIT] = Constant.RANDOM_QUE_LIMIT.toString()
        ApiConfig.RequestToVolley({ result, response ->
            val list = try {
                val json = JSONObject(response)
                if (result && !json.getBoolean(Constant.ERROR)) {
                    Utils.getQuestions(json.getJSONArray(Constant.DATA), this)
                } else null
            } catch (e: JSONException) {
                null
            }
            if (left) return@RequestToVolley
            if (list.isNullOrEmpty()) {
                Toast.makeText(this, R.string.question_not_available, Toast.LENGTH_SHORT).show()
                leaveBattle()
                finish()
            } else {
                battleQuestionList = list
                binding.progressBar.visibility = View.GONE
                binding.mainScroll.visibility = View.VISIBLE
                binding.rightP1.setText("0")
                binding.rightP2.setText("0")
                showQuestion()
                // The own-node listener starts only after the first question is up. Its first
                // callback attaches the opponent listener, since no answers are stored yet and 0
                // children equals questionCounter 0.
                ownListener = ownRef!!.addValueEventListener(listener { followOpponent(it) })
            }
        }, params, this)
    }

    /**
     * Puts a BattleDataListener on the opponent's node holding the own node as it stands once all
     * own answers are written; answer() removes it, so a new one comes with each answer.
     */
    private fun followOpponent(own: DataSnapshot) {
        // Waits until the snapshot holds as many stored answers as this player has given, so the
        // listener gets a complete own node. For example, after the third answer, snapshots with
        // two entries under questions are ignored. It also returns if a listener is already
        // attached.
        if (opponentListener != null || own.child(Constant.QUESTIONS).childrenCount.toInt() != questionCounter[0]) return
        opponentListener = opponentRef!!.addValueEventListener(
            BattleDataListener(this, questionNumber, selectedAnswer, rightAnswersP1, questionCounter, own, rightAnswersP2)
        )
    }

    /** Shows question [questionIndex] unless it is already shown; run by [nextQuestionRunnable]. */
    @SuppressLint("SetTextI18n")
    private fun showQuestion() {
        val list = battleQuestionList ?: return
        // Each guard makes a repeated or late call harmless: the same index is already shown, the
        // index is past the last question, the result is up, or the player has gone.
        if (index == "index$questionIndex" || questionIndex >= list.size || resultDialog != null || left) return
        index = "index$questionIndex"
        optionClicked = "false"
        question = list[questionIndex]
        imgPlayer2!!.setBorderColor(Color.WHITE)
        // Shows the opponent's wrong count as questions so far minus rightAnswersP1. For example,
        // index 4 with 3 right shows 1, and 0 shows blank.
        binding.rightP02.setText(wrongText(questionIndex - rightAnswersP1[0]))
        binding.tvIndex.text = "${questionIndex + 1}/${list.size}"
        txtQuestion.text = question!!.question
        // A copy is shuffled, so the question's own option order is untouched; true/false
        // questions keep their order.
        val texts = ArrayList(question!!.options)
        if (question!!.queType != Constant.TRUE_FALSE) texts.shuffle()
        // The five rows take the first five texts. Missing texts become empty and their rows are
        // hidden, so a two-option question shows two rows.
        optionRows.forEachIndexed { i, (layout, text) ->
            text.text = texts.getOrElse(i) { "" }
            layout.visibility = if (text.text.isEmpty()) View.GONE else View.VISIBLE
            layout.setBackgroundResource(R.drawable.card_bg_radius_5)
            layout.isClickable = true
        }
        binding.mainScroll.scrollTo(0, 0)
        startTimer()
    }

    /** Marks and stores the own answer; [option] null is a time-out, stored as "". */
    private fun answer(option: TextView?) {
        // Only one answer counts per question. A second tap, the timer firing after a tap, or a
        // tap after the result all return here.
        if (optionClicked == "true" || question == null || resultDialog != null) return
        stopTimer()
        optionRows.forEach { it.first.isClickable = false }
        val selected = option?.text?.toString() ?: ""
        // An answer is right when the chosen text matches trueAns ignoring case; the "" from a
        // time-out matches only an empty trueAns.
        val right = selected.equals(question!!.trueAns, ignoreCase = true)
        (option?.parent as? View)?.setBackgroundResource(if (right) R.drawable.right_gradient else R.drawable.wrong_gradient)
        if (Session.getSoundEnableDisable(this)) {
            if (right) Utils.setRightAnsSound(this) else Utils.setWrongAnsSound(this)
        }
        if (Session.getVibration(this)) Utils.vibrate(this, 100)
        question!!.selectedAns = selected
        question!!.attended1 = true
        // The own score lives in rightAnswersP2. Both screen labels come from it: right answers,
        // and attendedQue minus right as wrong.
        if (right) rightAnswersP2[0]++
        attendedQue++
        questionCounter[0] = attendedQue
        optionClicked = "true"
        binding.rightP1.setText(rightAnswersP2[0].toString())
        binding.rightP01.setText(wrongText(attendedQue - rightAnswersP2[0]))
        // The listener holding the old own snapshot goes now; followOpponent adds the next one.
        opponentListener?.let { opponentRef!!.removeEventListener(it) }
        opponentListener = null
        // The score is written before the answer entry, so the own snapshot whose answer count
        // reaches questionCounter already carries the new score.
        ownRef!!.child(Constant.RIGHT_ANS).setValue(rightAnswersP2[0])
        ownRef!!.child(Constant.QUESTIONS).child(questionIndex.toString()).child(Constant.SEL_ANS).setValue(selected)
        // The index is advanced only after both writes have used the old index as the answer key.
        questionIndex++
    }

    private fun startTimer() {
        // Any running timer is cancelled first, so two countdowns never overlap.
        stopTimer()
        // Each tick shows the whole seconds left. In the last six seconds the ring turns red, and
        // the end counts as a time-out answer.
        timer = object : CountDownTimer(Constant.TIME_PER_QUESTION, Constant.COUNT_DOWN_TIMER) {
            override fun onTick(millisUntilFinished: Long) {
                binding.circleTimer.setAudienceProgress((millisUntilFinished / 1000).toInt())
                if (millisUntilFinished <= 6000) {
                    binding.circleTimer.SetTimerAttributes(Color.RED, Color.RED)
                } else {
                    binding.circleTimer.setGradientAttributes(this@BattlePlayActivity)
                }
            }

            override fun onFinish() = answer(null)
        }.start()
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /** The result for a winner: set winner, winDialogTitle and winnerMessage first. */
    fun showWinDialog() {
        if (resultDialog != null || left) {
            // A repeated announcement, or one after leaving: the coins that follow must not be
            // paid, and AddCoins skips a null activity.
            activity = null
            return
        }
        // Only the winner named "you" gets coins. BATTLE_WINNER_COINS is parsed as an integer and
        // added to TOTAL_COINS; a null or non-numeric value adds 0.
        val iWon = winner == "you"
        if (iWon) Constant.TOTAL_COINS += Constant.BATTLE_WINNER_COINS?.toIntOrNull() ?: 0
        showResult(winDialogTitle, iWon)
    }

    fun showTieDialog() {
        if (resultDialog != null) return
        winnerMessage = "It's a tie: you both answered ${rightAnswersP2[0]} right."
        showResult("It's a tie", true)
    }

    /** bottom_complete in a sheet; the first column shows the winner (this player on a tie). */
    @SuppressLint("SetTextI18n")
    private fun showResult(title: String?, ownFirst: Boolean) {
        if (left || isFinishing) return
        stopTimer()
        // The timer and all listeners stop before the sheet appears, so no further answers or
        // announcements arrive.
        removeListeners()
        val sheet = BottomCompleteBinding.inflate(layoutInflater)
        sheet.txtResultTitle.text = title
        // ownFirst decides which player fills the winner column; on a loss the opponent goes
        // first.
        sheet.winnerstatus.text = if (ownFirst) player1Name else player2Name
        sheet.looserstatus.text = if (ownFirst) player2Name else player1Name
        showPicture(sheet.winnerImg, if (ownFirst) ownProfile else opponentProfile)
        showPicture(sheet.losserimage, if (ownFirst) opponentProfile else ownProfile)
        sheet.victorymsg.text = winnerMessage
        sheet.tvScore.text = "Right answers: ${rightAnswersP2[0]}"
        sheet.wrong.text = "Wrong answers: ${attendedQue - rightAnswersP2[0]}"
        val dialog = BottomSheetDialog(this, R.style.BottomSheetTheme)
        dialog.setContentView(sheet.root)
        // Back or an outside touch cannot close the sheet, so the player leaves only through its
        // two buttons.
        dialog.setCancelable(false)
        sheet.btnExit.setOnClickListener { finish() }
        sheet.btnReBattle.setOnClickListener {
            startActivity(Intent(this, BattlePlayActivity::class.java))
            finish()
        }
        // Set before show; from here on, showQuestion, answer and the other dialog methods treat
        // the battle as over.
        resultDialog = dialog
        dialog.show()
    }

    /** Called by BattleDataListener when the opponent has left; OK closes the battle. */
    fun showQuitAlertDialog() {
        stopTimer()
        // Listeners are removed so that no result arrives under the quit alert.
        removeListeners()
        quitAlertDialog = AlertDialog.Builder(this)
            .setMessage("${player2Name ?: "Your opponent"} left the battle.")
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .show()
    }

    /** Tells the opponent that this player left (not after the result); frees a waiting room. */
    private fun leaveBattle() {
        if (left) return
        left = true
        activity = null
        stopTimer()
        mHandler.removeCallbacks(nextQuestionRunnable)
        removeListeners()
        // left_battle is written only if a room was joined, no result is up, and playerLeft is
        // false.
        if (ownRef != null && resultDialog == null && !playerLeft) ownRef!!.child(Constant.LEFT_BATTLE).setValue(true)
        // A creator still alone clears battle/waiting, so nobody is matched into an empty room.
        if (createdRoom && !started) battleRef.child(WAITING).removeValue()
    }

    private fun removeListeners() {
        roomListener?.let { roomRef!!.removeEventListener(it) }
        ownListener?.let { ownRef!!.removeEventListener(it) }
        opponentListener?.let { opponentRef!!.removeEventListener(it) }
        roomListener = null
        ownListener = null
        opponentListener = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back leaves the battle before closing. onDestroy calls leaveBattle again, which returns
        // at once because left is set.
        leaveBattle()
        super.onBackPressed()
    }

    override fun onDestroy() {
        leaveBattle()
        resultDialog?.dismiss()
        quitAlertDialog?.dismiss()
        super.onDestroy()
    }

    private fun showPicture(view: CircleImageView, url: String) {
        view.setDefaultImageResId(R.drawable.ic_logo)
        view.setImageUrl(url, AppController.getInstance()!!.imageLoader)
    }

    private fun wrongText(count: Int) = if (count > 0) count.toString() else ""

    private fun listener(onChange: (DataSnapshot) -> Unit) = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) = onChange(snapshot)
        override fun onCancelled(error: DatabaseError) {}
    }

    companion object {
        /** Battle database nodes: battle/waiting holds a room id, battle/rooms/<room>/<userId> a player. */
        const val BATTLE = "battle"
        const val WAITING = "waiting"
        const val ROOMS = "rooms"
    }
}
