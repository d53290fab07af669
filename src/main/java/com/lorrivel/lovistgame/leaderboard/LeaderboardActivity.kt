/*
 * Builds a leaderboard screen with three tabbed pages (today, month, all) hosted in a ViewPager
 * under a transparent toolbar whose up button closes the screen. onCreate sets the status bar
 * color and layout, fills the tab titles, then getAllWidgets finds the views and wires the pager
 * and tabs before the toolbar becomes the action bar. The nested adapter keeps fragments and
 * titles in two parallel lists indexed by page position. The profile, name, score and rank views
 * are only looked up here and exposed through getters and setters.
 */
package com.lorrivel.lovistgame.leaderboard

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.UI.CircleImageView
import com.lorrivel.lovistgame.helper.Utils
import com.google.android.material.tabs.TabLayout
import java.util.Objects

class LeaderboardActivity : AppCompatActivity() {
    private var viewPager: ViewPager? = null
    private var toolbar: Toolbar? = null
    private var rank: TextView? = null
    private var coin: TextView? = null
    private var name: TextView? = null
    private var profileImage: CircleImageView? = null

    var adapter: ViewPagerAdapter? = null
    lateinit var tabLayout: TabLayout
    /**
     * Must be assigned before getAllWidgets runs, because setupViewPager reads tabs[0] to tabs[2];
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var  tabs: Array<String>

    fun getViewPager(): ViewPager? {
        return viewPager
    }

    fun setViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager
    }

    fun getToolbar(): Toolbar? {
        return toolbar
    }

    fun setToolbar(toolbar: Toolbar?) {
        this.toolbar = toolbar
    }

    fun getRank(): TextView? {
        return rank
    }

    fun setRank(rank: TextView?) {
        this.rank = rank
    }

    fun getCoin(): TextView? {
        return coin
    }

    fun setCoin(coin: TextView?) {
        this.coin = coin
    }

    fun getTvName(): TextView? {
        return name
    }

    fun setTvName(name: TextView?) {
        this.name = name
    }

    fun getImgProfile(): CircleImageView? {
        return profileImage
    }

    fun setImgProfile(profileImage: CircleImageView?) {
        this.profileImage = profileImage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setStatusBarColor(
                this,
                ContextCompat.getColor(applicationContext, R.color.bg_color)
        )
        setContentView(R.layout.activity_tableader)
        // Filled before getAllWidgets so each fragment gets its title; index 0 is today, 1 month,
        // 2 all.
        tabs =
                arrayOf(getString(R.string.today), getString(R.string.month), getString(R.string.all))
        // Has to come before setSupportActionBar, since toolbar stays null until it is found here
        // and the toolbar!! on the next lines would throw.
        getAllWidgets()
        setSupportActionBar(toolbar)
        toolbar!!.setBackgroundColor(Color.TRANSPARENT)
        // Throws NullPointerException if the theme supplies no support action bar.
        Objects.requireNonNull(supportActionBar)!!.setTitle(R.string.leaderboard)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViewPager(viewPager: ViewPager?) {
        // Page order daily, monthly, all matches the tabs indices, so page i shows tabs[i] as its
        // title.
        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter!!.addFrag(DailyLeaderboardFragment(), tabs[0])
        adapter!!.addFrag(MonthlyLeaderboardFragment(), tabs[1])
        adapter!!.addFrag(AllLeaderboardFragment(), tabs[2])
        viewPager!!.adapter = adapter
    }

    fun getAllWidgets() {
        toolbar = findViewById(R.id.toolBar)
        viewPager = findViewById(R.id.pager)
        setupViewPager(viewPager)
        // Linked after the adapter is set, so the TabLayout builds one tab per page from
        // getPageTitle.
        tabLayout = findViewById(R.id.tabs)
        tabLayout.setupWithViewPager(viewPager)
        profileImage = findViewById(R.id.imgProfile)
        name = findViewById(R.id.tvName)
        coin = findViewById(R.id.tvScore)
        rank = findViewById(R.id.tvRank)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes this activity on up; returning true reports the navigation as handled.
        finish()
        return true
    }

    /**
     * A null manager throws here because of the !!.
     */
    class ViewPagerAdapter(manager: FragmentManager?) : FragmentStatePagerAdapter(manager!!) {
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Adding to both lists in step keeps fragments[i] and titles[i] for the same page; getItem
         * and getPageTitle throw for positions outside 0 until getCount.
         */
        fun addFrag(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        // Forces pages to be recreated whenever the data set changes
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

}
