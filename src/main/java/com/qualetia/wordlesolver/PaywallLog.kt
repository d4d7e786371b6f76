/*
 * Lazily renders one paywall model as a log message through toString.
 */
package com.qualetia.wordlesolver

import com.adapty.models.PaywallModel

internal class PaywallLog(
    private val paywall: PaywallModel,
) : Function0<Any> {
    override fun invoke(): Any = paywall.toString()
}
