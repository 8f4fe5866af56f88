package com.fr.stable;

/**
 * Callback interface with one method, envChanged, taking no arguments.
 */
public interface EnvChangedListener {

    void envChanged();
}
