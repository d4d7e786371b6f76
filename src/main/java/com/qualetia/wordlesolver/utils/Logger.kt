package com.qualetia.wordlesolver.utils

import android.util.Log

/**
 * Writes to android.util.Log; the message lambdas are only invoked when the call is made.
 */
object Logger {
    private const val TAG = "Wordle"

    fun d(buildMessage: () -> Any) = d(TAG, buildMessage)

    fun d(tag: String, buildMessage: () -> Any) = d(tag, buildMessage().toString())

    fun d(tag: String, message: String) = Log.d(tag, message)

    fun i(tag: String, message: String) = Log.i(tag, message)

    fun e(message: String) = Log.e(TAG, message)

    fun e(tag: String, buildMessage: () -> Any) = Log.e(tag, buildMessage().toString())

    fun w(message: String) = Log.w(TAG, message)

    fun log(tag: String, message: String) = Log.println(Log.INFO, tag, message)
}
