/*
 * Shows answered questions for review in a pager, one ReviewFragment per question, with a position
 * counter, previous/next buttons and a toolbar menu whose report item opens a dialog for the
 * question on screen. onCreate must set reviews before the adapter and counter read it. Submitting
 * the dialog calls ReportQuestion, which sends the report through ApiConfig.RequestToVolley and
 * closes the dialog through the shared alertDialog field when the server reports no error.
 */
package com.lorrivel.lovistgame.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.fragment.ReviewFragment
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.model.Question
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig
import org.json.JSONException
import org.json.JSONObject

class ReviewActivity : AppCompatActivity() {
    /**
     * Holds the same list object as PlayActivity.reviewList, not a copy. It is assigned only when
     * the from extra equals "regular", and reading a lateinit property before assignment throws.
     */
    lateinit var reviews: ArrayList<Question>
    var viewPagerAdapter: ViewPagerAdapter? = null
    var toolbar: Toolbar? = null
    var menu: Menu? = null
    var from: String? = null
    lateinit var prev: ImageView
    lateinit var next: ImageView
    lateinit var questionNo: TextView
    lateinit var viewPager: ViewPager
    /**
     * Set by each ReportDialog call and read by ReportQuestion's response callback, so a report
     * can only be sent after a dialog has been built.
     */
    lateinit var alertDialog: AlertDialog

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_review)
        toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.review_answer)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        from = intent.getStringExtra("from")
        prev = findViewById(R.id.prev)
        next = findViewById(R.id.next)
        questionNo = findViewById(R.id.questionNo)
        if (from == "regular") {
            reviews = PlayActivity.reviewList
        }
        viewPager = findViewById(R.id.viewPager)
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, reviews)
        viewPager.adapter = viewPagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so position 0 of 10 reviews reads "1/10".
                // invalidateOptionsMenu makes the framework run onPrepareOptionsMenu again.
                questionNo.text = "" + (position + 1) + "/" + reviews.size
                invalidateOptionsMenu()
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
        // Fills the counter for the starting page, which is 0 on a new pager, since the listener
        // only updates it on later page changes.
        questionNo.text = "" + (viewPager.currentItem + 1) + "/" + reviews.size
        prev.setOnClickListener { viewPager.currentItem = viewPager.currentItem-1 }
        next.setOnClickListener { viewPager.currentItem = viewPager.currentItem+1 }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> onBackPressed()
            // Uses the pager position as the index into reviews, the same list and order the
            // adapter pages over.
            R.id.report -> ReportDialog(reviews[viewPager.currentItem])
            else ->                 // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun ReportDialog(question: Question?) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.report_dialog, null)

        alertDialogBuilder.setView(dialogView)

        val tvReport = dialogView.findViewById<TextView>(R.id.tvReport)
        val cancel = dialogView.findViewById<TextView>(R.id.cancel)
        val edtReport = dialogView.findViewById<EditText>(R.id.edtReport)
        val tvQuestion = dialogView.findViewById<TextView>(R.id.tvQuestion)

        // question must be non-null here. Joining the Spanned from Html.fromHtml to a String keeps
        // only its plain text.
        tvQuestion.text = "Que : " + Html.fromHtml(question!!.question)


        alertDialog = alertDialogBuilder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCancelable(true)

        // An empty message only marks the field with an error. A non-empty one is sent, and the
        // dialog stays open until the server replies with error false.
        tvReport.setOnClickListener {
            if (edtReport.text.toString().isNotEmpty()) {
                ReportQuestion(edtReport.text.toString(), question.id.toString())
                edtReport.error = null

            } else {
                edtReport.error = "Please fill all the data and submit!"
            }

        }

        cancel.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs on every menu rebuild, including after each page change, so the setting item from
        // main_menu stays hidden.
        menu.findItem(R.id.setting).isVisible = false
        return true
    }

    inner class ViewPagerAdapter(manager: FragmentManager?, questionList: ArrayList<Question>) : FragmentPagerAdapter(manager!!) {
        var questionList: ArrayList<Question> = questionList

        /**
         * Each page gets a new ReviewFragment built from its position and the whole list.
         * FragmentPagerAdapter keeps fragments it has already created.
         */
        override fun getItem(position: Int): Fragment {
            return ReviewFragment.newInstance(position, questionList)
        }

        override fun getCount(): Int {
            return questionList.size
        }
    }

    override fun onResume() {
        super.onResume()

    }

    fun ReportQuestion(message: String, qId: String) {

        val params = HashMap<String, String>()
        // The request carries the report flag, the question id, the userId stored in Session and
        // the message text, each under its Constant key.
        params[Constant.reportQuestion] = "1"
        params[Constant.questionId] = qId
        params[Constant.userId] = Session.getUserData("userId", applicationContext)
        params[Constant.messageReport] = message


        ApiConfig.RequestToVolley({ result, response ->
            if (result) {
                try {
                    val jsonObject = JSONObject(response)
                    val error = jsonObject.getBoolean("error")
                    val msg = jsonObject.getString("message")
                    if (!error) {
                        alertDialog.dismiss()
                    }
                    Toast.makeText(this@ReviewActivity, msg, Toast.LENGTH_LONG).show()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, params, this)
    }

    override fun onPause() {
        super.onPause()

    }
}
