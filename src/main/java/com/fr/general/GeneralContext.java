/*
 * Static registry of environment change listeners, each notified in registration order every time
 * the environment changes. The copy-on-write list lets listeners register while a notification is
 * running.
 */
package com.fr.general;

import com.fr.stable.EnvChangedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GeneralContext {

    private static final List<EnvChangedListener> ENV_CHANGED_LISTENERS = new CopyOnWriteArrayList<EnvChangedListener>();

    public static void addEnvChangedListener(EnvChangedListener listener) {
        ENV_CHANGED_LISTENERS.add(listener);
    }

    public static void fireEnvChangedListener() {
        for (EnvChangedListener listener : ENV_CHANGED_LISTENERS) {
            // A listener that throws stops the listeners after it from being notified.
            listener.envChanged();
        }
    }
}
