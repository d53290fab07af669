/*
 * Robolectric tests of the spin wheel, the coin wallet and the coin store payment screen, each
 * against a fresh local quiz server. setUp fixes the ad type and the spin limits in the shared
 * Constant fields. Tests move from screen to screen with next(), which waits for the started
 * intent and builds that activity. Server state is read back through ask() and its three wrappers,
 * and the wheel's stop is read with stoppedSlice(). tearDown clears every test switch a test may
 * set, so each test begins from the defaults.
 */
package com.lorrivel.lovistgame

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.lorrivel.lovistgame.activity.MainActivity
import com.lorrivel.lovistgame.earning.EarningActivity
import com.lorrivel.lovistgame.earning.EarningFragment
import com.lorrivel.lovistgame.earning.TransactionFragment
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.model.LuckyItem
import com.lorrivel.lovistgame.payments.CoinStoreActivity
import com.lorrivel.lovistgame.payments.PaystackCardDetails
import com.lorrivel.lovistgame.spin.PielView
import com.lorrivel.lovistgame.spin.SpinActivity

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class SpinWalletTest {
    private lateinit var server: stubs.server.QuizServer

    @Before
    fun setUp() {
        server = startQuizServer()
        // Ad type "1" is the path that uses googleRewards, which openSpin waits for; the video
        // test switches to "2".
        Constant.ADS_TYPE = "1"
        // Two spins a day and 40 coins for each paid spin; the daily-limit tests rely on both
        // values.
        Constant.MAX_SPIN_COUNT = "2"
        Constant.MORE_SPIN_COINS = "40"
        Constant.REWARD_COIN_VALUE = "5"
    }

    @After
    fun tearDown() {
        // Every ForTests switch a test may set is cleared before the server stops, so no later
        // test inherits it.
        c.b_2.setAnswerPaidForTests(false)
        com.facebook.ads.RewardedVideoAd.setClosedEarlyForTests(false)
        com.google.android.gms.ads.rewarded.RewardedAd.setClosedEarlyForTests(false)
        server.stop()
    }

    /** Asks the server directly, as the signed-in user. */
    private fun ask(action: String): JSONObject {
        val token = Session.getUserData(Constant.TOKEN, RuntimeEnvironment.getApplication())
        // Unlike PlayTest it posts to server.url() and URL-encodes the action, with an explicit
        // form content type.
        val conn = URL(server.url()).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Authorization", "Bearer $token")
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        val body = "${URLEncoder.encode(action, "UTF-8")}=1&user_id=" +
                Session.getUserData("userId", RuntimeEnvironment.getApplication())
        conn.outputStream.use { it.write(body.toByteArray()) }
        // The whole reply is read as UTF-8 before it is parsed as JSON.
        return JSONObject(conn.inputStream.readBytes().toString(Charsets.UTF_8))
    }

    /**
     * Each wrapper makes its own request, so every call reads the server's current state.
     */
    private fun serverCoins() = ask("get_transactions").getString("coins").toInt()
    private fun transactions() = ask("get_transactions").getJSONArray("data")
    private fun spinCount() = ask("get_user_by_id").getJSONObject("data").getString("spin_count").toInt()

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        // Polls because some screens start their next activity only after a network reply.
        waitUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun openSpin(): SpinActivity {
        // -1 is a value the home screen never shows, so the wait ends only when the home load sets
        // the count to 0.
        Constant.SPIN_COUNT = -1
        val home = signInToHome()
        waitUntil { Constant.SPIN_COUNT == 0 }
        home.findViewById<View>(R.id.spinCard).performClick()
        val spin = next(home, SpinActivity::class.java)
        // With Google ads the rotate button needs a loaded rewarded ad, so the test waits for it
        // before any click.
        if (Constant.ADS_TYPE == "1") waitUntil { spin.googleRewards != null }
        return spin
    }

    /** Waits for the wheel to stop and returns the slice under the cursor. */
    private fun stoppedSlice(spin: SpinActivity): Int {
        val pie = spin.findViewById<PielView>(R.id.pieView)
        // The private animator field is read by reflection; the wait takes a non-zero rotation
        // with a null animator as the end of the turn.
        val turn = PielView::class.java.getDeclaredField("animator").apply { isAccessible = true }
        waitUntil { pie.rotation != 0f && turn.get(pie) == null }
        // Rotation is folded into 0 to 360, for example -100 to 260 and 1332 to 252, which is
        // slice 0's angle with zero rounds.
        val rest = ((pie.rotation % 360f) + 360f) % 360f
        // This works because targetAngle(i, rounds) is targetAngle(i, 0) plus whole turns, as the
        // angle test below checks; single() fails if no slice, or more than one, is within 0.5
        // degrees.
        return (0 until 10).single { Math.abs(pie.targetAngle(it, 0) - rest) < 0.5f }
    }

    @Test
    fun adSpinTurnsWheelCountsSpinAndPaysSlice() {
        val spin = openSpin()
        assertEquals(0, Constant.SPIN_COUNT)
        val before = transactions().length()
        spin.findViewById<View>(R.id.rotate).performClick()
        val index = stoppedSlice(spin)
        waitUntil { spinCount() == 1 && Constant.SPIN_COUNT == 1 }
        // A slice whose top text is not a number wins nothing.
        val won = spin.data[index].topText!!.toIntOrNull()
        if (won != null) {
            waitUntil { transactions().length() == before + 1 }
            val t = transactions().getJSONObject(0)
            // A winning spin adds one transaction whose coins equal the slice, so the server goes
            // from 100 to 100 + won.
            assertEquals("Get Luckywheel Coins", t.getString("title"))
            assertEquals(won, t.getInt("coins"))
            assertEquals(100 + won, serverCoins())
        } else {
            // Short pause so any stray coin request would have reached the server before the count
            // is checked.
            Thread.sleep(300)
            assertEquals(before, transactions().length())
            assertEquals(100, serverCoins())
        }
    }

    @Test
    fun dailyLimitOffersPaidSpinWithAndWithoutEnoughCoins() {
        val spin = openSpin()
        // Two spins already used equals the limit, so the rotate button offers a paid spin.
        Constant.SPIN_COUNT = 2
        // Server coins go 100 - 55 = 45, and the local counter is set to match.
        Utils.AddCoins(spin, "-55", "Hint used", "lifeline", "1")
        waitUntil { serverCoins() == 45 }
        Constant.TOTAL_COINS = 45
        spin.findViewById<View>(R.id.rotate).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(spin.getString(R.string.title_dailylimit), dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(spin.getString(R.string.dailylimit_reached), dialog.findViewById<TextView>(R.id.message).text.toString())
        dialog.findViewById<View>(R.id.btnYes).performClick()
        // Yes takes 40 coins locally at once: 45 - 40 = 5.
        assertEquals(5, Constant.TOTAL_COINS)
        assertFalse(dialog.isShowing)
        val index = stoppedSlice(spin)
        val won = spin.data[index].topText!!.toIntOrNull() ?: 0
        // The server ends at 5 plus the slice won, with one "SpinWheel use" record of -40 and
        // status "1".
        waitUntil { serverCoins() == 5 + won }
        val use = (0 until transactions().length()).map { transactions().getJSONObject(it) }
            .single { it.getString("title") == "SpinWheel use" }
        assertEquals(-40, use.getInt("coins"))
        assertEquals("1", use.getString("status"))

        // Not enough coins: a toast and nothing changes.
        Constant.TOTAL_COINS = 10
        val count = transactions().length()
        spin.findViewById<View>(R.id.rotate).performClick()
        val second = ShadowDialog.getLatestDialog()
        second.findViewById<View>(R.id.btnYes).performClick()
        // With 10 coins, below the cost of 40, Yes shows a toast that names the cost, keeps the
        // dialog open, and no coins or records change.
        assertEquals(spin.getString(R.string.coin_message1) + "40 Coins.", ShadowToast.getTextOfLatestToast())
        assertTrue(second.isShowing)
        assertEquals(10, Constant.TOTAL_COINS)
        Thread.sleep(300)
        assertEquals(count, transactions().length())
    }

    @Test
    fun losingSlicesSendNoCoins() {
        val spin = openSpin()
        Constant.SPIN_COUNT = 2
        val forms = recordForms()
        // Forty paid spins, each with coins reset to 1000 so the cost never blocks one.
        repeat(40) {
            Constant.TOTAL_COINS = 1000
            spin.findViewById<View>(R.id.rotate).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        }
        val won = forms.filter { it["title"] == "Get Luckywheel Coins" }.map { it["coins"]!! }
        // Every coin post from the wheel carries a number, so no non-numeric slice ever sends
        // coins.
        assertTrue(won.toString(), won.all { it.toIntOrNull() != null })
    }

    @Test
    fun adClosedEarlyGivesNoSpin() {
        val spin = openSpin()
        val forms = recordForms()
        // The rewarded ad is closed before its end, so the wheel must not turn and neither the
        // spin count nor the coins may be posted.
        com.google.android.gms.ads.rewarded.RewardedAd.setClosedEarlyForTests(true)
        spin.findViewById<View>(R.id.rotate).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(0f, spin.findViewById<PielView>(R.id.pieView).rotation)
        assertTrue(forms.none { it.containsKey("update_spin_count") || it.containsKey("set_user_coin") })
    }

    @Test
    fun videoSpinWaitsForALoadedVideoWatchedToTheEnd() {
        Constant.ADS_TYPE = "2"
        val spin = openSpin()
        val forms = recordForms()
        // Facebook video path: the first click plays a video that closes early; the second finds
        // none loaded and shows the reward-ads dialog.
        com.facebook.ads.RewardedVideoAd.setClosedEarlyForTests(true)
        spin.findViewById<View>(R.id.rotate).performClick()
        spin.findViewById<View>(R.id.rotate).performClick() // the video is used, none loaded yet
        val retry = ShadowDialog.getLatestDialog()
        assertEquals(spin.getString(R.string.reward_ads_title), retry.findViewById<TextView>(R.id.title).text.toString())
        retry.findViewById<View>(R.id.ok).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val pie = spin.findViewById<PielView>(R.id.pieView)
        assertEquals(0f, pie.rotation)
        assertTrue(forms.none { it.containsKey("update_spin_count") })
        com.facebook.ads.RewardedVideoAd.setClosedEarlyForTests(false)
        // With close-early off, a watched video turns the wheel and the spin is counted both
        // locally and on the server.
        spin.findViewById<View>(R.id.rotate).performClick()
        stoppedSlice(spin)
        waitUntil { spinCount() == 1 && Constant.SPIN_COUNT == 1 }
    }

    @Test
    fun targetAngleCentresSliceAtTwelveOClock() {
        val pie = PielView(RuntimeEnvironment.getApplication())
        // Ten slices of 36 degrees each.
        pie.setData(List(10) { LuckyItem() })
        for (i in 0 until 10) {
            for (rounds in listOf(0, 7)) {
                val angle = pie.targetAngle(i, rounds)
                assertTrue(angle >= 360f * rounds && angle < 360f * (rounds + 1))
                // Slice i's centre lies at (i + 0.5) × 36 degrees; adding the angle must bring it
                // to 270, the top of the canvas.
                val centre = (i + 0.5f) * 36f + angle
                assertEquals(270f, ((centre % 360f) + 360f) % 360f, 0.01f)
            }
        }
        // Slice 0's centre is at 18 degrees, and 270 - 18 = 252.
        assertEquals(252f, pie.targetAngle(0, 0), 0.01f)
    }

    @Test
    fun walletShowsTotalsAndTransactionsNewestFirst() {
        val home = signInToHome()
        // A -30 spend: balance 70, total earned 100 from the welcome bonus, total spent 30.
        Utils.AddCoins(home, "-30", "Hint used", "lifeline", "1")
        waitUntil { serverCoins() == 70 }
        home.findViewById<View>(R.id.btnLayout).performClick()
        val wallet = next(home, EarningActivity::class.java)
        val earning = EarningActivity.adapter!!.getItem(0) as EarningFragment
        waitUntil { earning.tvCoins!!.text.toString() == "70" }
        assertEquals("100", earning.tvTotalEarned!!.text.toString())
        assertEquals("30", earning.tvTotalSpent!!.text.toString())

        wallet.findViewById<ViewPager>(R.id.pager).currentItem = 1
        val tab = EarningActivity.adapter!!.getItem(1) as TransactionFragment
        // The transaction tab loads only once it is selected; both records are listed newest
        // first.
        waitUntil { tab.transactionList.size == 2 }
        val rv = tab.recyclerView!!
        waitUntil { rv.findViewHolderForAdapterPosition(1) != null }
        fun row(i: Int, id: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()
        assertEquals("-30", row(0, R.id.tvCoin))
        assertEquals("Hint used", row(0, R.id.tvTitle))
        assertEquals("+100", row(1, R.id.tvCoin))
        assertEquals("Welcome Bonus", row(1, R.id.tvTitle))

        // Without network both tabs say so.
        val cm = home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, a newly built wallet shows the no-internet message on both tabs;
        // the static adapter now belongs to this new wallet.
        shadowOf(cm).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(EarningActivity::class.java).setup().get()
        offline.findViewById<ViewPager>(R.id.pager).currentItem = 1
        val noInternet = home.getString(R.string.msg_no_internet)
        val earningOff = EarningActivity.adapter!!.getItem(0) as EarningFragment
        assertEquals(noInternet, earningOff.tvAlert!!.text.toString())
        assertEquals(View.VISIBLE, earningOff.tvAlert!!.visibility)
        assertEquals(noInternet, (EarningActivity.adapter!!.getItem(1) as TransactionFragment).tvEmpty!!.text.toString())
    }

    private fun openPack(index: Int, home: MainActivity = signInToHome()): PaystackCardDetails {
        home.findViewById<View>(R.id.imgEarnCoin).performClick()
        val store = next(home, CoinStoreActivity::class.java)
        val rv = store.findViewById<RecyclerView>(R.id.recyclerView)
        // Pack rows appear after the store's load, so the test waits for the row before clicking
        // it.
        waitUntil { rv.findViewHolderForAdapterPosition(index) != null }
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        return next(store, PaystackCardDetails::class.java)
    }

    /** Types a 10-digit card, the expiry and the CVV, then the whole card last. */
    private fun fillCard(pay: PaystackCardDetails): View {
        val button = pay.findViewById<View>(R.id.btn_pay)
        assertFalse(button.isEnabled)
        val card = pay.findViewById<EditText>(R.id.et_card_number)
        card.setText("4084084084")
        // The card field groups digits in fours, joined by " - ".
        assertEquals("4084 - 0840 - 84", card.text.toString())
        val expiry = pay.findViewById<EditText>(R.id.et_expiry)
        expiry.setText("12")
        // Two month digits get a "/" added.
        assertEquals("12/", expiry.text.toString())
        assertFalse(button.isEnabled)
        expiry.setText("12/29")
        val cvv = pay.findViewById<EditText>(R.id.et_cvv)
        cvv.setText("40")
        // Pay stays off until the card, the expiry and a 3-digit CVV are all filled; it turns on
        // only with the full 16-digit card.
        assertFalse(button.isEnabled)
        cvv.setText("408")
        assertFalse(button.isEnabled)
        card.setText("4084084084084081")
        assertEquals("4084 - 0840 - 8408 - 4081", card.text.toString())
        assertTrue(button.isEnabled)
        return button
    }

    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    @Test
    fun coinPackPaymentIsDeclinedAndCoinsStay() {
        val pay = openPack(1)
        // Pack 1 is 500 coins, shown on the button as ₦500.
        assertEquals("500", pay.coin)
        assertEquals("Pay ₦500", pay.findViewById<TextView>(R.id.btn_pay).text.toString())
        fillCard(pay).performClick()
        // The card held in the private charge field has the digits without separators, and "12/29"
        // is split into month 12 and year 29.
        val card = field(field(pay, "charge")!!, "card")!!
        assertEquals("4084084084084081", field(card, "number"))
        assertEquals(12, field(card, "expiryMonth"))
        assertEquals(29, field(card, "expiryYear"))
        waitUntil { ShadowToast.getTextOfLatestToast()?.contains("Declined") == true }
        Thread.sleep(300)
        assertEquals(100, serverCoins())
        // After a declined payment coins stay at 100, and the only record is the welcome bonus.
        assertEquals(1, transactions().length())
    }

    @Test
    fun paidCoinPackReachesServerAndBigPackAddsFee() {
        val pay = openPack(1)
        // With the test switch on, the same card fill succeeds: 100 + 500 = 600 on the server and
        // locally, recorded as "In-App Purchase".
        c.b_2.setAnswerPaidForTests(true)
        fillCard(pay).performClick()
        waitUntil { serverCoins() == 600 }
        val t = transactions().getJSONObject(0)
        assertEquals("In-App Purchase", t.getString("title"))
        assertEquals(500, t.getInt("coins"))
        assertEquals(600, Constant.TOTAL_COINS)

        val big = Robolectric.buildActivity(PaystackCardDetails::class.java,
            Intent(RuntimeEnvironment.getApplication(), PaystackCardDetails::class.java).putExtra("id", "3").putExtra("coin", "5000"))
            .setup().get()
        // The 5000-coin pack is opened straight from an intent; its price shows 175 more than the
        // coin count, at ₦5175.
        assertEquals("Pay ₦5175", big.findViewById<TextView>(R.id.btn_pay).text.toString())
    }
}
