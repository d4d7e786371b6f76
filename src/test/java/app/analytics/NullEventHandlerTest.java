/*
 * Expects NullEventHandler.INSTANCE.handle to throw NullPointerException both for a real event and
 * for null.
 */
package app.analytics;

import static org.junit.Assert.assertThrows;

import com.google.firebase.events.Event;
import org.junit.Test;

public class NullEventHandlerTest {
    @Test
    public void failsForEveryEvent() {
        assertThrows(NullPointerException.class, () -> NullEventHandler.INSTANCE.handle(new Event<>(String.class, "payload")));
        assertThrows(NullPointerException.class, () -> NullEventHandler.INSTANCE.handle(null));
    }
}
