/*
 * Holds one leaderboard row of string fields, or a list of rows in topList, depending on which
 * constructor is used.
 */
package com.lorrivel.lovistgame.model

import java.util.ArrayList

class LeaderBoard {

    /**
     * rank, name, score, userId and profile have private setters, so only the five-argument
     * constructor fills them.
     */
    var rank: String? = null
        private set

    var name: String? = null
        private set

    var score: String? = null
        private set

    var userId: String? = null
        private set

    var profile: String? = null
        private set

    var topList: ArrayList<LeaderBoard>? = null

    constructor(topList: ArrayList<LeaderBoard>?) {
        this.topList = topList
    }
    constructor()

    constructor(rank: String?, name: String?, score: String?, userId: String?, profile: String?) {
        this.rank = rank
        this.name = name
        this.score = score
        this.userId = userId
        this.profile = profile
    }

}
