/*
 * Receives a purchaser info answer, lets the activity's checkResult turn the model and error into
 * a nullable String and Date pair, and resumes the waiting coroutine with that pair.
 */
package com.qualetia.wordlesolver

import com.adapty.errors.AdaptyError
import com.adapty.models.PurchaserInfoModel
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PurchaserInfoCallback(
    private val continuation: Continuation<Pair<String, Date?>?>,
    private val activity: MainActivity,
) : Function2<PurchaserInfoModel?, AdaptyError?, Unit> {
    override fun invoke(
        p1: PurchaserInfoModel?,
        p2: AdaptyError?,
    ) {
        val paid = activity.checkResult(p1, p2)
        continuation.resume(paid)
    }
}
