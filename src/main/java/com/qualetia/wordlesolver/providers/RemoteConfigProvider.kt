/*
 * Supplies an AppConfig from Firebase Remote Config, with values parsed from the bundled defaults
 * XML as a fallback. The init block sets a zero minimum fetch interval and registers the same XML
 * as defaults. It marks the provider initialized only if neither call throws. loadConfig then
 * fetches, activates and reads the five keys, and returns defaultConfig instead when
 * initialization failed.
 */
package com.qualetia.wordlesolver.providers

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.qualetia.wordlesolver.R
import com.qualetia.wordlesolver.utils.Logger
import config.AppConfig
import config.awaitItSilently
import org.xmlpull.v1.XmlPullParser

class RemoteConfigProvider(private val context: Context) {
    private val remoteConfig: FirebaseRemoteConfig by lazy { Firebase.remoteConfig }

    // Built from the bundled defaults XML; used when remote config could not be initialized
    val defaultConfig: AppConfig by lazy {
        val parser = context.resources.getXml(R.xml.remote_config_defaults)
        var eventType = parser.next()
        var tag = ""

        var currentKey = ""
        var baseEndpointURL = ""
        var mainSubsSKU = ""
        var adaptyMainPaywall = ""
        var adaptyMainAccessLevel = ""
        var trialPeriodDays = ""

        // Walks the pull events. A key element's text sets currentKey, and the next value
        // element's text is stored in the field matching that key. Clearing tag on every end tag
        // keeps whitespace text between elements from being taken as a key or value.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> {
                    if (tag == "key") {
                        currentKey = parser.text
                    }

                    if (tag == "value" && currentKey == "baseEndpointUrl") {
                        baseEndpointURL = parser.text
                    }

                    if (tag == "value" && currentKey == "mainSubsSku") {
                        mainSubsSKU = parser.text
                    }

                    if (tag == "value" && currentKey == "adaptyMainPaywall") {
                        adaptyMainPaywall = parser.text
                    }

                    if (tag == "value" && currentKey == "adaptyMainAccessLevel") {
                        adaptyMainAccessLevel = parser.text
                    }

                    if (tag == "value" && currentKey == "trialPeriodDays") {
                        trialPeriodDays = parser.text
                    }
                }

                XmlPullParser.END_TAG -> tag = ""
            }

            eventType = parser.next()
        }
        parser.close()

        AppConfig(
            baseEndpointURL,
            mainSubsSKU,
            adaptyMainPaywall,
            adaptyMainAccessLevel,
            trialPeriodDays.toIntOrNull() ?: 3,
        )

    }

    private var initialized = false

    init {

        try {
            remoteConfig.setConfigSettingsAsync(
                remoteConfigSettings {
                    // Zero lets every fetch go to the server instead of reusing a cached result.
                    minimumFetchIntervalInSeconds = 0
                }
            )

            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            initialized = true
        } catch (e: Throwable) {
            Logger.e("RemoteConfigProvider") { "Cannot init config: ${e.localizedMessage}" }
        }

    }

    suspend fun loadConfig(): AppConfig {
        if (!initialized) {
            return defaultConfig
        }

        // Activation must follow the fetch so the fetched values become the ones the getString
        // calls below return. If activation throws, the error is only logged and the currently
        // active values or the registered defaults are still read.
        remoteConfig.fetch(0).awaitItSilently()
        try {
            val updated = remoteConfig.activate().awaitItSilently()
            Logger.d(RemoteConfigProvider::class.java.name, "Config params updated: $updated")
        } catch (e: Throwable) {
            Logger.e("Ex: $e")
        }
        val baseEndpointURL = remoteConfig.getString("baseEndpointUrl")
        val mainSubsSKU = remoteConfig.getString("mainSubsSku")
        val adaptyMainPaywall = remoteConfig.getString("adaptyMainPaywall")
        val adaptyMainAccessLevel = remoteConfig.getString("adaptyMainAccessLevel")
        // Read as a Long and narrowed with toInt() when building the config.
        val trialPeriodDays = remoteConfig.getLong("trialPeriodDays")

        return AppConfig(
            baseEndpointURL,
            mainSubsSKU,
            adaptyMainPaywall,
            adaptyMainAccessLevel,
            trialPeriodDays.toInt(),
        )
    }
}
