/*
 * Handles a three-argument purchaser info callback the same way as the two-argument one: the
 * middle list is ignored, and checkResult gets the model and error to produce the resume value.
 */
package com.qualetia.wordlesolver

import com.adapty.errors.AdaptyError
import com.adapty.models.PurchaserInfoModel
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PurchaserInfoWithListCallback(
    private val continuation: Continuation<Pair<String, Date?>?>,
    private val activity: MainActivity,
) : Function3<PurchaserInfoModel?, List<Any?>?, AdaptyError?, Unit> {
    override fun invoke(
        p1: PurchaserInfoModel?,
        p2: List<Any?>?,
        p3: AdaptyError?,
    ) {
        val paid = activity.checkResult(p1, p3)
        continuation.resume(paid)
    }
}
