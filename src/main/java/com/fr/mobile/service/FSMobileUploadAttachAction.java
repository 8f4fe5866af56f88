/*
 * Stores a Base64-encoded image from the request as a cached image attachment and writes its
 * attachment ID back as plain text.
 */
package com.fr.mobile.service;

import com.fr.base.Base64;
import com.fr.cache.Attachment;
import com.fr.data.NetworkHelper;
import com.fr.data.cache.AttachmentCacheManager;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 上传图片接口
 *
 */
public class FSMobileUploadAttachAction extends ActionNoSessionCMD {

    @Override
    public String getCMD() {
        return "uploadattach";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        String imageBase64 = WebUtils.getHTTPRequestParameter(req, "image");
        String imageName = WebUtils.getHTTPRequestParameter(req, "name");
        // The image parameter holds Base64 text and is decoded before the width and height
        // parameters are read.
        byte[] imageBytes = Base64.decode(imageBase64);
        int width = NetworkHelper.getHTTPRequestIntParameter(req, "width");
        int height = NetworkHelper.getHTTPRequestIntParameter(req, "height");
        // The name always gets .jpg appended, so name=photo is stored as photo.jpg. Width and
        // height are recorded as sent.
        Attachment attachment = AttachmentCacheManager.addAttachment(
                "image", imageName + ".jpg", imageBytes, width, height);
        PrintWriter pw = WebUtils.createPrintWriter(res);
        // The reply body is only the new attachment ID.
        pw.write(attachment.getID());
        pw.flush();
        pw.close();
    }
}
