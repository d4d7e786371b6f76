/*
 * Device record mapped from snake_case JSON keys, also carried in CheckRes as its subscription.
 */
package com.qualetia.wordlesolver.network

import com.squareup.moshi.Json
import java.util.Date

data class DeviceInfoRes(
    val id: String,
    @Json(name = "android_id") val androidId: String,
    val model: String,
    val locale: String,
    val token: String?,
    @Json(name = "created_at") val createdAt: Date,
    @Json(name = "expired_at") val expiredAt: Date?,
    @Json(name = "product_id") val productId: String?
)
