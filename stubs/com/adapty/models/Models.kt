// Stand-ins for Adapty's models (com.adapty.models), part of the billing stand-in: only the
// members that the app reads.
package com.adapty.models

enum class PeriodUnit { D, W, M, Y }

data class ProductSubscriptionPeriodModel(val unit: PeriodUnit?, val numberOfUnits: Int?)

data class ProductModel(
    val localizedPrice: String?,
    val subscriptionPeriod: ProductSubscriptionPeriodModel?,
)

data class PaywallModel(val developerId: String, val products: List<ProductModel>)

data class AccessLevelInfoModel(val isActive: Boolean, val vendorProductId: String, val expiresAt: String?)

data class PurchaserInfoModel(
    val accessLevels: Map<String, AccessLevelInfoModel>,
    val subscriptions: Map<String, Any>?,
)
