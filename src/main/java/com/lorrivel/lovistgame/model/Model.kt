/*
 * Plain holder of contest fields, all nullable strings, filled either field by field or, for a
 * prize row, through the two-argument constructor.
 */
package com.lorrivel.lovistgame.model

/**
 * A contest, or one row of a contest's prize list (top winners and their points).
 */
class Model {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var description: String? = null
    var entry: String? = null
    var participants: String? = null
    var start_date: String? = null
    var end_date: String? = null
    var points: String? = null
    var topWinner: String? = null

    constructor()

    /**
     * Leaves every field but topWinner and points null.
     */
    constructor(topWinner: String?, points: String?) {
        this.topWinner = topWinner
        this.points = points
    }
}
