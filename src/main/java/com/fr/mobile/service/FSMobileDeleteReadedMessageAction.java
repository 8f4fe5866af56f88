/*
 * Handles "delete_readed_message". It resolves the user through exAuth4FineServer and asks
 * SystemMessageDeal to delete that user's read messages. deleteReaded's outcome is not checked, so
 * {"result":"success"} follows whenever the call returns without throwing.
 */
package com.fr.mobile.service;

import com.fr.fs.msg.SystemMessageDeal;
import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileDeleteReadedMessageAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "delete_readed_message";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String username = FSAuthenticationManager.exAuth4FineServer(req).getUserInfo().getUsername();
        SystemMessageDeal.getInstance().deleteReaded(username);
        WebUtils.flushSuccessMessageAutoClose(req, res, JSONObject.create().put("result", "success"));
    }
}
