/*
 * Builds a QR code image for a server name and URL, stores it as an image attachment, records its
 * ID, name and URL in the mobile configuration, and writes the ID back to the client. actionCMD
 * checks module privilege 17, trims any query string from the URL, encodes both values and joins
 * them with a comma. Then getCodeOut finds a QR version that fits the GBK bytes, createGraphics
 * and the drawing loop paint the modules, and uploadQRImg persists the result.
 */
package com.fr.mobile.service;

import com.fr.base.Base64;
import com.fr.base.FRContext;
import com.fr.cache.Attachment;
import com.fr.cache.AttachmentFileBase;
import com.fr.cache.AttachmentSource;
import com.fr.cache.factory.AttachmentFileFactory;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.mobile.FMobileConfig;
import com.fr.mobile.FMobileConfigProvider;
import com.fr.privilege.Authentication;
import com.fr.privilege.authentication.AuthenticationFactory;
import com.fr.report.cell.painter.barcode.qrcode.QRCode;
import com.fr.stable.AttachmentIDCreator;
import com.fr.stable.StringUtils;
import com.fr.stable.bridge.StableFactory;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 根据服务器名称和地址生成二维码图片，保存为附件并返回附件id
 *
 */
public class FSMobileQRCodeAction extends ActionNoSessionCMD {

    /**
     * The error-correction level, the encode mode and the starting version are given to every
     * QRCode that createQRCode builds; version 5 is only the first version tried.
     */
    private static final char ERROR_CORRECT_LEVEL = 'L';

    private static final char ENCODEMODE = 'B';

    private static final int VERSION = 5;

    /**
     * Pixel edge of one module, so the image side is three times the module count; for example, a
     * 37-module matrix gives a 111-pixel image.
     */
    private static final int MODULESIZE = 3;

    private static final int BASICIMGSIZE = 21;

    //每增加一个版本，画布相对于前一个版本增加的模块数
    private static final int INCREASEDNUMOFMODULESBYADDVERSION = 4;

	@Override
	public String getCMD() {
		return "qrcode";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		//内网绑定设备，生成的二维码只有有权限的用户才能访问
	    long currentUserID = ServiceUtils.getCurrentUserID(req);
        // Users without module privilege 17 are rejected before any request parameter is read.
        if (!UserControl.getInstance().hasModulePrivilege(currentUserID, 17L)) {
            throw new NoPrivilegeException();
        }
        
        String serverName = WebUtils.getHTTPRequestParameter(req, "serverName");
        String serverUrl  = WebUtils.getHTTPRequestParameter(req, "serverUrl");
        // The query string is cut off only when '?' is past position 0, so h/x?a=1 becomes h/x. A
        // URL that starts with '?' is kept whole.
        if(StringUtils.isNotEmpty(serverUrl) && serverUrl.indexOf("?") > 0){
        	serverUrl = serverUrl.substring(0, serverUrl.indexOf("?"));
        }
        
		// The QR payload is the encoded name, then a comma, then the encoded URL.
		String qrInfo = encodeServerName(serverName) + "," + encodeServerUrl(serverUrl);

        Authentication auth = AuthenticationFactory.exAuth4CommonAccess(req);

        //内置管理员或具有该模块权限的用户才可获取二维码
        if ((auth != null && auth.isRoot()) || UserControl.getInstance().hasModulePrivilege(currentUserID, 17L)) {
            // The payload is turned into GBK bytes, and encoding starts at VERSION.
            boolean [] []qrCodeValues = getCodeOut(qrInfo.getBytes("GBK"), VERSION);

            // The matrix is square, so its length gives both sides, multiplied by MODULESIZE to
            // get pixels.
            int size = MODULESIZE*qrCodeValues.length;
            BufferedImage srcImg = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);

            Graphics2D g = createGraphics(srcImg, size);

            for (int i = 0 ;i < qrCodeValues.length; i ++){
                for (int j = 0; j < qrCodeValues.length ; j ++){
                    // The matrix is read as [column][row], with j as x and i as y. Each true
                    // module becomes a 3-pixel square at (j*3, i*3).
                    if (qrCodeValues[j][i]) {
                        g.fillRect(j*MODULESIZE, i*MODULESIZE, MODULESIZE, MODULESIZE);
                    }
                }
            }

            // Storing the image also overwrites the QR fields in the mobile configuration.
            String attachmentID = uploadQRImg(serverName, serverUrl, srcImg);

            // The response body is only the attachment ID, as plain text.
            PrintWriter writer = WebUtils.createPrintWriter(res);
            writer.print(attachmentID);
            writer.flush();
            writer.close();
        } else {
            throw new NoPrivilegeException();
        }
	}

	/**
	 * 获得模块儿值，当前版本容纳不下时尝试更高版本
	 *
	 * @param qrInfo 需要编码的信息
	 * @param version 二维码版本
	 * @return 模块值
     */
	private boolean[][] getCodeOut(byte[] qrInfo, int version) throws UnsupportedEncodingException {
		// Each attempt builds a fresh QRCode with the same level and mode and changes only the
		// version.
		QRCode qrCode = createQRCode(version);

		boolean [] []qrCodeValues;
		try {
			qrCodeValues = qrCode.calQrcode(qrInfo);
		} catch (Exception e) {
			// Any exception from calQrcode starts a retry at version + 1, recursing until some
			// version returns a matrix.
			qrCodeValues = getCodeOut(qrInfo, version + 1);
		}
		return qrCodeValues;
	}

    /**
     * 获得二维码行上模块数
     *
     * @return 模块数
     */
	private int getModuleNum(){
        // With the current constants this is 21 + 4 × (5 − 1) = 37 modules per side.
        return BASICIMGSIZE+INCREASEDNUMOFMODULESBYADDVERSION*(VERSION-1);
    }

	private QRCode createQRCode(int version){
        QRCode qrCode = new QRCode();
        qrCode.setQrcodeErrorCorrect(ERROR_CORRECT_LEVEL);
        qrCode.setQrcodeEncodeMode(ENCODEMODE);
        qrCode.setQrcodeVersion(version);
        return qrCode;
    }

    /**
     * 创建白色背景、黑色画笔的画图环境
     *
     * @param srcImg 画布图片
     * @param size 画布大小
     * @return 画图环境
     */
	private Graphics2D createGraphics(BufferedImage srcImg, int size){
	    Graphics2D g = srcImg.createGraphics();
	    g.setBackground(Color.WHITE);
        // clearRect fills with the background colour, so the whole canvas starts white. The colour
        // is set to black afterwards, so later fillRect calls draw the modules in black.
        g.clearRect(0, 0, size, size);
        g.setColor(Color.BLACK);
        return g;
    }

	/**
	 * 上传二维码图片
	 *
	 * @param serverName 服务器名称
	 * @param serverUrl 服务器地址
	 * @param qrCodeImg 二维码图片
	 * @return 上传图片id
     * @throws Exception
     */
	private String uploadQRImg(String serverName, String serverUrl, BufferedImage qrCodeImg) throws Exception {
		// A new ID is created on each call, so every generation stores a separate attachment and
		// the configuration points at the latest one.
		String qrcodeImageID = StableFactory.getMarkedObject("AttachmentIDCreator", AttachmentIDCreator.class).createID();

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		// The image is encoded as PNG in memory, then wrapped in a stream for the attachment
		// factory.
		ImageIO.write(qrCodeImg, "png", bos);

		AttachmentFileBase attachment = AttachmentFileFactory.createFile(new ByteArrayInputStream(bos.toByteArray()));

		// The attachment is registered under the new ID with the type image and the name crcode;
		// this ID is what the client receives.
		AttachmentSource.putAttachment(qrcodeImageID, new Attachment(qrcodeImageID, "image","crcode", attachment));

		FMobileConfigProvider config = FMobileConfig.getProviderInstance();

		config.setQrcodeImageID4FS(qrcodeImageID);
		config.setQrcodeServerName(serverName);
		config.setQrcodeServerUrl(serverUrl);
        // The updated configuration is written back through the current environment, so the QR ID,
        // name and URL persist.
        FRContext.getCurrentEnv().writeResource(config);

        return qrcodeImageID;
    }

    /**
     * 编码用于二维码生成的服务器名称
     *
     * @param name 服务器名称
     * @return 编码结果
     */
    private String encodeServerName(String name){
        try {
            // A null name throws here. Otherwise the name's UTF-8 bytes are Base64 encoded.
            return Base64.encode(name.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // The Java platform requires UTF-8 support, so this empty fallback does not occur in
            // practice.
            return "";
        }

    }

    /**
     * 编码用于二维码生成的服务器url：偶数位字符加一，奇数位字符减一
     *
     * @param serverUrl 要编码的字符串
     * @return 编码结果
     */
    private String encodeServerUrl(String serverUrl){
        String result = "";
        // Characters at even indexes are raised by one and characters at odd indexes are lowered
        // by one, so "abc" becomes "bad". A null URL throws here.
        for (int i = 0; i < serverUrl.length(); i ++){
            char character = serverUrl.charAt(i);
            result = ((i % 2) == 0 ? result.concat(String.valueOf((char) (character + 1))):result.concat(String.valueOf((char) (character - 1))));
        }
        return result;
    }
}
