/* Stand-in for the report engine's reportlet of a scheduled result (.cpr). */
package com.fr.schedule.web;

import com.fr.web.weblet.Weblet;

import java.util.Collections;
import java.util.Map;

public class FSOutputReportlet extends Weblet {

    private final String name;

    public FSOutputReportlet(String path, String name) {
        super(path);
        this.name = name;
    }

    public Map<String, Object> generatorParameters4CRPFile() {
        return Collections.<String, Object>singletonMap("__filename__", name);
    }
}
