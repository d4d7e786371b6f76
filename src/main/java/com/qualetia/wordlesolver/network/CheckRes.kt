/*
 * Check response: a status string plus optional server time and subscription details.
 */
package com.qualetia.wordlesolver.network

import java.util.Date

data class CheckRes(
    val status: String,
    val now: Date?,
    val subscription: DeviceInfoRes?
)
