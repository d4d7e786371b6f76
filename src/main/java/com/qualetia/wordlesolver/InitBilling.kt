/*
 * Runs two setup steps in sequence, suspending first until the billing connector reports its setup
 * result, then until the paywalls request answers, which resumes on success or error.
 */
package com.qualetia.wordlesolver

import billing.BillingConnector
import com.adapty.Adapty
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.suspendCoroutine

internal suspend fun MainActivity.initBilling() {
    coroutineScope {
        suspendCoroutine { continuation ->
            BillingConnector(this@initBilling, BillingSetupCallback(continuation))
        }
        suspendCoroutine { continuation ->
            Adapty.getPaywalls(
                true,
                PaywallsCallback(
                    this@initBilling,
                    continuation,
                ),
            )
        }
    }
}
