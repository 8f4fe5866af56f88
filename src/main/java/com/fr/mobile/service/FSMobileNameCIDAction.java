/*
 * Handles "name_cid". It passes the "cid" parameter to MobilePushManager.bindCID for the given
 * username, but only when that username equals the current user name reported by ServiceUtils.
 */
package com.fr.mobile.service;

import com.fr.fs.push.MobilePushManager;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileNameCIDAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "name_cid";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String username = WebUtils.getHTTPRequestParameter(req, "username");
        // A missing username fails the null test, and any different name fails equals, even one
        // differing only in case. Both throw NoPrivilegeException before anything is bound.
        if (username == null || !username.equals(ServiceUtils.getCurrentUserName(req))) {
            throw new NoPrivilegeException();
        }
        MobilePushManager.getInstance().bindCID(username, WebUtils.getHTTPRequestParameter(req, "cid"));
    }
}
