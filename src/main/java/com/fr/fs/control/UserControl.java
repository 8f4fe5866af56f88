/*
 * Singleton in-memory user registry keyed by username, with a module privilege check by user id.
 * User id 1 is the super manager and passes every module check without any lookup.
 */
package com.fr.fs.control;

import com.fr.fs.base.entity.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserControl {

    private static final long SUPER_MANAGER_ID = 1L;

    private static final UserControl INSTANCE = new UserControl();

    private final Map<String, User> users = new ConcurrentHashMap<String, User>();

    public static UserControl getInstance() {
        return INSTANCE;
    }

    public long getSuperManagerID() {
        return SUPER_MANAGER_ID;
    }

    public void addUser(User user) {
        // Adding a user with an existing name replaces the earlier entry.
        users.put(user.getUsername(), user);
    }

    public User getUser(String username) {
        return username == null ? null : users.get(username);
    }

    public boolean hasModulePrivilege(long userId, long moduleId) {
        if (userId == SUPER_MANAGER_ID) {
            return true;
        }
        // Ids are not indexed, so the check scans all users and uses the first one with a matching
        // id; an unknown id gets no privileges.
        for (User user : users.values()) {
            if (user.getId() == userId) {
                return user.getModules().contains(moduleId);
            }
        }
        return false;
    }
}
