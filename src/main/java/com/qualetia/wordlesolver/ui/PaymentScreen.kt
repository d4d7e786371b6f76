/*
 * Shows a modal dialog saying the trial has ended, with the caller's price text and a subscribe
 * button. The composable keeps no state of its own: the button calls onStartPayment and any
 * dismissal calls onExit. The caller decides when the dialog goes away by no longer composing it.
 */
package com.qualetia.wordlesolver.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.qualetia.wordlesolver.R

/**
 * price is shown exactly as given, with no formatting, so the caller must pass a display-ready
 * string.
 */
@Composable
fun PaymentScreen(
    price: String,
    onStartPayment: () -> Unit,
    onExit: () -> Unit
) {
    // Compose calls onDismissRequest on a back press or a tap outside the dialog, so both routes
    // end in onExit.
    Dialog(
        onDismissRequest = { onExit() }
    ) {
        // Clipping before the background makes the surface color follow the rounded medium shape,
        // and padding after it keeps the 32 dp gap inside the colored area.
        Box(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .background(MaterialTheme.colors.surface)
                .padding(32.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The outer column aligns children to the start, so the caption fills the width
                // and centers its own text instead.
                Text(
                    text = stringResource(R.string.trial_expired_caption),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.trial_expired_details),
                    style = MaterialTheme.typography.body1
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Filling the width lets CenterHorizontally center the price and button across the
                // whole dialog, while the texts around it stay start-aligned.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = price,
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.typography.subtitle1
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Clicking does not close the dialog; it stays up until the caller removes it
                    // from composition.
                    Button(
                        onClick = { onStartPayment() },
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Filled.ThumbUp, contentDescription = "localized description")
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(stringResource(R.string.subscribe))
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The fine print uses onSurface at 80 percent alpha, so it looks slightly faded
                // against the surface.
                Text(
                    text = stringResource(R.string.subscription_description),
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.overline
                )
            }
        }
    }
}
