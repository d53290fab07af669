/*
 * Holds one coin entry's amount, two type fields, status and date, all as nullable strings.
 */
package com.lorrivel.lovistgame.model

class Transcation {

    constructor()

    var coin: String? = null

    var type: String? = null

    var type_two: String? = null

    var coinStatus: String? = null

    var date: String? = null


}
