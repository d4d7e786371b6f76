/*
 * Wraps content in a Material theme whose light palette sets fixed primary and primary-variant
 * colours.
 */
package com.qualetia.wordlesolver.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(primary = Color(0xFF3A5BA0), primaryVariant = Color(0xFF243B6B)),
        content = content
    )
}
