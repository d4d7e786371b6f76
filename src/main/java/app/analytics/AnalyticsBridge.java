package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * The analytics calls the app makes: user properties, conditional user properties and events.
 */
public interface AnalyticsBridge {

    Map<String, Object> getUserProperties(boolean includeInternal);

    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String name);

    int getMaxUserProperties(String origin);

    void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty);

    void clearConditionalUserProperty(String name, String eventName, Bundle params);

    void logEvent(String origin, String name, Bundle params);

    /**
     * A user property that is set when its trigger event is logged, with the events logged when it
     * is triggered, times out or expires.
     */
    class ConditionalUserProperty {
        public String origin;
        public String name;
        public Object value;
        public String triggerEventName;
        public long triggerTimeout;
        public String timedOutEventName;
        public Bundle timedOutEventParams;
        public String triggeredEventName;
        public Bundle triggeredEventParams;
        public long timeToLive;
        public String expiredEventName;
        public Bundle expiredEventParams;
        public boolean active;
        public long creationTimestamp;
        public long triggeredTimestamp;
    }
}
