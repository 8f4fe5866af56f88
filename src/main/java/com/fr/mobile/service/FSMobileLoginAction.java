/*
 * Handles "login". It looks up the user named by "username" and compares the stored password with
 * the "password" parameter. On a match it stores a new Authentication in the session under
 * SESSION_KEY, where AuthenticationFactory.exAuth4CommonAccess reads it back later. Either way the
 * reply is a JSON object, success or LOGIN_FAILED.
 */
package com.fr.mobile.service;

import com.fr.fs.base.entity.User;
import com.fr.fs.control.UserControl;
import com.fr.json.JSONObject;
import com.fr.privilege.Authentication;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileLoginAction extends ActionNoSessionCMD {

    private static final int LOGIN_FAILED = 11300001;

    @Override
    public String getCMD() {
        return "login";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        User user = UserControl.getInstance().getUser(WebUtils.getHTTPRequestParameter(req, "username"));
        // An unknown user and a wrong password take the same branch and get the same message.
        if (user != null && user.getPassword().equals(WebUtils.getHTTPRequestParameter(req, "password"))) {
            // getSession(true) creates a session when the request has none, so a first request can
            // log in.
            req.getSession(true).setAttribute(Authentication.SESSION_KEY, new Authentication(user));
            WebUtils.flushSuccessMessageAutoClose(req, res, JSONObject.create().put("result", "success"));
        } else {
            WebUtils.flushFailureMessageAutoClose(req, res, LOGIN_FAILED, "Wrong username or password");
        }
    }
}
