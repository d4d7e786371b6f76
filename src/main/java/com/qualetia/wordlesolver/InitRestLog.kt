/*
 * Lazily builds a log message with the activity's loaded config.
 */
package com.qualetia.wordlesolver

internal class InitRestLog(
    private val activity: MainActivity,
) : Function0<Any> {
    override fun invoke(): Any = "config loaded: ${activity.config}"
}
