/*
 * Bridges AnalyticsBridge calls to sdk.client. Reads pass straight through and return
 * synchronously, and conditional properties are rebuilt from Bundles into ConditionalUserProperty
 * objects. Writes go the other way: setConditionalUserProperty checks the origin, value, name and
 * each attached event, builds a Bundle only once every check passes, and queues it on
 * client.executor. clearConditionalUserProperty queues its work directly, and logEvent applies the
 * same origin and event checks before forwarding. A failed check returns quietly, with no
 * exception and no result the caller can see.
 */
package app.analytics;

import android.os.Bundle;

import e0.i0_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import o4.p1_2;
import o4.w0_2;
import o4.x0_2;

public class AppMeasurementBridge implements AnalyticsBridge {
    /**
     * volatile makes a bridge assigned here visible to every thread that reads this field
     * afterwards.
     */
    public static volatile AnalyticsBridge instance;
    public final i0_2 sdk;

    public AppMeasurementBridge(i0_2 sdk) {
        // A null sdk fails here with the message null reference, so every later sdk.client access
        // can rely on sdk being set.
        Objects.requireNonNull(sdk, "null reference");
        this.sdk = sdk;
    }

    @Override
    public Map<String, Object> getUserProperties(boolean includeInternal) {
        // The first two arguments to client.getUserProperties are null and only includeInternal is
        // passed on; the map comes back unchanged.
        return this.sdk.client.getUserProperties(null, null, includeInternal);
    }

    @Override
    public List<AnalyticsBridge.ConditionalUserProperty> getConditionalUserProperties(String origin, String name) {
        // The result has one entry per bundle, in the client's order, and an empty list from the
        // client gives an empty list.
        ArrayList<AnalyticsBridge.ConditionalUserProperty> arrayList = new ArrayList<>();
        List<Bundle> bundles = this.sdk.client.getConditionalUserProperties(origin, name);
        for (Bundle bundle : bundles) {
            // A null bundle, or getValue yielding null for origin or name, throws
            // NullPointerException and aborts the whole call, so no partial list is returned.
            Objects.requireNonNull(bundle, "null reference");
            AnalyticsBridge.ConditionalUserProperty conditionalUserProperty = new AnalyticsBridge.ConditionalUserProperty();
            // Apart from value, each key read here is a key setConditionalUserProperty writes, so
            // the two methods have to change together.
            String originValue = z5.a_2.getValue(bundle, "origin", String.class, null);
            Objects.requireNonNull(originValue, "null reference");
            conditionalUserProperty.origin = originValue;
            String nameValue = z5.a_2.getValue(bundle, "name", String.class, null);
            Objects.requireNonNull(nameValue, "null reference");
            conditionalUserProperty.name = nameValue;
            // value is read as Object, so whatever type the client stored is passed through
            // without conversion.
            conditionalUserProperty.value = z5.a_2.getValue(bundle, "value", Object.class, null);
            conditionalUserProperty.triggerEventName = z5.a_2.getValue(bundle, "trigger_event_name", String.class, null);
            conditionalUserProperty.triggerTimeout = z5.a_2.getValue(bundle, "trigger_timeout", Long.class, 0L);
            conditionalUserProperty.timedOutEventName = z5.a_2.getValue(bundle, "timed_out_event_name", String.class, null);
            conditionalUserProperty.timedOutEventParams = z5.a_2.getValue(bundle, "timed_out_event_params", Bundle.class, null);
            conditionalUserProperty.triggeredEventName = z5.a_2.getValue(bundle, "triggered_event_name", String.class, null);
            conditionalUserProperty.triggeredEventParams = z5.a_2.getValue(bundle, "triggered_event_params", Bundle.class, null);
            conditionalUserProperty.timeToLive = z5.a_2.getValue(bundle, "time_to_live", Long.class, 0L);
            conditionalUserProperty.expiredEventName = z5.a_2.getValue(bundle, "expired_event_name", String.class, null);
            conditionalUserProperty.expiredEventParams = z5.a_2.getValue(bundle, "expired_event_params", Bundle.class, null);
            conditionalUserProperty.active = z5.a_2.getValue(bundle, "active", Boolean.class, Boolean.FALSE);
            conditionalUserProperty.creationTimestamp = z5.a_2.getValue(bundle, "creation_timestamp", Long.class, 0L);
            conditionalUserProperty.triggeredTimestamp = z5.a_2.getValue(bundle, "triggered_timestamp", Long.class, 0L);
            arrayList.add(conditionalUserProperty);
        }
        return arrayList;
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return this.sdk.client.getMaxUserProperties(origin);
    }

    @Override
    public void setConditionalUserProperty(AnalyticsBridge.ConditionalUserProperty conditionalUserProperty) {
        // A null property, or one with a null or empty origin, is dropped before any other check
        // runs.
        if (conditionalUserProperty == null) {
            return;
        }
        String origin = conditionalUserProperty.origin;
        if (origin == null || origin.isEmpty()) {
            return;
        }
        Object value = conditionalUserProperty.value;
        // A null value skips the round trip and is allowed, and it is then left out of the bundle.
        if (value != null) {
            // The value is accepted only if it survives a serialization round trip
            Object copy = null;
            try {
                ObjectOutputStream objectOutputStream = null;
                ObjectInputStream objectInputStream = null;
                Object deserialized;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                    // A value whose class is not Serializable fails here with
                    // NotSerializableException, which is an IOException, so the property is
                    // rejected.
                    objectOutputStream.writeObject(value);
                    objectOutputStream.flush();
                    objectInputStream = new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                    deserialized = objectInputStream.readObject();
                } finally {
                    if (objectOutputStream != null) {
                        objectOutputStream.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                }
                // The copy only signals pass or fail; the bundle built below stores the original
                // value, not this copy.
                copy = deserialized;
            } catch (IOException | ClassNotFoundException e) {
                // the copy stays null and the property is rejected
            }
            if (copy == null) {
                return;
            }
        }
        // The origin must pass e6.a_2.isValidOrigin before any name checks run, the same first gate
        // that logEvent applies.
        if (!e6.a_2.isValidOrigin(origin)) {
            return;
        }
        String name = conditionalUserProperty.name;
        // Example: name _ln with origin frc fails the fcm/fiam test and returns, while _ce1 with
        // frc passes. Reserved names skip the blocked list entirely.
        if ("_ce1".equals(name) || "_ce2".equals(name)) {
            if (!origin.equals("fcm") && !origin.equals("frc")) {
                return;
            }
        } else if ("_ln".equals(name)) {
            if (!origin.equals("fcm") && !origin.equals("fiam")) {
                return;
            }
        } else {
            // Any other name is rejected if it is in e6.a_2.BLOCKED_USER_PROPERTIES, or if it fully
            // matches any regular expression in e6.a_2.BLOCKED_USER_PROPERTY_PATTERNS.
            if (e6.a_2.BLOCKED_USER_PROPERTIES.contains(name)) {
                return;
            }
            Iterator iterator = e6.a_2.BLOCKED_USER_PROPERTY_PATTERNS.iterator();
            while (iterator.hasNext()) {
                if (name.matches((String) iterator.next())) {
                    return;
                }
            }
        }
        // Each attached event name (expired, triggered, timed-out) must pass e6.a_2.isValidEvent
        // with its params and then e6.a_2.isAllowedForOrigin with the origin. A null name skips
        // both checks, yet its params are still written below.
        String expired = conditionalUserProperty.expiredEventName;
        // The checks run expired, then triggered, then timed-out, and the first failure ends the
        // call.
        if (expired != null) {
            if (!e6.a_2.isValidEvent(expired, conditionalUserProperty.expiredEventParams)) {
                return;
            }
            if (!e6.a_2.isAllowedForOrigin(origin, conditionalUserProperty.expiredEventName, conditionalUserProperty.expiredEventParams)) {
                return;
            }
        }
        String triggered = conditionalUserProperty.triggeredEventName;
        if (triggered != null) {
            if (!e6.a_2.isValidEvent(triggered, conditionalUserProperty.triggeredEventParams)) {
                return;
            }
            if (!e6.a_2.isAllowedForOrigin(origin, conditionalUserProperty.triggeredEventName, conditionalUserProperty.triggeredEventParams)) {
                return;
            }
        }
        String timedOut = conditionalUserProperty.timedOutEventName;
        if (timedOut != null) {
            if (!e6.a_2.isValidEvent(timedOut, conditionalUserProperty.timedOutEventParams)) {
                return;
            }
            if (!e6.a_2.isAllowedForOrigin(origin, conditionalUserProperty.timedOutEventName, conditionalUserProperty.timedOutEventParams)) {
                return;
            }
        }
        // The bundle is built only after every check passes. Null strings and bundles are left
        // out, while trigger_timeout, time_to_live, creation_timestamp, active and
        // triggered_timestamp are always written.
        Bundle bundle = new Bundle();
        String propertyOrigin = conditionalUserProperty.origin;
        if (propertyOrigin != null) {
            bundle.putString("origin", propertyOrigin);
        }
        String propertyName = conditionalUserProperty.name;
        if (propertyName != null) {
            bundle.putString("name", propertyName);
        }
        Object propertyValue = conditionalUserProperty.value;
        if (propertyValue != null) {
            // z5.a_2.putValue receives no key from here, so the key used for value is chosen
            // inside that call.
            z5.a_2.putValue(bundle, propertyValue);
        }
        String triggerEventName = conditionalUserProperty.triggerEventName;
        if (triggerEventName != null) {
            bundle.putString("trigger_event_name", triggerEventName);
        }
        bundle.putLong("trigger_timeout", conditionalUserProperty.triggerTimeout);
        String timedOutEventName = conditionalUserProperty.timedOutEventName;
        if (timedOutEventName != null) {
            bundle.putString("timed_out_event_name", timedOutEventName);
        }
        Bundle timedOutEventParams = conditionalUserProperty.timedOutEventParams;
        if (timedOutEventParams != null) {
            bundle.putBundle("timed_out_event_params", timedOutEventParams);
        }
        String triggeredEventName = conditionalUserProperty.triggeredEventName;
        if (triggeredEventName != null) {
            bundle.putString("triggered_event_name", triggeredEventName);
        }
        Bundle triggeredEventParams = conditionalUserProperty.triggeredEventParams;
        if (triggeredEventParams != null) {
            bundle.putBundle("triggered_event_params", triggeredEventParams);
        }
        bundle.putLong("time_to_live", conditionalUserProperty.timeToLive);
        String expiredEventName = conditionalUserProperty.expiredEventName;
        if (expiredEventName != null) {
            bundle.putString("expired_event_name", expiredEventName);
        }
        Bundle expiredEventParams = conditionalUserProperty.expiredEventParams;
        if (expiredEventParams != null) {
            bundle.putBundle("expired_event_params", expiredEventParams);
        }
        bundle.putLong("creation_timestamp", conditionalUserProperty.creationTimestamp);
        bundle.putBoolean("active", conditionalUserProperty.active);
        bundle.putLong("triggered_timestamp", conditionalUserProperty.triggeredTimestamp);
        p1_2 client = this.sdk.client;
        // A null client throws here, before anything is queued.
        Objects.requireNonNull(client);
        // The bundle is handed to client.executor.execute and nothing comes back, so this method
        // cannot report whether the write took effect.
        client.executor.execute(new w0_2(client, bundle, 0));
    }

    @Override
    public void clearConditionalUserProperty(String name, String eventName, Bundle params) {
        p1_2 client = this.sdk.client;
        Objects.requireNonNull(client);
        // Like the set path, this only queues work on client.executor and returns before that work
        // runs.
        client.executor.execute(new x0_2(client, name, null, null));
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // The gates run origin, then event, then origin permission, and failing any one drops the
        // event without a signal to the caller.
        if (e6.a_2.isValidOrigin(origin)) {
            if (e6.a_2.isValidEvent(name, params)) {
                if (e6.a_2.isAllowedForOrigin(origin, name, params)) {
                    // Only origin clx with event _ae gets _r set to 1, and it is written into the
                    // caller's own params Bundle, so the caller sees it after return.
                    if ("clx".equals(origin) && "_ae".equals(name)) {
                        params.putLong("_r", 1);
                    }
                    // The client receives this same params object, which may now carry _r.
                    this.sdk.client.logEvent(origin, name, params);
                }
            }
        }
    }
}
