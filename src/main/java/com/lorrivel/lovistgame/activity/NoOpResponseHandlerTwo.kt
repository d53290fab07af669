/*
 * Discarding callback that behaves like NoOpResponseHandlerOne: invoke forwards to onResponse,
 * which ignores both arguments.
 */
package com.lorrivel.lovistgame.activity

internal object NoOpResponseHandlerTwo : (Boolean, String) -> Unit {
    override fun invoke(isSuccess: Boolean, response: String) {
        onResponse(isSuccess, response)
    }

    fun onResponse(isSuccess: Boolean, response: String) {
        // Do nothing
    }
}
