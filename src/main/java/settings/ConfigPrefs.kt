package settings

import android.content.Context

/**
 * The app's settings, built lazily by MainActivity.
 */
class ConfigPrefs(private val context: Context)
