/*
 * Handles "bindsingledev". After the module privilege 17 check, it binds the device named by
 * "macaddress" to the user given in the "username" parameter, not to the caller, and passes true
 * as the third bind argument.
 */
package com.fr.mobile.service;

import com.fr.fs.control.UserControl;
import com.fr.fs.control.UserDeviceControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileBindSingleDevAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "bindsingledev";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // Checked first, so an unprivileged caller never reaches the bind call.
        if (!UserControl.getInstance().hasModulePrivilege(ServiceUtils.getCurrentUserID(req), 17L)) {
            throw new NoPrivilegeException();
        }
        String username = WebUtils.getHTTPRequestParameter(req, "username");
        UserDeviceControl.getInstance().bind(username, WebUtils.getHTTPRequestParameter(req, "macaddress"), true);
    }
}
