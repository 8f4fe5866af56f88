/*
 * Registers or unregisters a push token for the requesting account with the token manager. The
 * account parameter must equal the current user's name, so a caller can only change tokens for
 * that account.
 */
package com.fr.mobile.service;

import com.fr.fs.web.NoPrivilegeException;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.mobile.push.token.FMobileHuaweiTokenManager;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileRegisterPushTokenAction extends ActionNoSessionCMD{
    @Override
    public String getCMD() {
        return "registerpushtoken";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String operation = WebUtils.getHTTPRequestParameter(req, "operation");
        String account = WebUtils.getHTTPRequestParameter(req, "account");
        String token = WebUtils.getHTTPRequestParameter(req, "token");
        // A missing account, or one that differs from the session user's name, is refused before
        // any token change.
        if (account == null || !account.equals(ServiceUtils.getCurrentUserName(req))) {
            throw new NoPrivilegeException();
        }

        // Only the value unregister, in any letter case, removes the token. Any other operation
        // value, or none, registers it.
        if ("unregister".equalsIgnoreCase(operation)) {
            FMobileHuaweiTokenManager.getInstance().unregisterToken(account, token);
        } else {
            FMobileHuaweiTokenManager.getInstance().registerToken(account, token);
        }
    }
}
