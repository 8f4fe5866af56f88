/*
 * Resolves the request's authentication through the common-access factory and turns a missing
 * result into NoPrivilegeException, so callers get either a non-null Authentication or the
 * exception.
 */
package com.fr.fs.privilege.auth;

import com.fr.fs.web.NoPrivilegeException;
import com.fr.privilege.Authentication;
import com.fr.privilege.authentication.AuthenticationFactory;

import javax.servlet.http.HttpServletRequest;

public class FSAuthenticationManager {

    public static Authentication exAuth4FineServer(HttpServletRequest req) throws NoPrivilegeException {
        Authentication auth = AuthenticationFactory.exAuth4CommonAccess(req);
        if (auth == null) {
            throw new NoPrivilegeException();
        }
        return auth;
    }
}
