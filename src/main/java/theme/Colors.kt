/*
 * Two opaque colour constants, written as ARGB literals with full alpha.
 */
package theme

import androidx.compose.ui.graphics.Color

val Yellow = Color(0xFFC9A400)
val Green = Color(0xFF4A9A3F)
