/*
 * Handles "get_cover_sub_entries". It lists the files and folders directly inside
 * reportlets/<entry> under the environment path and sorts them. It returns a JSON array of name
 * and cover pairs, where each cover ID is looked up in FMobileConfig under the key
 * "<entry>/<name>".
 */
package com.fr.mobile.service;

import com.fr.base.BaseUtils;
import com.fr.base.FRContext;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.mobile.FMobileConfig;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileGetCoverSubEntriesAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "get_cover_sub_entries";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String entry = WebUtils.getHTTPRequestParameter(req, "entry");
        File[] files = new File(FRContext.getCurrentEnv().getPath(), "reportlets/" + entry).listFiles();
        // File ordering compares abstract pathnames, which is case-sensitive on Unix and not on
        // Windows, so "B.cpt" sorts before "a.cpt" on Unix.
        Arrays.sort(files);
        JSONArray entries = new JSONArray();
        for (File file : files) {
            // The key joins entry and child name with "/". For example, entry "sales" and file
            // "q1.cpt" give "sales/q1.cpt", the raw string set_report_cover must have stored as
            // its entry.
            String cover = FMobileConfig.getProviderInstance().getReportCoverID(entry + "/" + file.getName());
            entries.put(JSONObject.create().put("name", file.getName()).put("cover", cover));
        }
        PrintWriter pw = WebUtils.createPrintWriter(res);
        pw.write(BaseUtils.jsonEncode(entries));
        pw.flush();
        pw.close();
    }
}
