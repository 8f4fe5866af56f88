/*
 * Marks mobile messages as read, either a single message by numeric id or the current user's
 * messages in a group, and answers with a success or failure reply.
 */
package com.fr.mobile.service;

import com.fr.fs.web.service.ServiceUtils;
import com.fr.json.JSONObject;
import com.fr.mobile.util.FMobileUtils;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 将未读消息设置为已读
 *
 */
public class FSMobileSetMessageReadedAction extends ActionNoSessionCMD {
    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String id = WebUtils.getHTTPRequestParameter(req, "id");
        boolean success;
        // A non-empty id takes precedence and groupId is not read. An id that is not a number
        // makes parseLong throw NumberFormatException.
        if (StringUtils.isNotEmpty(id)) {
            success = FMobileUtils.setMobileMessageReaded(Long.parseLong(id));
        } else {
            // Without an id, the current user name and the groupId parameter select the messages.
            success = FMobileUtils.setMobileMessageReaded(ServiceUtils.getCurrentUserName(req), WebUtils.getHTTPRequestParameter(req, "groupId"));
        }
        if (success) {
            JSONObject reply = JSONObject.create();
            reply.put("result", "success");
            WebUtils.flushSuccessMessageAutoClose(req, res, reply);
        } else {
            // Failure is reported with a fixed error code and message rather than an exception.
            WebUtils.flushFailureMessageAutoClose(req, res, 11305013, "Something went wrong when set message readed, please look at FR log for detail");
        }
    }

    @Override
    public String getCMD() {
        return "set_mobile_message_readed";
    }
}
