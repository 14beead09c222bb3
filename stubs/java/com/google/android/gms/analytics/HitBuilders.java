// Stand-in for Google Analytics' HitBuilders: each builder collects the fields of one hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> fields = new HashMap<>();

        @SuppressWarnings("unchecked")
        T set(String name, String value) {
            fields.put(name, value);
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("category", category);
        }

        public EventBuilder setAction(String action) {
            return set("action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("label", label);
        }

        public EventBuilder setValue(long value) {
            return set("value", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("t", "screenview");
        }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() {
            set("t", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            return set("description", description);
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            return set("fatal", Boolean.toString(fatal));
        }
    }
}
