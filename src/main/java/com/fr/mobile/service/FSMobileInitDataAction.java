/*
 * Handles "init_data". It sends one JSON object with four values read from a single FMobileConfig
 * instance: QR code image ID, server name, server URL and launch image ID.
 */
package com.fr.mobile.service;

import com.fr.json.JSONObject;
import com.fr.mobile.FMobileConfig;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileInitDataAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "init_data";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        FMobileConfig config = FMobileConfig.getProviderInstance();
        // These key names are the JSON field names in the reply, so renaming one changes the reply
        // format that callers read.
        WebUtils.flushSuccessMessageAutoClose(req, res, JSONObject.create()
                .put("qrcodeImageID", config.getQrcodeImageID4FS())
                .put("serverName", config.getQrcodeServerName())
                .put("serverUrl", config.getQrcodeServerUrl())
                .put("launchImageID", config.getLaunchImageID()));
    }
}
