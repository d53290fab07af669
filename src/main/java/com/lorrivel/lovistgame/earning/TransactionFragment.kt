/*
 * Loads the wallet transactions through EarningFragment.getTransactions and lists them in a
 * RecyclerView whose adapter reads transactionList directly. Every answer clears the list, refills
 * it from the response's data array in server order and then notifies the adapter, so the list may
 * change only in that sequence. When no rows result, tvEmpty shows no_data after a good answer or
 * the callback's message after a failed one.
 */
package com.lorrivel.lovistgame.earning

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.databinding.LayoutTranscationBinding
import com.lorrivel.lovistgame.model.Transcation

import kotlin.math.abs

/**
 * The "transaction" tab of the wallet: the user's coin transactions, newest first; a credit
 * shows "+N" in green, a debit "-N" in red.
 */
class TransactionFragment : Fragment() {
    var recyclerView: RecyclerView? = null
    var tvEmpty: TextView? = null
    var progressBar: ProgressBar? = null
    /**
     * Lives as long as the fragment, not its view; clearing it on every answer keeps a re-created
     * view from doubling the rows.
     */
    val transactionList = ArrayList<Transcation>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_transaction, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        progressBar = view.findViewById(R.id.progressBar)
        // The adapter starts empty; rows appear once the callback notifies it.
        recyclerView!!.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView!!.adapter = TransactionAdapter()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getTransactions()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getTransactions() {
        progressBar!!.visibility = View.VISIBLE
        tvEmpty!!.visibility = View.GONE
        EarningFragment.getTransactions(requireActivity()) { jsonObject, message ->
            // An answer that arrives after the view is gone is dropped.
            if (view != null) {
                progressBar!!.visibility = View.GONE
                // Cleared on failure too, so a failed reload leaves an empty list with the
                // message.
                transactionList.clear()
                // Null both when the request failed and when the answer has no data array; either
                // way no rows are added.
                val jsonArray = jsonObject?.optJSONArray(Constant.DATA)
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.length()) {
                        val obj = jsonArray.getJSONObject(i)
                        val transcation = Transcation()
                        // optString gives "" for an absent field, so a row without coins later
                        // shows "+0".
                        transcation.coin = obj.optString(Constant.COINS)
                        transcation.type = obj.optString(Constant.TITLE)
                        transcation.type_two = obj.optString(Constant.TYPE)
                        transcation.coinStatus = obj.optString(Constant.STATUS)
                        transcation.date = obj.optString(Constant.DATE)
                        transactionList.add(transcation)
                    }
                }
                // The whole list is replaced each time, so a full refresh is needed.
                recyclerView!!.adapter!!.notifyDataSetChanged()
                if (transactionList.isEmpty()) {
                    // For example, an answer with an empty data array shows no_data; no network
                    // shows the no-internet message.
                    tvEmpty!!.text = if (jsonObject != null) getString(R.string.no_data) else message
                    tvEmpty!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /** Transaction rows (layout_transcation). */
    inner class TransactionAdapter : RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {
        inner class ViewHolder(val binding: LayoutTranscationBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutTranscationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val transcation = transactionList[position]
            /**
             * The sign comes only from coinStatus: coin "-4" with status "1" shows "-4", with
             * status "0" it shows "+4"; text that is not a number counts as 0.
             */
            val coins = abs(transcation.coin?.toIntOrNull() ?: 0)
            holder.binding.tvTitle.text = transcation.type
            holder.binding.txtTypeTwo.text = transcation.type_two
            holder.binding.date.text = transcation.date
            // Status "1" is a debit, anything else a credit.
            if (transcation.coinStatus == "1") {
                holder.binding.tvCoin.text = "-$coins"
                holder.binding.tvCoin.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red))
            } else {
                holder.binding.tvCoin.text = "+$coins"
                holder.binding.tvCoin.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.green))
            }
        }

        override fun getItemCount(): Int = transactionList.size
    }
}
