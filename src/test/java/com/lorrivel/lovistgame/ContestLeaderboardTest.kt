/*
 * Exercises the contest list, the contest detail bottom sheet, contest play, and the daily,
 * monthly and contest leaderboards against the local quiz server. Other players' logins and scores
 * are posted straight to the server through post. The device's own player is signed in through
 * signInToHome, and each later screen is reached by a click followed by open, which builds the
 * activity from the intent the click started. home() waits for Constant.TOTAL_COINS to reach 100,
 * so every coin check starts from that value. tearDown resets the closed-early switch on both
 * rewarded ad classes, so one test's setting cannot reach the next.
 */
package com.lorrivel.lovistgame

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorrivel.lovistgame.activity.MainActivity
import com.lorrivel.lovistgame.activity.PlayActivity
import com.lorrivel.lovistgame.contest.ContestActivity
import com.lorrivel.lovistgame.contest.ContestAdapter
import com.lorrivel.lovistgame.contest.ContestCompleteActivity
import com.lorrivel.lovistgame.contest.ContestLeaderboard
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.leaderboard.AllLeaderboardFragment
import com.lorrivel.lovistgame.leaderboard.DailyLeaderboardFragment
import com.lorrivel.lovistgame.leaderboard.LeaderboardActivity
import com.lorrivel.lovistgame.leaderboard.MonthlyLeaderboardFragment
import com.lorrivel.lovistgame.model.Model

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContestLeaderboardTest {
    private lateinit var server: stubs.server.QuizServer

    @Before
    fun setUp() {
        server = startQuizServer()
    }

    @After
    fun tearDown() {
        com.facebook.ads.RewardedVideoAd.setClosedEarlyForTests(false)
        com.google.android.gms.ads.rewarded.RewardedAd.setClosedEarlyForTests(false)
        server.stop()
    }

    /** A form post to the quiz server, as another device would send it. */
    private fun post(params: Map<String, String>, token: String? = null): JSONObject {
        val conn = URL(server.url()).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        if (token != null) conn.setRequestProperty("Authorization", "Bearer $token")
        // Keys are sent as they are and values are URL-encoded, so mapOf("a" to "x y") becomes
        // "a=x+y". The reply must be JSON, or the JSONObject constructor throws.
        val body = params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        conn.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(conn.inputStream.bufferedReader().readText())
    }

    /**
     * Logs in again on every call and returns data.token. Every account uses the same password.
     */
    private fun token(email: String) =
        post(mapOf("user_login" to "1", "email" to email, "password" to "secret")).getJSONObject("data").getString("token")

    /**
     * The server's reply is not checked. Later reads of the leaderboard show whether the score
     * arrived.
     */
    private fun sendScore(email: String, score: Int) {
        post(mapOf("set_monthly_leaderboard" to "1", "score" to score.toString()), token(email))
    }

    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns. Each open therefore consumes one
        // started activity, and a second open from the same activity waits for a new one.
        waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
        assertEquals(type.name, next!!.component!!.className)
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun home(): MainActivity {
        val home = signInToHome()
        waitUntil { Constant.TOTAL_COINS == 100 }
        return home
    }

    /**
     * Gives the view an exact 1080×1920 size and lays it out. Without a layout the RecyclerView
     * binds no holders, so findViewHolderForAdapterPosition would return null.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Opens the contest list from home, shows the tab and taps its first contest's image. */
    private fun openSheet(home: MainActivity, tab: Int): Pair<ContestActivity, BottomSheetDialog> {
        home.findViewById<View>(R.id.lytContest).performClick()
        val contests = open(home, ContestActivity::class.java)
        waitUntil { contests.viewPager.adapter != null }
        contests.viewPager.currentItem = tab
        // Idling lets the pager create the page for the tab just selected.
        shadowOf(Looper.getMainLooper()).idle()
        // Tab 0, 1 and 2 map to the live, up_coming and past strings. These strings are the type
        // each ContestAdapter was built with.
        val title = contests.getString(intArrayOf(R.string.live, R.string.up_coming, R.string.past)[tab])
        // The pager can hold several pages, so the list is found by its adapter's type rather than
        // by its child position.
        val rv = (0 until contests.viewPager.childCount).map { (contests.viewPager.getChildAt(it) as ViewGroup).getChildAt(0) as RecyclerView }
            .first { (it.adapter as ContestAdapter).type == title }
        layOut(rv)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image).performClick()
        // The bottom sheet opened by the image tap is the most recent dialog.
        return contests to ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    @Test
    fun liveContestTakesTheFeeAndItsLeaderboardShowsTheScore() {
        val home = home()
        val (contests, sheet) = openSheet(home, 0)
        assertEquals("Weekly Challenge", sheet.findViewById<TextView>(R.id.tvName)!!.text.toString())
        assertEquals(3, sheet.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        sheet.findViewById<View>(R.id.btnPlay)!!.performClick()
        // Entering the live contest takes its fee at once, bringing the total from 100 to 95
        // before play starts.
        assertEquals(95, Constant.TOTAL_COINS)
        val play = open(contests, PlayActivity::class.java)
        assertEquals("contest", play.intent.getStringExtra("fromQue"))
        waitUntil { play.isQuizStart }
        // Lets the start-up timers run before the first question is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        for (i in 1..3) {
            waitUntil { play.tvIndex!!.text.toString() == "$i/3" }
            val answer = play.question!!.trueAns
            val options = listOf(play.btnOpt1, play.btnOpt2, play.btnOpt3, play.btnOpt4)
            val layouts = listOf(play.layout_A, play.layout_B, play.layout_C, play.layout_D)
            // Clicks the layout whose option text matches the true answer, ignoring case. The
            // options and layouts are in the same A–D order.
            layouts[options.indexOfFirst { it!!.text.toString().equals(answer, true) }]!!.performClick()
            // 1100 ms of idle time lets the next question, or the end screen, appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        }
        val complete = open(play, ContestCompleteActivity::class.java)
        assertEquals("1", complete.intent.getStringExtra("qid"))
        assertEquals("12", complete.tvScore.text.toString())
        // Three right answers end with a score of 12 and a coin total of 101.
        assertEquals(101, Constant.TOTAL_COINS)
        val me = token("player@example.com")
        // Waits until the server's contest leaderboard counts the score. Only then does the board
        // opened below show it.
        waitUntil { post(mapOf("get_contest_leaderboard" to "1", "contest_id" to "1"), me).getString("total") == "1" }
        complete.btnLeaderboard.performClick()
        val board = open(complete, ContestLeaderboard::class.java)
        assertEquals("1", board.intent.getStringExtra("data"))
        val fragment = board.supportFragmentManager.findFragmentById(R.id.container) as AllLeaderboardFragment
        waitUntil { fragment.adapter != null }
        // The first list entry holds the top three, and the caller's own rank card is shown
        // because the caller has a score.
        assertEquals("12", fragment.lbList[0].topList!![0].score)
        assertEquals("player", fragment.lbList[0].topList!![0].name)
        assertEquals(View.VISIBLE, fragment.rankLyt.visibility)
        assertEquals("12", fragment.tvScore.text.toString())
    }

    @Test
    fun tooFewCoinsShowsTheNotEnoughDialog() {
        val home = home()
        // Two coins is fewer than the live contest's entry fee, so Play must open the not-enough
        // dialog instead of charging.
        Constant.TOTAL_COINS = 2
        val (contests, sheet) = openSheet(home, 0)
        sheet.findViewById<View>(R.id.btnPlay)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog must be a new one, not the sheet itself. Its watch_now button offers entry by
        // video.
        assertTrue(dialog !== sheet)
        assertNotNull(dialog.findViewById<View>(R.id.watch_now))
        assertEquals(contests.getString(R.string.contest_entry_coin_alert), dialog.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(2, Constant.TOTAL_COINS)
        // No coins are taken and no play screen is started.
        assertNull(shadowOf(contests).nextStartedActivity)
    }

    @Test
    fun upcomingContestCannotBePlayed() {
        val (_, sheet) = openSheet(home(), 1)
        assertEquals("Space Week", sheet.findViewById<TextView>(R.id.tvName)!!.text.toString())
        // An upcoming contest keeps its Play button INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, sheet.findViewById<View>(R.id.btnPlay)!!.visibility)
    }

    @Test
    fun pastContestOpensItsLeaderboard() {
        val (contests, sheet) = openSheet(home(), 2)
        val button = sheet.findViewById<TextView>(R.id.btnPlay)!!
        assertEquals(contests.getString(R.string.leaderboard), button.text.toString())
        button.performClick()
        val board = open(contests, ContestLeaderboard::class.java)
        // A past contest's button is labelled leaderboard and opens the board for contest id "3"
        // without touching the coins.
        assertEquals("3", board.intent.getStringExtra("data"))
        assertEquals(100, Constant.TOTAL_COINS)
    }

    @Test
    fun badPrizeListLeavesTheSheetWithoutAdapter() {
        // A bare AppCompatActivity with the app theme is enough host for ContestAdapter to show
        // its sheet.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val model = Model()
        // points holds the prize list, and "not json" cannot be parsed.
        model.id = "9"; model.name = "Broken"; model.entry = "1"; model.points = "not json"
        ContestAdapter(activity.getString(R.string.live), listOf(model), activity).contestDetail(model)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Broken", sheet.findViewById<TextView>(R.id.tvName)!!.text.toString())
        // The sheet still shows the contest name, but its prize list gets no adapter.
        assertNull(sheet.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter)
    }

    private fun monthly(home: MainActivity): MonthlyLeaderboardFragment {
        home.findViewById<View>(R.id.lytBg).performClick()
        val board = open(home, LeaderboardActivity::class.java)
        // Page 1 of the leaderboard pager is the monthly fragment, and page 0 is the daily one.
        return board.adapter!!.getItem(1) as MonthlyLeaderboardFragment
    }

    @Test
    fun monthlyBoardListsScoresInOrderWithTopThreeFirst() {
        // Users u0 to u4 score 30, 50, 10, 40 and 20.
        listOf(30, 50, 10, 40, 20).forEachIndexed { i, s -> sendScore("u$i@example.com", s) }
        val fragment = monthly(home())
        waitUntil { fragment.adapter != null }
        val list = fragment.lbList!!
        // The top three, by score from highest down, are in the first entry's topList. The other
        // rows follow from rank 4.
        assertEquals(listOf("50", "40", "30"), list[0].topList!!.map { it.score })
        assertEquals(listOf("u1", "u3", "u0"), list[0].topList!!.map { it.name })
        assertEquals(listOf("4", "5"), list.drop(1).map { it.rank })
        assertEquals(listOf("20", "10"), list.drop(1).map { it.score })
        // The signed-in player sent no score, so the own-rank card stays hidden.
        assertEquals(View.GONE, fragment.rankLyt!!.visibility)
    }

    @Test
    fun ownRankCardShowsWhenTheCallerHasAScore() {
        sendScore("a@example.com", 50)
        sendScore("player@example.com", 20)
        val fragment = monthly(home())
        waitUntil { fragment.adapter != null }
        assertEquals(View.VISIBLE, fragment.rankLyt!!.visibility)
        // The player's 20 is behind a's 50, giving rank 2.
        assertEquals("2", fragment.tvRank!!.text.toString())
        assertEquals("20", fragment.tvScore!!.text.toString())
    }

    @Test
    fun secondPageLoadsOnScrollAndStopsAtTheTotal() {
        // Thirteen users score 99 down to 87.
        for (i in 1..13) sendScore("u$i@example.com", 100 - i)
        val fragment = monthly(home())
        waitUntil { fragment.adapter != null }
        assertEquals(13, fragment.total)
        // The first page holds 8 entries: the top-three entry plus ranks 4 to 10.
        assertEquals(8, fragment.lbList!!.size)
        val rv = fragment.recyclerView!!
        // Every scroll reaches the end of the list again. After the next page brings ranks 11 to
        // 13, the size must stay at 11, because the total of 13 has been reached.
        repeat(3) {
            layOut(rv)
            rv.scrollBy(0, 200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            waitUntil { fragment.lbList!!.size == 11 }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val ranks = fragment.lbList!!.drop(1).map { it.rank }
        assertEquals((4..13).map { it.toString() }, ranks)
        // The adapter shows the same 11 entries as lbList.
        assertEquals(11, rv.adapter!!.itemCount)
    }

    @Test
    fun emptyBoardShowsNoData() {
        val fragment = monthly(home())
        // With no scores, the no_data alert is shown and no adapter is set.
        waitUntil { fragment.tvAlert!!.visibility == View.VISIBLE }
        assertEquals(fragment.getString(R.string.no_data), fragment.tvAlert!!.text.toString())
        assertNull(fragment.adapter)
    }

    @Test
    fun noNetworkShowsSnackbarWhoseRetryReloads() {
        sendScore("a@example.com", 50)
        val home = home()
        val cm = home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Saved so that the network can be restored before Retry is tapped.
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        val fragment = monthly(home)
        val root = fragment.requireActivity().window.decorView
        var action: View? = null
        // Waits for the snackbar's action button, because the snackbar appears only after the
        // fragment finds no network.
        waitUntil { action = root.findViewById(com.google.android.material.R.id.snackbar_action); action != null }
        val text = root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(home.getString(R.string.msg_no_internet), text.text.toString())
        assertNull(fragment.adapter)
        shadowOf(cm).setActiveNetworkInfo(network)
        // With the network back, Retry must load the board that was missed.
        action!!.performClick()
        waitUntil { fragment.adapter != null }
        assertEquals("50", fragment.lbList!![0].topList!![0].score)
    }

    @Test
    fun leavingAContestMidwaySendsThisQuizsRightAnswers() {
        val home = home()
        // A right-answer count left in Utils by an earlier quiz.
        Utils.correctQuestion = 7 // left by an earlier quiz
        val forms = recordForms()
        val (contests, sheet) = openSheet(home, 0)
        sheet.findViewById<View>(R.id.btnPlay)!!.performClick()
        val play = open(contests, PlayActivity::class.java)
        waitUntil { play.isQuizStart }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val options = listOf(play.btnOpt1, play.btnOpt2, play.btnOpt3, play.btnOpt4)
        val layouts = listOf(play.layout_A, play.layout_B, play.layout_C, play.layout_D)
        layouts[options.indexOfFirst { it!!.text.toString().equals(play.question!!.trueAns, true) }]!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        play.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnLeave).performClick()
        // The contest_update_score form must report only this quiz's single right answer, not a
        // count that includes the 7 left in Utils.
        assertEquals("1", forms.single { it.containsKey("contest_update_score") }["correct_answers"])
    }

    @Test
    fun videoEntryNeedsALoadedAndWatchedVideo() {
        // Runs the same flow for ads type "2" and then "1", with coins below the entry fee so that
        // entry goes through watch_now.
        for (adsType in listOf("2", "1")) {
            Constant.ADS_TYPE = adsType
            Constant.TOTAL_COINS = 2
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            activity.setTheme(R.style.AppTheme)
            val model = Model()
            model.id = "1"; model.name = "Weekly Challenge"; model.entry = "5"; model.points = "[]"
            val adapter = ContestAdapter(activity.getString(R.string.live), listOf(model), activity)
            // Reopens the sheet each time, taps Play and then watch_now, and returns whatever
            // dialog is showing at the end.
            fun watchNow(): android.app.Dialog {
                adapter.contestDetail(model)
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPlay)!!.performClick()
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.watch_now).performClick()
                return ShadowDialog.getLatestDialog()
            }
            fun retry() {
                val dialog = watchNow()
                assertEquals(activity.getString(R.string.reward_ads_title), dialog.findViewById<TextView>(R.id.title).text.toString())
                dialog.findViewById<View>(R.id.ok).performClick()
            }
            retry() // no video yet: OK loads one
            retry() // still loading: asked again
            shadowOf(Looper.getMainLooper()).idle()
            com.facebook.ads.RewardedVideoAd.setClosedEarlyForTests(true)
            com.google.android.gms.ads.rewarded.RewardedAd.setClosedEarlyForTests(true)
            // A video closed early must not grant entry, so no activity is started.
            watchNow()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(shadowOf(activity).nextStartedActivity)
            com.facebook.ads.RewardedVideoAd.setClosedEarlyForTests(false)
            com.google.android.gms.ads.rewarded.RewardedAd.setClosedEarlyForTests(false)
            // Only ads type "2" needs another load round here. For type "1", the next watchNow
            // plays at once.
            if (adsType == "2") retry() // the closed video is used up
            shadowOf(Looper.getMainLooper()).idle()
            watchNow()
            shadowOf(Looper.getMainLooper()).idle()
            val play = shadowOf(activity).nextStartedActivity!!
            // Entry by a watched video starts play with entrypoint "0" and takes no coins.
            assertEquals("0", play.getStringExtra("entrypoint"))
            assertEquals(2, Constant.TOTAL_COINS)
        }
    }

    @Test
    fun todayAndMonthTabsFetchOneNextPageAtATimeAndDropItOnLeaving() {
        // Twenty-five users score 99 down to 75, enough for more than one page on both tabs.
        for (i in 1..25) sendScore("u$i@example.com", 100 - i)
        val home = home()
        home.findViewById<View>(R.id.lytBg).performClick()
        val controller = Robolectric.buildActivity(LeaderboardActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val daily = controller.get().adapter!!.getItem(0) as DailyLeaderboardFragment
        val monthly = controller.get().adapter!!.getItem(1) as MonthlyLeaderboardFragment
        // Lambdas re-read recyclerView and lbList on every use, so later checks see the fragments'
        // current objects.
        val boards = listOf({ daily.recyclerView!! to daily.lbList }, { monthly.recyclerView!! to monthly.lbList })
        waitUntil { daily.adapter != null && monthly.adapter != null }
        for (board in boards) {
            val rv = board().first
            // A 600 px high list fills quickly, so the two short scrolls reach its end.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 600)
            rv.scrollBy(0, 40)
            rv.scrollBy(0, 40)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // Both tabs must reach at least 18 entries, meaning one next page each.
        waitUntil { boards.all { it().second!!.size >= 18 } }
        // The extra wait gives a second, duplicate fetch time to arrive. The exact rank check
        // below would then see it.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // The expected 18 entries are the top-three entry plus ranks 4 to 20. Two scrolls still
        // fetched only one page per tab.
        for (board in boards) assertEquals((4..20).map { it.toString() }, board().second!!.drop(1).map { it.rank })

        // Leaving within a second of reaching the end again.
        for (board in boards) board().first.scrollBy(0, 10000)
        // The activity is destroyed while next-page loads may be pending. The idle that follows
        // must end without a failure from a load that arrives after leaving.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    @Test
    fun failedRequestHidesTheSpinnerAndOffersRetry() {
        val home = home()
        // With the server stopped, every leaderboard request fails.
        server.stop()
        home.findViewById<View>(R.id.lytBg).performClick()
        val board = open(home, LeaderboardActivity::class.java)
        val daily = board.adapter!!.getItem(0) as DailyLeaderboardFragment
        val monthly = board.adapter!!.getItem(1) as MonthlyLeaderboardFragment
        // Both tabs must hide their spinners after the failure.
        waitUntil { daily.progressbar!!.visibility == View.GONE && monthly.progressbar!!.visibility == View.GONE }
        val action = board.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action)
        assertNotNull(action)
        // A Retry action is offered, and the daily tab has no adapter.
        assertNull(daily.adapter)
    }
}
