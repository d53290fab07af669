/*
 * Reacts to each change of a battle node in Firebase. When the left-battle flag is set, it shows
 * the quit dialog once and marks the opponent as gone. Otherwise it reads the latest question's
 * selected answer and the right-answer count, and colours the second avatar's border. It then
 * updates the score text and either schedules the winner check or posts the next question. The
 * counts live in one-element arrays passed in by the constructor's caller, and only index 0 is
 * read or written, so changes stay visible to that caller.
 */
package com.lorrivel.lovistgame.battle

import android.os.Handler

import androidx.core.content.ContextCompat

import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.helper.Utils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

internal class BattleDataListener(
    private val battle: BattlePlayActivity,
    private val questionNumber: IntArray,
    private val selectedAnswer: Array<String?>,
    private val rightAnswersP1: IntArray,
    private val questionCounter: IntArray,
    private val savedSnapshot: DataSnapshot,
    private val rightAnswersP2: IntArray
) : ValueEventListener {
override fun onCancelled(databaseError: DatabaseError) {}
    override fun onDataChange(snapshot: DataSnapshot) {
        // When the left flag is present, it takes priority and nothing else in the snapshot is
        // processed.
        if (snapshot.child(Constant.LEFT_BATTLE).exists()) {
            val playerLeft = snapshot.child(Constant.LEFT_BATTLE).value
            if (playerLeft as Boolean && playerLeft) {
                // The null check stops the dialog from being shown again on every later change.
                if (battle.quitAlertDialog == null) {
                    battle.showQuitAlertDialog()
                }
                battle.playerLeft = true
            }
        } else {
            if (snapshot.child(Constant.QUESTIONS).exists()) {
                // The number of children under QUESTIONS is taken as the current question number.
                // For example, three children give 3, and the answer is then read from child "2",
                // the last zero-based entry.
                questionNumber[0] = snapshot.child(Constant.QUESTIONS).childrenCount.toInt()
                selectedAnswer[0] = snapshot.child(Constant.QUESTIONS)
            .child((questionNumber[0] - 1).toString())
                    .child(Constant.SEL_ANS)
                    .getValue(String::class.java)
                if (snapshot.child(Constant.RIGHT_ANS).exists()) {
                    // The value is formatted as text and then parsed, so a stored Long or numeric
                    // String both parse.
                    rightAnswersP1[0] = "${snapshot.child(Constant.RIGHT_ANS).value}".toInt()
                }
            }
            // Nothing below runs until the local counter equals the question the remote side last
            // wrote.
            if (questionCounter[0] == questionNumber[0]) {
                // The border changes only when optionClicked is "true" in any case. It turns green
                // when the remote answer matches trueAns ignoring case, and red otherwise.
                if (battle.optionClicked.equals("true", ignoreCase = true)) {
                    if (selectedAnswer[0].equals(battle.question!!.trueAns, ignoreCase = true)) {
                        battle.imgPlayer2!!.setBorderColor(
                            ContextCompat.getColor(
                                battle.activity!!, R.color.green
                            )
                        )
                    } else {
                        battle.imgPlayer2!!.setBorderColor(
                            ContextCompat.getColor(
                                battle.activity!!, R.color.red
                            )
                        )
                    }
                }
                if (savedSnapshot.child(Constant.RIGHT_ANS).exists()) {
                    // savedSnapshot is fixed at construction, so this value is the same on every
                    // onDataChange.
                    rightAnswersP2[0] = "${savedSnapshot.child(Constant.RIGHT_ANS).value}".toInt()
                }
                if (rightAnswersP1[0] == battle.battleQuestionList!!.size) {
                    battle.right_p02!!.setText("")
                }
                // preScore holds the last value shown, so the text is set only when the count
                // changes.
                if (battle.preScore != rightAnswersP1[0]) {
                    battle.right_p2!!.setText(rightAnswersP1[0].toString())
                    battle.preScore = rightAnswersP1[0]
                }
                // On the last question, the winner is announced after 1500 ms, but only if
                // attendedQue also equals the list size. Otherwise the next question is posted
                // after 1000 ms unless index equals "index" plus questionIndex. For example, with
                // 10 questions, a counter of 4, index "index3" and questionIndex 4, "index3"
                // differs from "index4", so the next question is posted.
                if (questionCounter[0] == battle.battleQuestionList!!.size) {
                    if (battle.attendedQue == battle.battleQuestionList!!.size) {
                        Handler().postDelayed(
                            { announceWinner(rightAnswersP2, rightAnswersP1, battle) }, 1500
                        )
                    }
                } else if (!battle.index.equals("index" + battle.questionIndex, ignoreCase = true)) {
                    battle.mHandler.postDelayed(battle.nextQuestionRunnable, 1000)
                }
            }
        }
    }

    companion object {
        /**
         * onDataChange passes (rightAnswersP2, rightAnswersP1), so p1Right holds the count from
         * the saved snapshot and p2Right holds the live one.
         */
        private fun announceWinner(
            p1Right: IntArray,
            p2Right: IntArray,
            battle: BattlePlayActivity
        ) {
            when {

                // Coins are added only in this branch, when the first count is higher.
                p1Right[0] > p2Right[0] -> {

                    battle.winnerMessage =
                        battle.player1Name + battle.getString(R.string.msg_win_battle)
                    battle.winner = "you"
                    battle.winDialogTitle = battle.getString(R.string.congrats)
                    battle.showWinDialog()
                    Utils.AddCoins(
                        battle.activity,
                        Constant.BATTLE_WINNER_COINS,
                        "Battle Winner Coins",
                        "Battle Quiz",
                        "0"
                    )
                }
                p2Right[0] > p1Right[0] -> {

                    battle.winnerMessage =
                        battle.player2Name + battle.getString(R.string.msg_opponent_win_battle)
                    battle.winner = battle.player2Name
                    battle.winDialogTitle = battle.getString(R.string.next_time)
                    battle.showWinDialog()
                }
                else -> battle.showTieDialog()
            }
        }
    }

}
