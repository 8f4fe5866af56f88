/*
 * Loads users once from resources/users.properties under the current Env and registers them with
 * UserControl. Each property maps a username to a comma-separated list of id, password and then
 * any module ids; for example, viewer=2,pw,10,11 creates user 2 with modules 10 and 11.
 */
package com.fr.fs;

import com.fr.base.FRContext;
import com.fr.fs.base.entity.User;
import com.fr.fs.control.UserControl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class FSContext {

    private static boolean dataInited = false;

    public static synchronized void initData() throws IOException {
        // Later calls return at once; the flag is set only after every user has loaded, so a
        // failed load can be retried.
        if (dataInited) {
            return;
        }
        Properties users = new Properties();
        try (InputStream in = new FileInputStream(new File(FRContext.getCurrentEnv().getPath(), "resources/users.properties"))) {
            users.load(in);
        }
        for (String name : users.stringPropertyNames()) {
            String[] values = users.getProperty(name).split(",");
            Set<Long> modules = new HashSet<Long>();
            // Values from index 2 onward are module ids, so an entry with only an id and a
            // password gets an empty set.
            for (int i = 2; i < values.length; i++) {
                modules.add(Long.parseLong(values[i]));
            }
            // An entry with fewer than two values, or with a non-numeric id, throws and stops the
            // load.
            UserControl.getInstance().addUser(new User(Long.parseLong(values[0]), name, values[1], modules));
        }
        dataInited = true;
    }
}
