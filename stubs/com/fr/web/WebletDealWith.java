/* Stand-in for the report engine: sends the weblet's file as it is instead of rendering it. */
package com.fr.web;

import com.fr.web.weblet.Weblet;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebletDealWith {

    public static void dealWithWeblet(HttpServletRequest req, HttpServletResponse res, Weblet weblet) throws Exception {
        File file = new File(weblet.getPath());
        res.setContentType("application/octet-stream");
        res.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
        Files.copy(file.toPath(), res.getOutputStream());
    }
}
