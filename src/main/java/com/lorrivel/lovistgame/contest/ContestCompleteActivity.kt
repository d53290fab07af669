/*
 * Shows the correct, wrong and score figures of the contest quiz just played, read from the shared
 * counters in Utils, so those must be set before this screen starts; it sends no request itself.
 * The contest id arrives in the "qid" extra and goes on, under the key "data", to
 * ContestLeaderboard.
 */
package com.lorrivel.lovistgame.contest

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.helper.Utils

/**
 * The result of a contest quiz (extra "qid" = contest id), read from the values PlayActivity left
 * in Utils; leaderboard opens the contest's ranking, home closes the screen.
 */
class ContestCompleteActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var tvCorrect: TextView
    lateinit var tvWrong: TextView
    lateinit var tvScore: TextView
    lateinit var btnLeaderboard: Button
    lateinit var btnHome: Button
    var qid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contest_complete)
        toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.contest_quiz)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Null when the extra is absent; ContestLeaderboard then gets a null "data" extra.
        qid = intent.getStringExtra("qid")
        tvCorrect = findViewById(R.id.tvCorrect)
        tvWrong = findViewById(R.id.tvWrong)
        tvScore = findViewById(R.id.tvScore)
        btnLeaderboard = findViewById(R.id.btnLeaderboard)
        btnHome = findViewById(R.id.btnHome)

        // Shows whatever the last quiz left in Utils, as plain integers.
        tvCorrect.text = Utils.correctQuestion.toString()
        tvWrong.text = Utils.wrongQuestion.toString()
        tvScore.text = Utils.quiz_score.toString()

        btnLeaderboard.setOnClickListener {
            val intent = Intent(this, ContestLeaderboard::class.java)
            intent.putExtra("data", qid)
            startActivity(intent)
        }
        // Only this screen closes; the activities below it stay.
        btnHome.setOnClickListener { finish() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
