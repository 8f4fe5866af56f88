/*
 * Looks up localized text in the fs resource bundle, which loads once when the class initializes.
 * A key missing from the bundle is returned unchanged, so callers still get text they can display.
 */
package com.fr.general;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Inter {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.fr.general.locale.fs");

    public static String getLocText(String key) {
        try {
            return BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
