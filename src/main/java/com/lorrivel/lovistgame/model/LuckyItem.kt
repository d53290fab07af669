/*
 * Holds an item's texts, icon and colour; the lateinit strings throw if read before assignment.
 */
package com.lorrivel.lovistgame.model

class LuckyItem {
    lateinit var topText :String
    lateinit var secondaryText :String

    lateinit var icon: String

    @kotlin.jvm.JvmField
    var color:Int = 0
    var secondaryTextOrientation :Int = 0
}
