package com.fr.stable;

/**
 * Creates attachment IDs; ReportServlet registers one that returns random UUID strings.
 */
public interface AttachmentIDCreator {

    String createID();
}
