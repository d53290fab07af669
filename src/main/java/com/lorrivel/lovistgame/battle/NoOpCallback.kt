/*
 * A two-argument callback taking a Boolean and a String that does nothing.
 */
package com.lorrivel.lovistgame.battle

internal object NoOpCallback : Function2<Boolean, String, Unit> {
    override fun invoke(snapshot: Boolean, s: String) {}
}
