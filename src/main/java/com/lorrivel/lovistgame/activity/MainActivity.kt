/*
 * Runs the home screen. onCreate binds the profile from the session and wires every entry point.
 * onResume shows the cached coin total at once, then sends three requests: user data, categories
 * and unfinished quizzes. readData parses each reply and returns the data field or null. User data
 * refreshes the shared coins and spin count, while the category and unfinished lists get new
 * adapters kept in the companion. The companion also owns the premium-unlock flow that
 * CategoryActivity calls: a confirm dialog, a coin check, a local deduction, then the unlock
 * request and the next screen.
 */
package com.lorrivel.lovistgame.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.adapter.HomeCateAdapter
import com.lorrivel.lovistgame.adapter.PandingCateAdapter
import com.lorrivel.lovistgame.battle.BattlePlayActivity
import com.lorrivel.lovistgame.contest.ContestActivity
import com.lorrivel.lovistgame.databinding.ActivityMainBinding
import com.lorrivel.lovistgame.databinding.LayoutPlayquizBinding
import com.lorrivel.lovistgame.earning.EarningActivity
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.leaderboard.LeaderboardActivity
import com.lorrivel.lovistgame.model.Category
import com.lorrivel.lovistgame.model.PandingQuiz
import com.lorrivel.lovistgame.payments.CoinStoreActivity
import com.lorrivel.lovistgame.spin.SpinActivity
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig

import org.json.JSONException
import org.json.JSONObject

/**
 * Home: the user's name and coins, the categories, the unfinished quizzes, and an entry to every
 * other part of the game.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.tvName.text = Session.getUserData("name", this)
        binding.tvEmail.text = Session.getUserData("email", this)
        binding.imgProfile.setDefaultImageResId(R.drawable.ic_logo)
        binding.imgProfile.setImageUrl(Session.getUserData(Constant.PROFILE, this), AppController.getInstance()!!.imageLoader)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewPanding.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Three columns, one for each quiz-zone tile.
        binding.rvQuizList.layoutManager = GridLayoutManager(this, 3)
        binding.rvQuizList.adapter = QuizZoneAdapter()
        binding.tvViewAll.setOnClickListener { startActivity(Intent(this, CategoryActivity::class.java)) }
        binding.randomBattle.setOnClickListener { startActivity(Intent(this, BattlePlayActivity::class.java)) }
        binding.lytContest.setOnClickListener { startActivity(Intent(this, ContestActivity::class.java)) }
        binding.tvAllContest.setOnClickListener { startActivity(Intent(this, ContestActivity::class.java)) }
        binding.lytBg.setOnClickListener { startActivity(Intent(this, LeaderboardActivity::class.java)) }
        binding.btnLayout.setOnClickListener { startActivity(Intent(this, EarningActivity::class.java)) }
        binding.imgEarnCoin.setOnClickListener { startActivity(Intent(this, CoinStoreActivity::class.java)) }
        binding.spinCard.setOnClickListener { startActivity(Intent(this, SpinActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        // The cached total shows at once, and getUserData replaces it when the server answers.
        binding.tvCoins.text = Constant.TOTAL_COINS.toString()
        // These run on every return to this screen, so coins spent or earned elsewhere show up
        // here.
        getUserData()
        getCategories()
        getLastPlay()
    }

    private fun getUserData() {
        val params: MutableMap<String, String> = HashMap()
        params[Constant.GET_USER_BY_ID] = Constant.GET_DATA_KEY
        // This request names the user with id, while the others use user_id.
        params[Constant.ID] = Session.getUserData("userId", this)
        ApiConfig.RequestToVolley({ result, response ->
            val data = readData(result, response)
            if (data is JSONObject) {
                // Overwrites the shared totals that other screens read and change.
                Constant.TOTAL_COINS = data.getString(Constant.COINS).toInt()
                Constant.SPIN_COUNT = data.getString("spin_count").toInt()
                binding.tvCoins.text = Constant.TOTAL_COINS.toString()
                binding.tvMoney.text = Constant.TOTAL_COINS.toString()
                binding.tvScore.text = data.getString(Constant.SCORE)
                binding.tvRank.text = data.getString(Constant.RANK)
            }
        }, params, this)
    }

    private fun getCategories() {
        val params: MutableMap<String, String> = HashMap()
        params[Constant.GET_CATEGORIES] = Constant.GET_DATA_KEY
        params[Constant.userId] = Session.getUserData("userId", this)
        ApiConfig.RequestToVolley({ result, response ->
            val data = readData(result, response)
            // Only an array is accepted; null from readData or any other type leaves the list as
            // it was.
            if (data is org.json.JSONArray) {
                // A new adapter is made on each reply and also kept in the companion.
                adapter = HomeCateAdapter(this, Utils.getCategories(data))
                binding.recyclerView.adapter = adapter
                // A successful list hides any earlier no-internet alert.
                binding.tvAlert.visibility = View.GONE
            }
        }, params, this)
    }

    private fun getLastPlay() {
        val params: MutableMap<String, String> = HashMap()
        params[Constant.GET_LAST_PLAY] = Constant.GET_DATA_KEY
        params[Constant.userId] = Session.getUserData("userId", this)
        ApiConfig.RequestToVolley({ result, response ->
            val data = readData(result, response)
            if (data is org.json.JSONArray) {
                val list = ArrayList<PandingQuiz>()
                for (i in 0 until data.length()) {
                    val obj = data.getJSONObject(i)
                    val quiz = PandingQuiz()
                    quiz.cate_Id = obj.getString("cate_id")
                    quiz.subCat_Id = obj.getString("subcategory_id")
                    quiz.last_Limit = obj.getString("last_limit")
                    quiz.cate_Name = obj.getString("cate_name")
                    quiz.subCate_Name = obj.getString("subcategory_name")
                    quiz.total_Question = obj.getString("total_question")
                    quiz.subcateImage = obj.getString("subcategory_image")
                    quiz.cateimage = obj.getString("category_image")
                    list.add(quiz)
                }
                pandingCateAdapter = PandingCateAdapter(this, list)
                binding.recyclerViewPanding.adapter = pandingCateAdapter
                // The unfinished section is hidden when the server returns no quizzes.
                binding.lytPandingCategory.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            }
        }, params, this)
    }

    /** The data of a good answer; an unknown session opens the logged-out dialog. */
    private fun readData(result: Boolean, response: String): Any? {
        // A failed request shows the no-internet alert and yields null.
        if (!result) {
            binding.tvAlert.text = getString(R.string.msg_no_internet)
            binding.tvAlert.visibility = View.VISIBLE
            return null
        }
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.getBoolean(Constant.ERROR)) {
                // Returns whatever data holds, object or array, and callers check for the type
                // they need.
                return jsonObject.get(Constant.DATA)
            }
            // With error set and no login key, getString throws, and the catch below returns null
            // just as it does for malformed JSON.
            if (jsonObject.getString(Constant.LOGIN).equals(Constant.TRUE, ignoreCase = true)) {
                Utils.userLoggedOutDialog(this)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /** The quiz zone: daily quiz, random quiz and true/false. */
    inner class QuizZoneAdapter : RecyclerView.Adapter<QuizZoneAdapter.Holder>() {
        /**
         * titles and types are matched by index, and getItemCount uses types, so both arrays must
         * stay the same length.
         */
        private val titles = intArrayOf(R.string.daily_quiz, R.string.random_quiz, R.string.true_false)
        private val types = arrayOf("daily", "random", "true_false")

        inner class Holder(val row: LayoutPlayquizBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutPlayquizBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.row.tvTitle.setText(titles[position])
            holder.row.lytBackground.setOnClickListener {
                val intent = Intent(this@MainActivity, PlayActivity::class.java)
                intent.putExtra("fromQue", types[position])
                // Quiz-zone games always start as not yet played.
                Constant.isPlayed = false
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int = types.size
    }

    companion object {
        /**
         * Replaced by each successful getCategories and getLastPlay reply.
         */
        var adapter: HomeCateAdapter? = null
        var pandingCateAdapter: PandingCateAdapter? = null

        /**
         * Offers to unlock a premium category for coins; once paid, the category opens as a tap
         * on an unlocked one would.
         */
        fun DailyLimitReached(category: Category, position: Int, activity: Activity) {
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.spin_adsntload_dialog, null)
            val alertDialog = AlertDialog.Builder(activity).setView(dialogView).create()
            // The window's default background is cleared so that only the dialog layout's own
            // background shows.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogView.findViewById<TextView>(R.id.title).text = category.name
            dialogView.findViewById<TextView>(R.id.message).text =
                "Unlock this premium category for " + Constant.UNLOCK_CATEGORY_COINS + " coins?"
            val yes = dialogView.findViewById<TextView>(R.id.btnYes)
            yes.text = activity.getString(R.string.use) + " " + Constant.UNLOCK_CATEGORY_COINS + " Coins"
            // The ok view just closes the dialog without spending coins.
            dialogView.findViewById<TextView>(R.id.ok).setOnClickListener { alertDialog.dismiss() }
            yes.setOnClickListener {
                alertDialog.dismiss()
                // With fewer than 20 coins a toast appears and nothing is spent; exactly 20 is
                // enough.
                if (Constant.TOTAL_COINS < Constant.UNLOCK_CATEGORY_COINS) {
                    Toast.makeText(activity, activity.getString(R.string.coin_message1) + Constant.UNLOCK_CATEGORY_COINS + " Coins.", Toast.LENGTH_SHORT).show()
                } else {
                    unlockCategory(category, position, activity)
                }
            }
            alertDialog.show()
        }

        private fun unlockCategory(category: Category, position: Int, activity: Activity) {
            // The shared total drops at once, and Utils.AddCoins gets the change as "-20". The
            // unlock request's reply is ignored, so the next screen opens without waiting for the
            // server.
            Constant.TOTAL_COINS -= Constant.UNLOCK_CATEGORY_COINS
            Utils.AddCoins(activity, "-" + Constant.UNLOCK_CATEGORY_COINS, "Unlock " + category.name, "Premium Category", "1")
            val params: MutableMap<String, String> = HashMap()
            params[Constant.UNLOCK_CATEGORY] = Constant.GET_DATA_KEY
            params[Constant.userId] = Session.getUserData("userId", activity)
            params[Constant.category] = category.id!!
            ApiConfig.RequestToVolley({ _, _ -> }, params, activity)
            // "cates" when called from the category list and "main" otherwise, so the next screen
            // knows which list the position refers to.
            val types = if (activity is CategoryActivity) "cates" else "main"
            val intent: Intent
            if (category.noOfCate != "0") {
                // The row object is marked purchased here only when subcategories follow.
                category.setPurchaseed("1")
                intent = Intent(activity, SubcategoryActivity::class.java)
            } else {
                // Same played rule and extras as a tap on an unlocked row in CategoryAdapter.
                Constant.isPlayed = category.limit == category.ttlQues
                intent = Intent(activity, PlayActivity::class.java)
                intent.putExtra("fromQue", "cate")
                intent.putExtra("totalQue", category.ttlQues)
                intent.putExtra("limit", category.limit)
            }
            intent.putExtra("types", types)
            intent.putExtra("postion", position)
            activity.startActivity(intent)
        }
    }
}
