/*
 * Unbinds a device, identified by MAC address, from a user account for callers who hold module
 * privilege 17.
 */
package com.fr.mobile.service;

import com.fr.fs.control.UserControl;
import com.fr.fs.control.UserDeviceControl;
import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 解绑设备
 *
 */
public class FSMobileUnBindDevAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "deletedev";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // 只有有权限的用户才能解绑设备
        long currentUserID = ServiceUtils.getCurrentUserID(req);
        // The privilege check runs before any parameter is read, so callers without it cannot
        // unbind any account.
        if (!UserControl.getInstance().hasModulePrivilege(currentUserID, 17L)) {
            throw new NoPrivilegeException();
        }
        String username = WebUtils.getHTTPRequestParameter(req, "username");
        boolean ispassed = WebUtils.getHTTPRequestBoolParameter(req, "ispassed");
        // A blank or missing username falls back to the user authenticated for this request, so
        // callers may omit it to act on their own account.
        if (StringUtils.isBlank(username)) {
            username = FSAuthenticationManager.exAuth4FineServer(req).getUserInfo().getUsername();
        }
        String macaddress = WebUtils.getHTTPRequestParameter(req, "macaddress");
        // ispassed is read as a boolean and passed on to unbind unchanged, and macaddress is
        // passed as given.
        UserDeviceControl.getInstance().unbind(username, macaddress, ispassed);
    }
}
