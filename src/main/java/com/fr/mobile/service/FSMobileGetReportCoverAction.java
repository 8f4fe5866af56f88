/*
 * Handles "get_report_cover". It returns the cover ID that FMobileConfig holds for the "entry"
 * parameter as plain UTF-8 text.
 */
package com.fr.mobile.service;

import com.fr.mobile.FMobileConfig;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileGetReportCoverAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "get_report_cover";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String id = FMobileConfig.getProviderInstance().getReportCoverID(WebUtils.getHTTPRequestParameter(req, "entry"));
        PrintWriter pw = WebUtils.createPrintWriter(res);
        // When no cover is configured, the writer is still flushed and closed, so the client gets
        // an empty body rather than the text "null".
        if (id != null) {
            pw.write(id);
        }
        pw.flush();
        pw.close();
    }
}
