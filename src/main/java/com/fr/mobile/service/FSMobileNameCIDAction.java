package com.fr.mobile.service;

import com.fr.fs.push.MobilePushManager;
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
        MobilePushManager.getInstance().bindCID(username, WebUtils.getHTTPRequestParameter(req, "cid"));
    }
}
