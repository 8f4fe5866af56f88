/*
 * Saves a system message for each listed user and pushes one mobile notification to all of them,
 * linked by a shared random group ID. Callers need module privilege 17. After that check, any
 * failure is logged and swallowed, so the client receives no error.
 */
package com.fr.mobile.service;

import com.fr.base.FRContext;
import com.fr.base.mobile.push.MobilePushMessage;
import com.fr.fs.control.UserControl;
import com.fr.fs.msg.SystemMessage;
import com.fr.fs.msg.SystemMessageDeal;
import com.fr.fs.push.MobilePushManager;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;
import com.fr.stable.core.UUID;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 发送消息
 *
 */
public class FSMobileSendMessagesAction extends ActionNoSessionCMD {
    /**
     * Passed as the first SystemMessage argument for every saved message.
     */
    public static final long EMPTY_USERID = 0;

    @Override
    public String getCMD() {
        return "send_messages";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res)  throws Exception {
        if (!UserControl.getInstance().hasModulePrivilege(ServiceUtils.getCurrentUserID(req), 17L)) {
            throw new NoPrivilegeException();
        }
        String user = WebUtils.getHTTPRequestParameter(req, "user");
        // One group ID per request. It is appended to the link and stored with every message, so
        // all copies from this send share it.
        String groupId = UUID.randomUUID().toString();
        try {
            // An empty user parameter ends the request with nothing saved or pushed.
            if (StringUtils.isEmpty(user)) {
                return;
            }
            // Users are comma-separated names, so "a,b" gives two messages. split never returns
            // null, and a string of only commas gives an empty array.
            String[] userArray = user.split(",");
            if (userArray == null || userArray.length == 0) {
               return;
            }

            String title = WebUtils.getHTTPRequestParameter(req, "title");
            String text = WebUtils.getHTTPRequestParameter(req, "text");
            String urlString = WebUtils.getHTTPRequestParameter(req, "url");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);
            jsonObject.put("text", text);

            // The group ID is added as a query parameter: page?x=1 becomes page?x=1&groupId=<id>,
            // and page becomes page?groupId=<id>. An empty url stays empty.
            String url = StringUtils.isEmpty(urlString) ? "" : (urlString.contains("?") ? urlString + "&groupId=" + groupId : urlString + "?groupId=" + groupId);
            // The JSON payload carries url only when a url was given.
            if(StringUtils.isNotEmpty(urlString)) {
                jsonObject.put("url", url);
            }

            for (int i = 0; i < userArray.length; i++) {
                // Each saved message gets the super manager's ID and the value 16L, along with the
                // shared group ID.
                SystemMessage msg = new SystemMessage(EMPTY_USERID, userArray[i], text, url,
                        title, 16L, UserControl.getInstance().getSuperManagerID(), groupId);
                SystemMessageDeal.getInstance().save(msg);
            }
            // A single push covers all listed users; the first two arguments are single spaces.
            MobilePushMessage mobilePushMessage = new MobilePushMessage(" ", " ", title, jsonObject);
            MobilePushManager.getInstance().push(mobilePushMessage, userArray);

        } catch (Exception e) {
            // Save or push errors are only logged here, so the request still ends without an error
            // response.
            FRContext.getLogger().error("error in send mobile message", e);
        }
    }
}
