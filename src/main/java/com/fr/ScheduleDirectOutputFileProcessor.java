/*
 * Serves a scheduled task's stored result straight to the HTTP response. flush checks three things
 * in order: that the task exists, that a result file is present, and that the result list is
 * non-empty. Each failure throws a different exception. It then picks the result folder to show
 * from the request's currentRes and fireTime values and the current user. getCPRFFile2show scans
 * that folder for the first file ending in .cpr or .frr. processFile2Show renders a .cpr file
 * through FSOutputReportlet and a .frr file through FSFormlet. The boolean result tells the caller
 * whether any such file was found and written.
 */
package com.fr;

import com.fr.fs.web.DirectOutputFileProcessor;
import com.fr.fs.web.NoScheduleResultPrivilegeException;
import com.fr.general.Inter;
import com.fr.schedule.output.ScheduleResultFile;
import com.fr.schedule.util.ScheduleUtils;
import com.fr.schedule.web.FSOutputReportlet;
import com.fr.stable.ArrayUtils;
import com.fr.web.WebletDealWith;
import com.fr.web.utils.WebUtils;
import com.fr.web.weblet.FSFormlet;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ScheduleDirectOutputFileProcessor implements DirectOutputFileProcessor {

    /**
     * The suffixes are matched with String.endsWith, so the match is case-sensitive: a file named
     * "A.CPR" is not picked up.
     */
    private static final String CPR_SUFFIX = ".cpr";
    private static final String FRR_SUFFIX = ".frr";

    public ScheduleDirectOutputFileProcessor() {

    }

    /**
     * 直接输出定时任务结果中的cpr或frr文件
     *
     * @param key 定时任务id
     * @param req 请求
     * @param res 响应
     * @return 找到并输出了cpr或frr文件时返回true
     */
    public boolean flush(String key, HttpServletRequest req, HttpServletResponse res) throws Exception {

        String currentResName = WebUtils.getHTTPRequestParameter(req, "currentRes");
        String fireTime = WebUtils.getHTTPRequestParameter(req, "fireTime");
        String username = ScheduleUtils.getCurrentUserName(req);
        if (!ScheduleUtils.hasTask(key)) {
            throw new RuntimeException(Inter.getLocText("FS-Schedule_List_Task_404"));
        }
        ScheduleResultFile fileCollector = ScheduleUtils.getResultPath(req,
                key, username);
        if (!fileCollector.isExistResFile()) {
            throw new RuntimeException(Inter.getLocText("FS-Schedule_List_File_404"));
        }
        File[] resultFiles = fileCollector.getResultFiles();
        // A result path that exists but yields no files is reported as
        // NoScheduleResultPrivilegeException rather than as a missing file.
        if (resultFiles.length == 0) {
            throw new NoScheduleResultPrivilegeException();
        }
        File showFile = ScheduleUtils.getCurrentShowResFile(username, currentResName, fireTime, key,
                resultFiles);
        // File.listFiles returns null when showFile is not a directory. Its order is unspecified,
        // so when a folder holds several .cpr/.frr files, which one gets shown depends on the file
        // system.
        File[] fileList = showFile.listFiles();
        return this.getCPRFFile2show(fileList, req, res);
    }

    /**
     * 取第一个cpr或frr文件并显示
     *
     * @param fileList 文件列表
     * @return 找到并显示时返回true
     */
    private boolean getCPRFFile2show(File[] fileList, HttpServletRequest req, HttpServletResponse res) throws Exception {
        // Only the first matching file is rendered, and the method returns at once. It returns
        // false when the list is empty or nothing matches, and in that case nothing has been
        // written to the response.
        if (ArrayUtils.isNotEmpty(fileList)) {
            for (File tpl : fileList) {
                if (tpl.getName().endsWith(CPR_SUFFIX) || tpl.getName().endsWith(FRR_SUFFIX)) {
                    this.processFile2Show(tpl, req, res);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any name not ending in .cpr falls to the FSFormlet branch. This is correct only because
     * getCPRFFile2show passes nothing but .cpr or .frr files.
     */
    private void processFile2Show(File tplFile, HttpServletRequest req, HttpServletResponse res) throws Exception {
        //如果是cpr，则用FSOutputReportlet显示
        if (tplFile.getName().endsWith(CPR_SUFFIX)) {
            FSOutputReportlet rtp = new FSOutputReportlet(tplFile.getAbsolutePath(), tplFile.getName());
            // The generated parameters are copied into request attributes before dealWithWeblet
            // runs, so they are already on the request when the reportlet handles it.
            Map tmpPar = rtp.generatorParameters4CRPFile();
            Iterator itr = tmpPar.keySet().iterator();

            while (itr.hasNext()) {
                String key = itr.next().toString();
                req.setAttribute(key, tmpPar.get(key));
            }
            WebletDealWith.dealWithWeblet(req, res, rtp);
        } else { //如果是frr，则用FSFormlet显示
            FSFormlet frm = new FSFormlet(tplFile.getAbsolutePath());

            WebletDealWith.dealWithWeblet(req, res, frm);
        }

    }
}
