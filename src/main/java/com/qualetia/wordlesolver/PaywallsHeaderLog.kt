/*
 * Supplies the fixed header logged before the individual paywall entries.
 */
package com.qualetia.wordlesolver

internal object PaywallsHeaderLog : Function0<Any> {
    override fun invoke(): Any = "Adapty.Paywalls:"
}
