/*
 * Marks system messages as read, either one message found by ID or all of a user's messages that
 * share a group ID. Both methods return whether any message matched.
 */
package com.fr.mobile.util;

import com.fr.base.platform.msg.Message;
import com.fr.fs.msg.SystemMessageDeal;
import com.fr.general.ComparatorUtils;

public class FMobileUtils {

    public static boolean setMobileMessageReaded(long id) {
        Message msg = SystemMessageDeal.getInstance().findById(id);
        if (msg == null) {
            return false;
        }
        msg.setReaded(true);
        return true;
    }

    public static boolean setMobileMessageReaded(String username, String groupId) {
        // Set on the first match and never reset, so the result is true if one or more of the
        // user's messages carry groupId.
        boolean matched = false;
        for (Message msg : SystemMessageDeal.getInstance().findByUsername(username)) {
            if (ComparatorUtils.equals(groupId, msg.getGroupId())) {
                msg.setReaded(true);
                matched = true;
            }
        }
        return matched;
    }
}
