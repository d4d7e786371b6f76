/*
 * Lazily builds a log message from the paywalls error's localized message.
 */
package com.qualetia.wordlesolver

import com.adapty.errors.AdaptyError

internal class PaywallsErrorLog(
    private val error: AdaptyError,
) : Function0<Any> {
    override fun invoke(): Any = "Adapty.getPaywalls error: ${error.localizedMessage}"
}
