/*
 * Fetches the generated menu script from the running webapp and checks the page URLs written into
 * it.
 */
package js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import webapp.WebApp;

public class MenuTest {
  @Test
  public void scriptHoldsThePageURLs() throws Exception {
    WebApp.Answer a = WebApp.get("/js/menu.jsp", null, null);
    assertEquals(200, a.status);
    assertTrue(a.body.contains("this.action = \"/item/itemDataEntry.jsp?\" +"));
    assertTrue(a.body.contains("this.frame.location = \"/workflow/itemWorkflowStep.jsp?"));
    assertTrue(a.body.contains("if(confirm(\"Do you really want to remove this \"+this.node.type"));
    // A page number missing from the URL table would print as "null inside a string.
    assertFalse(a.body.contains("\"null"));
    // Each of the 36 getURL places holds its page's URL.
    assertEquals(36, a.body.split("\"/[a-z]+/[A-Za-z]+\\.jsp", -1).length - 1);
  }

  @Test
  public void catalogActivityItemTakesTheExplorersCatalog() throws Exception {
    String body = WebApp.get("/js/menu.jsp", null, null).body;
    // Cuts the body from the catalog activity item up to the next function, so the asserts below
    // see only that item.
    String item = body.substring(body.indexOf("new MenuItem(MENU.QUERY_CATALOG_ACTIVITY_JS"),
        body.indexOf("function NewSpecMenuItem"));
    assertTrue(item.contains("/catalog/userDefinedLogs.jsp?ctg_id=\" + this.ctgExplorer.ctgId +"));
    assertTrue(item.contains("\"&catalog_id=\" + this.ctgExplorer.ctgId + \"&sequence=1\""));
    assertFalse(item.contains("this.ctgId"));
  }
}
