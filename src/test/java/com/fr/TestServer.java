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

/** Jetty with ReportServlet over a copy of src/main/webapp under target/, shared by the tests; cookies are kept. */
public class TestServer {

    public static final File WEB_INF = new File("target/test-webapp/WEB-INF");
    private static final CookieManager COOKIES = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private static String url;

    public static class Reply {
        public int status;
        public byte[] body;
        public String header;

        public String text() {
            return new String(body);
        }
    }

    public static synchronized Reply get(String query) throws Exception {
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
            HttpURLConnection.setFollowRedirects(false);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
        Reply reply = new Reply();
        reply.status = connection.getResponseCode();
        reply.header = connection.getHeaderField(reply.status == 302 ? "Location" : "Content-Disposition");
        InputStream in = reply.status < 400 ? connection.getInputStream() : connection.getErrorStream();
        reply.body = in == null ? new byte[0] : IO.readBytes(in);
        return reply;
    }

    public static Reply mobile(String cmd) throws Exception {
        return get("op=fs_mobile_main&cmd=" + cmd);
    }

    /** Signs in as a user of users.properties, whose password is the name. */
    public static void login(String user) throws Exception {
        COOKIES.getCookieStore().removeAll();
        mobile("login&username=" + user + "&password=" + user);
    }
}
