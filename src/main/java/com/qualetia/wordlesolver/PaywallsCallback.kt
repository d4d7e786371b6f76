/*
 * Receives the paywalls response: on success it logs each paywall, then each again under the
 * products header, and stores the list on the activity; otherwise it logs the error, and in both
 * cases resumes the waiting coroutine.
 */
package com.qualetia.wordlesolver

import com.adapty.errors.AdaptyError
import com.adapty.models.PaywallModel
import com.qualetia.wordlesolver.utils.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PaywallsCallback(
    private val activity: MainActivity,
    private val continuation: Continuation<Unit>,
) : Function3<List<PaywallModel>?, List<Any?>?, AdaptyError?, Unit> {
    override fun invoke(
        p1: List<PaywallModel>?,
        p2: List<Any?>?,
        p3: AdaptyError?,
    ) {
        if (p3 == null) {
            Logger.d("Wordle", PaywallsHeaderLog)
            p1?.forEach {
                Logger.d("Wordle", PaywallLog(it))
            }
            Logger.d("Wordle", ProductsHeaderLog)
            p1?.forEach {
                Logger.d("Wordle", ProductLog(it))
            }
            // A null list with no error still replaces the stored paywalls with an empty list.
            activity.paywalls = p1 ?: emptyList()
        } else {
            Logger.e("Wordle", buildMessage = PaywallsErrorLog(p3))
        }
        continuation.resume(Unit)
    }
}
