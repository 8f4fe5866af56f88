/*
 * Wraps one result folder and lists its subfolders sorted by path. A null folder, or one that is
 * not a directory, counts as absent and yields an empty array.
 */
package com.fr.schedule.output;

import java.io.File;
import java.util.Arrays;

public class ScheduleResultFile {

    private final File resultFolder;

    public ScheduleResultFile(File resultFolder) {
        this.resultFolder = resultFolder;
    }

    public boolean isExistResFile() {
        return resultFolder != null && resultFolder.isDirectory();
    }

    public File[] getResultFiles() {
        File[] files = isExistResFile() ? resultFolder.listFiles(File::isDirectory) : new File[0];
        Arrays.sort(files);
        return files;
    }
}
