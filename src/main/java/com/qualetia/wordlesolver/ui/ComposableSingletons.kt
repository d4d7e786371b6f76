/*
 * Holds Compose lambdas stored once as properties of a singleton object, so every reference
 * returns the same instance. Most of them read their text from string resources at composition
 * time, so the text follows the active locale. topBar reuses appTitle as its title slot.
 */
package com.qualetia.wordlesolver.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.qualetia.wordlesolver.R

/**
 * Переиспользуемые composable-лямбды экрана оплаты и главного экрана.
 */
object ComposableSingletons {
    /**
     * The RowScope receiver matches the content slot type of Material buttons.
     */
    val subscribeButtonText: @Composable RowScope.() -> Unit = {
        // Текст кнопки подписки
        Text(text = stringResource(R.string.subscribe))
    }

    val paymentScreenContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The price text is fixed rather than taken from resources, and both callbacks are
            // empty, so actions on this PaymentScreen trigger nothing.
            PaymentScreen("100 рублей/месяц", {}, {})
        }
    }

    val appTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.app_name))
    }

    val topBar: @Composable () -> Unit = {
        TopAppBar(title = appTitle)
    }

    val emptyBox: @Composable () -> Unit = {
        Box {}
    }

    /**
     * Also uses a RowScope receiver for a button slot, and sets the theme's button typography
     * explicitly.
     */
    val exitButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.exit),
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Takes its colour from the theme's error palette entry, with h5 styling.
     */
    val errorTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.error),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.h5
        )
    }

    val connectionErrorText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.connection_error),
            style = MaterialTheme.typography.body1
        )
    }

    val usedLettersLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.used_letters))
    }
}
