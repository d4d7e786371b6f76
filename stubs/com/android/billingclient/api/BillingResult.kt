// Stand-in for Play Billing's setup result (com.android.billingclient.api), a service that can't
// be had here.
package com.android.billingclient.api

data class BillingResult(val responseCode: Int, val debugMessage: String)
