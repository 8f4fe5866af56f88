/*
 * Starts one Jetty server per JVM on first use and lets tests call the report servlet over HTTP.
 * The first request copies src/main/webapp into a fresh target/test-webapp, serves it at
 * /webroot/ReportServer on a free port, and installs a cookie jar so a session survives between
 * calls. Each request stores its status and one header in static fields, which the caller reads
 * right after.
 */
package com.fr;

import com.fr.web.ReportServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.IO;

import java.io.File;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;

public class TestServer {

    public static final File WEB_INF = new File("target/test-webapp/WEB-INF");
    private static final CookieManager COOKIES = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private static String url;

    public static int status;
    public static String header;

    public static synchronized byte[] bytes(String query) throws Exception {
        if (url == null) {
            IO.delete(WEB_INF.getParentFile());
            IO.copy(new File("src/main/webapp"), WEB_INF.getParentFile());
            Server server = new Server(0);
            ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
            context.setContextPath("/webroot");
            context.setResourceBase(WEB_INF.getParent());
            context.addServlet(ReportServlet.class, "/ReportServer");
            server.setHandler(context);
            server.start();
            url = "http://localhost:" + server.getURI().getPort() + "/webroot/ReportServer?";
            CookieHandler.setDefault(COOKIES);
            // Redirects are not followed, so a 302 and its Location stay visible.
            HttpURLConnection.setFollowRedirects(false);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
        status = connection.getResponseCode();
        header = connection.getHeaderField(status == 302 ? "Location" : "Content-Disposition");
        // getInputStream throws for 4xx and 5xx, so the error stream is read instead. It may be
        // null when there is no body, which gives an empty array.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        return in == null ? new byte[0] : IO.readBytes(in);
    }

    public static String get(String query) throws Exception {
        return new String(bytes(query), "UTF-8");
    }

    public static String mobile(String cmd) throws Exception {
        return get("op=fs_mobile_main&cmd=" + cmd);
    }

    public static void login(String user) throws Exception {
        COOKIES.getCookieStore().removeAll();
        mobile("login&username=" + user + "&password=" + user);
    }
}
