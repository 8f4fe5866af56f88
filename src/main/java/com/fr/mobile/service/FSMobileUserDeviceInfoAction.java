/*
 * Returns the devices bound to the authenticated user as a JSON array, or an array holding the
 * single string error when the lookup finds nothing. It throws when device binding is turned off.
 */
package com.fr.mobile.service;

import com.fr.base.BaseUtils;
import com.fr.fs.FSConfig;
import com.fr.fs.control.UserDeviceControl;
import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.general.Inter;
import com.fr.json.JSONArray;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 获取已经绑定设备
 *
 */
public class FSMobileUserDeviceInfoAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "fs_mobile_userdev";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // With device binding disabled, the request ends in an exception that carries a localized
        // message.
        if (!FSConfig.getProviderInstance().isMobileDeviceBinding()) {
            throw new Exception(Inter.getLocText("FS-Mobile-Device_Bind_Close"));
        }
        String username = FSAuthenticationManager.exAuth4FineServer(req).getUserInfo().getUsername();
        PrintWriter pw = WebUtils.createPrintWriter(res);
        JSONArray results = new JSONArray();
        // A null lookup result gives ["error"]. Otherwise a second call fetches the device JSON
        // for the same username.
        if (UserDeviceControl.getInstance().findDeviceInfosByUsername(username) == null) {
            results.put("error");
        } else {
            results = UserDeviceControl.getInstance().getDeviceJsonByUsername(username);
        }
        // The JSON-encoded array is the whole response body.
        pw.write(BaseUtils.jsonEncode(results));
        pw.flush();
        pw.close();
    }
}
