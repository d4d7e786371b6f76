package config

/**
 * productId is the access level that makes a user pro; freeDays is the trial length.
 */
data class AppConfig(
    val url: String,
    val sku: String,
    val paywallId: String,
    val productId: String,
    val freeDays: Int,
)
