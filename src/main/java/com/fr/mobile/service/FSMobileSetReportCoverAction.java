/*
 * Handles "set_report_cover". After the module privilege 17 check, it maps the "entry" parameter
 * to the cover "id" in FMobileConfig and writes the config back through the current environment.
 */
package com.fr.mobile.service;

import com.fr.base.FRContext;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.mobile.FMobileConfig;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileSetReportCoverAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "set_report_cover";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        if (!UserControl.getInstance().hasModulePrivilege(ServiceUtils.getCurrentUserID(req), 17L)) {
            throw new NoPrivilegeException();
        }
        FMobileConfig config = FMobileConfig.getProviderInstance();
        config.setReportCoverID(WebUtils.getHTTPRequestParameter(req, "entry"), WebUtils.getHTTPRequestParameter(req, "id"));
        FRContext.getCurrentEnv().writeResource(config);
    }
}
