/*
 * Holds the User that login stores in the session under SESSION_KEY. isRoot compares that user's
 * ID with the super manager ID from UserControl.
 */
package com.fr.privilege;

import com.fr.fs.base.entity.User;
import com.fr.fs.control.UserControl;

public class Authentication {

    public static final String SESSION_KEY = "fr_authentication";

    private final User user;

    public Authentication(User user) {
        this.user = user;
    }

    public User getUserInfo() {
        return user;
    }

    public boolean isRoot() {
        return user.getId() == UserControl.getInstance().getSuperManagerID();
    }
}
