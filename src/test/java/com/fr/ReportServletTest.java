/*
 * Drives the report servlet end to end through TestServer: each test sends mobile commands as
 * guest, manager or admin and checks the body, the status or the header recorded from the last
 * response. Several tests first create fixture files under WEB_INF and then check that the servlet
 * lists or serves them. Session state sits in one static cookie store, so a request made without
 * login runs under whatever session is left there.
 */
package com.fr;

import com.fr.cache.AttachmentSource;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;

public class ReportServletTest extends TestServer {

    @Test
    public void answersKnownCommandsAndSignsIn() throws Exception {
        assertEquals("{\"result\":\"success\"}", mobile("fs_main_is_ok"));
        // Only the status is checked here: an unknown cmd under the mobile op and an unknown op
        // both give 404.
        mobile("nothing");
        assertEquals(404, status);
        get("op=nothing");
        assertEquals(404, status);
        assertTrue(mobile("login&username=guest&password=wrong").contains("errorCode"));
        assertEquals("{\"result\":\"success\"}", mobile("login&username=guest&password=guest"));
    }

    @Test
    public void qrCodeIsStoredAndServed() throws Exception {
        login("guest");
        mobile("qrcode&serverName=s&serverUrl=u");
        assertEquals(403, status);
        login("manager");
        // Fifty copies of "ab" make a 100-character tail, and in the decoded text each pair is
        // expected as "`c".
        String tail = String.join("", Collections.nCopies(50, "ab"));
        String id = mobile("qrcode&serverName=Main&serverUrl=http://h:8080/w" + tail + "?x=1");
        BufferedImage code = ImageIO.read(new ByteArrayInputStream(AttachmentSource.getAttachment(id).getFile().getBytes()));
        // PURE_BARCODE tells ZXing the image holds only an unrotated code, so it decodes without
        // searching for one. The expected text is exact, so any change in how serverName and
        // serverUrl are encoded fails here.
        assertEquals("TWFpbg==,isuo;.0g;7171.x" + tail.replace("ab", "`c"), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new BufferedImageLuminanceSource(code))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());
        assertTrue(new String(Files.readAllBytes(new File(WEB_INF, "resources/mobile.xml").toPath())).contains(id));
        assertTrue(mobile("init_data").contains("\"qrcodeImageID\":\"" + id));
        assertEquals("{\"title\":\"Main\"}", mobile("get_title_info"));
    }

    @Test
    public void uploadedImageBecomesLaunchImage() throws Exception {
        // %2B and %3D escape + and = so the value reaches the servlet as AQID+w==. The stored file
        // must then hold the bytes 1, 2, 3 and 0xFB, which is -5 as a signed byte.
        String id = mobile("uploadattach&name=a&width=2&height=3&image=AQID%2Bw%3D%3D");
        byte[] image = AttachmentSource.getAttachment(id).getFile().getBytes();
        assertArrayEquals(new byte[]{1, 2, 3, -5}, image);
        login("admin");
        mobile("save_launch_image&id=" + id);
        assertArrayEquals(image, bytes("op=fs_mobile_main&cmd=get_launch_image"));
    }

    @Test
    public void devicesAreBoundCheckedAndUnbound() throws Exception {
        login("admin");
        mobile("bind_or_unbind_dev&bind=false");
        assertTrue(mobile("fs_mobile_userdev").contains("Mobile device binding is closed"));
        mobile("bind_or_unbind_dev&bind=true");
        login("guest");
        mobile("bind_or_unbind_dev&bind=false");
        assertEquals(403, status);
        // With no device yet, the list is the literal ["error"], while after a bind and a delete
        // it is [].
        assertEquals("[\"error\"]", mobile("fs_mobile_userdev"));
        // Guest's own bind leaves isdevbind false, and guest may not delete the device (403). Only
        // after manager's bindsingledev does it report true and show as passed.
        mobile("binddev&macaddress=m1");
        assertEquals("false", mobile("isdevbind&macaddress=m1"));
        mobile("deletedev&macaddress=m1&ispassed=false");
        assertEquals(403, status);
        login("manager");
        mobile("bindsingledev&username=guest&macaddress=m1");
        login("guest");
        assertEquals("true", mobile("isdevbind&macaddress=m1"));
        assertEquals("[{\"macaddress\":\"m1\",\"passed\":true}]", mobile("fs_mobile_userdev"));
        login("manager");
        mobile("deletedev&username=guest&macaddress=m1&ispassed=true");
        login("guest");
        assertEquals("[]", mobile("fs_mobile_userdev"));
    }

    @Test
    public void reportCoversFollowEntries() throws Exception {
        new File(WEB_INF, "reportlets/sales/b").mkdirs();
        new File(WEB_INF, "reportlets/sales/a.cpt").createNewFile();
        login("admin");
        mobile("set_report_cover&entry=sales/a.cpt&id=c1");
        assertEquals("c1", mobile("get_report_cover&entry=sales/a.cpt"));
        // Only a.cpt has a cover, so b's entry carries just its name. The array is compared as
        // exact text.
        assertEquals("[{\"cover\":\"c1\",\"name\":\"a.cpt\"},{\"name\":\"b\"}]", mobile("get_cover_sub_entries&entry=sales"));
    }

    @Test
    public void pushReachesTokensAndClientIds() throws Exception {
        // Deliveries are counted in the log output, which a handler on the com.fr logger collects
        // in memory.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        Logger.getLogger("com.fr").addHandler(handler);
        String[] cmds = {"registerpushtoken&account=admin&token=t1", "name_cid&username=admin&cid=c9", "send_messages&user=admin&text=x"};
        login("guest");
        for (String cmd : cmds) {
            mobile(cmd);
            assertEquals(403, status);
        }
        login("admin");
        for (String cmd : cmds) {
            mobile(cmd);
        }
        // Unregistering t1 before the second send means that send reaches only c9.
        mobile(cmds[0] + "&operation=unregister");
        mobile(cmds[2]);
        // StreamHandler buffers its output, so it is flushed before reading.
        handler.flush();
        // split gives one more part than there are matches. t1 is hit once, by the first send, and
        // c9 twice, by both sends, hence 2 and 3.
        assertEquals(2, log.toString().split("token t1").length);
        assertEquals(3, log.toString().split("client id c9").length);
    }

    @Test
    public void messagesAreSentReadAndDeleted() throws Exception {
        login("admin");
        mobile("send_messages&user=guest,manager&title=T&text=hello&url=http://h/p%3Fa%3D1");
        login("guest");
        JSONObject message = new JSONArray(mobile("get_app_message_list")).getJSONObject(0);
        String groupId = message.getString("groupId");
        assertEquals("http://h/p?a=1&groupId=" + groupId, message.get("url"));
        assertTrue(mobile("set_mobile_message_readed&id=99999").contains("11305013"));
        mobile("set_mobile_message_readed&groupId=" + groupId);
        mobile("delete_readed_message");
        assertEquals("[]", mobile("get_app_message_list"));
        login("manager");
        long id = new JSONArray(mobile("get_app_message_list")).getJSONObject(0).getLong("id");
        assertTrue(mobile("set_mobile_message_readed&id=" + id).contains("success"));
        mobile("delete_message_by_id&id=" + id);
        assertTrue(mobile("delete_message_by_id&id=" + id).contains("errorCode"));
    }

    @Test
    public void pluginZipsAreListedAndServed() throws Exception {
        new File(WEB_INF, "plugins").mkdirs();
        Files.write(new File(WEB_INF, "plugins/chart.zip").toPath(), new byte[]{7});
        new File(WEB_INF, "plugins/note.txt").createNewFile();
        assertEquals("[\"chart\"]", mobile("get_supported_plugins"));
        assertArrayEquals(new byte[]{7}, bytes("op=fs_mobile_main&cmd=get_updated_plugin_zip&name=chart"));
        mobile("get_updated_plugin_zip&name=missing");
        assertEquals(404, status);
    }

    /**
     * Writes a result of task daily for user guest whose content is its own relative path, so each
     * response body names the file that was served.
     */
    private static void result(String path) throws Exception {
        File file = new File(WEB_INF, "schedule/daily/guest/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), path.getBytes());
    }

    @Test
    public void servesCprAndFrrResults() throws Exception {
        result("1/main/report.cpr");
        result("2/main/report.cpr");
        result("2/form/report.frr");
        result("2/text/a.txt");
        login("guest");
        // fireTime=1 selects run folder 1, and the Content-Disposition header carries the served
        // file's name.
        assertEquals("1/main/report.cpr", get("op=fs_schedule_output&key=daily&fireTime=1&currentRes=main"));
        assertTrue(header.contains("report.cpr"));
        // Without fireTime, folder 2 is used, and currentRes picks its main or form subfolder.
        assertEquals("2/main/report.cpr", get("op=fs_schedule_output&key=daily&currentRes=main"));
        assertEquals("2/form/report.frr", get("op=fs_schedule_output&key=daily&currentRes=form"));
        get("op=fs_schedule_output&key=daily&currentRes=text");
        assertEquals(404, status);
    }

    @Test
    public void reportsMissingTaskFileAndPrivilege() throws Exception {
        new File(WEB_INF, "schedule/weekly/manager").mkdirs();
        login("manager");
        assertTrue(get("op=fs_schedule_output&key=nothing").contains("The scheduled task does not exist"));
        get("op=fs_schedule_output&key=weekly");
        // Weekly exists only as an empty folder for manager, yet manager gets 403 while guest gets
        // the no-result-file message.
        assertEquals(403, status);
        login("guest");
        assertTrue(get("op=fs_schedule_output&key=weekly").contains("The scheduled task has no result file"));
    }
}
