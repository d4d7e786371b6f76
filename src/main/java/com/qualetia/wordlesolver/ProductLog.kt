/*
 * Lazily renders a paywall model for the products log section.
 */
package com.qualetia.wordlesolver

import com.adapty.models.PaywallModel

internal class ProductLog(
    private val paywall: PaywallModel,
) : Function0<Any> {
    override fun invoke(): Any = paywall.toString()
}
