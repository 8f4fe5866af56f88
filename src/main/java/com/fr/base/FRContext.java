/*
 * Global holder for the current Env and for a shared logger that forwards to java.util.logging
 * under the com.fr logger. Setting the environment updates the field first and then notifies every
 * registered env-changed listener synchronously, so listeners already see the new Env.
 */
package com.fr.base;

import com.fr.general.GeneralContext;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FRContext {

    private static final FRLogger LOGGER = new FRLogger();

    /**
     * Null until setCurrentEnv is called; the configuration loaders call readResource on it
     * directly.
     */
    private static Env currentEnv;

    public static Env getCurrentEnv() {
        return currentEnv;
    }

    public static void setCurrentEnv(Env env) {
        currentEnv = env;
        GeneralContext.fireEnvChangedListener();
    }

    public static FRLogger getLogger() {
        return LOGGER;
    }

    public static class FRLogger {

        private final Logger logger = Logger.getLogger("com.fr");

        public void error(String message) {
            logger.severe(message);
        }

        /**
         * Logs at SEVERE with the throwable's stack trace attached.
         */
        public void error(String message, Throwable e) {
            logger.log(Level.SEVERE, message, e);
        }

        public void info(String message) {
            logger.info(message);
        }
    }
}
