/* Stand-in for the report engine's weblet: only the path of its file. */
package com.fr.web.weblet;

public abstract class Weblet {

    private final String path;

    protected Weblet(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
