/*
 * Posts a FrameCallbackAdapter that wraps a counter to the Choreographer. It checks that the
 * runnable runs once when a frame fires, and not at posting.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Choreographer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameCallbackAdapterTest {
    @Test
    public void runsRunnableOnFrame() {
        AtomicInteger runs = new AtomicInteger();
        Choreographer.getInstance().postFrameCallback(new FrameCallbackAdapter(runs::incrementAndGet));
        assertEquals(0, runs.get());
        // Idling 100 ms of main-looper time lets Robolectric deliver the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, runs.get());
    }
}
