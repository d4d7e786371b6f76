package app.analytics;

import static org.junit.Assert.assertThrows;

import i6.a_2;
import org.junit.Test;

public class NullEventHandlerTest {
    @Test
    public void failsForEveryEvent() {
        assertThrows(NullPointerException.class, () -> NullEventHandler.INSTANCE.a(new a_2("payload")));
        assertThrows(NullPointerException.class, () -> NullEventHandler.INSTANCE.a(null));
    }
}
