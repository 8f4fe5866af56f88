package com.fr.mobile.service;

import com.fr.TestServer;
import com.fr.cache.AttachmentSource;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;

public class MobileServiceTest extends TestServer {

    @Test
    public void answersKnownCommandsAndSignsIn() throws Exception {
        assertEquals("{\"result\":\"success\"}", mobile("fs_main_is_ok").text());
        assertEquals(404, mobile("nothing").status);
        assertEquals(404, get("op=nothing").status);
        assertTrue(mobile("login&username=guest&password=wrong").text().contains("errorCode"));
        assertEquals("{\"result\":\"success\"}", mobile("login&username=guest&password=guest").text());
    }

    @Test
    public void qrCodeIsStoredAndServed() throws Exception {
        login("guest");
        assertEquals(403, mobile("qrcode&serverName=s&serverUrl=u").status);
        login("manager");
        String id = mobile("qrcode&serverName=Main&serverUrl=http://h:8080/w?x=1").text();
        BufferedImage code = ImageIO.read(new ByteArrayInputStream(AttachmentSource.getAttachment(id).getFile().getBytes()));
        BufferedImage framed = new BufferedImage(151, 151, BufferedImage.TYPE_INT_RGB);
        framed.getGraphics().fillRect(0, 0, 151, 151);
        framed.getGraphics().drawImage(code, 20, 20, null);
        assertEquals("TWFpbg==,isuo;.0g;7171.x", new MultiFormatReader().decode(
                new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(framed)))).getText());
        assertTrue(new String(Files.readAllBytes(new File(WEB_INF, "resources/mobile.xml").toPath())).contains(id));
        assertTrue(mobile("init_data").text().contains("\"qrcodeImageID\":\"" + id));
        assertEquals("{\"title\":\"Main\"}", mobile("get_title_info").text());
    }

    @Test
    public void uploadedImageBecomesLaunchImage() throws Exception {
        String id = mobile("uploadattach&name=a&width=2&height=3&image=AQID%2Bw%3D%3D").text();
        byte[] image = AttachmentSource.getAttachment(id).getFile().getBytes();
        assertArrayEquals(new byte[]{1, 2, 3, -5}, image);
        login("admin");
        mobile("save_launch_image&id=" + id);
        assertArrayEquals(image, mobile("get_launch_image").body);
    }

    @Test
    public void devicesAreBoundCheckedAndUnbound() throws Exception {
        login("admin");
        mobile("bind_or_unbind_dev&bind=false");
        assertTrue(mobile("fs_mobile_userdev").text().contains("Mobile device binding is closed"));
        mobile("bind_or_unbind_dev&bind=true");
        login("guest");
        assertEquals(403, mobile("bind_or_unbind_dev&bind=false").status);
        assertEquals("[\"error\"]", mobile("fs_mobile_userdev").text());
        mobile("binddev&macaddress=m1");
        assertEquals("false", mobile("isdevbind&macaddress=m1").text());
        assertEquals(403, mobile("deletedev&macaddress=m1&ispassed=false").status);
        login("manager");
        mobile("bindsingledev&username=guest&macaddress=m1");
        login("guest");
        assertEquals("true", mobile("isdevbind&macaddress=m1").text());
        assertEquals("[{\"macaddress\":\"m1\",\"passed\":true}]", mobile("fs_mobile_userdev").text());
        login("manager");
        mobile("deletedev&username=guest&macaddress=m1&ispassed=true");
        login("guest");
        assertEquals("[]", mobile("fs_mobile_userdev").text());
    }

    @Test
    public void reportCoversFollowEntries() throws Exception {
        new File(WEB_INF, "reportlets/sales/b").mkdirs();
        new File(WEB_INF, "reportlets/sales/a.cpt").createNewFile();
        login("admin");
        mobile("set_report_cover&entry=sales/a.cpt&id=c1");
        assertEquals("c1", mobile("get_report_cover&entry=sales/a.cpt").text());
        assertEquals("[{\"cover\":\"c1\",\"name\":\"a.cpt\"},{\"name\":\"b\"}]", mobile("get_cover_sub_entries&entry=sales").text());
    }

    @Test
    public void pushReachesTokensAndClientIds() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        Logger.getLogger("com.fr").addHandler(handler);
        mobile("registerpushtoken&account=pushed&token=t1");
        mobile("name_cid&username=pushed&cid=c9");
        mobile("send_messages&user=pushed&title=T&text=x");
        mobile("registerpushtoken&account=pushed&token=t1&operation=unregister");
        mobile("send_messages&user=pushed&title=T&text=x");
        handler.flush();
        assertEquals(2, log.toString().split("token t1").length);
        assertEquals(3, log.toString().split("client id c9").length);
    }

    @Test
    public void messagesAreSentReadAndDeleted() throws Exception {
        mobile("send_messages&user=guest,manager&title=T&text=hello&url=http://h/p%3Fa%3D1");
        login("guest");
        JSONObject message = new JSONArray(mobile("get_app_message_list").text()).getJSONObject(0);
        String groupId = message.getString("groupId");
        assertEquals("http://h/p?a=1&groupId=" + groupId, message.get("url"));
        assertTrue(mobile("set_mobile_message_readed&id=99999").text().contains("11305013"));
        mobile("set_mobile_message_readed&groupId=" + groupId);
        mobile("delete_readed_message");
        assertEquals("[]", mobile("get_app_message_list").text());
        login("manager");
        long id = new JSONArray(mobile("get_app_message_list").text()).getJSONObject(0).getLong("id");
        mobile("set_mobile_message_readed&id=" + id);
        assertTrue(mobile("get_app_message_list").text().contains("\"readed\":true"));
        mobile("delete_message_by_id&id=" + id);
        assertTrue(mobile("delete_message_by_id&id=" + id).text().contains("errorCode"));
    }

    @Test
    public void pluginZipsAreListedAndServed() throws Exception {
        new File(WEB_INF, "plugins").mkdirs();
        Files.write(new File(WEB_INF, "plugins/chart.zip").toPath(), new byte[]{7});
        new File(WEB_INF, "plugins/note.txt").createNewFile();
        assertEquals("[\"chart\"]", mobile("get_supported_plugins").text());
        assertArrayEquals(new byte[]{7}, mobile("get_updated_plugin_zip&name=chart").body);
        assertEquals(404, mobile("get_updated_plugin_zip&name=missing").status);
    }
}
