/*
 * Handles "get_updated_plugin_zip". It streams plugins/<name>.zip from the environment path as the
 * raw response body, or answers 404 when no regular file exists there.
 */
package com.fr.mobile.service;

import com.fr.base.FRContext;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileGetUpdatedPluginZipAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "get_updated_plugin_zip";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // File.getName keeps only the last path segment, so a name of "../x" or "a/b" resolves to
        // "x" or "b" inside the plugins folder.
        String name = new File(WebUtils.getHTTPRequestParameter(req, "name")).getName();
        File zip = new File(FRContext.getCurrentEnv().getPath(), "plugins/" + name + ".zip");
        if (zip.isFile()) {
            Files.copy(zip.toPath(), res.getOutputStream());
        } else {
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }
}
