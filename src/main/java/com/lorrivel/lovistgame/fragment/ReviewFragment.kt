/*
 * Builds one review page for the question at the position stored in its arguments, taken from the
 * list newInstance hands over. Options are added as TextViews in code: the one matching trueAns is
 * green, the one matching selectedAns is red when it is not the right one, and the rest are
 * neutral. As the list sits in a plain field, a fragment the system re-creates has questionList
 * null and shows the bare layout.
 */
package com.lorrivel.lovistgame.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.android.volley.toolbox.NetworkImageView
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.model.Question

/**
 * One page of the answer review: the question, its options with the right one green and a wrong
 * choice red, "Not answered" when nothing was chosen, and the note.
 */
class ReviewFragment : Fragment() {
    /** Set by newInstance; Question is not Parcelable, so it does not go into the arguments. */
    var questionList: ArrayList<Question>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_review, container, false)
        val position = requireArguments().getInt(ARG_POSITION)
        // A missing list or an out-of-range position returns the inflated layout unfilled.
        val question = questionList?.getOrNull(position) ?: return view

        val imgQuestion = view.findViewById<NetworkImageView>(R.id.imgQuestion)
        val tvQuestion = view.findViewById<TextView>(R.id.tvQuestion)
        val lytOptions = view.findViewById<LinearLayout>(R.id.lytOptions)
        val tvNotAnswered = view.findViewById<TextView>(R.id.tvNotAnswered)
        val lytNote = view.findViewById<LinearLayout>(R.id.lytNote)
        val tvNote = view.findViewById<TextView>(R.id.tvNote)

        // Parsed as HTML in legacy mode; a null question shows empty text.
        tvQuestion.text = HtmlCompat.fromHtml(question.question ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without a URL the image view keeps the visibility the layout gives it.
        if (!question.image.isNullOrEmpty()) {
            imgQuestion.visibility = View.VISIBLE
            imgQuestion.setImageUrl(question.image, AppController.getInstance()!!.imageLoader)
        }

        // dp to pixels: on a density 3.0 screen padding is 36 px and margin 18 px.
        val density = resources.displayMetrics.density
        val padding = (12 * density).toInt()
        val margin = (6 * density).toInt()
        for (option in question.options) {
            // getQuestions stores absent options as empty strings, and those get no view.
            if (option.isEmpty()) continue
            val tvOption = TextView(requireContext())
            tvOption.text = HtmlCompat.fromHtml(option, HtmlCompat.FROM_HTML_MODE_LEGACY)
            tvOption.textSize = 16f
            tvOption.setPadding(padding, padding, padding, padding)
            // Matched by text ignoring case, not by position.
            val isRight = option.equals(question.trueAns, ignoreCase = true)
            // When the chosen option is the right one it is only coloured green.
            val isWrongChoice = !isRight && option.equals(question.selectedAns, ignoreCase = true)
            when {
                isRight -> {
                    tvOption.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green))
                    tvOption.setTextColor(ContextCompat.getColor(requireContext(), R.color.card_color))
                }
                isWrongChoice -> {
                    tvOption.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                    tvOption.setTextColor(ContextCompat.getColor(requireContext(), R.color.card_color))
                }
                else -> {
                    tvOption.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.card_color))
                    tvOption.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorOnSurface))
                }
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, margin, 0, margin)
            lytOptions.addView(tvOption, params)
        }

        // Only a null selectedAns counts as not answered.
        tvNotAnswered.visibility = if (question.selectedAns == null) View.VISIBLE else View.GONE
        if (!question.note.isNullOrEmpty()) {
            lytNote.visibility = View.VISIBLE
            // note is non-null here because of the check above.
            tvNote.text = HtmlCompat.fromHtml(question.note!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        return view
    }

    companion object {
        private const val ARG_POSITION = "position"

        /**
         * The position goes into the arguments and survives re-creation; the list is only held in
         * the field.
         */
        fun newInstance(position: Int, list: ArrayList<Question>): ReviewFragment {
            val fragment = ReviewFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            fragment.arguments = args
            fragment.questionList = list
            return fragment
        }
    }
}
