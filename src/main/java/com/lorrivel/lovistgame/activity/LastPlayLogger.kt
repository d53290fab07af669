/*
 * Callback object that prints each response to standard output with a fixed prefix; the success
 * flag is ignored.
 */
package com.lorrivel.lovistgame.activity

internal object LastPlayLogger : (Boolean, String) -> Unit {
    override fun invoke(isSuccess: Boolean, response: String) {
        logResponse(isSuccess, response)
    }

    fun logResponse(isSuccess: Boolean, response: String) {
        println("GetLastPLay::=$response")
    }
}
