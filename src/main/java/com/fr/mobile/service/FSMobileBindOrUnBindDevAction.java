/*
 * Handles "bind_or_unbind_dev". A caller holding module privilege 17 switches the mobile device
 * binding setting in FSConfig on or off, and the changed config is then written back through the
 * current environment.
 */
package com.fr.mobile.service;

import com.fr.base.FRContext;
import com.fr.fs.FSConfig;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileBindOrUnBindDevAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "bind_or_unbind_dev";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // The privilege check runs before anything is read or changed, so a caller without it gets
        // NoPrivilegeException and FSConfig is left as it was.
        if (!UserControl.getInstance().hasModulePrivilege(ServiceUtils.getCurrentUserID(req), 17L)) {
            throw new NoPrivilegeException();
        }
        FSConfig config = FSConfig.getProviderInstance();
        // getHTTPRequestBoolParameter uses Boolean.parseBoolean, so a missing "bind" value or text
        // such as "yes" or "1" switches binding off.
        config.setMobileDeviceBinding(WebUtils.getHTTPRequestBoolParameter(req, "bind"));
        // The config must be written back after the setter, so the written object already carries
        // the new value.
        FRContext.getCurrentEnv().writeResource(config);
    }
}
