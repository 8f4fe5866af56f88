/*
 * Reads an integer request parameter and returns 0 when the parameter is absent or empty; for
 * example, page=3 gives 3, and non-numeric text makes Integer.parseInt throw.
 */
package com.fr.data;

import com.fr.stable.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class NetworkHelper {

    public static int getHTTPRequestIntParameter(HttpServletRequest req, String name) {
        String value = req.getParameter(name);
        return StringUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }
}
