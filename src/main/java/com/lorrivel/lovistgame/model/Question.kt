/*
 * Plain holder of one question and the user's answer; every field is mutable.
 */
package com.lorrivel.lovistgame.model

/**
 * One quiz question; trueAns holds the text of the right option, selectedAns the text chosen.
 */
class Question {
    var id: String? = null
    var question: String? = null
    var image: String? = null
    /**
     * Starts empty rather than null, so options can be added at once.
     */
    var options: ArrayList<String> = ArrayList()
    var queType: String? = null
    var trueAns: String? = null
    var selectedAns: String? = null
    var attended1 = false
    var note: String? = null
}
