package app.analytics;

import java.util.Objects;

/**
 * Implements i6.b_2 so that handling any event always ends in NullPointerException.
 */
public final class NullEventHandler implements i6.b_2 {
    public static final NullEventHandler INSTANCE = new NullEventHandler();

    @Override
    public final void a(i6.a_2 event) {
        // A null event already fails here, before the unconditional failure below.
        Objects.requireNonNull(event);
        // The handled payload is always missing, so handling always fails
        Objects.requireNonNull(null);
        throw null;
    }
}
