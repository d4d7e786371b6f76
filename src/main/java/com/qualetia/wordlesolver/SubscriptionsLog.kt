/*
 * Supplies a fixed log message marking the subscriptions section of purchaser info.
 */
package com.qualetia.wordlesolver

internal object SubscriptionsLog : Function0<Any> {
    override fun invoke(): Any = "Adapty.getPurchaserInfo subscriptions"
}
