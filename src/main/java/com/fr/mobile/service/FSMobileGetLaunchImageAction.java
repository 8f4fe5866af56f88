/*
 * Handles "get_launch_image". It fetches the attachment whose ID FMobileConfig holds as the launch
 * image and writes that file's bytes raw to the response output stream. When no attachment is
 * found, nothing is written.
 */
package com.fr.mobile.service;

import com.fr.cache.Attachment;
import com.fr.cache.AttachmentSource;
import com.fr.mobile.FMobileConfig;
import com.fr.web.core.ActionNoSessionCMD;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileGetLaunchImageAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "get_launch_image";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        Attachment image = AttachmentSource.getAttachment(FMobileConfig.getProviderInstance().getLaunchImageID());
        if (image != null) {
            res.getOutputStream().write(image.getFile().getBytes());
        }
    }
}
