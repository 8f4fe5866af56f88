package com.fr.web.utils;

import com.fr.json.JSONObject;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Request and response helpers used by the actions. Parameters come straight from the request, and
 * each reply is written as UTF-8 text through a writer that the helper flushes and closes.
 */
public class WebUtils {

    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    public static boolean getHTTPRequestBoolParameter(HttpServletRequest req, String name) {
        // Only "true", in any case, gives true; null or any other text gives false.
        return Boolean.parseBoolean(req.getParameter(name));
    }

    public static PrintWriter createPrintWriter(HttpServletResponse res) throws IOException {
        // Must run before getWriter, because the servlet API ignores setCharacterEncoding once the
        // writer has been obtained.
        res.setCharacterEncoding("UTF-8");
        return res.getWriter();
    }

    public static void flushSuccessMessageAutoClose(HttpServletRequest req, HttpServletResponse res, JSONObject message) throws IOException {
        PrintWriter writer = createPrintWriter(res);
        writer.print(message.toString());
        writer.flush();
        writer.close();
    }

    public static void flushFailureMessageAutoClose(HttpServletRequest req, HttpServletResponse res, int errorCode, String errorMsg) throws IOException {
        // Failures go through the success writer, so both are sent the same way and the HTTP
        // status is left unset. They differ only in the body, which here carries errorCode and
        // errorMsg fields.
        flushSuccessMessageAutoClose(req, res, JSONObject.create().put("errorCode", Integer.valueOf(errorCode)).put("errorMsg", errorMsg));
    }
}
