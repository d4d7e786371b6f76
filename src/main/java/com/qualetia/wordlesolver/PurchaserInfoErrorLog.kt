/*
 * Lazily builds a log message from a purchaser info error's localized message.
 */
package com.qualetia.wordlesolver

import com.adapty.errors.AdaptyError

internal class PurchaserInfoErrorLog(
    private val error: AdaptyError,
) : Function0<Any> {
    override fun invoke(): Any = "Adapty.getPurchaserInfo error: ${error.localizedMessage}"
}
