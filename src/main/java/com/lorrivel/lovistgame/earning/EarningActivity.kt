/*
 * Shows a wallet screen with two swipeable tabs, an earnings page and a transactions page, under a
 * toolbar with an up button. onCreate must find the widgets first, then build the tab titles,
 * because setupViewPager reads them by index. The adapter has to be installed before
 * tabLayout.setupWithViewPager, since the tabs take their labels from the adapter's page titles.
 */
package com.lorrivel.lovistgame.earning

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.ads.AdUtils
import com.google.android.material.tabs.TabLayout
import java.util.Objects

class EarningActivity : AppCompatActivity() {
    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    var toolbar: Toolbar? = null
    /**
     * Filled in onCreate before setupViewPager reads indexes 0 and 1; reading it earlier throws.
     */
    lateinit var tabs: Array<String>
    var activity: Activity? = null

    companion object {
        /**
         * Shared by every instance; each onCreate replaces it with a new adapter, and onDestroy
         * lets it go.
         */
        var adapter: ViewPagerAdapter? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earning)
        getAllWidgets()

        activity = this

        tabs = arrayOf(getString(R.string.my_earning),
            getString(R.string.transaction))
        setupViewPager(viewPager)
        setSupportActionBar(toolbar)
        Objects.requireNonNull(supportActionBar)
        supportActionBar!!.setTitle(R.string.wallet)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        tabLayout!!.setupWithViewPager(viewPager)
        // A transparent indicator hides the underline beneath the selected tab.
        tabLayout!!.setSelectedTabIndicatorColor(Color.TRANSPARENT)
    }

    private fun setupViewPager(pager: ViewPager?) {
        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter!!.addFrag(EarningFragment(), tabs[0])
        adapter!!.addFrag(TransactionFragment(), tabs[1])
        pager!!.adapter = adapter
    }

    fun getAllWidgets() {
        toolbar = findViewById(R.id.toolBar)
        viewPager = findViewById(R.id.pager)
        tabLayout = findViewById(R.id.tabs)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes the screen when up is pressed; returning true reports the navigation as handled.
        finish()
        return true
    }

    override fun onDestroy() {
        if (AdUtils.mAdView != null) {
            AdUtils.mAdView!!.destroy()
        }
        adapter = null
        super.onDestroy()
    }

    /**
     * addFrag appends to both lists together, so position n always pairs fragment n with title n;
     * for example, position 1 yields TransactionFragment and tabs[1].
     */
    class ViewPagerAdapter(manager: FragmentManager?) : FragmentStatePagerAdapter(manager!!) {
        private val fragments: MutableList<Fragment> = ArrayList()
        private val titles: MutableList<String> = ArrayList()
        fun addFrag(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * POSITION_NONE makes the pager treat every page as gone on a data change, so it rebuilds
         * all pages rather than keep the current ones.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }
}
