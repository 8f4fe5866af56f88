/*
 * Handles the "binddev" command. It takes the username from the authentication that
 * FSAuthenticationManager.exAuth4FineServer returns for the request, then binds the device named
 * by the "macaddress" parameter to that user with false as the third bind argument. No response
 * body is written.
 */
package com.fr.mobile.service;

import com.fr.fs.control.UserDeviceControl;
import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileBindDevAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "binddev";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String username = FSAuthenticationManager.exAuth4FineServer(req).getUserInfo().getUsername();
        UserDeviceControl.getInstance().bind(username, WebUtils.getHTTPRequestParameter(req, "macaddress"), false);
    }
}
