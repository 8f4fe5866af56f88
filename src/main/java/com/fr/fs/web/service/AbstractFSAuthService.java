/*
 * Base for authenticated services, each named by an op string and able to process a request.
 * checkDispatch lets a cluster member node redirect the request to the main service while keeping
 * the path and query string.
 */
package com.fr.fs.web.service;

import com.fr.file.BaseClusterHelper;
import com.fr.file.ClusterState;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractFSAuthService {

    public abstract String actionOP();

    public abstract void process(HttpServletRequest req, HttpServletResponse res, String sign) throws Exception;

    protected boolean checkDispatch(HttpServletRequest req, HttpServletResponse res, String sign) throws IOException {
        // Returns false on any node that is not a cluster member, which tells the caller to
        // process the request locally.
        if (BaseClusterHelper.getClusterState() != ClusterState.MEMBER) {
            return false;
        }
        String query = req.getQueryString();
        res.sendRedirect("http://" + BaseClusterHelper.getMainServiceIP() + req.getRequestURI() + (query == null ? "" : "?" + query));
        // True tells the caller that the redirect has already committed the response.
        return true;
    }
}
