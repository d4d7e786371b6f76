/*
 * Adapts a Runnable to Choreographer.FrameCallback: each doFrame call runs it once and ignores the
 * frame timestamp.
 */
package app.startup;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    public void doFrame(long frameTimeNanos) {
        this.runnable.run();
    }
}
