/*
 * Device details for a request, read by Moshi; productId, expiredAt and token may be null.
 */
package com.qualetia.wordlesolver.network

import com.squareup.moshi.Json
import java.util.Date

data class DeviceInfoReq(
    @Json(name = "android_id") val androidId: String,
    val model: String,
    val locale: String,
    @Json(name = "product_id") val productId: String?,
    @Json(name = "expired_at") val expiredAt: Date?,
    val token: String?
)
