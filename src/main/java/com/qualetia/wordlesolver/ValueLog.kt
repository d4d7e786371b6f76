/*
 * Lazily renders a nullable string for logging; null becomes the text null.
 */
package com.qualetia.wordlesolver

internal class ValueLog(
    private val value: String?,
) : Function0<Any> {
    override fun invoke(): Any = value.toString()
}
