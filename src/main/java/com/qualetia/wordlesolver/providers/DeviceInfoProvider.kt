/*
 * Gathers app and device details from an Android Context: the app version string, locale tag,
 * model name, the last battery broadcast and the secure Android ID. The properties are computed
 * once on first access and cached, while getLocaleTag reads the current configuration on every
 * call.
 */
package com.qualetia.wordlesolver.providers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.Settings

@SuppressLint("HardwareIds")
class DeviceInfoProvider(
    private val context: Context
) {

    /**
     * Builds "versionName (code)", e.g. "1.4 (42)", using longVersionCode on API 28+; yields
     * "unknown" when package info is null.
     */
    val appVersion: String by lazy {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        pInfo?.run {
            buildString {
                if (SDK_INT >= Build.VERSION_CODES.P) {
                    append(versionName).append(" (").append(longVersionCode)
                } else {
                    @Suppress("DEPRECATION")
                    append(versionName).append(" (").append(versionCode)
                }
                append(')')
            }
        } ?: "unknown"
    }

    fun getLocaleTag(): String = if (SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0].toLanguageTag()
    } else {
        @Suppress("DEPRECATION")
        context.resources.configuration.locale.toString()
    }

    /**
     * Prefixes the manufacturer unless the model already contains it (case-sensitive), e.g.
     * "Google" and "Pixel 7" give "Google Pixel 7".
     */
    val deviceModel: String by lazy {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        if (!model.contains(manufacturer)) {
            "$manufacturer $model"
        } else {
            model
        }
    }

    /**
     * A null receiver returns only the current sticky battery broadcast, captured once.
     */
    val batteryStatusIntent: Intent? by lazy {
        IntentFilter(Intent.ACTION_BATTERY_CHANGED).let {
            context.registerReceiver(null, it)
        }
    }

    val androidId: String? by lazy {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
