/*
 * User record of id, name, password and module id set, all fixed at construction; getModules
 * returns the same set instance that was passed in.
 */
package com.fr.fs.base.entity;

import java.util.Set;

public class User {

    private final long id;
    private final String username;
    private final String password;
    private final Set<Long> modules;

    public User(long id, String username, String password, Set<Long> modules) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.modules = modules;
    }

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public Set<Long> getModules() {
        return modules;
    }
}
