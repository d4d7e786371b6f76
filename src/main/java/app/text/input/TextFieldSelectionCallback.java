/*
 * Adapts a TextFieldSelectionManager to the Callback interface, so running the callback selects
 * all text in the managed field.
 */
package app.text.input;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

import callback.Callback;

public final class TextFieldSelectionCallback implements Callback {
    public final TextFieldSelectionManager manager;

    public TextFieldSelectionCallback(final TextFieldSelectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.selectAll$foundation_release();
    }
}
