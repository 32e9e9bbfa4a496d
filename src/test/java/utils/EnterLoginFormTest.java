/*
 * Requests the login page over HTTP and checks four things: its markup, the files it loads, the
 * language taken from Accept-Language, and how a known company code changes the form.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import webapp.WebApp;

public class EnterLoginFormTest {
  private static final String ENGLISH = "<title>Product Catalogue - Login</title>";
  private static final String FRENCH = "<title>Catalogue de produits - Connexion</title>";

  @Test
  public void formShowsWithWhatItLoads() throws Exception {
    WebApp.Answer a = WebApp.get("/utils/enterLogin.jsp", "en-US", null);
    assertEquals(200, a.status);
    assertTrue(a.body.contains(ENGLISH));
    assertTrue(a.body.contains("action=\"/utils/enterLogin.jsp\""));
    assertTrue(a.body.contains(">User name<"));
    // The button markup matches UtilBean.getSubmitButton with onClick null and the image path from
    // ResourceList.LOGIN_IMAGE_LOGIN_BUTTON.
    assertTrue(a.body.contains("onclick=\"document.chk_login_form.submit(); return false;\">"
        + "<img src=\"/images/login/login_button.gif\""));
    // The images, style sheet and script that the page refers to must also be served, not just
    // named.
    assertEquals(200, WebApp.get("/images/login/login_button.gif", null, null).status);
    assertEquals(200, WebApp.get("/images/login/login_top_left.gif", null, null).status);
    assertEquals(200, WebApp.get("/css/default.css", null, null).status);
    assertTrue(WebApp.get("/js/tools.js", null, null).body.contains("function doInitialStuff()"));
  }

  @Test
  public void firstSupportedBrowserLocaleIsTaken() throws Exception {
    // Each pair is an Accept-Language header and the expected title. "fr" alone, or fr listed
    // after the unsupported de, gives French. fr-CA, de, no header, or en-US ahead of fr give
    // English.
    String[][] cases = {
        {"fr-FR", FRENCH}, {"fr", FRENCH}, {"de, fr;q=0.5", FRENCH},
        {"fr-CA", ENGLISH}, {"de", ENGLISH}, {null, ENGLISH}, {"en-US, fr;q=0.5", ENGLISH}};
    for (String[] c : cases) {
      assertTrue(c[0], WebApp.get("/utils/enterLogin.jsp", c[0], null).body.contains(c[1]));
    }
    String fr = WebApp.get("/utils/enterLogin.jsp", "fr", null).body;
    assertTrue(fr.contains("Code soci\u00e9t\u00e9"));
    assertTrue(fr.contains("Tous droits r\u00e9serv\u00e9s."));
  }

  @Test
  public void companyRowIsHiddenOnlyWhenACodeIsKnown() throws Exception {
    // With company_code=ACME, the company row is hidden, the code fills the field, viewType is
    // expand and the toggle shows &#xBB;. Without a code, the row shows, the field is empty,
    // viewType is collapse and the toggle shows &#xAB;.
    String known = WebApp.get("/utils/enterLogin.jsp?company_code=ACME", null, null).body;
    assertTrue(known.contains("<tr id=\"form_company_code\" style='display:none'>"));
    assertTrue(known.contains("name=company_code size=20 value=\"ACME\""));
    assertTrue(known.contains("name='viewType' value='expand'"));
    assertTrue(known.contains("<span id='z'>&#xBB;</span>"));

    String empty = WebApp.get("/utils/enterLogin.jsp", null, null).body;
    assertTrue(empty.contains("<tr id=\"form_company_code\" style='display:show'>"));
    assertTrue(empty.contains("name=company_code size=20 value=\"\""));
    assertTrue(empty.contains("name='viewType' value='collapse'"));
    assertTrue(empty.contains("<span id='z'>&#xAB;</span>"));
  }
}
