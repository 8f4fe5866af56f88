/* Stand-in for the report engine's form weblet (.frr). */
package com.fr.web.weblet;

public class FSFormlet extends Weblet {

    public FSFormlet(String path) {
        super(path);
    }
}
