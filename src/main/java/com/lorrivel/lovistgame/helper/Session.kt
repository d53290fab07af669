/*
 * Wraps one private SharedPreferences file, always opened through the application context, so
 * every context reads the same store. User fields use free-form string keys written by
 * saveUserData; settings and lifeline flags use the fixed keys below. Every write uses apply,
 * which updates memory at once and the disk later.
 */
package com.lorrivel.lovistgame.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in user, the settings and the per-quiz lifeline flags, kept in SharedPreferences.
 */
object Session {
    private const val PREFS = "lovist_session"
    private const val LANGUAGE = "language"
    private const val OPEN_ADS = "open_ads_id"
    private const val SOUND = "sound"
    private const val VIBRATION = "vibration"
    private const val QUIZ_COMPLETE = "quiz_complete"
    private const val FIFTY_FIFTY = "fifty_fifty"
    private const val RESET = "reset_timer"
    private const val SKIP = "skip"
    private const val AUDIENCE_POLL = "audience_poll"

    private fun prefs(context: Context?): SharedPreferences =
        context!!.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Every value is stored as a string; listed keys are overwritten and all others kept.
     */
    fun saveUserData(context: Context, data: Map<String, String>) {
        val editor = prefs(context).edit()
        for ((key, value) in data) {
            editor.putString(key, value)
        }
        editor.apply()
    }

    /**
     * A missing key gives an empty string, never null.
     */
    fun getUserData(key: String, context: Context): String = prefs(context).getString(key, "") ?: ""

    /** Signs the user out: everything but the settings goes. */
    fun clearUserSession(context: Context) {
        // Read before clear wipes them; when never set they default to true, so a user who turned
        // sound off keeps it off after signing out.
        val sound = getSoundEnableDisable(context)
        val vibration = getVibration(context)
        // The editor applies clear before the puts whatever the call order, so only sound and
        // vibration remain; language and the open-ads id are removed.
        prefs(context).edit().clear().putBoolean(SOUND, sound).putBoolean(VIBRATION, vibration).apply()
    }

    fun setBoolean(key: String, value: Boolean, context: Context?) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    /**
     * An unset flag reads as false.
     */
    fun getBoolean(key: String, context: Context?): Boolean = prefs(context).getBoolean(key, false)

    fun getCurrentLanguage(context: Context?): String = prefs(context).getString(LANGUAGE, "") ?: ""

    fun setOpenAds(id: String, context: Context) {
        prefs(context).edit().putString(OPEN_ADS, id).apply()
    }

    fun getOpenAds(context: Context): String = prefs(context).getString(OPEN_ADS, "") ?: ""

    fun setSoundEnableDisable(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(SOUND, enabled).apply()
    }

    /**
     * Sound and vibration are on until turned off.
     */
    fun getSoundEnableDisable(context: Context): Boolean = prefs(context).getBoolean(SOUND, true)

    fun setVibration(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(VIBRATION, enabled).apply()
    }

    fun getVibration(context: Context): Boolean = prefs(context).getBoolean(VIBRATION, true)

    fun setQuizComplete(context: Context, passed: Boolean) {
        prefs(context).edit().putBoolean(QUIZ_COMPLETE, passed).apply()
    }

    /**
     * Each lifeline flag reads false until its setter runs and stays true until
     * removeSharedPreferencesData.
     */
    fun setFifty_Fifty(context: Context?) = setBoolean(FIFTY_FIFTY, true, context)

    fun isFiftyFiftyUsed(context: Context?): Boolean = getBoolean(FIFTY_FIFTY, context)

    fun setReset(context: Context?) = setBoolean(RESET, true, context)

    fun isResetUsed(context: Context?): Boolean = getBoolean(RESET, context)

    fun setSkip(context: Context?) = setBoolean(SKIP, true, context)

    fun isSkipUsed(context: Context?): Boolean = getBoolean(SKIP, context)

    fun setAudiencePoll(context: Context?) = setBoolean(AUDIENCE_POLL, true, context)

    fun isAudiencePollUsed(context: Context?): Boolean = getBoolean(AUDIENCE_POLL, context)

    /** Clears the lifeline flags when a quiz starts, so each lifeline can be used once per quiz. */
    fun removeSharedPreferencesData(context: Context?) {
        // Removes only the four lifeline keys; user data and settings stay.
        prefs(context).edit().remove(FIFTY_FIFTY).remove(RESET).remove(SKIP).remove(AUDIENCE_POLL).apply()
    }
}
