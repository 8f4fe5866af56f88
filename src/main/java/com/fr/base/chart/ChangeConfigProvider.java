/*
 * Contract for chart change settings that serialize themselves to JSON and report whether a change
 * model is in use.
 */
package com.fr.base.chart;

import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.web.Repository;

public interface ChangeConfigProvider {

    JSONObject toJSONObject(Repository repository) throws JSONException;

    boolean useChangeModel();
}
