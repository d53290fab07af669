/*
 * Hosts AllLeaderboardFragment in R.id.container for the contest id passed in the "data" extra,
 * under a toolbar whose up button closes the screen.
 */
package com.lorrivel.lovistgame.contest

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.leaderboard.AllLeaderboardFragment

/**
 * The leaderboard of one contest (extra "data" = contest id), shown by the leaderboard fragment
 * reading get_contest_leaderboard.
 */
class ContestLeaderboard : AppCompatActivity() {
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contest_leaderboard)
        toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.leaderboard)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already holds, and replacing again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AllLeaderboardFragment.newInstance(intent.getStringExtra("data")))
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
