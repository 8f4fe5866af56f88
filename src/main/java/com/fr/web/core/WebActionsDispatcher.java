package com.fr.web.core;

import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Runs the first action whose getCMD matches the "cmd" parameter, ignoring case, and answers 404
 * when none matches.
 */
public class WebActionsDispatcher {

    public static void dealForActionNoSessionIDCMD(HttpServletRequest req, HttpServletResponse res,
                                                   ActionNoSessionCMD[] actions) throws Exception {
        String cmd = WebUtils.getHTTPRequestParameter(req, "cmd");
        for (ActionNoSessionCMD action : actions) {
            // Array order decides between duplicate names. A missing cmd matches nothing, because
            // equalsIgnoreCase(null) is false.
            if (action.getCMD().equalsIgnoreCase(cmd)) {
                action.actionCMD(req, res);
                return;
            }
        }
        res.sendError(HttpServletResponse.SC_NOT_FOUND);
    }
}
