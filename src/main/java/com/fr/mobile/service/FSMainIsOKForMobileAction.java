/*
 * Session-free command fs_main_is_ok that answers every request with a success JSON, giving mobile
 * clients a way to check that the main service responds.
 */
package com.fr.mobile.service;

import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMainIsOKForMobileAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "fs_main_is_ok";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // The reply carries no server state; reaching this line is the whole check.
        WebUtils.flushSuccessMessageAutoClose(req, res, JSONObject.create().put("result", "success"));
    }
}
