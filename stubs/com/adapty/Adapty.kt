// Stand-in for the Adapty billing SDK (com.adapty), a service that can't be had here. It answers
// unpaid: no active access level, no paywalls unless a test's own call sets them, and every
// purchase refused.
package com.adapty

import android.app.Activity
import com.adapty.errors.AdaptyError
import com.adapty.models.PaywallModel
import com.adapty.models.ProductModel
import com.adapty.models.PurchaserInfoModel

object Adapty {
    /** What getPaywalls answers; only a test's own call sets it. */
    var paywalls: List<PaywallModel> = emptyList()

    private val unpaid get() = PurchaserInfoModel(emptyMap(), emptyMap())

    fun getPurchaserInfo(callback: (PurchaserInfoModel?, AdaptyError?) -> Unit) = callback(unpaid, null)

    fun restorePurchases(callback: (PurchaserInfoModel?, List<Any?>?, AdaptyError?) -> Unit) =
        callback(unpaid, emptyList(), null)

    fun getPaywalls(forceUpdate: Boolean, callback: (List<PaywallModel>?, List<Any?>?, AdaptyError?) -> Unit) =
        callback(paywalls, emptyList(), null)

    fun makePurchase(activity: Activity, product: ProductModel, callback: (PurchaserInfoModel?, AdaptyError?) -> Unit) =
        callback(null, AdaptyError("Purchase refused: no billing here"))
}
