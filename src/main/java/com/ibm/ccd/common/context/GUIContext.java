/*
 * Keeps the page a login forwards to, where null means none, and the current look, which buildLook
 * replaces.
 */
package com.ibm.ccd.common.context;

/** The GUI state of a session: the page a login forwards to, and the look of the pages. */
public class GUIContext {
  private String jspForwardURL;
  /**
   * Starts on the default look, so getLook never returns null, even before buildLook is called.
   */
  private Look look = new Look(null);

  public boolean isJSPForwardSet() {
    return jspForwardURL != null;
  }

  /** null clears the forward target. */
  public void setJSPForwardURL(String url) {
    jspForwardURL = url;
  }

  public String getJSPForwardURL() {
    return jspForwardURL;
  }

  /** Builds the look of that name, the default look where null is given. */
  public void buildLook(String lookName) {
    look = new Look(lookName);
  }

  public Look getLook() {
    return look;
  }
}
