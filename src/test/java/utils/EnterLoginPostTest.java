/*
 * Posts the login form and checks two outcomes: a good login forwards to the application page in a
 * new session, while every rejected login returns the form with the error and no new session.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import webapp.WebApp;

public class EnterLoginPostTest {
  private static final String PAGE = "/utils/enterLogin.jsp";
  private static final String APPLICATION = "You are logged in.";
  private static final String ERROR = "Invalid user name, password or company code.";

  /**
   * A GET starts a session, and its id is the one the server sets in the answer's cookie.
   */
  private static String session() throws Exception {
    return WebApp.get(PAGE, null, null).newSession;
  }

  @Test
  public void loginForwardsToTheApplicationPageInANewSession() throws Exception {
    String before = session();
    WebApp.Answer a = WebApp.post(PAGE,
        "doit=chk_login&username=alice&password=wonderland&company_code=ACME", before);
    assertEquals(200, a.status);
    assertTrue(a.body.contains(APPLICATION));
    assertNotNull(a.newSession);
    // The new id differs from the one sent, so a successful login renews the session.
    assertNotEquals(before, a.newSession);
  }

  @Test
  public void rejectedLoginsComeBackToTheForm() throws Exception {
    // A wrong password, an unknown user, an unknown company, the trigo_root user, empty fields and
    // a missing password must all be rejected.
    String[] forms = {
        "username=alice&password=wrong&company_code=ACME",
        "username=carol&password=wonderland&company_code=ACME",
        "username=alice&password=wonderland&company_code=GLOBEX",
        "username=trigo_root&password=wonderland&company_code=ACME",
        "username=&password=&company_code=",
        "username=alice&company_code=ACME"};
    for (String form : forms) {
      String session = session();
      WebApp.Answer a = WebApp.post(PAGE, "doit=chk_login&" + form, session);
      assertTrue(form, a.body.contains(ERROR));
      assertNull(form, a.newSession);
    }
    WebApp.Answer a = WebApp.post(PAGE,
        "doit=chk_login&username=%3Cb%3Ealice%3C%2Fb%3E&password=x&company_code=ACME", session());
    assertTrue(a.body.contains("name=username value=\"&lt;b&gt;alice&lt;/b&gt;\""));

    // A wrong password after a login in the same session is rejected too.
    String loggedIn = WebApp.post(PAGE,
        "doit=chk_login&username=alice&password=wonderland&company_code=ACME", session()).newSession;
    assertTrue(WebApp.post(PAGE, "doit=chk_login&username=alice&password=wrong&company_code=ACME",
        loggedIn).body.contains(ERROR));
  }

  @Test
  public void effectiveCompanyChangesOnlyToAKnownCompany() throws Exception {
    String form = "doit=chk_login&username=bob&password=builder&company_code=ACME";
    // bob logs in to ACME and switches to GLOBEX, which must succeed; switching to NOPE must give
    // the error.
    assertTrue(WebApp.post(PAGE, form + "&change_to_company_code=GLOBEX", session())
        .body.contains(APPLICATION));
    assertTrue(WebApp.post(PAGE, form + "&change_to_company_code=NOPE", session())
        .body.contains(ERROR));
  }
}
