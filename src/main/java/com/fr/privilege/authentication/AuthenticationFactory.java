/*
 * Fetches the Authentication stored under SESSION_KEY. getSession(false) never creates a session,
 * and the method returns null when there is no session or no attribute.
 */
package com.fr.privilege.authentication;

import com.fr.privilege.Authentication;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class AuthenticationFactory {

    public static Authentication exAuth4CommonAccess(HttpServletRequest req) {
        HttpSession session = req.getSession(false);
        return session == null ? null : (Authentication) session.getAttribute(Authentication.SESSION_KEY);
    }
}
