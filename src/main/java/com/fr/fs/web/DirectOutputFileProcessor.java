/*
 * Contract for writing the file identified by a key directly to the HTTP response; the call
 * returns a boolean result.
 */
package com.fr.fs.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface DirectOutputFileProcessor {

    boolean flush(String key, HttpServletRequest req, HttpServletResponse res) throws Exception;
}
