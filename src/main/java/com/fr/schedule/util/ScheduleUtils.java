/*
 * Resolves schedule output under schedule/<key> in the environment path. A task exists when that
 * folder does, each user's results sit in a subfolder named after the user, and one result folder
 * is then picked by fire time.
 */
package com.fr.schedule.util;

import com.fr.base.FRContext;
import com.fr.fs.web.service.ServiceUtils;
import com.fr.schedule.output.ScheduleResultFile;
import com.fr.stable.StringUtils;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public class ScheduleUtils {

    public static String getCurrentUserName(HttpServletRequest req) {
        return ServiceUtils.getCurrentUserName(req);
    }

    public static boolean hasTask(String key) {
        return getTaskFolder(key).isDirectory();
    }

    public static ScheduleResultFile getResultPath(HttpServletRequest req, String key, String username) {
        // A null username gives a ScheduleResultFile with no folder, whose isExistResFile is false
        // and whose result list is empty.
        return new ScheduleResultFile(username == null ? null : new File(getTaskFolder(key), username));
    }

    /**
     * Returns the folder whose name equals fireTime, otherwise the last entry; a later duplicate
     * name wins. With [t1, t2, t3], fireTime t2 gives t2 and t9 gives t3. A non-empty currentRes
     * then names a child of that folder. files must hold at least one entry, or indexing the last
     * element throws.
     */
    public static File getCurrentShowResFile(String username, String currentRes, String fireTime, String key, File[] files) {
        File showFile = files[files.length - 1];
        for (File file : files) {
            if (file.getName().equals(fireTime)) {
                showFile = file;
            }
        }
        return StringUtils.isEmpty(currentRes) ? showFile : new File(showFile, currentRes);
    }

    private static File getTaskFolder(String key) {
        return new File(FRContext.getCurrentEnv().getPath(), "schedule/" + key);
    }
}
