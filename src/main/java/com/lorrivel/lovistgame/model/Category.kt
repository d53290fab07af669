/*
 * Holds one category's server fields as nullable strings, read and written as plain properties.
 */
package com.lorrivel.lovistgame.model

/**
 * A category or a subcategory. Counts come from the server as strings; limit is how many of its
 * questions the user has played.
 */
class Category {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var ttlQues: String? = null
    var noOfCate: String? = null
    var categoryType: String? = null
    /**
     * Readable everywhere but written only through setLimit, as isPurchaseed is only through
     * setPurchaseed.
     */
    var limit: String? = null
        private set
    var isPurchaseed: String? = null
        private set

    fun setLimit(limit: String?) {
        this.limit = limit
    }

    fun setPurchaseed(purchased: String?) {
        isPurchaseed = purchased
    }
}
