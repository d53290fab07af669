/*
 * Lists the coin packs from a string array resource and starts the card-payment screen for the
 * pack that is tapped. onCreate sets up the toolbar with an up arrow, reads the array and attaches
 * ProductAdapter. ProductAdapter is an inner class, so it reads coinPacks and starts activities
 * through the outer activity.
 */
package com.lorrivel.lovistgame.payments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.databinding.LytInAppProductBinding

/**
 * The coin store: one row per coin pack of R.array.coin_packs; a tap opens PaystackCardDetails
 * with the pack's index ("id") and its coins ("coin").
 */
class CoinStoreActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var coinPacks: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_store)
        toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        // setSupportActionBar has just run, so the action bar is there.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Read before the adapter is attached, since getItemCount and onBindViewHolder use it.
        coinPacks = resources.getStringArray(R.array.coin_packs)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ProductAdapter()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes the store and returns to the previous screen.
        finish()
        return true
    }

    /** Coin pack rows (lyt_in_app_product). */
    inner class ProductAdapter : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {
        inner class ViewHolder(val binding: LytInAppProductBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LytInAppProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val coin = coinPacks[position]
            /**
             * The array entry is shown as it is, e.g. "100" becomes "100 Coins".
             */
            holder.binding.tvCoins.text = "$coin Coins"
            holder.binding.root.setOnClickListener {
                val intent = Intent(this@CoinStoreActivity, PaystackCardDetails::class.java)
                // Both extras are strings: the position as text, e.g. "0" for the first pack, and
                // the pack's array entry.
                intent.putExtra("id", position.toString())
                intent.putExtra("coin", coin)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int = coinPacks.size
    }
}
