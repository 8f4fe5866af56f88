/*
 * Handles "isdevbind". It checks whether the device given by "macaddress" is bound to the user
 * resolved through exAuth4FineServer and writes the answer as plain text.
 */
package com.fr.mobile.service;

import com.fr.fs.control.UserDeviceControl;
import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileIsDevBindAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "isdevbind";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String username = FSAuthenticationManager.exAuth4FineServer(req).getUserInfo().getUsername();
        boolean bound = UserDeviceControl.getInstance().isBind(username, WebUtils.getHTTPRequestParameter(req, "macaddress"));
        PrintWriter pw = WebUtils.createPrintWriter(res);
        // String.valueOf of a boolean gives exactly "true" or "false", with no JSON wrapper,
        // unlike the replies made through flushSuccessMessageAutoClose.
        pw.write(String.valueOf(bound));
        pw.flush();
        pw.close();
    }
}
