/*
 * Drives the app under Robolectric from the splash screen through sign-in to the home screen,
 * against a QuizServer that setUp starts and points Constant.MAIN_URL at, and tearDown stops.
 * Server replies arrive asynchronously, so tests wait with waitUntil, which runs the main looper,
 * rather than asserting at once. Constant fields, Session and MainActivity's static adapters
 * outlive each test, so tests clear what they wait on first, lest a wait pass on a value left by
 * an earlier test.
 */
package com.lorrivel.lovistgame

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.lorrivel.lovistgame.activity.MainActivity
import com.lorrivel.lovistgame.activity.PlayActivity
import com.lorrivel.lovistgame.activity.SplashActivity
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.login.LoginActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartSignInHomeTest {
    private lateinit var server: stubs.server.QuizServer

    @Before
    fun setUp() {
        server = startQuizServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun splashLoadsConfigurationThenOpensSignIn() {
        // Cleared so the wait below passes only once this splash has fetched configuration.
        Constant.ADS_TYPE = null
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { Constant.ADS_TYPE != null }
        assertEquals("2", Constant.MAX_SPIN_COUNT)
        assertEquals("10", Constant.BATTLE_WINNER_COINS)
        assertFalse(Session.getBoolean("e_mode", splash))
        // Nothing is started yet: the splash opens sign-in only after looper time passes, and 3 s
        // of it is enough.
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun signInShowsHomeWithCategoriesAndCoins() {
        // The test expects the stored name to be the part of the address before the @, here "new".
        val home = signInToHome("new@example.com")
        assertEquals("new", Session.getUserData("name", home))
        // Coins arrive after the screen is built, hence polling the label before checking
        // TOTAL_COINS.
        waitUntil { home.findViewById<TextView>(R.id.tvCoins).text == "100" }
        assertEquals(100, Constant.TOTAL_COINS)
        assertEquals(4, MainActivity.adapter!!.itemCount)
        assertEquals("General Knowledge", MainActivity.adapter!!.dataList[0].name)
        assertEquals(View.GONE, home.findViewById<View>(R.id.lytPandingCategory).visibility)
    }

    @Test
    fun premiumCategoryUnlocksForCoinsOnlyWhenTheUserHasThem() {
        val home = signInToHome()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 2 is the category expected to be premium; its holder is made and bound by hand
        // so its click can be driven here.
        val holder = MainActivity.adapter!!.createViewHolder(list, 2)
        MainActivity.adapter!!.bindViewHolder(holder, 2)
        assertEquals(View.VISIBLE, holder.relayPremium.visibility)
        // With 10 coins the confirm must change nothing: coins stay 10 and nextStartedActivity
        // gives null.
        Constant.TOTAL_COINS = 10
        holder.layout.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        assertEquals(10, Constant.TOTAL_COINS)
        assertNull(shadowOf(home).nextStartedActivity)
        Constant.TOTAL_COINS = 100
        holder.layout.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        assertEquals(100 - Constant.UNLOCK_CATEGORY_COINS, Constant.TOTAL_COINS)
        val play = shadowOf(home).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, play.component!!.className)
        assertEquals("main", play.getStringExtra("types"))
        // A fresh home screen with the adapter nulled forces a reload; the wait passes only when
        // the server lists category 2 as isPurchaseed "1" with 80 coins, so the unlock reached the
        // server.
        MainActivity.adapter = null
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { MainActivity.adapter?.dataList?.get(2)?.isPurchaseed == "1" && Constant.TOTAL_COINS == 80 }
    }

    @Test
    fun signInRefusesMissingFieldsUntickedBoxAndWrongPassword() {
        // Each click meets the next refused check in order (email, password, privacy box) as one
        // more field is filled.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val email = login.findViewById<EditText>(R.id.edtEmail)
        val password = login.findViewById<EditText>(R.id.edtPassword)
        val button = login.findViewById<View>(R.id.btnLogin)
        button.performClick()
        assertNotNull(login.findViewById<TextInputLayout>(R.id.inputEmail).error)
        email.setText("a@example.com")
        button.performClick()
        assertNotNull(login.findViewById<TextInputLayout>(R.id.inputPass).error)
        password.setText("first")
        button.performClick()
        assertEquals("Please accept the privacy policy", ShadowToast.getTextOfLatestToast())
        login.findViewById<android.widget.CheckBox>(R.id.checkPrivacy).isChecked = true
        button.performClick()
        // Reading nextStartedActivity also takes the started intent off Robolectric's queue, so
        // the null check below sees only the refused sign-in.
        waitUntil { shadowOf(login).nextStartedActivity != null }
        // The test expects the first sign-in to have fixed the password for this address.
        password.setText("other")
        button.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wrong password" }
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun unknownTokenOpensTheLoggedOutDialog() {
        // A token the server never issued; the home screen's requests are expected to be refused
        // with a dialog.
        Session.saveUserData(org.robolectric.RuntimeEnvironment.getApplication(), mapOf("userId" to "1", Constant.TOKEN to "forged"))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { ShadowDialog.getLatestDialog() != null }
    }

    @Test
    fun appOpenAdLoadsAndShowsWhenTheAppComesBack() {
        // Starts ProcessLifecycleOwner so stopping and starting the activity below counts as the
        // app leaving and returning.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val manager = AppController.getInstance()!!.appOpenManager!!
        val controller = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        waitUntil { manager.isAdAvailable() }
        // appOpenAd is private, hence reflection; the first ad is kept for the identity check.
        val field = manager.javaClass.getDeclaredField("appOpenAd").apply { isAccessible = true }
        val first = field.get(manager)
        // The test expects the return to the foreground to replace the held ad with a newly loaded
        // one.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.start().resume()
        waitUntil { field.get(manager) != null && field.get(manager) !== first }
        assertNotSame(first, field.get(manager))
    }
}
