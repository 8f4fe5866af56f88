/*
 * Handles "get_title_info". It replies with a JSON object whose "title" field holds
 * getQrcodeServerName from FMobileConfig, the same value init_data sends as "serverName".
 */
package com.fr.mobile.service;

import com.fr.json.JSONObject;
import com.fr.mobile.FMobileConfig;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileGetTitleInfoAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "get_title_info";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String title = FMobileConfig.getProviderInstance().getQrcodeServerName();
        WebUtils.flushSuccessMessageAutoClose(req, res, JSONObject.create().put("title", title));
    }
}
