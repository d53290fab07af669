/*
 * Shows two switches that mirror the sound and vibration flags stored through Session. onCreate
 * loads each switch from Session first, then attaches a listener that writes every toggle straight
 * back, so there is no separate save step; the up arrow only finishes the activity.
 */
package com.lorrivel.lovistgame.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.helper.Session

/**
 * Sound and vibration on or off; PlayActivity reads both from Session.
 */
class SettingActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var switchSound: SwitchCompat
    lateinit var switchVibration: SwitchCompat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.title_settings)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        switchSound = findViewById(R.id.switchSound)
        switchVibration = findViewById(R.id.switchVibration)

        // The checked state is set before the listeners are attached, so loading the stored values
        // does not write them back.
        switchSound.isChecked = Session.getSoundEnableDisable(this)
        switchVibration.isChecked = Session.getVibration(this)
        switchSound.setOnCheckedChangeListener { _, isChecked -> Session.setSoundEnableDisable(this, isChecked) }
        switchVibration.setOnCheckedChangeListener { _, isChecked -> Session.setVibration(this, isChecked) }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
