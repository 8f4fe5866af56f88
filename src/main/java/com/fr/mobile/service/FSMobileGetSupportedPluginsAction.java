/*
 * Handles "get_supported_plugins". It lists the .zip files directly in the environment's plugins
 * folder and returns their names as a sorted JSON array with the extension removed.
 */
package com.fr.mobile.service;

import com.fr.base.BaseUtils;
import com.fr.base.FRContext;
import com.fr.json.JSONArray;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileGetSupportedPluginsAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "get_supported_plugins";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // File.list returns null when the folder is missing or cannot be read. The null check
        // below then leaves the array empty instead of failing. The filter is case-sensitive, so
        // "x.ZIP" is not listed.
        String[] zips = new File(FRContext.getCurrentEnv().getPath(), "plugins").list((dir, name) -> name.endsWith(".zip"));
        JSONArray plugins = new JSONArray();
        if (zips != null) {
            Arrays.sort(zips);
            for (String zip : zips) {
                // Removes the four-character suffix, so "chart.zip" becomes "chart". The filter
                // ensures every name here ends with ".zip".
                plugins.put(zip.substring(0, zip.length() - ".zip".length()));
            }
        }
        PrintWriter pw = WebUtils.createPrintWriter(res);
        pw.write(BaseUtils.jsonEncode(plugins));
        pw.flush();
        pw.close();
    }
}
