/*
 * Extends the org.json object with a factory method and a put that returns this subtype, so put
 * calls can be chained.
 */
package com.fr.json;

public class JSONObject extends org.json.JSONObject {

    public static JSONObject create() {
        return new JSONObject();
    }

    @Override
    public JSONObject put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
