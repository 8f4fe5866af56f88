package com.fr.stable.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StableFactory {

    /**
     * Process-wide registry of objects by name. getMarkedObject returns null for an unknown name
     * and throws ClassCastException when the stored object is not of the requested type.
     */
    private static final Map<String, Object> MARKED_OBJECTS = new ConcurrentHashMap<String, Object>();

    public static void registerMarkedObject(String name, Object object) {
        // ConcurrentHashMap rejects a null name or object with NullPointerException, and
        // registering a name again replaces the earlier object.
        MARKED_OBJECTS.put(name, object);
    }

    public static <T> T getMarkedObject(String name, Class<T> type) {
        return type.cast(MARKED_OBJECTS.get(name));
    }
}
