/*
 * Handles "delete_message_by_id". It deletes one system message by its numeric id and replies with
 * a JSON object: a success result when deleteById returns true, otherwise DELETE_FAILED with
 * "Message not found".
 */
package com.fr.mobile.service;

import com.fr.fs.msg.SystemMessageDeal;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileDeleteMessageByIdAction extends ActionNoSessionCMD {

    /**
     * Error code placed in the failure JSON when deleteById reports that nothing was deleted.
     */
    private static final int DELETE_FAILED = 11305014;

    @Override
    public String getCMD() {
        return "delete_message_by_id";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // Long.parseLong throws NumberFormatException for a missing or non-numeric id such as
        // "abc", so no JSON reply is written and the exception propagates.
        long id = Long.parseLong(WebUtils.getHTTPRequestParameter(req, "id"));
        if (SystemMessageDeal.getInstance().deleteById(id)) {
            WebUtils.flushSuccessMessageAutoClose(req, res, JSONObject.create().put("result", "success"));
        } else {
            WebUtils.flushFailureMessageAutoClose(req, res, DELETE_FAILED, "Message not found");
        }
    }
}
