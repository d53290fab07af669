/*
 * Holds a settable id and language string, both null until assigned.
 */
package com.lorrivel.lovistgame.model

class Language {

    var id: String? = null

    var language: String? = null

}
