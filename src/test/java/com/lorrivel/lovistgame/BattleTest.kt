/*
 * Plays a whole random battle on one device against a second player, "bob". Bob is played by
 * writing straight to the Firebase database. startBattle goes from home to the battle screen and
 * has Bob join the room the device opened. playAll then alternates the device's tap with Bob's
 * database writes for every question, checking the border of Bob's picture and his shown score
 * after each one. Coins are checked in two places: Constant.TOTAL_COINS, which is what the app
 * shows, and the quiz server through serverCoins. A payout must appear in both, exactly once.
 */
package com.lorrivel.lovistgame

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.lorrivel.lovistgame.UI.CircleImageView
import com.lorrivel.lovistgame.battle.BattlePlayActivity
import com.lorrivel.lovistgame.helper.Session
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The one-to-one battle, with the opponent ("bob") played through the database stand-in. */
@RunWith(RobolectricTestRunner::class)
class BattleTest {
    /**
     * A fresh quiz server is started for each test and stopped in tearDown.
     */
    private lateinit var server: stubs.server.QuizServer
    private val db = FirebaseDatabase.getInstance()
    /**
     * Bob's child key under battle/rooms/<room>. The screen tells the two players apart by this
     * key.
     */
    private val bob = "bob-phone"

    @Before
    fun setUp() {
        FirebaseDatabase.resetForTests()
        server = startQuizServer()
        Constant.BATTLE_WINNER_COINS = "10" // loaded by the splash screen, which these tests skip
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Blocks until a single-value listener delivers the snapshot. onCancelled leaves snap null, so
     * a cancelled read keeps waitUntil waiting.
     */
    private fun read(path: String): DataSnapshot {
        var snap: DataSnapshot? = null
        db.getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { snap = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        })
        waitUntil { snap != null }
        return snap!!
    }

    /** Home → battle card → the battle screen; the other phone then joins the room it opened. */
    private fun startBattle(email: String): Pair<BattlePlayActivity, String> {
        val home = signInToHome(email)
        // Waits until home shows the server's coin count. This ensures the profile has loaded
        // before the battle card is tapped.
        waitUntil { home.findViewById<TextView>(R.id.tvCoins).text == serverCoins().toString() }
        // Clears earlier started intents, so nextStartedActivity below is the one the battle card
        // launched.
        shadowOf(home).clearNextStartedActivities()
        home.findViewById<View>(R.id.randomBattle).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(BattlePlayActivity::class.java.name, intent.component!!.className)
        val a = Robolectric.buildActivity(BattlePlayActivity::class.java, intent).setup().get()
        // The device advertises its room under battle/waiting, and Bob reads it from there.
        waitUntil { read("battle/waiting").exists() }
        val room = read("battle/waiting").getValue(String::class.java)!!
        assertEquals(email.substringBefore('@'), read("battle/rooms/$room/${Session.getUserData("userId", a)}/name").getValue(String::class.java))
        db.getReference("battle/rooms/$room/$bob").setValue(mapOf(Constant.name to "Bob", Constant.PROFILE to ""))
        // Once Bob's entry exists and the waiting slot is cleared, the screen is expected to reach
        // question index0 and show Bob's name.
        db.getReference("battle/waiting").removeValue()
        waitUntil { a.index == "index0" }
        assertEquals("Bob", a.findViewById<TextView>(R.id.tv_player2_name).text.toString())
        return a to room
    }

    /** Bob's phone writes its answer to question [i] as the app does: right count, then the answer. */
    private fun bobAnswers(room: String, i: Int, answer: String, right: Int) {
        db.getReference("battle/rooms/$room/$bob/${Constant.RIGHT_ANS}").setValue(right)
        db.getReference("battle/rooms/$room/$bob/${Constant.QUESTIONS}/$i/${Constant.SEL_ANS}").setValue(answer)
    }

    /**
     * Picks the first non-empty option whose text equals the true answer, ignoring case, when
     * right is true. Otherwise it picks the first non-empty option that differs. It then clicks
     * the option's parent rather than the text view.
     */
    private fun click(a: BattlePlayActivity, right: Boolean) {
        val q = a.question!!
        val opt = listOf(R.id.btnOpt1, R.id.btnOpt2, R.id.btnOpt3, R.id.btnOpt4, R.id.btnOpt5)
            .map { a.findViewById<TextView>(it) }
            .first { it.text.isNotEmpty() && it.text.toString().equals(q.trueAns, true) == right }
        (opt.parent as View).performClick()
    }

    /**
     * Reads the private borderPaint field of CircleImageView by reflection, so renaming that field
     * breaks this helper.
     */
    private fun border(a: BattlePlayActivity): Int =
        (CircleImageView::class.java.getDeclaredField("borderPaint").apply { isAccessible = true }.get(a.imgPlayer2) as Paint).color

    private fun color(a: BattlePlayActivity, id: Int) = ContextCompat.getColor(a, id)

    /** Plays every question; [mine] and [his] say who answers question i right. Returns Bob's right count. */
    private fun playAll(a: BattlePlayActivity, room: String, mine: (Int) -> Boolean, his: (Int) -> Boolean): Int {
        val n = a.battleQuestionList!!.size
        var bobRight = 0
        for (i in 0 until n) {
            waitUntil { a.index == "index$i" }
            // Bob's border is white at the start of every question, before he answers.
            assertEquals(Color.WHITE, border(a))
            click(a, mine(i))
            // The device's own answer is written under its questions/i before Bob answers. That
            // alone must not advance the screen.
            assertTrue(read("battle/rooms/$room/${Session.getUserData("userId", a)}/questions/$i").exists())
            if (his(i)) bobRight++
            bobAnswers(room, i, if (his(i)) a.question!!.trueAns!! else "not this one", bobRight)
            waitUntil { border(a) == color(a, if (his(i)) R.color.green else R.color.red) }
            // Bob's score as shown (a TextSwitcher; Robolectric's currentView lags, so look at both faces)
            val sw = a.right_p2!!
            // preScore must follow Bob's right count question by question.
            assertEquals(bobRight, a.preScore)
            assertTrue((0 until sw.childCount).any { (sw.getChildAt(it) as TextView).text == bobRight.toString() })
        }
        return bobRight
    }

    /**
     * Asks the server directly over HttpURLConnection, outside Volley, so the answer is
     * synchronous. It uses the session token and the get_user_by_id form, requires error to be
     * false, and parses data.coins as an Int.
     */
    private fun serverCoins(): Int {
        val token = Session.getUserData(Constant.TOKEN, RuntimeEnvironment.getApplication())
        val c = URL(Constant.MAIN_URL).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("get_user_by_id=1".toByteArray()) }
        val body = JSONObject(c.inputStream.bufferedReader().readText())
        assertFalse(body.toString(), body.getBoolean("error"))
        return body.getJSONObject("data").getString("coins").toInt()
    }

    private fun resultText(a: BattlePlayActivity, id: Int) = a.resultDialog!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun fromHomeBothAnswerAllAndTheWinnerGetsCoins() {
        val (a, room) = startBattle("ann@example.com")
        val coinsBefore = serverCoins()
        val shownBefore = Constant.TOTAL_COINS
        val n = a.battleQuestionList!!.size
        assertTrue("questions: $n", n >= 3)
        // Ann misses question 1 only, Bob gets only questions 0 and 1 right.
        val bobRight = playAll(a, room, { it != 1 }, { it < 2 })
        waitUntil { a.resultDialog != null }
        assertTrue(a.resultDialog!!.isShowing)
        assertEquals(n - 1L, read("battle/rooms/$room/${Session.getUserData("userId", a)}/right_answers").getValue(Long::class.java))
        assertEquals(2, bobRight)
        assertEquals("Congratulations!", resultText(a, R.id.txt_result_title))
        assertEquals("ann won the battle!", resultText(a, R.id.victorymsg))
        assertEquals("ann", resultText(a, R.id.winnerstatus))
        assertEquals("Bob", resultText(a, R.id.looserstatus))
        assertEquals("Right answers: ${n - 1}", resultText(a, R.id.tvScore))
        // The winner's 10 coins come from the BATTLE_WINNER_COINS set in setUp.
        assertEquals(shownBefore + 10, Constant.TOTAL_COINS)
        waitUntil { serverCoins() == coinsBefore + 10 }
        // The delayed check after 5 s idle catches a second payout, such as one from a repeated
        // result callback.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertEquals("paid once", coinsBefore + 10, serverCoins())
        a.resultDialog!!.findViewById<View>(R.id.btnExit)!!.performClick()
        assertTrue(a.isFinishing)
        // Leaving through the result dialog's Exit button must not write left_battle for the
        // device's own player.
        assertFalse(read("battle/rooms/$room/${Session.getUserData("userId", a)}/left_battle").exists())
    }

    @Test
    fun tieShowsTieAndPaysNothing() {
        val (a, room) = startBattle("tia@example.com")
        val coinsBefore = serverCoins()
        val shownBefore = Constant.TOTAL_COINS
        // Ann is right only on question 0 and Bob only on question 1, so the totals are 1 and 1.
        playAll(a, room, { it == 0 }, { it == 1 }) // one right answer each
        waitUntil { a.resultDialog != null }
        assertEquals("It's a tie", resultText(a, R.id.txt_result_title))
        assertTrue(resultText(a, R.id.victorymsg).startsWith("It's a tie"))
        // Any delayed payout would have run during this idle, so unchanged coins in both places
        // prove that a tie pays nothing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertEquals(shownBefore, Constant.TOTAL_COINS)
        assertEquals(coinsBefore, serverCoins())
    }

    @Test
    fun opponentLeavingMidwayShowsQuitDialog() {
        val (a, room) = startBattle("quin@example.com")
        click(a, true)
        bobAnswers(room, 0, a.question!!.trueAns!!, 1)
        waitUntil { a.index == "index1" }
        // Bob quits during question 1, after both answered question 0. That must bring up the quit
        // dialog instead of a result dialog.
        db.getReference("battle/rooms/$room/$bob/${Constant.LEFT_BATTLE}").setValue(true)
        waitUntil { a.quitAlertDialog != null && a.playerLeft }
        assertTrue(a.quitAlertDialog!!.isShowing)
        assertNull(a.resultDialog)
        // The dialog's positive button finishes the battle screen once the looper has idled.
        a.quitAlertDialog!!.getButton(Dialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun opponentsWrongAnswerMarksHisPictureRedUntilNextQuestion() {
        val (a, room) = startBattle("rhea@example.com")
        click(a, true)
        // Three seconds pass with only the device's answer in, and the screen must still be on
        // index0 with Bob's border still white.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals("waits for Bob", "index0", a.index)
        assertEquals(Color.WHITE, border(a))
        bobAnswers(room, 0, "not this one", 0)
        // Bob's wrong answer turns his border red while the question is still index0. When the
        // screen moves to index1, the border is white again.
        waitUntil { border(a) == color(a, R.color.red) }
        assertEquals("index0", a.index)
        waitUntil { a.index == "index1" }
        assertEquals(Color.WHITE, border(a))
    }
}
