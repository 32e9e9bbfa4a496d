/*
 * Starts the webapp in embedded Jetty on first use and sends it plain HTTP requests through
 * HttpURLConnection, returning the status, body and any new session id in an Answer. base() starts
 * the server at most once, and all later calls reuse its address. send writes the optional
 * language header, session cookie and form before reading the answer.
 */
package webapp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the webapp of src/main/webapp with its web.xml and Jetty's JSP support in embedded Jetty
 * on a free port of 127.0.0.1, once for all tests, and talks HTTP to it.
 */
public final class WebApp {
  private static String base;

  /** An answer: the status, the body, and the session id that it sets, or null. */
  public static final class Answer {
    public int status;
    public String body;
    public String newSession;
  }

  /**
   * synchronized, so two first calls at the same moment cannot start two servers.
   */
  private static synchronized String base() throws Exception {
    if (base == null) {
      Server server = new Server();
      ServerConnector connector = new ServerConnector(server);
      connector.setHost("127.0.0.1");
      // Port 0 lets the system pick a free port; getLocalPort reads the chosen port after start.
      connector.setPort(0);
      server.addConnector(connector);
      // As jetty:run does: the annotation configuration starts the JSP support's initializer.
      Configuration.ClassList.setServerDefault(server).addBefore(
          "org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
          "org.eclipse.jetty.annotations.AnnotationConfiguration");
      // src/main/webapp is relative to the working directory, so the tests must run from the
      // project root.
      server.setHandler(new WebAppContext("src/main/webapp", "/"));
      server.start();
      base = "http://127.0.0.1:" + connector.getLocalPort();
    }
    return base;
  }

  /** GET with the Accept-Language header where language is not null. */
  public static Answer get(String path, String language, String session) throws Exception {
    return send(path, language, session, null);
  }

  /** POST of a form, urlencoded. */
  public static Answer post(String path, String form, String session) throws Exception {
    return send(path, null, session, form);
  }

  private static Answer send(String path, String language, String session, String form)
      throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
    if (language != null) {
      c.setRequestProperty("Accept-Language", language);
    }
    if (session != null) {
      c.setRequestProperty("Cookie", "JSESSIONID=" + session);
    }
    if (form != null) {
      // setDoOutput makes HttpURLConnection send a POST once the output stream is opened.
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = c.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
    }
    Answer a = new Answer();
    a.status = c.getResponseCode();
    // getInputStream throws for a status of 400 or more, so the body is then read from the error
    // stream.
    InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0;) {
      bytes.write(buffer, 0, n);
    }
    a.body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    String cookie = c.getHeaderField("Set-Cookie");
    if (cookie != null && cookie.startsWith("JSESSIONID=")) {
      // Takes the value up to the first ';': "JSESSIONID=abc;Path=/" gives "abc".
      a.newSession = cookie.substring("JSESSIONID=".length(), cookie.indexOf(';'));
    }
    return a;
  }
}
