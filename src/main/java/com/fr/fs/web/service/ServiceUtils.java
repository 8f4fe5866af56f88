/*
 * Reads the current user's id or name from the request's common-access authentication. Without
 * authentication the id is -1 and the name is null, so callers check these values instead of
 * catching an exception.
 */
package com.fr.fs.web.service;

import com.fr.privilege.Authentication;
import com.fr.privilege.authentication.AuthenticationFactory;

import javax.servlet.http.HttpServletRequest;

public class ServiceUtils {

    public static long getCurrentUserID(HttpServletRequest req) {
        Authentication auth = AuthenticationFactory.exAuth4CommonAccess(req);
        return auth == null ? -1 : auth.getUserInfo().getId();
    }

    public static String getCurrentUserName(HttpServletRequest req) {
        Authentication auth = AuthenticationFactory.exAuth4CommonAccess(req);
        return auth == null ? null : auth.getUserInfo().getUsername();
    }
}
