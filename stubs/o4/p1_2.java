// Stand-in for the measurement SDK client (minified o4.p1_2): outside code that can't be had here.
package o4;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/** Keeps the conditional user properties set through it and the events logged through it. */
public class p1_2 {
    /** Runs the client's set and clear tasks. */
    public final Executor executor;
    private final int maxUserProperties;
    private final List<Bundle> properties = new ArrayList<>();
    /** Logged events, in order: each holds "origin", "name" and "params". */
    public final List<Bundle> events = new ArrayList<>();

    public p1_2(Executor executor, int maxUserProperties) {
        this.executor = executor;
        this.maxUserProperties = maxUserProperties;
    }

    /** The most user properties an origin may set. */
    public int getMaxUserProperties(String origin) {
        return maxUserProperties;
    }

    /** Copies of the kept conditional user properties matching origin and name (null matches all). */
    public synchronized List<Bundle> getConditionalUserProperties(String origin, String name) {
        List<Bundle> out = new ArrayList<>();
        for (Bundle p : properties) {
            if (matches(p, origin, name)) {
                out.add(new Bundle(p));
            }
        }
        return out;
    }

    /** Name to value of the active properties matching origin and name; "_" names only if internal. */
    public synchronized Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Bundle p : properties) {
            String n = p.getString("name");
            if (p.getBoolean("active") && matches(p, origin, name) && (includeInternal || !n.startsWith("_"))) {
                out.put(n, p.get("value"));
            }
        }
        return out;
    }

    /** Logs an event. */
    public synchronized void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
    }

    /** Keeps a conditional user property, replacing one with the same origin and name. */
    synchronized void set(Bundle property) {
        String origin = property.getString("origin");
        String name = property.getString("name");
        properties.removeIf(p -> matches(p, origin, name));
        properties.add(new Bundle(property));
    }

    /** Drops the properties of that name. */
    synchronized void clear(String name) {
        properties.removeIf(p -> matches(p, null, name));
    }

    private static boolean matches(Bundle p, String origin, String name) {
        return (origin == null || Objects.equals(origin, p.getString("origin")))
                && (name == null || Objects.equals(name, p.getString("name")));
    }
}
