/*
 * Bridges a billing setup callback into a suspended coroutine: it logs the received BillingResult,
 * then resumes the waiting continuation with that same result.
 */
package com.qualetia.wordlesolver

import com.android.billingclient.api.BillingResult
import com.qualetia.wordlesolver.utils.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class BillingSetupCallback(
    private val continuation: Continuation<BillingResult>,
) : Function1<BillingResult, Unit> {
    override fun invoke(p1: BillingResult) {
        Logger.log("Wordle", "Billing setup result: $p1")
        continuation.resume(p1)
    }
}
