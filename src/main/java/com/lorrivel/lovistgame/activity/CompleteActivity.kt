/*
 * Reads the correct, wrong, score and coin counters from Utils once in onCreate, so they must be
 * filled before the screen starts. The fromQue extra only chooses the toolbar title.
 */
package com.lorrivel.lovistgame.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.UI.GradientProgress
import com.lorrivel.lovistgame.helper.Utils

/**
 * The result of a quiz-zone quiz (daily, random, true/false), read from the values PlayActivity
 * left in Utils; review opens the answers, home closes the screen.
 */
class CompleteActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var progress: GradientProgress
    lateinit var tvCorrect: TextView
    lateinit var tvWrong: TextView
    lateinit var tvScore: TextView
    lateinit var tvCoin: TextView
    lateinit var btnReview: Button
    lateinit var btnHome: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete)
        toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        // Any other or missing fromQue falls back to the app name.
        supportActionBar!!.title = when (intent.getStringExtra("fromQue")) {
            "daily" -> getString(R.string.daily_quiz)
            "random" -> getString(R.string.random_quiz)
            "true_false" -> getString(R.string.true_false)
            else -> getString(R.string.app_name)
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        progress = findViewById(R.id.resultProgress)
        tvCorrect = findViewById(R.id.tvCorrect)
        tvWrong = findViewById(R.id.tvWrong)
        tvScore = findViewById(R.id.tvScore)
        tvCoin = findViewById(R.id.tvCoin)
        btnReview = findViewById(R.id.btnReview)
        btnHome = findViewById(R.id.btnHome)

        // Integer percent: 7 correct of 10 gives 70, and with no questions it is 0 rather than a
        // division by zero.
        val percent = if (Utils.TotalQuestion > 0) Utils.correctQuestion * 100 / Utils.TotalQuestion else 0
        // Switches the ring to a red-to-green percent scale out of 100 before the value is set.
        progress.setResultAttributes1(this)
        progress.setAudienceProgress(percent)
        tvCorrect.text = Utils.correctQuestion.toString()
        tvWrong.text = Utils.wrongQuestion.toString()
        tvScore.text = Utils.quiz_score.toString()
        tvCoin.text = Utils.quiz_coin.toString()

        btnReview.setOnClickListener {
            val intent = Intent(this, ReviewActivity::class.java)
            // ReviewActivity receives only "regular" as its from extra; no answers are passed with
            // the intent.
            intent.putExtra("from", "regular")
            startActivity(intent)
        }
        // Home just closes this screen and returns to whatever started it.
        btnHome.setOnClickListener { finish() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
