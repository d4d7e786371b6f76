package app.analytics;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Objects;

/**
 * Implements EventHandler so that handling any event always ends in NullPointerException.
 */
public final class NullEventHandler implements EventHandler {
    public static final NullEventHandler INSTANCE = new NullEventHandler();

    @Override
    public final void handle(Event event) {
        // A null event already fails here, before the unconditional failure below.
        Objects.requireNonNull(event);
        // The handled payload is always missing, so handling always fails
        Objects.requireNonNull(null);
        throw null;
    }
}
