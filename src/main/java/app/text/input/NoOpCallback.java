/*
 * Implements Callback with a run method that does nothing.
 */
package app.text.input;

import callback.Callback;

public final class NoOpCallback implements Callback {
    @Override
    public void run() {
    }
}
