/*
 * Robolectric tests that drive the quiz screens from start to finish against a local quiz server,
 * which is started before each test and stopped after it. Each test signs in to the home screen
 * and opens a quiz from a list row. It then reaches PlayActivity through play(), which waits for
 * the questions to load and for the start delay to pass. answer() clicks options and moves the
 * paused main looper's clock forward. Results are checked on screen, in the shared Constant
 * counters, in the dialogs shown, and on the server through ask(). The PlayActivity controller is
 * kept so a test can recreate or destroy the screen it started.
 */
package com.lorrivel.lovistgame

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorrivel.lovistgame.activity.CompleteActivity
import com.lorrivel.lovistgame.activity.MainActivity
import com.lorrivel.lovistgame.activity.PlayActivity
import com.lorrivel.lovistgame.activity.ReviewActivity
import com.lorrivel.lovistgame.activity.SettingActivity
import com.lorrivel.lovistgame.activity.SubcategoryActivity
import com.lorrivel.lovistgame.adapter.CateMainRowHolder
import com.lorrivel.lovistgame.adapter.PandingCateRawHolder
import com.lorrivel.lovistgame.adapter.SubRowHolder
import com.lorrivel.lovistgame.helper.Session

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayTest {
    /**
     * Set fresh in setUp for every test and stopped in tearDown, so no test sees another's users,
     * coins or plays.
     */
    private lateinit var server: stubs.server.QuizServer
    /**
     * A getter, so every use reaches the main looper's shadow; idle() runs what is due now, and
     * idleFor() moves the clock forward and runs what falls due on the way.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        server = startQuizServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Row [pos] of the list [rvId] in [act], created and bound through its adapter. */
    @Suppress("UNCHECKED_CAST")
    private fun row(act: Activity, rvId: Int, pos: Int): RecyclerView.ViewHolder {
        // The holder is made and bound by hand instead of waiting for a layout pass, so a row can
        // be clicked as soon as the adapter exists.
        val rv = act.findViewById<RecyclerView>(rvId)
        // The cast drops the adapter's own holder type so createViewHolder and bindViewHolder
        // accept a plain ViewHolder; callers cast the result back to the holder class they expect.
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos))
        adapter.bindViewHolder(holder, pos)
        return holder
    }

    /**
     * Holds the last PlayActivity built by play() or by the slow-server test, so later steps can
     * call recreate() or pause().stop().destroy() on that same screen.
     */
    private var controller: ActivityController<PlayActivity>? = null

    /** Opens the quiz the intent names and waits past the 4 s start delay to the first question. */
    private fun play(intent: Intent): PlayActivity {
        // Fails early if the clicked row started some other screen.
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume before the questions are
        // asked for.
        controller = Robolectric.buildActivity(PlayActivity::class.java, intent).setup()
        return started(controller!!.get())
    }

    private fun started(play: PlayActivity): PlayActivity {
        // The questions come from a real HTTP server on another thread, so this waits on the wall
        // clock for up to 10 s rather than on the looper's clock.
        val end = System.currentTimeMillis() + 10000
        while (!play.isQuizStart && System.currentTimeMillis() < end) {
            // Each turn runs the callbacks the network reply has posted to the main thread, then
            // sleeps briefly so the server thread can work.
            looper.idle()
            Thread.sleep(10)
        }
        // isQuizStart is the flag this wait is built on; on timeout the test fails with this
        // message instead of hanging.
        assertTrue("questions not loaded", play.isQuizStart)
        // Five seconds of looper time passes the 4 s start delay, so innerLayout must be showing
        // once this returns.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, play.findViewById<View>(R.id.innerLayout).visibility)
        return play
    }

    /**
     * Each option's clickable layout paired with the text view that shows its answer, in A to D
     * order.
     */
    private val layouts = listOf(R.id.a_layout to R.id.btnOpt1, R.id.b_layout to R.id.btnOpt2, R.id.c_layout to R.id.btnOpt3, R.id.d_layout to R.id.btnOpt4)

    /** Clicks a right (or wrong) visible option of the current question and waits for the next one. */
    private fun answer(play: PlayActivity, right: Boolean = true, wait: Long = 1100) {
        // The question on screen is looked up in the shared static questionList by the activity's
        // current index.
        val q = PlayActivity.questionList[play.questionIndex]
        // Picks the first visible option whose text matches trueAns, ignoring case, when right is
        // true, or the first that does not match when it is false; hidden options are skipped, so
        // true/false quizzes work. No match throws.
        val (lyt, _) = layouts.first { (l, b) ->
            play.findViewById<View>(l).visibility == View.VISIBLE &&
                play.findViewById<TextView>(b).text.toString().equals(q.trueAns, true) == right
        }
        // The click goes to the layout, not to the text view, because the layout holds the click
        // handler that is tested.
        play.findViewById<View>(lyt).performClick()
        // The default 1100 ms lets the next question appear; a wait of 0 leaves that step still
        // pending.
        looper.idleFor(Duration.ofMillis(wait))
    }

    private fun text(d: Dialog, id: Int) = d.findViewById<TextView>(id).text.toString()

    /** A plain form post to the quiz server with the signed-in user's token. */
    private fun ask(action: String, extra: String = ""): JSONObject {
        val ctx = RuntimeEnvironment.getApplication()
        // Goes to Constant.MAIN_URL, the address the app itself uses, so the check reads the same
        // server state the app wrote.
        val c = URL(Constant.MAIN_URL).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // Token and user id come from the Session the sign-in filled, so the reply is about the
        // user this test signed in.
        c.setRequestProperty("Authorization", "Bearer " + Session.getUserData(Constant.TOKEN, ctx))
        // The body is "<action>=1&user_id=<id>" with extra appended as given, so extra must start
        // with "&" and be encoded already.
        c.outputStream.use { it.write("$action=1&user_id=${Session.getUserData("userId", ctx)}$extra".toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    private fun home(email: String): MainActivity {
        val home = signInToHome(email)
        // Welcome coins are 100; waiting for both the counter and the label means the home screen
        // has loaded its data before a row is clicked.
        waitUntil { Constant.TOTAL_COINS == 100 && home.findViewById<TextView>(R.id.tvCoins).text == "100" }
        return home
    }

    private fun openCategory(home: MainActivity, pos: Int): Intent {
        (row(home, R.id.recyclerView, pos) as CateMainRowHolder).layout.performClick()
        // The !! fails the test if the click started nothing.
        return shadowOf(home).nextStartedActivity!!
    }

    @Test
    fun categoryQuizAllRightShowsResultSheetAndSavesPlay() {
        // Every test signs in with its own address, so server-side counts such as played and last
        // play start empty.
        val home = home("cate@example.com")
        val intent = openCategory(home, 0)
        assertEquals("cate", intent.getStringExtra("fromQue"))
        assertEquals("4", intent.getStringExtra("totalQue"))
        val play = play(intent)
        assertEquals("1/4", play.findViewById<TextView>(R.id.tvIndex).text.toString())
        // Four right answers: the sheet and the server then show score 16 (4 each) and 8 coins (2
        // each), 100 + 8 = 108.
        repeat(4) { answer(play) }
        assertEquals(108, Constant.TOTAL_COINS)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals("4", text(sheet, R.id.right))
        assertEquals("0", text(sheet, R.id.wrong))
        assertEquals("16", text(sheet, R.id.tvScore))
        assertEquals("8", text(sheet, R.id.tvCoin))
        // The app saves the result in the background, so the server is polled until coins and
        // score both show the play.
        waitUntil {
            val user = ask("get_user_by_id").getJSONObject("data")
            user.getString("coins") == "108" && user.getString("score") == "16"
        }
        waitUntil { ask("get_categories").getJSONArray("data").getJSONObject(0).getString("played") == "4" }
        sheet.findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(play).nextStartedActivity!!
        // The share click starts a chooser; the real share intent, with the message text, is
        // wrapped inside it as EXTRA_INTENT.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains(" with 16 Score "))
        sheet.findViewById<View>(R.id.home).performClick()
        // The result sheet's home button closes the quiz screen.
        assertTrue(play.isFinishing)
    }

    @Test
    fun subcategoryQuizOpensFromSubcategoryList() {
        val home = home("subcate@example.com")
        // Row 1 is a category with subcategories, so the click opens SubcategoryActivity and not
        // the quiz.
        val toSub = openCategory(home, 1)
        assertEquals(SubcategoryActivity::class.java.name, toSub.component!!.className)
        assertEquals("Science", Constant.CATE_NAME)
        val sub = Robolectric.buildActivity(SubcategoryActivity::class.java, toSub).setup().get()
        // The subcategory list loads through a static adapter, so the test waits for its two rows.
        waitUntil { SubcategoryActivity.adapter!!.itemCount == 2 }
        assertEquals("Physics", SubcategoryActivity.adapter!!.dataList!![0].name)
        (row(sub, R.id.recyclerView, 0) as SubRowHolder).layout.performClick()
        val intent = shadowOf(sub).nextStartedActivity!!
        assertEquals("subCate", intent.getStringExtra("fromQue"))
        assertEquals("subcates", intent.getStringExtra("types"))
        val play = play(intent)
        assertEquals("Physics", play.supportActionBar!!.title)
        assertEquals("1/3", play.findViewById<TextView>(R.id.tvIndex).text.toString())
        // Only the chosen subcategory's questions, ids 5 to 7, are in the quiz.
        assertTrue(PlayActivity.questionList.all { it.id in listOf("5", "6", "7") })
        answer(play)
        // One answer already moves the subcategory row's limit to "1" in the shared list, before
        // the quiz ends.
        assertEquals("1", SubcategoryActivity.adapter!!.dataList!![0].limit)
        assertEquals("2/3", play.findViewById<TextView>(R.id.tvIndex).text.toString())

        // Re-created (as on rotation), the screen loads its quiz again and keeps running.
        val again = started(controller!!.recreate().get())
        answer(again)
        // The new screen counts only its own answers, so one right answer gives 1.
        assertEquals(1, again.correctQuestion)
    }

    @Test
    fun leftQuizShowsOnHomeAndResumesAtLastLimit() {
        val home = home("resume@example.com")
        val first = play(openCategory(home, 0))
        answer(first)
        // Back during a quiz asks first; btnLeave ends the quiz, and the result dialog shown after
        // it counts the one right answer.
        first.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnLeave).performClick()
        assertEquals("1", text(ShadowDialog.getLatestDialog(), R.id.right))
        // The left quiz is saved as a last play, which is what the home screen's pending list
        // shows.
        waitUntil { ask("get_last_play").optJSONArray("data")?.length() == 1 }

        // The static adapter is cleared so the wait below sees the new home screen's own load and
        // not the one left by the first.
        MainActivity.pandingCateAdapter = null
        val home2 = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { MainActivity.pandingCateAdapter != null }
        assertEquals(View.VISIBLE, home2.findViewById<View>(R.id.lytPandingCategory).visibility)
        val holder = row(home2, R.id.recyclerViewPanding, 0) as PandingCateRawHolder
        assertEquals("General Knowledge", holder.tvTitle.text.toString())
        // Continuing sends types "continue" with the saved limit 1, so the quiz resumes at
        // question 2 of 4.
        holder.parent_lyt.performClick()
        val intent = shadowOf(home2).nextStartedActivity!!
        assertEquals("continue", intent.getStringExtra("types"))
        assertEquals("1", intent.getStringExtra("limit"))
        val resumed = play(intent)
        assertEquals("2/4", resumed.findViewById<TextView>(R.id.tvIndex).text.toString())
        assertEquals("How many continents are there on Earth?", resumed.findViewById<TextView>(R.id.txtQuestion).text.toString())
    }

    @Test
    fun trueFalseQuizShowsTwoOptionsAndEndsInCompleteActivity() {
        val home = home("truefalse@example.com")
        (row(home, R.id.rv_quiz_list, 2) as MainActivity.QuizZoneAdapter.Holder).row.lytBackground.performClick()
        val intent = shadowOf(home).nextStartedActivity!!
        assertEquals("true_false", intent.getStringExtra("fromQue"))
        val play = play(intent)
        val total = PlayActivity.questionList.size
        assertEquals(3, total)
        // Only two options show, and no lifelines.
        assertEquals(View.GONE, play.findViewById<View>(R.id.c_layout).visibility)
        assertEquals(View.GONE, play.findViewById<View>(R.id.d_layout).visibility)
        assertEquals(View.GONE, play.findViewById<View>(R.id.lifelineLyt).visibility)
        // At the end of this quiz there is no result sheet: CompleteActivity opens, the quiz
        // screen finishes, and the coins stay at 100.
        repeat(total) { answer(play) }
        val done = shadowOf(play).nextStartedActivity!!
        assertEquals(CompleteActivity::class.java.name, done.component!!.className)
        assertTrue(play.isFinishing)
        assertEquals(100, Constant.TOTAL_COINS)
        val complete = Robolectric.buildActivity(CompleteActivity::class.java, done).setup().get()
        assertEquals("3", complete.tvCorrect.text.toString())
        // Three right answers at 4 points each give 12.
        assertEquals("12", complete.tvScore.text.toString())
    }

    @Test
    fun reviewFromResultSheetPagesAndRefusesEmptyReport() {
        val home = home("review@example.com")
        val play = play(openCategory(home, 0))
        // First question wrong, the other three right, so the review's first item holds a wrong
        // selected answer.
        answer(play, right = false)
        repeat(3) { answer(play) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.review).performClick()
        val intent = shadowOf(play).nextStartedActivity!!
        assertEquals(ReviewActivity::class.java.name, intent.component!!.className)
        assertEquals("regular", intent.getStringExtra("from"))
        val review = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        assertEquals("1/4", review.questionNo.text.toString())
        review.next.performClick()
        looper.idle()
        assertEquals("2/4", review.questionNo.text.toString())
        review.prev.performClick()
        // Two steps back from 2/4 stop at 1/4: the pager does not go before the first question.
        review.prev.performClick()
        looper.idle()
        assertEquals("1/4", review.questionNo.text.toString())
        assertFalse(review.reviews[0].selectedAns.equals(review.reviews[0].trueAns, true))

        review.onOptionsItemSelected(RoboMenuItem(R.id.report))
        val dialog = ShadowDialog.getLatestDialog()
        val edt = dialog.findViewById<EditText>(R.id.edtReport)
        // An empty report is refused with an error on the field; once text is entered, the same
        // click clears the error.
        dialog.findViewById<View>(R.id.tvReport).performClick()
        assertNotNull(edt.error)
        edt.setText("The answer looks wrong")
        dialog.findViewById<View>(R.id.tvReport).performClick()
        assertNull(edt.error)
    }

    @Test
    fun settingsFromPlayMenuTurnSoundOff() {
        val home = home("settings@example.com")
        val play = play(openCategory(home, 0))
        // The menu item is fed straight to onOptionsItemSelected, since no real menu is inflated
        // here.
        play.onOptionsItemSelected(RoboMenuItem(R.id.setting))
        val intent = shadowOf(play).nextStartedActivity!!
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        val sound = settings.findViewById<SwitchCompat>(R.id.switchSound)
        assertTrue(sound.isChecked)
        // Sound starts on; one click on the switch turns the Session flag off, as read through the
        // quiz screen's context.
        assertTrue(Session.getSoundEnableDisable(play))
        sound.performClick()
        assertFalse(Session.getSoundEnableDisable(play))
    }

    @Test
    fun rulesWrongAnswerTimeoutAndLifelines() {
        val home = home("rules@example.com")
        val play = play(openCategory(home, 0))
        val score = play.findViewById<TextView>(R.id.txtScore)
        answer(play, right = false)
        // A wrong answer costs 2 points and 1 coin: score -2, coins 100 to 99.
        assertEquals("-2", score.text.toString())
        assertEquals(99, Constant.TOTAL_COINS)

        // Time-out on question 2: counted wrong, no coin taken, next question comes.
        looper.idleFor(Duration.ofSeconds(26))
        // A timeout counts as wrong, at -2 points (-2 to -4), but takes no coin and moves on to
        // 3/4.
        assertEquals("-4", score.text.toString())
        assertEquals(2, play.inCorrectQuestion)
        assertEquals(99, Constant.TOTAL_COINS)
        assertEquals("3/4", play.findViewById<TextView>(R.id.tvIndex).text.toString())

        // 50-50: 4 coins, two options disabled; a second use shows "already used".
        val fifty = play.findViewById<View>(R.id.fifty_fifty)
        // The lifeline handlers are called directly with their views, as the layout's click would
        // call them.
        play.FiftyFifty(fifty)
        assertEquals(95, Constant.TOTAL_COINS)
        // Fifty-fifty makes exactly two option layouts unclickable.
        assertEquals(2, layouts.count { !play.findViewById<View>(it.first).isClickable })
        // The second use shows the already-used dialog and takes nothing, so coins stay at 95.
        play.FiftyFifty(fifty)
        val used = ShadowDialog.getLatestDialog()
        assertEquals("You have already used this lifeline.", text(used, R.id.message))
        used.findViewById<View>(R.id.ok).performClick()
        assertEquals(95, Constant.TOTAL_COINS)

        // Too few coins: the rewarded-ad dialog, nothing taken.
        Constant.TOTAL_COINS = 3
        play.AudiencePoll(play.findViewById(R.id.audience_poll))
        val coins = ShadowDialog.getLatestDialog()
        assertNotNull(coins.findViewById<View>(R.id.tvCoinMsg))
        // The coin message names the 4-coin cost, and no coins are taken.
        assertTrue(text(coins, R.id.tvCoinMsg).contains("4"))
        assertEquals(3, Constant.TOTAL_COINS)
        // Skip only closes the dialog.
        coins.findViewById<View>(R.id.skip).performClick()
        assertFalse(coins.isShowing)
    }

    @Test
    fun lifelinesResetSkipAndAudiencePollCostFourOnce() {
        val home = home("life@example.com")
        val play = play(openCategory(home, 0))
        val q1 = play.findViewById<TextView>(R.id.txtQuestion).text.toString()
        // After 10 s of looper time, less than 16 s is left on the first question.
        looper.idleFor(Duration.ofSeconds(10))
        assertTrue(play.leftTime < 16000)
        // Reset costs 4 coins (100 to 96), keeps the same question and starts its timer again, so
        // after 1.5 s more than 22 s is left.
        play.ResetTimer(play.findViewById(R.id.reset_timer))
        looper.idleFor(Duration.ofMillis(1500))
        assertEquals(96, Constant.TOTAL_COINS)
        assertEquals(q1, play.findViewById<TextView>(R.id.txtQuestion).text.toString())
        assertTrue("left ${play.leftTime}", play.leftTime > 22000)
        play.ResetTimer(play.findViewById(R.id.reset_timer))
        val used = ShadowDialog.getLatestDialog()
        assertEquals("You have already used this lifeline.", text(used, R.id.message))
        used.findViewById<View>(R.id.ok).performClick()
        assertEquals(96, Constant.TOTAL_COINS)

        // Audience poll costs 4 more (96 to 92).
        play.AudiencePoll(play.findViewById(R.id.audience_poll))
        assertEquals(92, Constant.TOTAL_COINS)
        // GradientProgress has no getter for its value, so only the bars' visibility is checked.
        listOf(R.id.progress_A, R.id.progress_B, R.id.progress_C, R.id.progress_D).forEach {
            assertEquals(View.VISIBLE, play.findViewById<View>(it).visibility)
        }

        // Skip costs 4 (92 to 88) and moves to 2/4 without counting the question as right or
        // wrong.
        play.SkipQuestion(play.findViewById(R.id.skip_question))
        looper.idle()
        assertEquals(88, Constant.TOTAL_COINS)
        assertEquals("2/4", play.findViewById<TextView>(R.id.tvIndex).text.toString())
        assertEquals(0, play.correctQuestion)
        assertEquals(0, play.inCorrectQuestion)
        // Each lifeline can be used once per quiz; skip, like the others, shows the already-used
        // dialog on its second use and takes nothing.
        play.SkipQuestion(play.findViewById(R.id.skip_question))
        assertEquals("You have already used this lifeline.", text(ShadowDialog.getLatestDialog(), R.id.message))
        assertEquals(88, Constant.TOTAL_COINS)
    }

    @Test
    fun playedCategoryIsDimmedAndReplayGivesNoCoins() {
        val home = home("played@example.com")
        val play = play(openCategory(home, 0))
        // The first play pays 4 × 2 = 8 coins (108) and marks the category played with all 4
        // questions.
        repeat(4) { answer(play) }
        assertEquals(108, Constant.TOTAL_COINS)
        waitUntil { ask("get_categories").getJSONArray("data").getJSONObject(0).getString("played") == "4" }

        // Cleared so the wait sees this new home screen's adapter, not the old one.
        MainActivity.adapter = null
        val home2 = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { MainActivity.adapter != null }
        val holder = row(home2, R.id.recyclerView, 0) as CateMainRowHolder
        assertEquals("General Knowledge", holder.tvTitle.text.toString())
        // A played category's card gets the card_trans_color foreground.
        assertEquals(home2.getColor(R.color.card_trans_color), holder.lyt_bg.cardForegroundColor.defaultColor)
        // Reset here so the assertion after the click proves the click itself set isPlayed.
        Constant.isPlayed = false
        holder.layout.performClick()
        val intent = shadowOf(home2).nextStartedActivity!!
        assertTrue(Constant.isPlayed)
        val replay = play(intent)
        answer(replay)
        assertEquals(1, replay.correctQuestion)
        // A right answer in a replay pays nothing, so coins stay at 108.
        assertEquals(108, Constant.TOTAL_COINS)

        // The daily quiz after the replay pays its coins again.
        (row(home2, R.id.rv_quiz_list, 0) as MainActivity.QuizZoneAdapter.Holder).row.lytBackground.performClick()
        val daily = play(shadowOf(home2).nextStartedActivity!!)
        answer(daily)
        assertEquals(110, Constant.TOTAL_COINS)
    }

    @Test
    fun questionsArrivingAfterTheStartDelayStillStartTheQuiz() {
        val home = home("slow@example.com")
        val intent = openCategory(home, 0)
        // The server answers nothing while the test holds its lock, so the 4 s delay ends first.
        val play = synchronized(server) {
            controller = Robolectric.buildActivity(PlayActivity::class.java, intent).setup()
            looper.idleFor(Duration.ofSeconds(5))
            controller!!.get()
        }
        started(play)
        // The late reply still starts the quiz at 1/4 with no alert shown.
        assertEquals(View.GONE, play.findViewById<View>(R.id.lyt_alert).visibility)
        assertEquals("1/4", play.findViewById<TextView>(R.id.tvIndex).text.toString())
    }

    @Test
    fun leavingRightAfterAnAnswerRunsNothingOnTheClosedScreen() {
        val home = home("leave@example.com")
        (row(home, R.id.rv_quiz_list, 2) as MainActivity.QuizZoneAdapter.Holder).row.lytBackground.performClick()
        val play = play(shadowOf(home).nextStartedActivity!!)
        // A wait of 0 leaves the next-question step queued when the screen is left.
        answer(play, wait = 0)
        play.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnLeave).performClick()
        assertTrue(play.isFinishing)
        // The screen is destroyed before the looper runs, so the queued steps fire only after it
        // has closed.
        controller!!.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(2))
        // After 2 s of looper time the timer left on the closed screen reads 0.
        assertEquals(0L, play.leftTime)
    }
}
