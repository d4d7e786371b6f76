/*
 * Serializable settings with an optional auth token that is null by default.
 */
package com.qualetia.wordlesolver.domain

import java.io.Serializable

data class AppSettingsItem(
    @JvmField val authToken: String? = null
) : Serializable
