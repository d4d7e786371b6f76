/*
 * Tests AppMeasurementBridge through a client whose executor only adds tasks to a list, so each
 * test decides when queued work runs. The set helper drains the list after each call and reports
 * whether anything was queued, which tells rejected properties from accepted ones. The cases cover
 * reading back a conditional property's fields, user properties and their limit, the checks
 * applied on set, and clearing and logging.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.os.Bundle;

import app.analytics.AnalyticsBridge.ConditionalUserProperty;
import e0.i0_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import o4.p1_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementBridgeTest {
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * Tasks that the client hands to this executor collect in queued until a test runs them; 25 is
     * what getMaxUserProperties is expected to report.
     */
    private final p1_2 client = new p1_2(queued::add, 25);
    private final AppMeasurementBridge bridge = new AppMeasurementBridge(new i0_2(client));

    private static ConditionalUserProperty prop(String origin, String name, Object value) {
        ConditionalUserProperty p = new ConditionalUserProperty();
        p.origin = origin;
        p.name = name;
        p.value = value;
        return p;
    }

    /** Sets through the bridge; returns whether it reached the client's executor. */
    private boolean set(ConditionalUserProperty p) {
        bridge.setConditionalUserProperty(p);
        // A rejected property queues nothing, so an empty list here means set refused it.
        boolean reached = !queued.isEmpty();
        queued.forEach(Runnable::run);
        queued.clear();
        return reached;
    }

    @Test
    public void setConditionalUserPropertyRunsOnExecutorAndReadsBack() {
        ConditionalUserProperty p = prop("app", "level", 7L);
        p.triggerEventName = "level_up";
        p.triggerTimeout = 1000L;
        p.triggeredEventName = "leveled";
        p.triggeredEventParams = new Bundle();
        p.triggeredEventParams.putString("k", "v");
        p.timeToLive = 2000L;
        p.creationTimestamp = 3L;
        bridge.setConditionalUserProperty(p);
        // Nothing is stored until the queued task runs.
        assertTrue(bridge.getConditionalUserProperties("app", "level").isEmpty());
        queued.forEach(Runnable::run);
        ConditionalUserProperty r = bridge.getConditionalUserProperties("app", "level").get(0);
        // Fields the test never set read back at their defaults: active is false and
        // triggeredTimestamp is 0.
        assertEquals(List.of("app", "level", 7L, "level_up", 1000L, "leveled", "v", 2000L, false, 3L, 0L),
                List.of(r.origin, r.name, r.value, r.triggerEventName, r.triggerTimeout, r.triggeredEventName,
                        r.triggeredEventParams.getString("k"), r.timeToLive, r.active, r.creationTimestamp,
                        r.triggeredTimestamp));
        assertNull(r.expiredEventName);
    }

    @Test
    public void readsUserPropertiesAndMaxThroughClient() {
        ConditionalUserProperty p = prop("app", "tier", "gold");
        p.active = true;
        set(p);
        ConditionalUserProperty internal = prop("fcm", "_ln", "x");
        internal.active = true;
        set(internal);
        set(prop("app", "pending", 1L));
        // Only active properties are returned, so pending is missing; without includeInternal the
        // _ln value from fcm is left out too.
        assertEquals(Map.of("tier", "gold"), bridge.getUserProperties(false));
        assertEquals(Map.of("tier", "gold", "_ln", "x"), bridge.getUserProperties(true));
        assertEquals(25, bridge.getMaxUserProperties("app"));
    }

    @Test
    public void setRejectsFailedChecks() {
        set(null);
        // Rejected in turn: an empty origin, an unsupported value type, _ce1 from app, _ln from
        // frc, user_id, a firebase_ prefix, and event names with a space or a leading underscore.
        assertFalse(set(prop("", "a", 1L)));
        assertFalse(set(prop("app", "a", new Object())));
        assertFalse(set(prop("app", "_ce1", 1L)));
        assertTrue(set(prop("frc", "_ce2", 1L)));
        assertFalse(set(prop("frc", "_ln", 1L)));
        assertTrue(set(prop("fiam", "_ln", 1L)));
        assertFalse(set(prop("app", "user_id", 1L)));
        assertFalse(set(prop("app", "firebase_x", 1L)));
        ConditionalUserProperty badName = prop("app", "a", 1L);
        badName.expiredEventName = "bad name";
        assertFalse(set(badName));
        ConditionalUserProperty reserved = prop("app", "a", 1L);
        reserved.timedOutEventName = "_reserved";
        assertFalse(set(reserved));
        // Only the two accepted properties are stored: _ce2 from frc and _ln from fiam.
        assertEquals(2, bridge.getConditionalUserProperties(null, null).size());
    }

    @Test
    public void clearAndLogEventReachClient() {
        set(prop("app", "tier", 1L));
        bridge.clearConditionalUserProperty("tier", "tier_cleared", new Bundle());
        queued.forEach(Runnable::run);
        assertTrue(bridge.getConditionalUserProperties(null, null).isEmpty());
        Bundle ae = new Bundle();
        bridge.logEvent("clx", "_ae", ae);
        bridge.logEvent("app", "_ae", new Bundle());
        bridge.logEvent("app", "open", null);
        // Logging _ae from clx puts 1 under _r in the caller's own bundle.
        assertEquals(1L, ae.getLong("_r"));
        // the bridge hands the clear task no event, so only the two logged events reach the client
        assertEquals(List.of("_ae", "open"), List.of(client.events.get(0).getString("name"),
                client.events.get(1).getString("name")));
        // Three logEvent calls yield two client events, so one of the two _ae calls never reaches
        // the client.
        assertEquals(2, client.events.size());
    }
}
