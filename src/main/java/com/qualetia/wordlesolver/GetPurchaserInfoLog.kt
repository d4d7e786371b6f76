/*
 * Lazily builds a log message showing the purchaser info model, possibly null.
 */
package com.qualetia.wordlesolver

import com.adapty.models.PurchaserInfoModel

internal class GetPurchaserInfoLog(
    private val model: PurchaserInfoModel?,
) : Function0<Any> {
    override fun invoke(): Any = "Adapty.getPurchaserInfo: $model"
}
