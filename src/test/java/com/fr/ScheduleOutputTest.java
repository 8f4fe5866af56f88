package com.fr;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;

public class ScheduleOutputTest extends TestServer {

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
        Reply reply = get("op=fs_schedule_output&key=daily&fireTime=1&currentRes=main");
        assertEquals("1/main/report.cpr", reply.text());
        assertTrue(reply.header.contains("report.cpr"));
        assertEquals("2/main/report.cpr", get("op=fs_schedule_output&key=daily&currentRes=main").text());
        assertEquals("2/form/report.frr", get("op=fs_schedule_output&key=daily&currentRes=form").text());
        assertEquals(404, get("op=fs_schedule_output&key=daily&currentRes=text").status);
    }

    @Test
    public void reportsMissingTaskFileAndPrivilege() throws Exception {
        new File(WEB_INF, "schedule/weekly/manager").mkdirs();
        login("manager");
        assertTrue(get("op=fs_schedule_output&key=nothing").text().contains("The scheduled task does not exist"));
        assertEquals(403, get("op=fs_schedule_output&key=weekly").status);
        login("guest");
        assertTrue(get("op=fs_schedule_output&key=weekly").text().contains("The scheduled task has no result file"));
    }
}
