/*
 * Contract for turning a platform KeyEvent into a KeyCommand; ShortcutKeyMapper returns null when
 * nothing matches.
 */
package app.text.input;

import android.view.KeyEvent;

import androidx.compose.foundation.text.KeyCommand;

public interface KeyCommandMapper {
    KeyCommand mapKeyEvent(final KeyEvent keyEvent);
}
