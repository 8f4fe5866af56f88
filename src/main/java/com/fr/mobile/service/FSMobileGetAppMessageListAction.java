/*
 * Handles "get_app_message_list". It converts each message findByUsername returns for the
 * authenticated user through createJSONObject, keeps them in the order returned, and writes the
 * array as UTF-8 text after passing it through BaseUtils.jsonEncode.
 */
package com.fr.mobile.service;

import com.fr.base.BaseUtils;
import com.fr.base.platform.msg.Message;
import com.fr.fs.msg.SystemMessageDeal;
import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.json.JSONArray;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileGetAppMessageListAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "get_app_message_list";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String username = FSAuthenticationManager.exAuth4FineServer(req).getUserInfo().getUsername();
        // When the user has no messages, the array stays empty and is still encoded and written.
        JSONArray messages = new JSONArray();
        for (Message msg : SystemMessageDeal.getInstance().findByUsername(username)) {
            messages.put(msg.createJSONObject());
        }
        // createPrintWriter sets UTF-8 before getting the writer, and closing the writer ends the
        // response body.
        PrintWriter pw = WebUtils.createPrintWriter(res);
        pw.write(BaseUtils.jsonEncode(messages));
        pw.flush();
        pw.close();
    }
}
