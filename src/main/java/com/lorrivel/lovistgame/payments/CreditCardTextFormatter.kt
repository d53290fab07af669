/*
 * Formats card-number input into groups of four characters joined by a separator, as a
 * TextWatcher. It does this by stripping every separator and reinserting them after each edit.
 */
package com.lorrivel.lovistgame.payments

import android.text.Editable
import android.text.TextWatcher

class CreditCardTextFormatter(
    private var separator: String = " - ",
    private var groupSize: Int = 5
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //DoNothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //DoNothing
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return

        val originalString = editable.toString()
        // Replacing the Editable fires afterTextChanged again; this equality check makes that
        // nested pass a no-op, so the edit does not recurse.
        if (formatWithSeparator(originalString) != originalString) {
            editable.replace(0, originalString.length, formatWithSeparator(originalString))
        }
    }

    private fun formatWithSeparator(s: String): String {
        // Removing existing separators first lets insertions and deletions anywhere regroup the
        // whole number.
        var newString = s.replace(this.separator, "")
        var charToInsertAndPlus = this.groupSize

        while (newString.length >= charToInsertAndPlus) {
            newString = newString.substring(0, charToInsertAndPlus - 1) +
                    this.separator +
                    newString.substring(charToInsertAndPlus - 1)

            // With the defaults, the position advances by 7: four characters plus the
            // three-character separator. For example, "123456789" becomes "1234 - 5678 - 9". A
            // separator is added only once a fifth character exists.
            charToInsertAndPlus += this.groupSize + this.separator.length - 1
        }
        return newString
    }
}
