/*
 * Servlet entry point. init points FRContext at the WEB-INF folder and registers a UUID-based
 * AttachmentIDCreator. service routes by the "op" parameter to the mobile service or to
 * scheduled-output flushing, and answers 404 for anything else. NoPrivilegeException becomes 403,
 * and any other exception becomes 500 with its message.
 */
package com.fr.web;

import com.fr.ScheduleDirectOutputFileProcessor;
import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.mobile.service.FSMobileMainService;
import com.fr.stable.AttachmentIDCreator;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.core.UUID;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReportServlet extends HttpServlet {

    private final FSMobileMainService mobileService = new FSMobileMainService();

    @Override
    public void init() {
        FRContext.setCurrentEnv(new Env(getServletContext().getRealPath("/WEB-INF")));
        // Registered under the name "AttachmentIDCreator" for lookup through
        // StableFactory.getMarkedObject; each call returns a new random UUID string.
        StableFactory.registerMarkedObject("AttachmentIDCreator", (AttachmentIDCreator) () -> UUID.randomUUID().toString());
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
        String op = req.getParameter("op");
        try {
            // actionOP() is the receiver of equals, so a request without "op" falls through
            // instead of throwing NullPointerException.
            if (mobileService.actionOP().equals(op)) {
                mobileService.process(req, res, op);
            } else if (!"fs_schedule_output".equals(op)
                    || !new ScheduleDirectOutputFileProcessor().flush(req.getParameter("key"), req, res)) {
                // Reached for an unknown op, and for fs_schedule_output when flush returns false.
                res.sendError(HttpServletResponse.SC_NOT_FOUND);
            }
        } catch (NoPrivilegeException e) {
            // This clause sits before the general Exception clause, which would otherwise catch
            // NoPrivilegeException too.
            res.sendError(HttpServletResponse.SC_FORBIDDEN);
        } catch (Exception e) {
            res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
        }
    }
}
